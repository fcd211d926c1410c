/*
 * Fills the fields of a KfjrBaseFragment after it is created. It first sets the fields shared with
 * other fragments through BaseFragmentMembersInjector: a LoginAssist as navigator and a PrefsCache
 * as store. It then sets the fragment's own presenter, which comes from a
 * Provider<ChannelPresenter> and ties the fragment to the channel requests.
 */
package kfjr.channel;

import com.quanenia.zealfidolphin.pages.kfjr.KfjrBaseFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KfjrBaseFragment_MembersInjector implements MembersInjector<KfjrBaseFragment> {
    private final Provider<LoginAssist> repositoryProvider;
     private final Provider<PrefsCache> appComponentProvider;
     private final Provider<ChannelPresenter> presenterProvider;
    public KfjrBaseFragment_MembersInjector(Provider<LoginAssist> repositoryProvider, Provider<PrefsCache> appComponentProvider, Provider<ChannelPresenter> presenterProvider) { 
        this.repositoryProvider = repositoryProvider;
        this.appComponentProvider = appComponentProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(KfjrBaseFragment instance) {
        // Base-class fields are set before the presenter, in the same order on every call.
        BaseFragmentMembersInjector.injectNavigator(instance, repositoryProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, appComponentProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Keeps the three providers; none of them is read until injectMembers runs.
     */
    public static MembersInjector<KfjrBaseFragment> create(Provider<LoginAssist> repositoryProvider, Provider<PrefsCache> appComponentProvider, Provider<ChannelPresenter> presenterProvider) { 
        return new KfjrBaseFragment_MembersInjector(repositoryProvider, appComponentProvider, presenterProvider);
    }

    /**
     * Writes the fragment's presenter field directly, so that field must stay reachable from this
     * package.
     */
    public static void injectPresenter(KfjrBaseFragment instance, ChannelPresenter presenter) {
        instance.presenter = presenter;
    }
}
