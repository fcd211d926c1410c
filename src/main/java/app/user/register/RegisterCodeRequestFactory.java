/*
 * Builds RegisterCodeRequest objects for Dagger. get creates a new request from the activity
 * provider, then sets its store and five header strings through AppApiMembersInjector, the same
 * steps RegisterCodeMembersInjector performs on an existing object. Each get call returns a
 * separate instance and reads every provider again.
 */
package app.user.register;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterCodeRequestFactory implements Factory<RegisterCodeRequest> {
    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<PrefsCache> dataStoreProvider;

    private final Provider<String> firstStringProvider;

    private final Provider<String> secondStringProvider;

    private final Provider<String> thirdStringProvider;

    private final Provider<String> fourthStringProvider;

    private final Provider<String> fifthStringProvider;

    public RegisterCodeRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> dataStoreProvider, Provider<String> firstStringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider, Provider<String> fourthStringProvider, Provider<String> fifthStringProvider) {
        this.activityProvider = activityProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.firstStringProvider = firstStringProvider;
        this.secondStringProvider = secondStringProvider;
        this.thirdStringProvider = thirdStringProvider;
        this.fourthStringProvider = fourthStringProvider;
        this.fifthStringProvider = fifthStringProvider;
    }

    @Override
    public RegisterCodeRequest get() {
        // Construction comes first, so the store and headers are still unset while the
        // RegisterCodeRequest and AppApi constructors run.
        RegisterCodeRequest instance = newInstance(activityProvider.get());
        AppApiMembersInjector.injectStore(instance, dataStoreProvider.get());
        // Header strings are passed in field order, first to fifth. All share the String type, so
        // swapping two providers in create would still compile and would silently swap two
        // headers.
        AppApiMembersInjector.injectHeaders(instance, firstStringProvider.get(), secondStringProvider.get(), thirdStringProvider.get(), fourthStringProvider.get(), fifthStringProvider.get());
        return instance;
    }

    public static RegisterCodeRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> dataStoreProvider, Provider<String> firstStringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider, Provider<String> fourthStringProvider, Provider<String> fifthStringProvider) {
        return new RegisterCodeRequestFactory(activityProvider, dataStoreProvider, firstStringProvider, secondStringProvider, thirdStringProvider, fourthStringProvider, fifthStringProvider);
    }

    /**
     * Builds a request with no store or headers set; callers that use it directly must inject
     * those members themselves.
     */
    public static RegisterCodeRequest newInstance(AppCompatActivity activity) {
        return new RegisterCodeRequest(activity);
    }
}
