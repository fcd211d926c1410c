/*
 * Fills a SessionInfoFragment's dependencies the same way AllJoinFragmentInjector does. Each
 * injectMembers call takes one value from each of three providers, sets navigator and store
 * through the base-fragment injector, and writes the presenter straight to the field.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.pages.session.SessionInfoFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionInfoFragmentInjector implements MembersInjector<SessionInfoFragment> {
    private final Provider<LoginAssist> controller;
    private final Provider<PrefsCache> component;
    private final Provider<ChatSessionPresenter> adapter;

    public SessionInfoFragmentInjector(Provider<LoginAssist> controller, Provider<PrefsCache> component, Provider<ChatSessionPresenter> adapter) {
        this.controller = controller;
        this.component = component;
        this.adapter = adapter;
    }

    public static MembersInjector<SessionInfoFragment> create(Provider<LoginAssist> controller, Provider<PrefsCache> component, Provider<ChatSessionPresenter> adapter) {
        return new SessionInfoFragmentInjector(controller, component, adapter);
    }

    @Override
    public void injectMembers(SessionInfoFragment instance) {
        // Navigator and store are set before the presenter, in the same order the other fragment
        // injectors in this package use.
        BaseFragmentMembersInjector.injectNavigator(instance, controller.get());
        BaseFragmentMembersInjector.injectStore(instance, component.get());
        injectAdapter(instance, adapter.get());
    }

    /**
     * Public and static, so a caller that already holds a ChatSessionPresenter can set the field
     * without building the injector or its providers.
     */
    public static void injectAdapter(SessionInfoFragment instance, ChatSessionPresenter adapter) {
        instance.presenter = adapter;
    }
}
