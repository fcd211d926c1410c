/*
 * Assigns the two field-injected dependencies of HomePresenterImpl, the MineUserInfoRequest
 * service and the LoginAssist session, on an object built elsewhere. HomePresenterFactory calls
 * the same static injectService and injectSession helpers, so both paths set the fields the same
 * way.
 */
package app.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class HomePresenterMembersInjector implements MembersInjector<HomePresenterImpl> {

    private final Provider<app.mine.MineUserInfoRequest> serviceProvider;
    private final Provider<app.login.LoginAssist> sessionProvider;

    public HomePresenterMembersInjector(Provider<app.mine.MineUserInfoRequest> serviceProvider, Provider<app.login.LoginAssist> sessionProvider) {
        this.serviceProvider = serviceProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<HomePresenterImpl> create(Provider<app.mine.MineUserInfoRequest> serviceProvider, Provider<app.login.LoginAssist> sessionProvider) {
        return new HomePresenterMembersInjector( serviceProvider,  sessionProvider);
    }

    /**
     * Writes userRepository, which refresh uses to get the admin id.
     */
    public static void injectSession(HomePresenterImpl instance, app.login.LoginAssist session) {
        instance.userRepository = session;
    }

    public static void injectService(HomePresenterImpl instance, app.mine.MineUserInfoRequest service) {
        instance.userService = service;
    }

    @Override
    public void injectMembers(HomePresenterImpl instance) {
        // Service is set before session; both must be in place before refresh runs.
        injectService(instance, serviceProvider.get());
        injectSession(instance, sessionProvider.get());
    }
}
