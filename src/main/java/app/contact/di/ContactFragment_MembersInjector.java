/*
 * Dagger members injector for ContactFragment. injectMembers sets the base-fragment navigator and
 * store through BaseFragmentMembersInjector, then the fragment's own presenter and statusPresenter
 * fields. The LoginAssist provider is read twice per call, once for the navigator and once for
 * statusPresenter. The two fields therefore hold the same object only if that provider returns a
 * shared instance.
 */
package app.contact.di;

import com.quanenia.zealfidolphin.pages.contact.ContactFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<LoginAssist> presenterProvider;

  private final Provider<PrefsCache> contextProvider;

  private final Provider<ContactPresenterImpl> contactPresenterProvider;

  public ContactFragment_MembersInjector(Provider<LoginAssist> presenterProvider,
      Provider<PrefsCache> contextProvider, Provider<ContactPresenterImpl> contactPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
    this.contactPresenterProvider = contactPresenterProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<LoginAssist> presenterProvider, Provider<PrefsCache> contextProvider,
      Provider<ContactPresenterImpl> contactPresenterProvider) {
    return new ContactFragment_MembersInjector(presenterProvider, contextProvider, contactPresenterProvider);
  }

  /**
   * Writes the field directly from another package, so ContactFragment.presenter has to remain
   * public.
   */
  public static void injectPresenter(ContactFragment instance,
      ContactPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  /**
   * Assigns the LoginAssist to statusPresenter. Like presenter, that field is written across
   * packages and so has to stay public.
   */
  public static void injectBasePresenter(ContactFragment instance, LoginAssist basePresenter) {
    instance.statusPresenter = basePresenter;
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    BaseFragmentMembersInjector.injectNavigator(instance, presenterProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, contextProvider.get());
    injectPresenter(instance, contactPresenterProvider.get());
    injectBasePresenter(instance, presenterProvider.get());
  }
}
