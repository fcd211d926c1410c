/*
 * Injects InviteFragment's fields: the base-fragment navigator and store through
 * BaseFragmentMembersInjector, then invitePresenter and userManager by direct assignment. One
 * LoginAssist provider serves both the navigator and userManager.
 */
package invite;

import com.quanenia.zealfidolphin.pages.invite.InviteFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteFragmentMembersInjector implements MembersInjector<InviteFragment> {   private final Provider<LoginAssist> helperProvider;

    private final Provider<PrefsCache> clientProvider;

    private final Provider<InvitePresenter> presenterProvider;

    public InviteFragmentMembersInjector(Provider<LoginAssist> helperProvider,
                                         Provider<PrefsCache> clientProvider,
                                         Provider<InvitePresenter> presenterProvider) {
        this.helperProvider = helperProvider;
        this.clientProvider = clientProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InviteFragment> create(
            Provider<LoginAssist> helperProvider, Provider<PrefsCache> clientProvider,
            Provider<InvitePresenter> presenterProvider) {
        return new InviteFragmentMembersInjector(helperProvider, clientProvider, presenterProvider);
    }

    @Override
    public void injectMembers(InviteFragment instance) {
        // helperProvider.get() is called here and again for injectHelper, so the two fields hold
        // one object only if the provider returns the same instance each time.
        BaseFragmentMembersInjector.injectNavigator(instance, helperProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, clientProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectHelper(instance, helperProvider.get());
    }

    /**
     * InviteFragment sits in another package, so invitePresenter must stay public for this
     * assignment to compile.
     */
    public static void injectPresenter(InviteFragment instance, InvitePresenter invitePresenter) {
        instance.invitePresenter = invitePresenter;
    }

    /**
     * The LoginAssist lands in the field named userManager, which must likewise stay public.
     */
    public static void injectHelper(InviteFragment instance, LoginAssist helper) {
        instance.userManager = helper;
    }
}
