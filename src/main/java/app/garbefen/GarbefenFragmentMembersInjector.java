/*
 * Sets three dependencies on an existing GarbefenFragment. A caller builds the injector with the
 * constructor or create, then calls injectMembers once for each fragment. Every call asks each
 * provider for a value again, so whether fragments share a presenter or store depends on how those
 * providers are scoped.
 */
package app.garbefen;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;

import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.garbefen.GarbefenFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a GarbefenFragment: navigator and store into the base fragment fields, then the
 * presenter.
 */
public final class GarbefenFragmentMembersInjector implements MembersInjector<GarbefenFragment> {

    /**
     * Supplies the LoginAssist that injectMembers hands to
     * BaseFragmentMembersInjector.injectNavigator, whatever the field name suggests.
     */
    private final Provider<LoginAssist> featureProvider;
    /**
     * Its PrefsCache goes to BaseFragmentMembersInjector.injectStore.
     */
    private final Provider<PrefsCache> apiServiceProvider;
    private final Provider<GarbefenPresenterImpl> presenterProvider;

    public GarbefenFragmentMembersInjector(Provider<LoginAssist> featureProvider,
            Provider<PrefsCache> apiServiceProvider, Provider<GarbefenPresenterImpl> presenterProvider) {
        this.featureProvider = featureProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Same as calling the constructor, returned under the MembersInjector interface.
     */
    public static MembersInjector<GarbefenFragment> create(Provider<LoginAssist> featureProvider,
            Provider<PrefsCache> apiServiceProvider, Provider<GarbefenPresenterImpl> presenterProvider) {
        return new GarbefenFragmentMembersInjector(featureProvider, apiServiceProvider, presenterProvider);
    }

    /**
     * Writing the field directly needs GarbefenFragment.presenter to stay public, because that
     * fragment is in another package.
     */
    public static void injectPresenter(GarbefenFragment instance, GarbefenPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(GarbefenFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, featureProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, apiServiceProvider.get());
        // If presenterProvider is a GarbefenPresenterFactory, each call builds a fresh presenter
        // holding its own request, so two fragments do not share one.
        injectPresenter(instance, presenterProvider.get());
    }

}
