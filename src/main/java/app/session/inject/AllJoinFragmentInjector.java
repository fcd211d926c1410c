/*
 * Fills an AllJoinFragment's dependencies after the fragment already exists. injectMembers takes
 * one value from each of its three providers. It hands the navigator and store to the shared
 * base-fragment injector, then sets the presenter field directly. Values are fetched on every
 * call, so the fragment gets whatever the providers return at that moment.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.pages.session.AllJoinFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllJoinFragmentInjector implements MembersInjector<AllJoinFragment> {
    private final Provider<LoginAssist> controller;
    private final Provider<PrefsCache> component;
    private final Provider<ChatSessionPresenter> adapter;

    public AllJoinFragmentInjector(Provider<LoginAssist> controller, Provider<PrefsCache> component, Provider<ChatSessionPresenter> adapter) {
        this.controller = controller;
        this.component = component;
        this.adapter = adapter;
    }

    public static MembersInjector<AllJoinFragment> create(Provider<LoginAssist> controller, Provider<PrefsCache> component, Provider<ChatSessionPresenter> adapter) {
        return new AllJoinFragmentInjector(controller, component, adapter);
    }

    @Override
    public void injectMembers(AllJoinFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, controller.get());
        BaseFragmentMembersInjector.injectStore(instance, component.get());
        injectAdapter(instance, adapter.get());
    }

    /**
     * Public and static, so a caller that already holds a ChatSessionPresenter can set the field
     * without building this injector.
     */
    public static void injectAdapter(AllJoinFragment instance, ChatSessionPresenter adapter) {
        instance.presenter = adapter;
    }
}
