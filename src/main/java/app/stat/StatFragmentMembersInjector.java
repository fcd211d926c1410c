/*
 * Sets the navigator, store and presenter on an existing StatFragment. injectMembers fills the two
 * base fields through BaseFragmentMembersInjector and only then the presenter, drawing one value
 * from each provider per call.
 */
package app.stat;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;

import app.login.LoginAssist;

import com.quanenia.zealfidolphin.pages.stat.StatFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatFragmentMembersInjector implements MembersInjector<StatFragment> {

    /**
     * Its LoginAssist is handed to injectNavigator.
     */
    private final Provider<LoginAssist> featureProvider;
    private final Provider<PrefsCache> apiServiceProvider;
    private final Provider<StatPresenterImpl> presenterProvider;

    public StatFragmentMembersInjector(Provider<LoginAssist> featureProvider, Provider<PrefsCache> apiServiceProvider,
            Provider<StatPresenterImpl> presenterProvider) {
        this.featureProvider = featureProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<StatFragment> create(Provider<LoginAssist> featureProvider,
            Provider<PrefsCache> apiServiceProvider, Provider<StatPresenterImpl> presenterProvider) {
        return new StatFragmentMembersInjector(featureProvider, apiServiceProvider, presenterProvider);
    }

    /**
     * Writes the field directly, so StatFragment.presenter has to stay public while the fragment
     * lives in another package.
     */
    public static void injectPresenter(StatFragment instance, StatPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(StatFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, featureProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, apiServiceProvider.get());
        // If presenterProvider is a StatPresenterFactory, each fragment gets a new presenter with
        // its own names and data requests.
        injectPresenter(instance, presenterProvider.get());
    }

}
