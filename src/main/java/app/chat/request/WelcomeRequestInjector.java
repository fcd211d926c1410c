/*
 * Dagger members injector for WelcomeRequest: each injectMembers call takes one AppCache from the
 * provider and hands it to BaseRequestMembersInjector.injectCache on a request that is already
 * constructed.
 */
package app.chat.request;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeRequestInjector
        implements MembersInjector<WelcomeRequest> {
    private final Provider<AppCache> dataProvider;

    public WelcomeRequestInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<WelcomeRequest> create(Provider<AppCache> dataService) {
        return new WelcomeRequestInjector(dataService);
    }

    @Override
    public void injectMembers(WelcomeRequest result) {
        BaseRequestMembersInjector.injectCache(result, dataProvider.get());
    }
}
