/*
 * Dagger members injector for SessionPresenter's six public request fields. injectMembers pulls
 * one value from each stored provider and assigns it through a static setter.
 * SessionPresenterFactory calls the same setters directly after constructing the presenter.
 * AppCache is not handled here, because it comes through the constructor.
 */
package app.chat.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionPresenterMembersInjector implements MembersInjector<SessionPresenter> {
  /**
   * One provider per injected field; each injectMembers call asks each provider for a value again.
   */
  private final Provider<SessionsRequest> localRepoProvider;

  private final Provider<SendMsgRequest> remoteRepoProvider;

  private final Provider<SendFileMsgRequest> uploaderProvider;

  private final Provider<WelcomeRequest> welcomeRepoProvider;

  private final Provider<ServiceInfoRequest> serviceRepoProvider;

  private final Provider<RollbackMsgRequest> messageRepoProvider;

  public SessionPresenterMembersInjector(
      Provider<SessionsRequest> localRepoProvider,
      Provider<SendMsgRequest> remoteRepoProvider,
      Provider<SendFileMsgRequest> uploaderProvider,
      Provider<WelcomeRequest> welcomeRepoProvider,
      Provider<ServiceInfoRequest> serviceRepoProvider,
      Provider<RollbackMsgRequest> messageRepoProvider) {
    this.localRepoProvider = localRepoProvider;
    this.remoteRepoProvider = remoteRepoProvider;
    this.uploaderProvider = uploaderProvider;
    this.welcomeRepoProvider = welcomeRepoProvider;
    this.serviceRepoProvider = serviceRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<SessionPresenter> create(
      Provider<SessionsRequest> localRepoProvider,
      Provider<SendMsgRequest> remoteRepoProvider,
      Provider<SendFileMsgRequest> uploaderProvider,
      Provider<WelcomeRequest> welcomeRepoProvider,
      Provider<ServiceInfoRequest> serviceRepoProvider,
      Provider<RollbackMsgRequest> messageRepoProvider) {
    return new SessionPresenterMembersInjector(localRepoProvider,
                                               remoteRepoProvider,
                                               uploaderProvider,
                                               welcomeRepoProvider,
                                               serviceRepoProvider,
                                               messageRepoProvider);
  }

  /**
   * The static setters write the public fields directly; they are shared by injectMembers and by
   * SessionPresenterFactory.get().
   */
  public static void injectServiceRepo(SessionPresenter instance, ServiceInfoRequest serviceRepo) {
    instance.serviceRepo = serviceRepo;
  }

  public static void injectLocalRepo(SessionPresenter instance, SessionsRequest localRepo) {
    instance.localRepo = localRepo;
  }

  public static void injectWelcomeRepo(SessionPresenter instance, WelcomeRequest welcomeRepo) {
    instance.welcomeRepo = welcomeRepo;
  }

  public static void injectMessageRepo(SessionPresenter instance, RollbackMsgRequest messageRepo) {
    instance.messageRepo = messageRepo;
  }

  public static void injectUploader(SessionPresenter instance, SendFileMsgRequest uploader) {
    instance.uploader = uploader;
  }

  public static void injectRemoteRepo(SessionPresenter instance, SendMsgRequest remoteRepo) {
    instance.remoteRepo = remoteRepo;
  }

  @Override
  public void injectMembers(SessionPresenter instance) {
    // Replaces all six request fields on an existing instance; the view and the dataStore are left
    // untouched.
    injectLocalRepo(instance, localRepoProvider.get());
    injectRemoteRepo(instance, remoteRepoProvider.get());
    injectUploader(instance, uploaderProvider.get());
    injectWelcomeRepo(instance, welcomeRepoProvider.get());
    injectServiceRepo(instance, serviceRepoProvider.get());
    injectMessageRepo(instance, messageRepoProvider.get());
  }
}
