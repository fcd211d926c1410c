/*
 * Builds RegisterPresenterImpl objects for Dagger. get constructs the presenter from the activity
 * and PrefsCache providers, then fills its LoginAssist and two request fields through the static
 * setters of RegisterPresenterImplMembersInjector. Every get call returns a new presenter, which
 * receives new request objects if those providers return new ones.
 */
package app.user.register;

import androidx.appcompat.app.AppCompatActivity;

import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterImplFactory implements Factory<RegisterPresenterImpl> {
    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<PrefsCache> dataStoreProvider;

    private final Provider<LoginAssist> accountManagerProvider;

    private final Provider<RegisterCodeRequest> registerCodeRequestProvider;

    private final Provider<UserRegisterRequest> userRegisterRequestProvider;

    public RegisterPresenterImplFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> dataStoreProvider, Provider<LoginAssist> accountManagerProvider, Provider<RegisterCodeRequest> registerCodeRequestProvider, Provider<UserRegisterRequest> userRegisterRequestProvider) {
        this.activityProvider = activityProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.registerCodeRequestProvider = registerCodeRequestProvider;
        this.userRegisterRequestProvider = userRegisterRequestProvider;
    }

    @Override
    public RegisterPresenterImpl get() {
        // Only the activity and store go through the constructor; the other three members are set
        // afterwards, so they are null while the constructor runs.
        RegisterPresenterImpl instance = newInstance(activityProvider.get(), dataStoreProvider.get());
        RegisterPresenterImplMembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        RegisterPresenterImplMembersInjector.injectRegisterCodeRequest(instance, registerCodeRequestProvider.get());
        // Order among the three setters does not matter, since each writes a separate field.
        RegisterPresenterImplMembersInjector.injectUserRegisterRequest(instance, userRegisterRequestProvider.get());
        return instance;
    }

    public static RegisterPresenterImplFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> dataStoreProvider, Provider<LoginAssist> accountManagerProvider, Provider<RegisterCodeRequest> registerCodeRequestProvider, Provider<UserRegisterRequest> userRegisterRequestProvider) {
        return new RegisterPresenterImplFactory(activityProvider, dataStoreProvider, accountManagerProvider, registerCodeRequestProvider, userRegisterRequestProvider);
    }

    /**
     * The result has null LoginAssist and request fields until they are injected, so sendCode or
     * register must not be called on it before then.
     */
    public static RegisterPresenterImpl newInstance(AppCompatActivity activity, PrefsCache dataStore) {
        return new RegisterPresenterImpl(activity, dataStore);
    }
}
