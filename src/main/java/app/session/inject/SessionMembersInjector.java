/*
 * Injects sixteen collaborators into an existing ChatSessionPresenter: a LoginAssist, a
 * SearchPresenter, a ColleaguePresenter, a SessionTarget and twelve request objects. injectMembers
 * calls one static setter per provider. SessionPresenterFactory calls these same setters after
 * constructing the presenter with its PrefsCache, so both paths write the same fields. Many
 * provider fields and setter names do not match the types they carry, so follow the wiring by type
 * rather than by name.
 */
package app.session.inject;

import app.colleague.inject.ColleaguePresenter;
import app.invite.JoinSessionRequest;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionMembersInjector implements MembersInjector<ChatSessionPresenter> {
  private final Provider<LoginAssist> dataSource;

  private final Provider<SessionsRequest> sessionsRequest;

  private final Provider<SessioningRequest> sessioningRequest;

  /**
   * Supplies the SearchPresenter that injectSessionInfo stores as searchPresenter.
   */
  private final Provider<SearchPresenter> sessionInfo;

  private final Provider<SetSessionHasReadRequest> setReadRequest;

  /**
   * Supplies a SessionTarget; injectPagingState stores it in the presenter's sendMessageRequest
   * field.
   */
  private final Provider<SessionTarget> pagingState;

  /**
   * Supplies the FileMsgRequest stored as fileMsgRequest.
   */
  private final Provider<FileMsgRequest> searchState;

  /**
   * Supplies the QuickReplyRequest that injectNavigator stores as quickReplyRequest.
   */
  private final Provider<QuickReplyRequest> navigator;

  /**
   * Supplies a JoinStatusRequest; it reaches joinStatusRequest through injectSessionLoader.
   */
  private final Provider<JoinStatusRequest> switchMode;

  /**
   * Supplies a ColleagueSessionRequest; it reaches colleagueSessionRequest through
   * injectSessionFilter.
   */
  private final Provider<ColleagueSessionRequest> sessionLoader;

  /**
   * Supplies the UpdateSessionStatusRequest that injectTimer stores.
   */
  private final Provider<UpdateSessionStatusRequest> timer;

  /**
   * Supplies the MineUserInfoRequest that injectHandler stores.
   */
  private final Provider<MineUserInfoRequest> handler;

  /**
   * Supplies a JoinSessionRequest, not a PrefsCache, even though other classes here use the name
   * repository for the store.
   */
  private final Provider<JoinSessionRequest> repository;

  /**
   * Supplies the SwitchModeRequest; it reaches switchModeRequest through injectSwitchMode.
   */
  private final Provider<SwitchModeRequest> sessionFilter;

  /**
   * Supplies the ColleaguePresenter stored as colleaguePresenter.
   */
  private final Provider<ColleaguePresenter> config;

  /**
   * Supplies the RollbackMsgRequest stored as rollbackMessageRequest.
   */
  private final Provider<RollbackMsgRequest> router;

  public SessionMembersInjector(Provider<LoginAssist> dataSource,
      Provider<SessionsRequest> sessionsRequest, Provider<SessioningRequest> sessioningRequest,
      Provider<SearchPresenter> sessionInfo, Provider<SetSessionHasReadRequest> setReadRequest,
      Provider<SessionTarget> pagingState, Provider<FileMsgRequest> searchState,
      Provider<QuickReplyRequest> navigator, Provider<JoinStatusRequest> switchMode,
      Provider<ColleagueSessionRequest> sessionLoader, Provider<UpdateSessionStatusRequest> timer,
      Provider<MineUserInfoRequest> handler, Provider<JoinSessionRequest> repository,
      Provider<SwitchModeRequest> sessionFilter, Provider<ColleaguePresenter> config,
      Provider<RollbackMsgRequest> router) {
    this.dataSource = dataSource;
    this.sessionsRequest = sessionsRequest;
    this.sessioningRequest = sessioningRequest;
    this.sessionInfo = sessionInfo;
    this.setReadRequest = setReadRequest;
    this.pagingState = pagingState;
    this.searchState = searchState;
    this.navigator = navigator;
    this.switchMode = switchMode;
    this.sessionLoader = sessionLoader;
    this.timer = timer;
    this.handler = handler;
    this.repository = repository;
    this.sessionFilter = sessionFilter;
    this.config = config;
    this.router = router;
  }

  @Override
  public void injectMembers(ChatSessionPresenter instance) {
    injectDataSource(instance, dataSource.get());
    injectSessionsRequest(instance, sessionsRequest.get());
    injectSessioningRequest(instance, sessioningRequest.get());
    injectSessionInfo(instance, sessionInfo.get());
    injectSetReadRequest(instance, setReadRequest.get());
    injectPagingState(instance, pagingState.get());
    injectSearchState(instance, searchState.get());
    injectNavigator(instance, navigator.get());
    // The JoinStatusRequest held in switchMode goes through injectSessionLoader.
    injectSessionLoader(instance, switchMode.get());
    // The ColleagueSessionRequest held in sessionLoader goes through injectSessionFilter.
    injectSessionFilter(instance, sessionLoader.get());
    injectTimer(instance, timer.get());
    injectHandler(instance, handler.get());
    injectRepository(instance, repository.get());
    // The SwitchModeRequest held in sessionFilter goes through injectSwitchMode.
    injectSwitchMode(instance, sessionFilter.get());
    injectConfig(instance, config.get());
    injectRouter(instance, router.get());
  }

  /**
   * Takes the providers in the constructor's order. This order differs from
   * SessionPresenterFactory, which also takes a leading PrefsCache.
   */
  public static MembersInjector<ChatSessionPresenter> createWithDependencies(
      Provider<LoginAssist> dataSource, Provider<SessionsRequest> sessionsRequest,
      Provider<SessioningRequest> sessioningRequest, Provider<SearchPresenter> sessionInfo,
      Provider<SetSessionHasReadRequest> setReadRequest, Provider<SessionTarget> pagingState,
      Provider<FileMsgRequest> searchState, Provider<QuickReplyRequest> navigator,
      Provider<JoinStatusRequest> switchMode, Provider<ColleagueSessionRequest> sessionLoader,
      Provider<UpdateSessionStatusRequest> timer, Provider<MineUserInfoRequest> handler,
      Provider<JoinSessionRequest> repository, Provider<SwitchModeRequest> sessionFilter,
      Provider<ColleaguePresenter> config, Provider<RollbackMsgRequest> router) {
    return new SessionMembersInjector(dataSource, sessionsRequest, sessioningRequest, sessionInfo, setReadRequest, pagingState, searchState, navigator, switchMode, sessionLoader, timer, handler, repository, sessionFilter, config, router);
  }

  /**
   * These public static setters write ChatSessionPresenter fields directly. This works because the
   * presenter is in this package. SessionPresenterFactory calls them for freshly built instances.
   */
  public static void injectDataSource(ChatSessionPresenter instance, LoginAssist dataSource) {
    instance.loginAssist = dataSource;
  }

  public static void injectSessionsRequest(ChatSessionPresenter instance,
      SessionsRequest sessionsRequest) {
    instance.sessionsRequest = sessionsRequest;
  }

  public static void injectSessioningRequest(ChatSessionPresenter instance,
      SessioningRequest sessioningRequest) {
    instance.sessioningRequest = sessioningRequest;
  }

  public static void injectSessionInfo(ChatSessionPresenter instance,
      SearchPresenter sessionInfo) {
    instance.searchPresenter = sessionInfo;
  }

  public static void injectSetReadRequest(ChatSessionPresenter instance,
      SetSessionHasReadRequest setReadRequest) {
    instance.setSessionHasReadRequest = setReadRequest;
  }

  public static void injectPagingState(ChatSessionPresenter instance,
      SessionTarget pagingState) {
    // The SessionTarget lands in sendMessageRequest, so code reading that field gets whatever
    // object the SessionTarget binding supplies.
    instance.sendMessageRequest = pagingState;
  }

  public static void injectSearchState(ChatSessionPresenter instance,
      FileMsgRequest searchState) {
    instance.fileMsgRequest = searchState;
  }

  public static void injectNavigator(ChatSessionPresenter instance,
      QuickReplyRequest navigator) {
    instance.quickReplyRequest = navigator;
  }

  public static void injectSessionLoader(ChatSessionPresenter instance,
      JoinStatusRequest sessionLoader) {
    // The value is a JoinStatusRequest stored in joinStatusRequest, whatever the method name
    // suggests.
    instance.joinStatusRequest = sessionLoader;
  }

  public static void injectSessionFilter(ChatSessionPresenter instance,
      ColleagueSessionRequest sessionFilter) {
    // The value is a ColleagueSessionRequest stored in colleagueSessionRequest.
    instance.colleagueSessionRequest = sessionFilter;
  }

  public static void injectTimer(ChatSessionPresenter instance,
      UpdateSessionStatusRequest timer) {
    instance.updateSessionStatusRequest = timer;
  }

  public static void injectHandler(ChatSessionPresenter instance,
      MineUserInfoRequest handler) {
    instance.mineUserInfoRequest = handler;
  }

  public static void injectRepository(ChatSessionPresenter instance,
      JoinSessionRequest repository) {
    // The JoinSessionRequest goes to joinSessionRequest, not to the PrefsCache passed to the
    // constructor.
    instance.joinSessionRequest = repository;
  }

  public static void injectSwitchMode(ChatSessionPresenter instance,
      SwitchModeRequest switchMode) {
    // Receives the SwitchModeRequest that injectMembers takes from the sessionFilter provider.
    instance.switchModeRequest = switchMode;
  }

  public static void injectConfig(ChatSessionPresenter instance, ColleaguePresenter config) {
    instance.colleaguePresenter = config;
  }

  public static void injectRouter(ChatSessionPresenter instance, RollbackMsgRequest router) {
    // The RollbackMsgRequest is stored under the field name rollbackMessageRequest.
    instance.rollbackMessageRequest = router;
  }
}
