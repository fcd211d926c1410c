/*
 * Builds UserRegisterRequest objects for Dagger. get constructs a new request from the activity
 * provider, then sets its store and five header strings through AppApiMembersInjector, matching
 * what UserRegisterMembersInjector does for an existing object. Each get call yields a separate
 * instance and reads every provider again.
 */
package app.user.register;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRegisterRequestFactory implements Factory<UserRegisterRequest> {
    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<PrefsCache> dataStoreProvider;

    private final Provider<String> firstStringProvider;

    private final Provider<String> secondStringProvider;

    private final Provider<String> thirdStringProvider;

    private final Provider<String> fourthStringProvider;

    private final Provider<String> fifthStringProvider;

    public UserRegisterRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> dataStoreProvider, Provider<String> firstStringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider, Provider<String> fourthStringProvider, Provider<String> fifthStringProvider) {
        this.activityProvider = activityProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.firstStringProvider = firstStringProvider;
        this.secondStringProvider = secondStringProvider;
        this.thirdStringProvider = thirdStringProvider;
        this.fourthStringProvider = fourthStringProvider;
        this.fifthStringProvider = fifthStringProvider;
    }

    @Override
    public UserRegisterRequest get() {
        // The request is built before its store and headers are set, so neither is available
        // inside the UserRegisterRequest or AppApi constructors.
        UserRegisterRequest instance = newInstance(activityProvider.get());
        AppApiMembersInjector.injectStore(instance, dataStoreProvider.get());
        // Header values are passed in field order, first to fifth. All share the String type, so a
        // swapped provider in create would compile and silently swap two headers.
        AppApiMembersInjector.injectHeaders(instance, firstStringProvider.get(), secondStringProvider.get(), thirdStringProvider.get(), fourthStringProvider.get(), fifthStringProvider.get());
        return instance;
    }

    public static UserRegisterRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> dataStoreProvider, Provider<String> firstStringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider, Provider<String> fourthStringProvider, Provider<String> fifthStringProvider) {
        return new UserRegisterRequestFactory(activityProvider, dataStoreProvider, firstStringProvider, secondStringProvider, thirdStringProvider, fourthStringProvider, fifthStringProvider);
    }

    /**
     * Returns a request without store or headers; direct callers must inject them before the
     * request is used.
     */
    public static UserRegisterRequest newInstance(AppCompatActivity activity) {
        return new UserRegisterRequest(activity);
    }
}
