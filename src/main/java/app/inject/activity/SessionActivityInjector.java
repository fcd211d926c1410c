/*
 * Dagger members injector for SessionActivity. injectMembers takes one AppCache from the provider,
 * and injectDataService writes it straight into the activity's public appComponent field,
 * replacing any earlier value. Unlike the request injectors, it uses no shared injector helper.
 */
package app.inject.activity;

import com.prisadex.dolphin_lib.pages.activity.SessionActivity;

import app.base.AppCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionActivityInjector
        implements MembersInjector<SessionActivity> {
    private final Provider<AppCache> dataProvider;

    public SessionActivityInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SessionActivity> create(Provider<AppCache> dataProvider) {
        return new SessionActivityInjector(dataProvider);
    }

    @Override
    public void injectMembers(SessionActivity result) {
        injectDataService(result, dataProvider.get());
    }

    public static void injectDataService(SessionActivity instance, AppCache dataService) {
        instance.appComponent = dataService;
    }
}
