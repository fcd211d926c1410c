/*
 * Produces a fully injected QuickReplyRequest on each get call. It constructs the request from the
 * provided activity, then injects the prefs store and five header strings through the shared
 * AppApi injector. The five string providers are stored and used strictly by position. Swapping
 * two of them in create or the constructor swaps those header values with no compile error.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickReplyRequestProvider implements Factory<QuickReplyRequest> {
    private final Provider<AppCompatActivity> activity;

    private final Provider<PrefsCache> component;

    private final Provider<String> firstString;

    private final Provider<String> secondString;

    private final Provider<String> thirdString;

    private final Provider<String> fourthString;

    private final Provider<String> fifthString;

    public QuickReplyRequestProvider(Provider<AppCompatActivity> activity, Provider<PrefsCache> component,
                                     Provider<String> firstString, Provider<String> secondString,
                                     Provider<String> thirdString, Provider<String> fourthString,
                                     Provider<String> fifthString) {

        this.activity = activity;
        this.component = component;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
    }

    public static QuickReplyRequestProvider create(Provider<AppCompatActivity> activity, Provider<PrefsCache> component,
                                                   Provider<String> firstString, Provider<String> secondString,
                                                   Provider<String> thirdString, Provider<String> fourthString,
                                                   Provider<String> fifthString) {
        return new QuickReplyRequestProvider(activity, component,
                firstString, secondString, thirdString, fourthString, fifthString);
    }

    /**
     * Only runs the constructor. A request obtained here has no store or headers until calls like
     * the AppApiMembersInjector ones in get are applied.
     */
    public static QuickReplyRequest newInstance(AppCompatActivity activity) {
        return new QuickReplyRequest(activity);
    }

    @Override
    public QuickReplyRequest get() {
        // A new request is built on every call and each provider is queried again, so no instance
        // is shared between callers.
        QuickReplyRequest instance = newInstance(activity.get());

        AppApiMembersInjector.injectStore(instance, component.get());
        AppApiMembersInjector.injectHeaders(instance, firstString.get(), secondString.get(), thirdString.get(),
                fourthString.get(), fifthString.get());

        return instance;
    }
}
