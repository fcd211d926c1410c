/*
 * Sets the three field-injected members of an already constructed RegisterPresenterImpl:
 * LoginAssist, RegisterCodeRequest and UserRegisterRequest. injectMembers reads each provider and
 * calls the matching static setter. RegisterPresenterImplFactory calls the same static setters, so
 * both paths write the same public fields.
 */
package app.user.register;

import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenterImplMembersInjector implements MembersInjector<RegisterPresenterImpl> {
    private final Provider<LoginAssist> accountManagerProvider;

    private final Provider<RegisterCodeRequest> registerCodeRequestProvider;

    private final Provider<UserRegisterRequest> userRegisterRequestProvider;

    public RegisterPresenterImplMembersInjector(Provider<LoginAssist> accountManagerProvider, Provider<RegisterCodeRequest> registerCodeRequestProvider, Provider<UserRegisterRequest> userRegisterRequestProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.registerCodeRequestProvider = registerCodeRequestProvider;
        this.userRegisterRequestProvider = userRegisterRequestProvider;
    }

    @Override
    public void injectMembers(RegisterPresenterImpl instance) {
        // Providers are read on every call, so two injected presenters get separate or shared
        // request objects depending on what each provider returns.
        injectAccountManager(instance, accountManagerProvider.get());
        injectRegisterCodeRequest(instance, registerCodeRequestProvider.get());
        injectUserRegisterRequest(instance, userRegisterRequestProvider.get());
    }

    public static MembersInjector<RegisterPresenterImpl> create(Provider<LoginAssist> accountManagerProvider, Provider<RegisterCodeRequest> registerCodeRequestProvider, Provider<UserRegisterRequest> userRegisterRequestProvider) {
        return new RegisterPresenterImplMembersInjector(accountManagerProvider, registerCodeRequestProvider, userRegisterRequestProvider);
    }

    public static void injectRegisterCodeRequest(RegisterPresenterImpl instance, RegisterCodeRequest registerCodeRequest) {
        // A plain field write with no null check; a null request passes through and only fails
        // later, when the presenter uses it.
        instance.registerCodeRequest = registerCodeRequest;
    }

    public static void injectAccountManager(RegisterPresenterImpl instance, LoginAssist accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectUserRegisterRequest(RegisterPresenterImpl instance, UserRegisterRequest userRegisterRequest) {
        instance.userRegisterRequest = userRegisterRequest;
    }
}
