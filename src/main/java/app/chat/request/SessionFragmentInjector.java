/*
 * Dagger members injector for SessionFragment that sets two dependencies in turn. It passes the
 * AppCache to BaseFragmentMembersInjector.injectCache, then writes the session presenter straight
 * into the fragment's public field. Each injectMembers call pulls one value from each provider.
 */
package app.chat.request;

import com.prisadex.dolphin_lib.pages.session.SessionFragment;

import app.base.AppCache;
import app.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionFragmentInjector
        implements MembersInjector<SessionFragment> {
    private final Provider<AppCache> dataProvider;

    private final Provider<SessionPresenter> presenterProvider;

    public SessionFragmentInjector(Provider<AppCache> dataProvider, Provider<SessionPresenter> presenterProvider) {
        this.dataProvider = dataProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static entry point that only stores the two providers; nothing is resolved until
     * injectMembers is called.
     */
    public static MembersInjector<SessionFragment> create(Provider<AppCache> dataService, Provider<SessionPresenter> presenterProvider) {
        return new SessionFragmentInjector(dataService, presenterProvider);
    }

    @Override
    public void injectMembers(SessionFragment result) {
        // The cache goes in first and the presenter second; both are set before injectMembers
        // returns.
        BaseFragmentMembersInjector.injectCache(result, dataProvider.get());
        injectSessionView(result, presenterProvider.get());
    }

    /**
     * Writes the public presenter field directly, replacing any earlier presenter.
     */
    public static void injectSessionView(SessionFragment instance, SessionPresenter sessionPresenter) {
        instance.presenter = sessionPresenter;
    }
}
