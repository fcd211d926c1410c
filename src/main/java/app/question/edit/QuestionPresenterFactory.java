/*
 * Dagger Factory that builds a QuestionPresenter. get() calls the no-argument constructor and then
 * assigns every request field through the static methods of QuestionPresenter_MembersInjector,
 * taking one value from each provider. Each get() call yields a new presenter; whether the request
 * objects are shared depends on the providers handed to create. newInstance skips injection
 * entirely, so its presenter has null request fields until something injects them.
 */
package app.question.edit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QuestionPresenterFactory implements Factory<QuestionPresenter> {
  /**
   * There is one provider per injected field of QuestionPresenter, and each is read only inside
   * get().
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
   * The constructor stores the providers without calling them, so nothing is built until get().
   */
  public QuestionPresenterFactory(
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

  @Override
  public QuestionPresenter get() {
    // The constructor takes no arguments, so all dependencies arrive afterwards as field
    // assignments. The order of the eight assignments has no effect, because each one sets a
    // different field.
    QuestionPresenter instance = new QuestionPresenter();
    QuestionPresenter_MembersInjector.injectWelcomeRequest(instance, welcomeRequestProvider.get());
    QuestionPresenter_MembersInjector.injectSubmitRequest(instance, submitRequestProvider.get());
    QuestionPresenter_MembersInjector.injectSystemQuestionRequest(instance, systemQuestionRequestProvider.get());
    QuestionPresenter_MembersInjector.injectAnswerRequest(instance, answerRequestProvider.get());
    QuestionPresenter_MembersInjector.injectUploadRequest(instance, uploadRequestProvider.get());
    QuestionPresenter_MembersInjector.injectOptionRequest(instance, optionRequestProvider.get());
    QuestionPresenter_MembersInjector.injectUpdateRequest(instance, updateRequestProvider.get());
    QuestionPresenter_MembersInjector.injectScoreRequest(instance, scoreRequestProvider.get());
    return instance;
  }

  /**
   * This static entry point only wraps the constructor, and its argument order mirrors the
   * constructor's.
   */
  public static QuestionPresenterFactory create(
      Provider<WelcomeAndQuestionsRequest> welcomeRequestProvider,
      Provider<SystemWelcomeRequest> submitRequestProvider,
      Provider<SystemQuestionRequest> systemQuestionRequestProvider,
      Provider<AddQuestionRequest> answerRequestProvider,
      Provider<UploadQuestionFileRequest> uploadRequestProvider,
      Provider<DelQuestionRequest> optionRequestProvider,
      Provider<UpdateQuestionRequest> updateRequestProvider,
      Provider<MoveQuestionRequest> scoreRequestProvider) {
    return new QuestionPresenterFactory(welcomeRequestProvider, submitRequestProvider, systemQuestionRequestProvider, answerRequestProvider, uploadRequestProvider, optionRequestProvider, updateRequestProvider, scoreRequestProvider);
  }

  /**
   * Returns a bare presenter with no request fields set. It must be injected before any request
   * method is called, or that method would dereference a null field.
   */
  public static QuestionPresenter newInstance() {
    return new QuestionPresenter();
  }
}
