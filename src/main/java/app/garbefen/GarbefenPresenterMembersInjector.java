package app.garbefen;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the request field on an existing presenter. The factory reuses injectGarbefenRequest, so
 * both paths behave alike.
 */
public final class GarbefenPresenterMembersInjector implements MembersInjector<GarbefenPresenterImpl> {

    private final Provider<GarbefenRequest> garbefenRequestProvider;

    public GarbefenPresenterMembersInjector(Provider<GarbefenRequest> garbefenRequestProvider) {
        this.garbefenRequestProvider = garbefenRequestProvider;
    }

    public static MembersInjector<GarbefenPresenterImpl> create(Provider<GarbefenRequest> garbefenRequestProvider
    ) {
        return new GarbefenPresenterMembersInjector(garbefenRequestProvider);
    }

    /**
     * This direct write needs garbefenRequest to stay non-private in GarbefenPresenterImpl. Both
     * classes are in app.garbefen.
     */
    public static void injectGarbefenRequest(GarbefenPresenterImpl instance,
            GarbefenRequest garbefenRequest) {
        instance.garbefenRequest = garbefenRequest;
    }

    @Override
    public void injectMembers(GarbefenPresenterImpl instance) {
        injectGarbefenRequest(instance, garbefenRequestProvider.get());
    }

}
