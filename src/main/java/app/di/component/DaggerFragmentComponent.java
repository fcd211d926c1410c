/*
 * Implements FragmentComponent by building every dependency on demand from one ActivityModule.
 * Fragments and request objects receive the AppCache, request objects are created from the host
 * activity, and SessionFragment also gets a SessionPresenter wired with six request objects.
 * Nothing is cached here, so each injection call constructs new presenter and request instances,
 * while the AppCache is whatever ComponentHolder holds at that moment. The builder must receive
 * both an ActivityModule and an AppComponent before build().
 */
package app.di.component;

import android.app.Activity;

import com.prisadex.dolphin_lib.base.BaseFragmentForApp;
import com.prisadex.dolphin_lib.pages.file.FileFragment;
import com.prisadex.dolphin_lib.pages.session.SessionFragment;

import app.base.BaseFragmentMembersInjector;
import app.base.BaseRequestMembersInjector;
import app.chat.request.RollbackMsgRequest;
import app.chat.request.RollbackMsgRequestFactory;
import app.chat.request.SendFileMsgRequest;
import app.chat.request.SendFileMsgRequestFactory;
import app.chat.request.SendMsgRequest;
import app.chat.request.SendMsgRequestFactory;
import app.chat.request.ServiceInfoRequest;
import app.chat.request.ServiceInfoRequestFactory;
import app.chat.request.SessionFragmentInjector;
import app.chat.request.SessionPresenter;
import app.chat.request.SessionPresenterFactory;
import app.chat.request.SessionPresenterMembersInjector;
import app.chat.request.SessionsRequest;
import app.chat.request.SessionsRequestFactory;
import app.chat.request.WelcomeRequest;
import app.chat.request.WelcomeRequestFactory;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule;
import app.di.module.HelperFactory;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * The only source of the activity and the cache here: every provideActivity call returns the
     * activity given to the module, and every provideHelper call reads ComponentHolder.getHelper()
     * at call time.
     */
    private final ActivityModule activityModule;

    private DaggerFragmentComponent(ActivityModule activityModuleParam,
                                    AppComponent appComponentParam) {
        this.activityModule = activityModuleParam;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Sets only the cache; used for fragments that need no further members, via
     * injectBaseFragment.
     */
    private BaseFragmentForApp injectBaseFragmentMembers(
            BaseFragmentForApp instance) {
        BaseFragmentMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    /**
     * FileFragment also goes through BaseFragmentMembersInjector, so it receives the same cache
     * field as any base fragment.
     */
    private FileFragment injectFileFragmentMembers( FileFragment instance) {
        BaseFragmentMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    /**
     * Sets only the cache on a request its factory has already built; like the other request
     * injectors, this runs after the constructor, so the constructor cannot yet see the cache.
     */
    private RollbackMsgRequest injectRollbackMsgRequest(
             RollbackMsgRequest instance) {
        BaseRequestMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    private SendFileMsgRequest injectSendFileMsgRequest(
            SendFileMsgRequest instance) {
        BaseRequestMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    private SendMsgRequest injectSendMsgRequest(SendMsgRequest instance) {
        BaseRequestMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    private ServiceInfoRequest injectServiceInfoRequest(
            ServiceInfoRequest instance) {
        BaseRequestMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    /**
     * Order matters: the cache is set first, then a freshly built presenter is handed over.
     * Tracing one call: the fragment takes one provideHelper call, the presenter constructor one
     * more, and each of the six requests one provideHelper and one provideActivity, giving eight
     * helper reads and six activity reads in total.
     */
    private SessionFragment injectSessionFragmentMembers(SessionFragment instance) {
        BaseFragmentMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        SessionFragmentInjector.injectSessionView(instance, createSessionPresenter());
        return instance;
    }

    /**
     * The presenter is already constructed with the cache; here its six repository fields are
     * filled, each with a new request instance, in this fixed order: sessions, send message, send
     * file, welcome, service info, rollback.
     */
    private SessionPresenter injectSessionPresenter(SessionPresenter instance) {
        SessionPresenterMembersInjector.injectLocalRepo(instance, createSessionsRequest());
        SessionPresenterMembersInjector.injectRemoteRepo(instance, createSendMsgRequest());
        SessionPresenterMembersInjector.injectUploader(instance, createSendFileMsgRequest());
        SessionPresenterMembersInjector.injectWelcomeRepo(instance, createWelcomeRequest());
        SessionPresenterMembersInjector.injectServiceRepo(instance, createServiceInfoRequest());
        SessionPresenterMembersInjector.injectMessageRepo(instance, createRollbackMsgRequest());
        return instance;
    }

    private SessionsRequest injectSessionsRequest(SessionsRequest instance) {
        BaseRequestMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    private WelcomeRequest injectWelcomeRequest(WelcomeRequest instance) {
        BaseRequestMembersInjector.injectCache(
                instance, HelperFactory.provideHelper(activityModule));
        return instance;
    }

    /**
     * Each request create method follows this shape: get the activity (null-checked), let the
     * request factory construct the request from it, then inject its cache.
     */
    private RollbackMsgRequest createRollbackMsgRequest() {
        return injectRollbackMsgRequest(
                RollbackMsgRequestFactory.createRequest(
                        ActivityFactory.provideActivity(activityModule)));
    }

    private SendFileMsgRequest createSendFileMsgRequest() {
        return injectSendFileMsgRequest(
                SendFileMsgRequestFactory.createRequest(
                        ActivityFactory.provideActivity(activityModule)));
    }

    private SendMsgRequest createSendMsgRequest() {
        return injectSendMsgRequest(
                SendMsgRequestFactory.createRequest(
                        ActivityFactory.provideActivity(activityModule)));
    }

    private ServiceInfoRequest createServiceInfoRequest() {
        return injectServiceInfoRequest(
                ServiceInfoRequestFactory.createRequest(
                        ActivityFactory.provideActivity(activityModule)));
    }

    /**
     * Unlike the requests, the presenter is constructed from the cache rather than from the
     * activity.
     */
    private SessionPresenter createSessionPresenter() {
        return injectSessionPresenter(
                SessionPresenterFactory.newSessionPresenter(
                        HelperFactory.provideHelper(activityModule)));
    }

    private SessionsRequest createSessionsRequest() {
        return injectSessionsRequest(
                SessionsRequestFactory.createRequest(
                        ActivityFactory.provideActivity(activityModule)));
    }

    private WelcomeRequest createWelcomeRequest() {
        return injectWelcomeRequest(
                WelcomeRequestFactory.createRequest(
                        ActivityFactory.provideActivity(activityModule)));
    }

    @Override
    public void injectActivity(Activity activity) {}

    @Override
    public void injectBaseFragment(BaseFragmentForApp baseFragment) {
        injectBaseFragmentMembers(baseFragment);
    }

    @Override
    public void injectFileFragment(FileFragment fileFragment) {
        injectFileFragmentMembers(fileFragment);
    }

    @Override
    public void injectSessionFragment(SessionFragment sessionFragment) {
        injectSessionFragmentMembers(sessionFragment);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Both checks throw IllegalStateException naming the missing class when its setter was
         * never called, so the builder needs setActivityModule and setAppComponent, in either
         * order.
         */
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return
                    new DaggerFragmentComponent(activityModule, appComponent);
        }

        /**
         * Rejects null at once with NullPointerException instead of failing later in build().
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
