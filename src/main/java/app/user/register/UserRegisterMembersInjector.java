/*
 * Fills the storage and header members of an existing UserRegisterRequest through Dagger's
 * MembersInjector interface, by the same steps UserRegisterRequestFactory applies after
 * construction. It keeps one PrefsCache provider and five String providers. Each injectMembers
 * call reads them all again and passes the results to AppApiMembersInjector, store first, then
 * headers.
 */
package app.user.register;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRegisterMembersInjector implements MembersInjector<UserRegisterRequest> {
    private final Provider<PrefsCache> dataStoreProvider;

    /**
     * The five String providers reach injectHeaders in field order, first to fifth. Because they
     * share one type, the compiler would not catch a swapped argument in the constructor or in
     * create.
     */
    private final Provider<String> firstStringProvider;

    private final Provider<String> secondStringProvider;

    private final Provider<String> thirdStringProvider;

    private final Provider<String> fourthStringProvider;

    private final Provider<String> fifthStringProvider;

    public UserRegisterMembersInjector(Provider<PrefsCache> dataStoreProvider, Provider<String> firstStringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider, Provider<String> fourthStringProvider, Provider<String> fifthStringProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.firstStringProvider = firstStringProvider;
        this.secondStringProvider = secondStringProvider;
        this.thirdStringProvider = thirdStringProvider;
        this.fourthStringProvider = fourthStringProvider;
        this.fifthStringProvider = fifthStringProvider;
    }

    @Override
    public void injectMembers(UserRegisterRequest instance) {
        // Nothing here constructs the request; the instance must already exist.
        AppApiMembersInjector.injectStore(instance, dataStoreProvider.get());
        AppApiMembersInjector.injectHeaders(instance, firstStringProvider.get(), secondStringProvider.get(), thirdStringProvider.get(), fourthStringProvider.get(), fifthStringProvider.get());
    }

    public static MembersInjector<UserRegisterRequest> create(Provider<PrefsCache> dataStoreProvider, Provider<String> firstStringProvider, Provider<String> secondStringProvider, Provider<String> thirdStringProvider, Provider<String> fourthStringProvider, Provider<String> fifthStringProvider) {
        return new UserRegisterMembersInjector(dataStoreProvider, firstStringProvider, secondStringProvider, thirdStringProvider, fourthStringProvider, fifthStringProvider);
    }
}
