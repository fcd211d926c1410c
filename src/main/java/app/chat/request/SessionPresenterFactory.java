/*
 * Dagger factory that builds SessionPresenter objects. get() first calls the constructor with an
 * AppCache from its provider. It then calls the six static setters of
 * SessionPresenterMembersInjector to fill the request fields. Each get() call makes a new
 * presenter and calls get() once on every provider.
 */
package app.chat.request;

import app.base.AppCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<SessionPresenter> {
  /**
   * Only this provider feeds the constructor; the other six feed field injection.
   */
  private final Provider<AppCache> dataStoreProvider;

  private final Provider<SessionsRequest> localRepoProvider;

  private final Provider<SendMsgRequest> remoteRepoProvider;

  private final Provider<SendFileMsgRequest> uploaderProvider;

  private final Provider<WelcomeRequest> welcomeRepoProvider;

  private final Provider<ServiceInfoRequest> serviceRepoProvider;

  private final Provider<RollbackMsgRequest> messageRepoProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public SessionPresenterFactory(
      Provider<AppCache> dataStoreProvider,
      Provider<SessionsRequest> localRepoProvider,
      Provider<SendMsgRequest> remoteRepoProvider,
      Provider<SendFileMsgRequest> uploaderProvider,
      Provider<WelcomeRequest> welcomeRepoProvider,
      Provider<ServiceInfoRequest> serviceRepoProvider,
      Provider<RollbackMsgRequest> messageRepoProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.localRepoProvider = localRepoProvider;
    this.remoteRepoProvider = remoteRepoProvider;
    this.uploaderProvider = uploaderProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.serviceRepoProvider = serviceRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
  }

  /**
   * Constructor-only step; the request fields stay null until the inject calls in get() run.
   */
  public static SessionPresenter newSessionPresenter(AppCache dataStore) {
    return new SessionPresenter(dataStore);
  }

  /**
   * Static entry point that simply wraps the seven providers in a new factory.
   */
  public static SessionPresenterFactory create(
      Provider<AppCache> dataStoreProvider,
      Provider<SessionsRequest> localRepoProvider,
      Provider<SendMsgRequest> remoteRepoProvider,
      Provider<SendFileMsgRequest> uploaderProvider,
      Provider<WelcomeRequest> welcomeRepoProvider,
      Provider<ServiceInfoRequest> serviceRepoProvider,
      Provider<RollbackMsgRequest> messageRepoProvider) {
    return new SessionPresenterFactory(dataStoreProvider,
                                       localRepoProvider,
                                       remoteRepoProvider,
                                       uploaderProvider,
                                       welcomeRepoProvider,
                                       serviceRepoProvider,
                                       messageRepoProvider);
  }

  @Override
  public SessionPresenter get() {
    // Constructor first, then field injection, so the presenter never runs with a null dataStore.
    SessionPresenter instance = newSessionPresenter(dataStoreProvider.get());
    // The order of these six setters does not matter, because each one writes a distinct field.
    SessionPresenterMembersInjector.injectLocalRepo(instance, localRepoProvider.get());
    SessionPresenterMembersInjector.injectRemoteRepo(instance, remoteRepoProvider.get());
    SessionPresenterMembersInjector.injectUploader(instance, uploaderProvider.get());
    SessionPresenterMembersInjector.injectWelcomeRepo(instance, welcomeRepoProvider.get());
    SessionPresenterMembersInjector.injectServiceRepo(instance, serviceRepoProvider.get());
    SessionPresenterMembersInjector.injectMessageRepo(instance, messageRepoProvider.get());
    return instance;
  }
}
