/*
 * Fills the injectable fields of an existing PersonInfoFragment for Dagger. The constructor or
 * create keeps the three providers. Each injectMembers call then asks every provider for a value
 * and stores it on the fragment. The login and cache values go through the shared
 * BaseFragmentMembersInjector helpers. The presenter goes through the static injectPresenter,
 * which callers can also use on their own.
 */
package app.profile.edit;

import com.quanenia.zealfidolphin.pages.personInfo.PersonInfoFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonInfoFragment_MembersInjector implements MembersInjector<PersonInfoFragment> {
  private final Provider<LoginAssist> colleagueModelProvider;

  private final Provider<PrefsCache> cacheManagerProvider;

  private final Provider<ProfilePresenterImpl> presenterProvider;

  public PersonInfoFragment_MembersInjector(
      Provider<LoginAssist> colleagueModelProvider,
      Provider<PrefsCache> cacheManagerProvider,
      Provider<ProfilePresenterImpl> presenterProvider) {
    this.colleagueModelProvider = colleagueModelProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonInfoFragment> create(
      Provider<LoginAssist> colleagueModelProvider,
      Provider<PrefsCache> cacheManagerProvider,
      Provider<ProfilePresenterImpl> presenterProvider) {
    return new PersonInfoFragment_MembersInjector(colleagueModelProvider, cacheManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonInfoFragment instance) {
    // The LoginAssist from colleagueModelProvider is the value the base helper receives as the
    // navigator.
    BaseFragmentMembersInjector.injectNavigator(instance, colleagueModelProvider.get());
    BaseFragmentMembersInjector.injectStore(instance, cacheManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PersonInfoFragment instance,
      ProfilePresenterImpl presenter) {
    // This is a plain field write with no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
