/*
 * Supplies CommitPushRequest instances to the injection graph. get() builds one from the provided
 * activity, then sets its store and the five header strings through AppApiMembersInjector. The
 * constructor has already turned off the error toast, the progress indicator and the cache before
 * injection runs.
 */
package app.invite;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommitPushRequestFactory implements Factory<CommitPushRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> serviceProvider;

  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  /**
   * Header providers keep their positional order all the way into injectHeaders, so reordering
   * arguments here reorders the headers.
   */
  public CommitPushRequestFactory(Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> serviceProvider, Provider<String> stringProvider1,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    this.activityProvider = activityProvider;
    this.serviceProvider = serviceProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static CommitPushRequestFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> serviceProvider, Provider<String> stringProvider1,
      Provider<String> stringProvider2, Provider<String> stringProvider3,
      Provider<String> stringProvider4, Provider<String> stringProvider5) {
    return new CommitPushRequestFactory(activityProvider, serviceProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
  }

  public static CommitPushRequest newInstance(AppCompatActivity activity) {
    // Returns a request with no store or headers; only the constructor's quiet settings are
    // applied.
    return new CommitPushRequest(activity);
  }

  @Override
  public CommitPushRequest get() {
    // Each get() asks the activity provider again, so the request is bound to whatever activity
    // the provider returns at that moment.
    CommitPushRequest instance = new CommitPushRequest(activityProvider.get());
    AppApiMembersInjector.injectStore(instance, serviceProvider.get());
    AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    return instance;
  }
}
