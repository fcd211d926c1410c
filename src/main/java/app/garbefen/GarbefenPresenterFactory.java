/*
 * Supplies presenters to the dependency graph. Each call to get returns a new object holding
 * whatever the request provider yields at that moment. The write goes through
 * GarbefenPresenterMembersInjector's static method, so this path and the members injector set the
 * field the same way.
 */
package app.garbefen;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a GarbefenPresenterImpl through its empty constructor, then sets the request field,
 * since it is field-injected.
 */
public final class GarbefenPresenterFactory implements Factory<GarbefenPresenterImpl> {

    private final Provider<GarbefenRequest> garbefenRequestProvider;

    public GarbefenPresenterFactory(Provider<GarbefenRequest> garbefenRequestProvider) {
        this.garbefenRequestProvider = garbefenRequestProvider;
    }

    public static GarbefenPresenterFactory create(Provider<GarbefenRequest> garbefenRequestProvider) {
        return new GarbefenPresenterFactory(garbefenRequestProvider);
    }

    /**
     * Leaves garbefenRequest null; a caller using this alone must inject the request before
     * loadGarbefenList runs.
     */
    public static GarbefenPresenterImpl newInstance() {
        return new GarbefenPresenterImpl();
    }

    @Override
    public GarbefenPresenterImpl get() {
        GarbefenPresenterImpl instance = newInstance();
        // Without this step, loadGarbefenList would fail on a null request.
        GarbefenPresenterMembersInjector.injectGarbefenRequest(instance, garbefenRequestProvider.get());
        return instance;
    }
}
