/*
 * Creates an UpdateSessionStatusRequest on each get call and injects it right away. The activity
 * provider feeds the constructor, then the prefs store and five header strings are set through
 * AppApiMembersInjector. It is the construct-and-inject counterpart of
 * UpdateSessionStatusRequestInjector and uses the same header order.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSessionStatusRequestProvider implements Factory<UpdateSessionStatusRequest> {
    private final Provider<AppCompatActivity> activity;
    private final Provider<PrefsCache> component;
    private final Provider<String> firstString;
    private final Provider<String> secondString;
    private final Provider<String> thirdString;
    private final Provider<String> fourthString;
    private final Provider<String> fifthString;

    public UpdateSessionStatusRequestProvider(Provider<AppCompatActivity> activity, Provider<PrefsCache> component,
                                              Provider<String> firstString, Provider<String> secondString,
                                              Provider<String> thirdString, Provider<String> fourthString, Provider<String> fifthString) {

        this.activity = activity;
        this.component = component;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
    }

    public static UpdateSessionStatusRequestProvider create(Provider<AppCompatActivity> activity, Provider<PrefsCache> component,
                                                            Provider<String> firstString, Provider<String> secondString,
                                                            Provider<String> thirdString, Provider<String> fourthString,
                                                            Provider<String> fifthString) {
        return new UpdateSessionStatusRequestProvider(activity, component, firstString, secondString, thirdString, fourthString, fifthString);
    }

    /**
     * Runs only the constructor. The returned request has no store or headers, and its session
     * type stays 0 until withFilter is called.
     */
    public static UpdateSessionStatusRequest newInstance(AppCompatActivity activity) {
        return new UpdateSessionStatusRequest(activity);
    }

    @Override
    public UpdateSessionStatusRequest get() {
        // Every call builds a new request and queries each provider again, so callers never share
        // an instance or its filter state.
        UpdateSessionStatusRequest instance = newInstance(activity.get());
        AppApiMembersInjector.injectStore(instance, component.get());
        // The five strings are passed by position, so their order in create and the constructor
        // decides which header gets which value.
        AppApiMembersInjector.injectHeaders(instance, firstString.get(), secondString.get(),
                thirdString.get(), fourthString.get(), fifthString.get());

        return instance;
    }
}
