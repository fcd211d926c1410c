/*
 * Dagger Factory that produces a ColleagueSessionRequest with its AppApi fields filled. get()
 * constructs one from the activity provider, then passes the PrefsCache and five strings to
 * AppApiMembersInjector. Each get() builds a new object and calls every provider again. create
 * only wraps the seven providers, and newInstance runs the constructor alone.
 */
package invite;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColleagueSessionRequestFactory implements Factory<ColleagueSessionRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> clientProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * Only stores the providers; none is called until get().
   */
  public ColleagueSessionRequestFactory(Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> clientProvider, Provider<String> stringProvider1,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    this.activityProvider = activityProvider;
    this.clientProvider = clientProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static ColleagueSessionRequestFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> clientProvider,
      Provider<String> stringProvider1, Provider<String> stringProvider2,
      Provider<String> stringProvider3, Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new ColleagueSessionRequestFactory(
        activityProvider,
        clientProvider,
        stringProvider1,
        stringProvider2,
        stringProvider3,
        stringProvider4,
        stringProvider5);
  }

  /**
   * The returned object has had neither injectStore nor injectHeaders applied, unlike the one from
   * get().
   */
  public static ColleagueSessionRequest newInstance(AppCompatActivity activity) {
    return new ColleagueSessionRequest(activity);
  }

  @Override
  public ColleagueSessionRequest get() {
    ColleagueSessionRequest instance = new ColleagueSessionRequest(activityProvider.get());
    // The store is injected before the headers, the same order the members injector uses.
    AppApiMembersInjector.injectStore(instance, clientProvider.get());
    // The five strings are passed by position, so swapping two providers in create swaps their
    // places in the injectHeaders call.
    AppApiMembersInjector.injectHeaders(
        instance,
        stringProvider1.get(),
        stringProvider2.get(),
        stringProvider3.get(),
        stringProvider4.get(),
        stringProvider5.get());
    return instance;
  }
}
