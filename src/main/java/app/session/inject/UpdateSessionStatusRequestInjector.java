/*
 * Injects the store and five header strings into an UpdateSessionStatusRequest that was
 * constructed elsewhere. Each injectMembers call reads every provider again at that moment. It
 * makes the same two AppApiMembersInjector calls as UpdateSessionStatusRequestProvider.get, but
 * leaves construction to the caller.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSessionStatusRequestInjector implements MembersInjector<UpdateSessionStatusRequest> {
    private final Provider<PrefsCache> component;
    private final Provider<String> firstString;
    private final Provider<String> secondString;
    private final Provider<String> thirdString;
    private final Provider<String> fourthString;
    private final Provider<String> fifthString;

    public UpdateSessionStatusRequestInjector(Provider<PrefsCache> component, Provider<String> firstString,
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
     * The five string providers are applied by position, so their order here fixes which value
     * each header argument receives; nothing checks it.
     */
    public static MembersInjector<UpdateSessionStatusRequest> create(Provider<PrefsCache> component,
                                                                     Provider<String> firstString,
                                                                     Provider<String> secondString,
                                                                     Provider<String> thirdString,
                                                                     Provider<String>fourthString,
                                                                     Provider<String> fifthString) {
        return new UpdateSessionStatusRequestInjector(component, firstString, secondString, thirdString, fourthString, fifthString);
    }

    @Override
    public void injectMembers(UpdateSessionStatusRequest instance) {
        // The store is injected before the headers, the same order the provider class uses.
        AppApiMembersInjector.injectStore(instance, component.get());
        AppApiMembersInjector.injectHeaders(instance, firstString.get(), secondString.get(), thirdString.get(),
                fourthString.get(), fifthString.get());
    }
}
