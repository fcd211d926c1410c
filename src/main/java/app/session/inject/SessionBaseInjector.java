/*
 * Supplies the fields that AppApiMembersInjector manages to a SessionTarget. injectMembers asks
 * each of its six providers for a value at call time and passes them on: first the store, then the
 * five header strings in fixed order. It does the same work as UpdateSessionStatusRequestInjector
 * and differs only in the target type.
 */
package app.session.inject;

import app.data.PrefsCache;
import app.data.AppApiMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills an already constructed SessionTarget with the prefs store and five header strings. It
 * never creates the request itself.
 */
public final class SessionBaseInjector implements MembersInjector<SessionTarget> {
    private final Provider<PrefsCache> component;
    private final Provider<String> firstString;
    private final Provider<String> secondString;
    private final Provider<String> thirdString;
    private final Provider<String> fourthString;
    private final Provider<String> fifthString;

    public SessionBaseInjector(Provider<PrefsCache> component, Provider<String> firstString,
                               Provider<String> secondString, Provider<String> thirdString,
                               Provider<String> fourthString, Provider<String> fifthString) {

        this.component = component;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
    }

    /**
     * Argument order matters. The first string provider becomes the first header argument of
     * injectHeaders and the fifth becomes the last, with no check on their content.
     */
    public static MembersInjector<SessionTarget> create(Provider<PrefsCache> component,
                                                             Provider<String> firstString,
                                                             Provider<String> secondString,
                                                             Provider<String> thirdString,
                                                             Provider<String>fourthString,
                                                             Provider<String> fifthString) {
        return new SessionBaseInjector(component, firstString, secondString, thirdString, fourthString, fifthString);
    }

    @Override
    public void injectMembers(SessionTarget instance) {
        // The store is injected before the headers. Each get call may return a different value
        // unless the provider hands back the same instance.
        AppApiMembersInjector.injectStore(instance, component.get());
        AppApiMembersInjector.injectHeaders(instance, firstString.get(), secondString.get(), thirdString.get(),
                fourthString.get(), fifthString.get());
    }
}
