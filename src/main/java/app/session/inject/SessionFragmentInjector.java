/*
 * Fills a SessionFragment's dependencies. The navigator and store go through the shared
 * base-fragment injector, then the presenter and userManager fields are set directly. Unlike the
 * other fragment injectors in this package, it fills one extra field from the same LoginAssist
 * provider.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.pages.session.SessionFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionFragmentInjector implements MembersInjector<SessionFragment> {
    private final Provider<LoginAssist> controller;
    private final Provider<PrefsCache> component;
    private final Provider<ChatSessionPresenter> adapter;

    public SessionFragmentInjector(Provider<LoginAssist> controller, Provider<PrefsCache> component, Provider<ChatSessionPresenter> adapter) {
        this.controller = controller;
        this.component = component;
        this.adapter = adapter;
    }

    public static MembersInjector<SessionFragment> create(Provider<LoginAssist> controller, Provider<PrefsCache> component, Provider<ChatSessionPresenter> adapter) {
        return new SessionFragmentInjector(controller, component, adapter);
    }

    @Override
    public void injectMembers(SessionFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, controller.get());
        BaseFragmentMembersInjector.injectStore(instance, component.get());
        injectAdapter(instance, adapter.get());
        // The controller provider is asked a second time. Navigator and userManager therefore hold
        // the same object only if that provider returns the same instance on each call.
        injectController(instance, controller.get());
    }

    public static void injectController(SessionFragment instance, LoginAssist controller) {
        instance.userManager = controller;
    }

    public static void injectAdapter(SessionFragment instance, ChatSessionPresenter adapter) {
        instance.presenter = adapter;
    }
}
