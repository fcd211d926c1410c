/*
 * Fills the eight public request fields of an existing QuestionPresenter. injectMembers pulls one
 * value from each stored provider and hands it to the matching static inject method.
 * QuestionPresenterFactory.get() calls those same static methods, so both construction paths
 * assign the fields in the same way. Because the fields are written directly, calling
 * injectMembers again replaces every request object with whatever the providers return next.
 */
package app.question.edit;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QuestionPresenter_MembersInjector implements MembersInjector<QuestionPresenter> {
  /**
   * Providers are kept instead of their values, so each injectMembers call asks them again.
   */
  private final Provider<WelcomeAndQuestionsRequest> welcomeRequestProvider;

  private final Provider<SystemWelcomeRequest> submitRequestProvider;

  private final Provider<SystemQuestionRequest> systemQuestionRequestProvider;

  private final Provider<AddQuestionRequest> answerRequestProvider;

  private final Provider<UploadQuestionFileRequest> uploadRequestProvider;

  private final Provider<DelQuestionRequest> optionRequestProvider;

  private final Provider<UpdateQuestionRequest> updateRequestProvider;

  private final Provider<MoveQuestionRequest> scoreRequestProvider;

  /**
   * The constructor only stores providers; no provider is called until injectMembers.
   */
  public QuestionPresenter_MembersInjector(
      Provider<WelcomeAndQuestionsRequest> welcomeRequestProvider,
      Provider<SystemWelcomeRequest> submitRequestProvider,
      Provider<SystemQuestionRequest> systemQuestionRequestProvider,
      Provider<AddQuestionRequest> answerRequestProvider,
      Provider<UploadQuestionFileRequest> uploadRequestProvider,
      Provider<DelQuestionRequest> optionRequestProvider,
      Provider<UpdateQuestionRequest> updateRequestProvider,
      Provider<MoveQuestionRequest> scoreRequestProvider) {
    this.welcomeRequestProvider = welcomeRequestProvider;
    this.submitRequestProvider = submitRequestProvider;
    this.systemQuestionRequestProvider = systemQuestionRequestProvider;
    this.answerRequestProvider = answerRequestProvider;
    this.uploadRequestProvider = uploadRequestProvider;
    this.optionRequestProvider = optionRequestProvider;
    this.updateRequestProvider = updateRequestProvider;
    this.scoreRequestProvider = scoreRequestProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on that interface and not
   * on this class.
   */
  public static MembersInjector<QuestionPresenter> create(
      Provider<WelcomeAndQuestionsRequest> welcomeRequestProvider,
      Provider<SystemWelcomeRequest> submitRequestProvider,
      Provider<SystemQuestionRequest> systemQuestionRequestProvider,
      Provider<AddQuestionRequest> answerRequestProvider,
      Provider<UploadQuestionFileRequest> uploadRequestProvider,
      Provider<DelQuestionRequest> optionRequestProvider,
      Provider<UpdateQuestionRequest> updateRequestProvider,
      Provider<MoveQuestionRequest> scoreRequestProvider) {
    return new QuestionPresenter_MembersInjector(welcomeRequestProvider, submitRequestProvider, systemQuestionRequestProvider, answerRequestProvider, uploadRequestProvider, optionRequestProvider, updateRequestProvider, scoreRequestProvider);
  }

  @Override
  public void injectMembers(QuestionPresenter instance) {
    // Each provider is read once per call, in field declaration order. If a provider throws, the
    // earlier fields stay assigned and the later ones are left untouched.
    injectWelcomeRequest(instance, welcomeRequestProvider.get());
    injectSubmitRequest(instance, submitRequestProvider.get());
    injectSystemQuestionRequest(instance, systemQuestionRequestProvider.get());
    injectAnswerRequest(instance, answerRequestProvider.get());
    injectUploadRequest(instance, uploadRequestProvider.get());
    injectOptionRequest(instance, optionRequestProvider.get());
    injectUpdateRequest(instance, updateRequestProvider.get());
    injectScoreRequest(instance, scoreRequestProvider.get());
  }

  /**
   * These methods are static so the factory can inject a presenter it has just constructed without
   * building an injector. This method and the seven below each assign one public field and accept
   * null without any check.
   */
  public static void injectWelcomeRequest(
      QuestionPresenter instance, WelcomeAndQuestionsRequest welcomeRequest) {
    instance.welcomeRequest = welcomeRequest;
  }

  public static void injectSubmitRequest(
      QuestionPresenter instance, SystemWelcomeRequest submitRequest) {
    instance.submitRequest = submitRequest;
  }

  public static void injectSystemQuestionRequest(
      QuestionPresenter instance, SystemQuestionRequest systemQuestionRequest) {
    instance.systemQuestionRequest = systemQuestionRequest;
  }

  public static void injectAnswerRequest(
      QuestionPresenter instance, AddQuestionRequest answerRequest) {
    instance.answerRequest = answerRequest;
  }

  public static void injectUploadRequest(
      QuestionPresenter instance, UploadQuestionFileRequest uploadRequest) {
    instance.uploadRequest = uploadRequest;
  }

  /**
   * The DelQuestionRequest is written into the field named optionRequest, which deleteQuestion
   * uses.
   */
  public static void injectOptionRequest(
      QuestionPresenter instance, DelQuestionRequest optionRequest) {
    instance.optionRequest = optionRequest;
  }

  public static void injectUpdateRequest(
      QuestionPresenter instance, UpdateQuestionRequest updateRequest) {
    instance.updateRequest = updateRequest;
  }

  /**
   * The MoveQuestionRequest goes into scoreRequest, the field that updateQuestionOrder reads.
   */
  public static void injectScoreRequest(
      QuestionPresenter instance, MoveQuestionRequest scoreRequest) {
    instance.scoreRequest = scoreRequest;
  }
}
