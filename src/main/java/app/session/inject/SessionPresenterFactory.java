/*
 * Creates ChatSessionPresenter objects for Dagger. get() constructs the presenter with a
 * PrefsCache, then runs the sixteen static setters of SessionMembersInjector in the same order as
 * SessionMembersInjector.injectMembers. As a result, a factory-built presenter and a
 * member-injected one end up with the same fields set. The factory holds seventeen providers: the
 * PrefsCache for the constructor plus one per setter. Several field names here differ from the
 * injector's names for the same type.
 */
package app.session.inject;

import app.colleague.inject.ColleaguePresenter;
import app.data.PrefsCache;
import app.invite.JoinSessionRequest;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<ChatSessionPresenter> {
  /**
   * The PrefsCache used only as the constructor argument.
   */
  private final Provider<PrefsCache> repository;

  private final Provider<LoginAssist> dataSource;

  private final Provider<SessionsRequest> sessionsRequest;

  private final Provider<SessioningRequest> sessioningRequest;

  private final Provider<SearchPresenter> sessionInfo;

  private final Provider<SetSessionHasReadRequest> setReadRequest;

  private final Provider<SessionTarget> pagingState;

  private final Provider<FileMsgRequest> searchState;

  private final Provider<QuickReplyRequest> navigator;

  private final Provider<JoinStatusRequest> switchMode;

  /**
   * Holds the ColleagueSessionRequest; SessionMembersInjector keeps this type in a field named
   * sessionLoader.
   */
  private final Provider<ColleagueSessionRequest> sessionFilter;

  private final Provider<UpdateSessionStatusRequest> timer;

  private final Provider<MineUserInfoRequest> handler;

  /**
   * Holds the JoinSessionRequest; SessionMembersInjector calls this provider repository.
   */
  private final Provider<JoinSessionRequest> sessionLoader;

  /**
   * Holds the SwitchModeRequest; SessionMembersInjector calls this provider sessionFilter.
   */
  private final Provider<SwitchModeRequest> switchModeRequest;

  private final Provider<ColleaguePresenter> config;

  private final Provider<RollbackMsgRequest> router;

  public SessionPresenterFactory(Provider<PrefsCache> repository,
      Provider<LoginAssist> dataSource, Provider<SessionsRequest> sessionsRequest,
      Provider<SessioningRequest> sessioningRequest, Provider<SearchPresenter> sessionInfo,
      Provider<SetSessionHasReadRequest> setReadRequest, Provider<SessionTarget> pagingState,
      Provider<FileMsgRequest> searchState, Provider<QuickReplyRequest> navigator,
      Provider<JoinStatusRequest> switchMode, Provider<ColleagueSessionRequest> sessionFilter,
      Provider<UpdateSessionStatusRequest> timer, Provider<MineUserInfoRequest> handler,
      Provider<JoinSessionRequest> sessionLoader, Provider<SwitchModeRequest> switchModeRequest,
      Provider<ColleaguePresenter> config, Provider<RollbackMsgRequest> router) {
    this.repository = repository;
    this.dataSource = dataSource;
    this.sessionsRequest = sessionsRequest;
    this.sessioningRequest = sessioningRequest;
    this.sessionInfo = sessionInfo;
    this.setReadRequest = setReadRequest;
    this.pagingState = pagingState;
    this.searchState = searchState;
    this.navigator = navigator;
    this.switchMode = switchMode;
    this.sessionFilter = sessionFilter;
    this.timer = timer;
    this.handler = handler;
    this.sessionLoader = sessionLoader;
    this.switchModeRequest = switchModeRequest;
    this.config = config;
    this.router = router;
  }

  @Override
  public ChatSessionPresenter get() {
    // All sixteen collaborators are assigned only after the constructor returns, so the
    // constructor has only the PrefsCache available.
    ChatSessionPresenter instance = new ChatSessionPresenter(repository.get());
    SessionMembersInjector.injectDataSource(instance, dataSource.get());
    SessionMembersInjector.injectSessionsRequest(instance, sessionsRequest.get());
    SessionMembersInjector.injectSessioningRequest(instance, sessioningRequest.get());
    SessionMembersInjector.injectSessionInfo(instance, sessionInfo.get());
    SessionMembersInjector.injectSetReadRequest(instance, setReadRequest.get());
    SessionMembersInjector.injectPagingState(instance, pagingState.get());
    SessionMembersInjector.injectSearchState(instance, searchState.get());
    SessionMembersInjector.injectNavigator(instance, navigator.get());
    // switchMode supplies a JoinStatusRequest, which injectSessionLoader writes to
    // joinStatusRequest.
    SessionMembersInjector.injectSessionLoader(instance, switchMode.get());
    // sessionFilter supplies the ColleagueSessionRequest.
    SessionMembersInjector.injectSessionFilter(instance, sessionFilter.get());
    SessionMembersInjector.injectTimer(instance, timer.get());
    SessionMembersInjector.injectHandler(instance, handler.get());
    // sessionLoader supplies the JoinSessionRequest that goes into the presenter's
    // joinSessionRequest field.
    SessionMembersInjector.injectRepository(instance, sessionLoader.get());
    // switchModeRequest supplies the SwitchModeRequest for the switchModeRequest field.
    SessionMembersInjector.injectSwitchMode(instance, switchModeRequest.get());
    SessionMembersInjector.injectConfig(instance, config.get());
    SessionMembersInjector.injectRouter(instance, router.get());
    return instance;
  }

  /**
   * Argument order matches the constructor: the PrefsCache first, then the sixteen setter
   * providers in the order get() uses them.
   */
  public static SessionPresenterFactory createWithDependencies(Provider<PrefsCache> repository,
      Provider<LoginAssist> dataSource, Provider<SessionsRequest> sessionsRequest,
      Provider<SessioningRequest> sessioningRequest, Provider<SearchPresenter> sessionInfo,
      Provider<SetSessionHasReadRequest> setReadRequest, Provider<SessionTarget> pagingState,
      Provider<FileMsgRequest> searchState, Provider<QuickReplyRequest> navigator,
      Provider<JoinStatusRequest> switchMode, Provider<ColleagueSessionRequest> sessionFilter,
      Provider<UpdateSessionStatusRequest> timer, Provider<MineUserInfoRequest> handler,
      Provider<JoinSessionRequest> sessionLoader, Provider<SwitchModeRequest> switchModeRequest,
      Provider<ColleaguePresenter> config, Provider<RollbackMsgRequest> router) {
    return new SessionPresenterFactory(repository, dataSource, sessionsRequest, sessioningRequest, sessionInfo, setReadRequest, pagingState, searchState, navigator, switchMode, sessionFilter, timer, handler, sessionLoader, switchModeRequest, config, router);
  }

  /**
   * Builds a presenter with only the PrefsCache; none of the sixteen setter fields are assigned.
   */
  public static ChatSessionPresenter create(PrefsCache repository) {
    return new ChatSessionPresenter(repository);
  }
}
