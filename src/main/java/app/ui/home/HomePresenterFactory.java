/*
 * Creates HomePresenterImpl objects for Dagger. The PrefsCache goes through the constructor. The
 * MineUserInfoRequest and LoginAssist are then assigned to its public fields through
 * HomePresenterMembersInjector's static helpers. Each get() makes a new presenter.
 */
package app.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class HomePresenterFactory implements Factory<HomePresenterImpl> {

    private final Provider<app.data.PrefsCache> dataCacheProvider;
    private final Provider<app.mine.MineUserInfoRequest> serviceProvider;
    /**
     * Feeds injectSession, which sets userRepository on the presenter.
     */
    private final Provider<app.login.LoginAssist> repositoryProvider;

    public HomePresenterFactory(Provider<app.data.PrefsCache> dataCacheProvider, Provider<app.mine.MineUserInfoRequest> serviceProvider, Provider<app.login.LoginAssist> repositoryProvider) {
        this.dataCacheProvider = dataCacheProvider;
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static HomePresenterFactory create(Provider<app.data.PrefsCache> dataCacheProvider, Provider<app.mine.MineUserInfoRequest> serviceProvider, Provider<app.login.LoginAssist> repositoryProvider) {
        return new HomePresenterFactory( dataCacheProvider,  serviceProvider,  repositoryProvider);
    }

    public static HomePresenterImpl newInstance(app.data.PrefsCache dataCache) {
        return new HomePresenterImpl(dataCache);
    }

    @Override
    public HomePresenterImpl get() {
        HomePresenterImpl instance = newInstance(dataCacheProvider.get());
        // Both fields must be set before refresh is called, since refresh reads userService and
        // userRepository straight away.
        app.ui.home.HomePresenterMembersInjector.injectService(instance, serviceProvider.get());
        app.ui.home.HomePresenterMembersInjector.injectSession(instance, repositoryProvider.get());
        return instance;
    }
}
