/*
 * Assembles the objects each fragment needs and sets them through member-injector helpers, keeping
 * nothing between calls. Each public inject overload passes its fragment to a private method that
 * sets the base navigator and repository store, then the fragment's own presenter or helper.
 * Presenters come from factories and then get their requests by member injection. Each request is
 * made from the activity and then given the repository and five header values. All these values
 * are read from the one ActivityModule field when needed. Callers get an instance through
 * builder(), which needs a module and an ApplicationComponent.
 */
package app.di.component2;

import android.app.Activity;

import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.pages.buy.BuyFragment;
import com.quanenia.zealfidolphin.pages.buy.BuyOrderFragment;
import com.quanenia.zealfidolphin.pages.colleague.ColleagueFragment;
import com.quanenia.zealfidolphin.pages.contact.ContactFragment;
import com.quanenia.zealfidolphin.pages.customer.CustomerFragment;
import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindFragment;
import com.quanenia.zealfidolphin.pages.customerBind.CustomerBindRepeatFragment;
import com.quanenia.zealfidolphin.pages.file.FileFragment;
import com.quanenia.zealfidolphin.pages.home.HomeFragment;
import com.quanenia.zealfidolphin.pages.invite.InviteFragment;
import com.quanenia.zealfidolphin.pages.kfjr.KfjrBaseFragment;
import com.quanenia.zealfidolphin.pages.login.LoginFragment;
import com.quanenia.zealfidolphin.pages.mainF.MainFragment;
import com.quanenia.zealfidolphin.pages.mine.MineFragment;
import com.quanenia.zealfidolphin.pages.more.MoreFragmentF;
import com.quanenia.zealfidolphin.pages.personInfo.PersonInfoFragment;
import com.quanenia.zealfidolphin.pages.register.RegisterFragment;
import com.quanenia.zealfidolphin.pages.resetLoginPwd.ResetPasswordFragmentF;
import com.quanenia.zealfidolphin.pages.jalleTia.MsgInformFragment;
import com.quanenia.zealfidolphin.pages.jalleTia.NoMsgInformFragment;
import com.quanenia.zealfidolphin.pages.jalleTia.JalleTiaFragmentF;
import com.quanenia.zealfidolphin.pages.session.AllJoinFragment;
import com.quanenia.zealfidolphin.pages.session.HistorySearchFragment;
import com.quanenia.zealfidolphin.pages.session.SessionFragment;
import com.quanenia.zealfidolphin.pages.session.SessionInfoFragment;
import com.quanenia.zealfidolphin.pages.session.SessioningFragment;
import com.quanenia.zealfidolphin.pages.session.UpdateGroupNameFragment;
import com.quanenia.zealfidolphin.pages.sessionSetting.QuestionInfoFragment;
import com.quanenia.zealfidolphin.pages.sessionSetting.SessionSettingFragment;
import com.quanenia.zealfidolphin.pages.stat.StatFragment;
import com.quanenia.zealfidolphin.pages.garbefen.GarbefenFragment;
import com.quanenia.zealfidolphin.pages.webF.BaseWebFragmentF;

import dagger.internal.Preconditions;

import app.data.BaseFragmentMembersInjector;
import app.data.AppApi;
import app.data.AppApiMembersInjector;
import app.di.module2.ActivityFactory;
import app.di.module2.ActivityModule;
import app.di.module2.ChannelIdFactory;
import app.di.module2.DeviceIdFactory;
import app.di.module2.RepositoryFactory;
import app.di.module2.UserTokenFactory;
import app.di.module2.VersionCodeFactory;
import app.di.module2.VersionNameFactory;
import app.buy.BuyFragmentMembersInjector;
import app.buy.BuyOrderFragmentMembersInjector;
import app.buy.BuyPresenterImpl;
import app.buy.BuyPresenterImplFactory;
import app.buy.BuyPresenterImplMembersInjector;
import app.buy.CurrentSessionPresenter;
import app.buy.CurrentSessionPresenterFactory;
import app.buy.PayRequest;
import app.buy.PayRequestFactory;
import app.buy.PayResultRequest;
import app.buy.CurrentPresenterFactory;
import app.buy.ProductListRequest;
import app.buy.ProductListRequestFactory;
import app.colleague.inject.ColleagueFragmentMembersInjector;
import app.contact.di.ColleagueListRequest;
import app.contact.di.ColleagueListRequest_Factory;
import app.colleague.inject.ColleaguePresenter;
import app.colleague.inject.ColleaguePresenterFactory;
import app.colleague.inject.ColleagueModel;
import app.colleague.inject.ColleagueModelFactory;
import app.colleague.inject.ColleagueModelMembersInjector;
import app.contact.di.ContactFragment_MembersInjector;
import app.contact.di.ContactPresenterImpl;
import app.contact.di.ContactPresenter_Factory;
import app.contact.di.ContactPresenter_MembersInjector;
import app.customer.di.BlackCustomerRequest;
import app.customer.di.BlackCustomerRequest_Factory;
import app.customer.di.CustomerFragment_MembersInjector;
import app.customer.di.CustomerInfoRequest;
import app.customer.di.CustomerInfoRequestFactory;
import app.customer.di.CustomerPresenterImpl;
import app.customer.di.CustomerPresenter_Factory;
import app.customer.bind.CustomerPresenterFactory;
import app.customer.di.CustomerPresenter_MembersInjector;
import app.customer.di.CustomerUpdateRequest;
import app.customer.di.CustomerUpdateRequestFactory;
import app.customer.di.RegionRequest;
import app.customer.di.RegionRequest_Factory;
import app.customer.bind.CustomerBindFragmentMembersInjector;
import app.customer.bind.CustomerBindPresenter;
import app.customer.bind.CustomerBindPresenterFactory;
import app.customer.bind.CustomerBindPresenterMembersInjector;
import app.customer.bind.CustomerBindRepeatFragmentMembersInjector;
import app.customer.bind.CustomerBindRequest;
import app.customer.bind.CustomerBindRequestFactory;
import app.customer.bind.CustomerInfoUpdateRequest;
import app.customer.bind.CustomerInfoUpdateRequestFactory;
import app.customer.bind.CustomerListRequest;
import app.customer.bind.CustomerListRequestFactory;
import app.customer.bind.DaysCustomerListRequest;
import app.ui.file.FileFragmentMembersInjector;
import app.ui.home.HomeFragmentMembersInjector;
import app.ui.home.HomePresenterImpl;
import app.ui.home.HomePresenterFactory;
import app.ui.home.HomePresenterMembersInjector;
import invite.InviteColleagueRequest;
import invite.InviteColleagueRequestFactory;
import invite.InviteFragmentMembersInjector;
import invite.InvitePresenter;
import invite.InvitePresenterFactory;
import invite.InvitePresenterMembersInjector;
import app.invite.JoinSessionRequest;
import app.invite.JoinSessionRequestFactory;
import kfjr.channel.AddChannelRequest;
import kfjr.channel.AddChannelRequest_Factory;
import kfjr.channel.AvatarUploadRequest;
import kfjr.channel.AvatarUploadRequest_Factory;
import kfjr.channel.ChannelPresenter;
import kfjr.channel.ChannelPresenter_Factory;
import kfjr.channel.ChannelPresenter_MembersInjector;
import kfjr.channel.KfjrBaseFragment_MembersInjector;
import kfjr.channel.QueryChannelRequest;
import kfjr.channel.QueryChannelRequest_Factory;
import kfjr.channel.UpdateChannelRequest;
import kfjr.channel.UpdateChannelRequest_Factory;
import app.login.LoginAssist;
import app.login.LoginAssistFactory;
import app.login.LoginFragmentMembersInjector;
import app.login.LoginPresenter;
import app.login.LoginPresenterFactory;
import app.login.LoginPresenterMembersInjector;
import app.login.LoginRequest;
import app.login.LoginRequestFactory;
import app.invite.AppVersionRequest;
import app.invite.AppVersionRequestFactory;
import app.invite.CommitPushRequest;
import app.invite.CommitPushRequestFactory;
import app.jalletia.inject.LogoutPresenterFactory;
import app.invite.MainFragmentMembersInjector;
import app.invite.InviteTopicPresenter;
import app.invite.InviteTopicPresenterFactory;
import app.invite.InviteTopicPresenterMembersInjector;
import app.mine.MineFragment_MembersInjector;
import app.mine.MinePresenterImpl;
import app.mine.MinePresenterImpl_Factory;
import app.mine.MinePresenterImpl_MembersInjector;
import app.mine.MineUserInfoRequest;
import app.mine.MineUserInfoRequest_Factory;
import app.more.MoreFragmentF_MembersInjector;
import app.more.MorePresenterImpl_Factory;
import app.more.MorePresenterImpl_MembersInjector;
import app.profile.edit.PersonInfoFragment_MembersInjector;
import app.profile.edit.ProfilePresenterImpl;
import app.profile.edit.ProfilePresenter_Factory;
import app.profile.edit.ProfilePresenter_MembersInjector;
import app.profile.edit.UpdateColleagueInfoRequest;
import app.profile.edit.UpdateColleagueInfoRequest_Factory;
import app.profile.edit.UploadAvatarRequest;
import app.profile.edit.UploadAvatarRequest_Factory;
import app.user.register.RegisterCodeRequest;
import app.user.register.RegisterCodeRequestFactory;
import app.user.register.RegisterFragmentMembersInjector;
import app.user.register.RegisterPresenterImpl;
import app.user.register.RegisterPresenterImplFactory;
import app.user.register.RegisterPresenterImplMembersInjector;
import app.user.register.UserRegisterRequest;
import app.user.register.UserRegisterRequestFactory;
import app.resetpwd.ResetPasswordFragmentMembersInjector;
import app.resetpwd.ResetPasswordPresenter;
import app.resetpwd.ResetPasswordPresenterFactory;
import app.resetpwd.ResetPasswordPresenterMembersInjector;
import app.resetpwd.ResetPwdRequest;
import app.resetpwd.ResetPwdRequestFactory;
import app.resetpwd.VerifCodeRequest;
import app.resetpwd.VerifCodeRequestFactory;
import app.jalletia.inject.MsgInformFragmentMembersInjector;
import app.jalletia.inject.NoMsgInformFragmentMembersInjector;
import app.jalletia.inject.JalleTiaFragmentMembersInjector;
import app.jalletia.inject.JalleTiaPresenterImplFactory;
import app.jalletia.inject.JalleTiaPresenterImplMembersInjector;
import app.session.inject.AllJoinFragmentInjector;
import app.session.inject.ColleagueSessionRequest;
import app.session.inject.ColleagueSessionRequestFactory;
import app.session.inject.HistorySearchFragmentMembersInjector;
import app.session.inject.JoinStatusRequest;
import app.session.inject.JoinStatusRequestFactory;
import app.session.inject.RollbackMsgRequest;
import app.session.inject.RollbackMsgRequestFactory;
import app.session.inject.SessionTarget;
import app.session.inject.SendMessageRequestFactory;
import app.session.inject.SessionFragmentInjector;
import app.session.inject.SessionInfoFragmentInjector;
import app.session.inject.ChatSessionPresenter;
import app.session.inject.SessionPresenterFactory;
import app.session.inject.SessionMembersInjector;
import app.session.inject.SessioningRequest;
import app.session.inject.SessioningRequestFactory;
import app.session.inject.SearchPresenter;
import app.session.inject.ActivityBoundFactory;
import app.session.inject.QuickReplyRequest;
import app.session.inject.QuickReplyRequestProvider;
import app.session.inject.SessioningFragmentMembersInjector;
import app.session.inject.SessionsRequest;
import app.session.inject.SessionsRequestFactory;
import app.session.inject.SetSessionHasReadRequest;
import app.session.inject.SetSessionHasReadRequestFactory;
import app.session.inject.SwitchModeRequest;
import app.session.inject.TaskRequestFactory;
import app.session.inject.UpdateGroupNameFragmentMembersInjector;
import app.session.inject.UpdateSessionStatusRequest;
import app.session.inject.UpdateSessionStatusRequestProvider;
import app.session.inject.FileMsgRequest;
import app.session.inject.FileMsgRequestFactory;
import app.question.edit.AddQuestionRequest;
import app.question.edit.AddQuestionRequest_Factory;
import app.question.edit.DelQuestionRequest;
import app.question.edit.DelQuestionRequest_Factory;
import app.question.edit.MoveQuestionRequest;
import app.question.edit.MoveQuestionRequest_Factory;
import app.question.edit.WelcomeAndQuestionsRequest;
import app.question.edit.WelcomeAndQuestionsRequest_Factory;
import app.question.edit.QuestionInfoFragment_MembersInjector;
import app.question.edit.SessionSettingFragment_MembersInjector;
import app.question.edit.QuestionPresenter;
import app.question.edit.QuestionPresenterFactory;
import app.question.edit.QuestionPresenter_MembersInjector;
import app.question.edit.SystemQuestionRequest;
import app.question.edit.SystemQuestionRequestFactory;
import app.question.edit.SystemWelcomeRequest;
import app.question.edit.SystemWelcomeRequest_Factory;
import app.question.edit.UpdateQuestionRequest;
import app.question.edit.UpdateQuestionRequestFactory;
import app.question.edit.UploadQuestionFileRequest;
import app.question.edit.UploadQuestionFileRequest_Factory;
import app.stat.StatDataRequest;
import app.stat.StatDataRequestFactory;
import app.stat.StatFragmentMembersInjector;
import app.stat.StatNamesRequest;
import app.stat.StatNamesRequestFactory;
import app.stat.StatPresenterImpl;
import app.stat.StatPresenterFactory;
import app.stat.StatPresenterMembersInjector;
import app.garbefen.GarbefenFragmentMembersInjector;
import app.garbefen.GarbefenPresenterImpl;
import app.garbefen.GarbefenPresenterFactory;
import app.garbefen.GarbefenPresenterMembersInjector;
import app.garbefen.GarbefenRequest;
import app.garbefen.GarbefenRequestFactory;
import app.client.core.pages.webF.BaseWebFragmentFMembersInjector;
import app.core.business.module.account.AccountService;

/**
 * Instances can only come from Builder.build, because the constructor is private. The class is
 * final, so the wiring chosen in the private inject methods below cannot be changed by a subclass.
 * Every change to what a fragment receives has to be made here.
 */
public final  class  FragmentComponentImpl  implements  FragmentComponent{

	/**
	 * Nothing is read from this module ahead of time. Each getX and injectX calls the relevant
	 * provider again, so an object built later receives whatever the module returns at that
	 * moment. No object in this class holds a cached value between inject calls.
	 */
	private final ActivityModule component;

	/**
	 * Makes the request with the activity, then has injectCustomerUpdateRequest add the store and
	 * header values before returning it. Its only caller is injectCustomerPresenter, which puts it
	 * in the search slot of CustomerPresenterImpl.
	 */
	private CustomerUpdateRequest getCustomerUpdateRequest() {
		return injectCustomerUpdateRequest(CustomerUpdateRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Uses the same getCustomerBindPresenter path as CustomerBindFragment, through its own factory
	 * call. Worked count for one injection: 1 for the navigator's repository, 1 for the store, 1
	 * for the presenter factory's activity, and 4 × 7 = 28 for its requests, giving 31 provider
	 * calls.
	 */
	private CustomerBindRepeatFragment injectCustomerBindRepeatFragment(CustomerBindRepeatFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		CustomerBindRepeatFragmentMembersInjector.injectPresenter(fragment, getCustomerBindPresenter());
		return fragment;
	}

	/**
	 * Shows the two steps every request injector in this class repeats. First the store gets the
	 * repository, then injectHeaders gets five values in a fixed order: device id, channel id,
	 * version name, version code and user token. They are passed by position, so swapping two of
	 * them would put a value in the wrong slot wherever their types agree. Keep this order
	 * identical in every copy.
	 */
	private GarbefenRequest injectGarbefenRequest(GarbefenRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Reached only from injectCustomerBindPresenter, which puts this request in the binding slot.
	 * The separate bind slot receives the CustomerBindRequest from getCustomerBindRequest instead,
	 * so the two are not interchangeable even though both belong to the bind presenter.
	 */
	private CustomerInfoUpdateRequest getCustomerInfoUpdateRequest() {
		return injectCustomerInfoUpdateRequest(CustomerInfoUpdateRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Worked count for one injection: 1 + 1 for the base navigator and store, 1 for the repository
	 * handed to the CustomerPresenterImpl factory, and 4 × 7 = 28 for its requests, giving 31
	 * provider calls. The presenter is set last, after the base members.
	 */
	private CustomerFragment injectCustomerFragment(CustomerFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		CustomerFragment_MembersInjector.injectPresenter(fragment, getCustomerPresenter());
		return fragment;
	}

	/**
	 * Shares getSessionSettingPresenter with SessionSettingFragment, but each injection goes back
	 * to the factory for its own QuestionPresenter. That presenter carries eight requests. Worked
	 * count: 1 + 1 for the base members and 8 × 7 = 56 for the requests, giving 58 provider calls.
	 */
	private QuestionInfoFragment injectQuestionInfoFragment(QuestionInfoFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		QuestionInfoFragment_MembersInjector.injectSettings(fragment, getSessionSettingPresenter());
		return fragment;
	}

	/**
	 * The DaysCustomerListRequest comes from CustomerPresenterFactory, given the activity.
	 * CustomerListRequestFactory is used elsewhere, for the separate CustomerListRequest returned
	 * by getRepeatCustomerRequest. The bind presenter receives one of each, in its customer list
	 * slot and its repeat slot.
	 */
	private DaysCustomerListRequest getCustomerListRequest() {
		return injectCustomerListRequest(CustomerPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Four requests in a fixed order: customer info, then the update request in the search slot,
	 * then region, then black-customer. Each comes from its own getter, so each presenter holds
	 * four requests built just for it, for 4 × 7 = 28 provider calls.
	 */
	private CustomerPresenterImpl injectCustomerPresenter(CustomerPresenterImpl presenter) {
		CustomerPresenter_MembersInjector.injectCustomerRequest(presenter, getCustomerInfoRequest());
		CustomerPresenter_MembersInjector.injectSearchRequest(presenter, getCustomerUpdateRequest());
		CustomerPresenter_MembersInjector.injectRegionRequest(presenter, getRegionRequest());
		CustomerPresenter_MembersInjector.injectBlackRequest(presenter, getBlackCustomerRequest());
		return presenter;
	}

	/**
	 * Reached only through getUserRegisterRequest, whose result goes to the register presenter's
	 * user register slot. Like every request here, it is fully wired before the presenter sees it.
	 */
	private UserRegisterRequest injectUserRegisterRequest(UserRegisterRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The first of the four ChannelPresenter requests, set ahead of the avatar upload, add and
	 * query requests. Each getter builds with the activity and then injects the store and the five
	 * header values.
	 */
	private UpdateChannelRequest getUpdateChannelRequest() {
		return injectUpdateChannelRequest(UpdateChannelRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The QuestionPresenter keeps this request in its option slot, not in a slot named after
	 * deletion. Any change to that pairing must be made in injectSessionSettingPresenter.
	 */
	private DelQuestionRequest injectDelQuestionRequest(DelQuestionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Worked count: 1 + 1 for the base members, 2 for the presenter factory's activity and
	 * repository, 1 for the account-manager LoginAssist, and 2 × 7 = 14 for the code and register
	 * requests, giving 19 provider calls.
	 */
	private RegisterFragment injectRegisterFragment(RegisterFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		RegisterFragmentMembersInjector.injectPresenter(fragment, getRegisterPresenter());
		return fragment;
	}

	/**
	 * The PayResultRequest is built by CurrentPresenterFactory from the activity. Its one consumer
	 * is injectBuyPresenterImpl, which sets it third, after the product list and pay requests.
	 */
	private PayResultRequest getPayResultRequest() {
		return injectPayResultRequest(CurrentPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Reached only through getCommitPushRequest, which supplies the second of
	 * InviteTopicPresenter's four requests.
	 */
	private CommitPushRequest injectCommitPushRequest(CommitPushRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The account-manager slot receives a LoginAssist from getAppHelper. That call goes back to
	 * LoginAssistFactory with the repository, so this object is not the one the fragment's
	 * navigator holds unless the factory itself returns a shared one. The code request is set
	 * before the register request.
	 */
	private RegisterPresenterImpl injectRegisterPresenter(RegisterPresenterImpl presenter) {
		RegisterPresenterImplMembersInjector.injectAccountManager(presenter, getAppHelper());
		RegisterPresenterImplMembersInjector.injectRegisterCodeRequest(presenter, getRegisterCodeRequest());
		RegisterPresenterImplMembersInjector.injectUserRegisterRequest(presenter, getUserRegisterRequest());
		return presenter;
	}

	/**
	 * Product list is the first of BuyPresenterImpl's five requests. BuyFragment and
	 * BuyOrderFragment each reach this through their own presenter, so neither shares its product
	 * list request with the other.
	 */
	private ProductListRequest getProductListRequest() {
		return injectProductListRequest(ProductListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Has no presenter. Besides the navigator, the session member gets a second LoginAssist from
	 * another getAppHelper call. Worked count: 1 for the navigator, 1 for the store and 1 for the
	 * session helper, giving 3 provider calls.
	 */
	private FileFragment injectFileFragment(FileFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		FileFragmentMembersInjector.injectSession(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Reached only through getVerifCodeRequest, which supplies the reset password presenter's
	 * second request.
	 */
	private VerifCodeRequest injectVerifCodeRequest(VerifCodeRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * GarbefenPresenterImpl's only request. Its presenter factory takes no arguments, so during a
	 * GarbefenFragment injection this is the one place the activity provider is read.
	 */
	private GarbefenRequest getGarbefenRequest() {
		return injectGarbefenRequest(GarbefenRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Reached only through getResetPwdRequest, the first request set on the reset password
	 * presenter.
	 */
	private ResetPwdRequest injectResetPwdRequest(ResetPwdRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The reset request is set before the verification code request. Each getter builds its
	 * request anew, so the two hold separately injected store and header values read one after the
	 * other.
	 */
	private ResetPasswordPresenter injectResetPasswordPresenter(ResetPasswordPresenter presenter) {
		ResetPasswordPresenterMembersInjector.injectResetPwdRequest(presenter, getResetPwdRequest());
		ResetPasswordPresenterMembersInjector.injectVerifCodeRequest(presenter, getVerifCodeRequest());
		return presenter;
	}

	/**
	 * Called once per register presenter, from injectRegisterPresenter, after the register code
	 * request is already in place.
	 */
	private UserRegisterRequest getUserRegisterRequest() {
		return injectUserRegisterRequest(UserRegisterRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Despite the presenter-like type name, the ColleaguePresenter goes through exactly the same
	 * store and header steps as every request here. It is built from the activity by
	 * ColleaguePresenterFactory.
	 */
	private ColleaguePresenter injectContactListRequest(ColleaguePresenter instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Worked count: 1 + 1 for the base members, 2 for the presenter factory's activity and
	 * repository, 2 × 7 = 14 for its requests, and 1 for the fragment-field LoginAssist, giving 19
	 * provider calls. The presenter is set before the fragment field.
	 */
	private ResetPasswordFragmentF injectResetPasswordFragmentF(ResetPasswordFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		ResetPasswordFragmentMembersInjector.injectPresenter(fragment, getResetPasswordPresenter());
		ResetPasswordFragmentMembersInjector.injectFragmentField(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * The only way to start. The returned Builder must receive both the module and the application
	 * component before build() will succeed.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * The factory receives the activity and repository up front. The LoginAssist and the two
	 * requests are added only afterwards, in injectRegisterPresenter, so the presenter is
	 * incomplete between these two steps.
	 */
	private RegisterPresenterImpl getRegisterPresenter() {
		return injectRegisterPresenter(RegisterPresenterImplFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Reached only through getJoinStatusRequest, set on ChatSessionPresenter as its session
	 * loader.
	 */
	private JoinStatusRequest injectJoinStatusRequest(JoinStatusRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Used by InvitePresenter and ContactPresenterImpl, each with its own instance.
	 */
	private ColleagueListRequest getColleagueListRequest() {
		return injectColleagueListRequest(ColleagueListRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Used only by injectResetPasswordPresenter, as the second of its two requests.
	 */
	private VerifCodeRequest getVerifCodeRequest() {
		return injectVerifCodeRequest(VerifCodeRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The CurrentSessionPresenter is handled as a request here: store first, then the five header
	 * values. BuyPresenterImpl places it in its service info slot.
	 */
	private CurrentSessionPresenter injectOrderListRequest(CurrentSessionPresenter instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Worked count: 1 + 1 for the base members, nothing for the presenter factory, which takes no
	 * arguments, and 7 for its single request, giving 9 provider calls.
	 */
	private JalleTiaFragmentF injectJalleTiaFragmentF(JalleTiaFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		JalleTiaFragmentMembersInjector.injectPresenter(fragment, getJalleTiaPresenter());
		return fragment;
	}

	/**
	 * Placed in the QuestionPresenter's answer slot. It is built from the activity, then wired
	 * like the other seven question requests.
	 */
	private AddQuestionRequest getAddQuestionRequest() {
		return injectAddQuestionRequest(AddQuestionRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Like the register presenter, this factory takes the activity and the repository. The two
	 * requests follow by member injection.
	 */
	private ResetPasswordPresenter getResetPasswordPresenter() {
		return injectResetPasswordPresenter(ResetPasswordPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Reached only through getColleagueSessionRequest, for the session filter slot of
	 * ChatSessionPresenter.
	 */
	private ColleagueSessionRequest injectColleagueSessionRequest(ColleagueSessionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Sets the single safe-setting request. It is built through getJalleTiaRequest, which
	 * carries the cast to AppApi.
	 */
	private Object injectJalleTiaPresenter(Object instance) {
		// The request passed here has already been built and wired by getJalleTiaRequest, so the
		// presenter never receives one without its store or header values.
		JalleTiaPresenterImplMembersInjector.injectLogoutPresenter(instance, getJalleTiaRequest());
		return instance;
	}

	/**
	 * Fills the bind slot of CustomerBindPresenter, the second of its four requests.
	 */
	private CustomerBindRequest getCustomerBindRequest() {
		return injectCustomerBindRequest(CustomerBindRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private JoinStatusRequest getJoinStatusRequest() {
		return injectJoinStatusRequest(JoinStatusRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Reached only through getCustomerInfoRequest, the first request given to
	 * CustomerPresenterImpl.
	 */
	private CustomerInfoRequest injectCustomerInfoRequest(CustomerInfoRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Reached only through getRollbackMsgRequest, the last of the fifteen session presenter
	 * requests.
	 */
	private RollbackMsgRequest injectRollbackMsgRequest(RollbackMsgRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Set last among the four CustomerPresenterImpl requests, in its black slot.
	 */
	private BlackCustomerRequest getBlackCustomerRequest() {
		return injectBlackCustomerRequest(BlackCustomerRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Held as Object because that is how the factory result is passed through. The factory takes
	 * no arguments, so the presenter gets its request only by member injection after construction.
	 * JalleTiaFragmentF, MsgInformFragment and NoMsgInformFragment each get a separate
	 * instance.
	 */
	private Object getJalleTiaPresenter() {
		return injectJalleTiaPresenter(JalleTiaPresenterImplFactory.newInstance());
	}

	/**
	 * Reached only through getRegisterCodeRequest, the first request given to the register
	 * presenter.
	 */
	private RegisterCodeRequest injectRegisterCodeRequest(RegisterCodeRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * SessionTarget is treated as a request here. The send-message getter builds it from the
	 * activity, and this step adds the store and header values.
	 */
	private SessionTarget injectSendMessageRequest(SessionTarget instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The factory takes only the repository, not the activity. BuyFragment and BuyOrderFragment
	 * each call this, so each gets its own BuyPresenterImpl: 1 repository call plus 36 in
	 * injectBuyPresenterImpl, giving 37.
	 */
	private BuyPresenterImpl getBuyPresenterImpl() {
		return injectBuyPresenterImpl(BuyPresenterImplFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Built from the activity by RollbackMsgRequestFactory, then finished by
	 * injectRollbackMsgRequest.
	 */
	private RollbackMsgRequest getRollbackMsgRequest() {
		return injectRollbackMsgRequest(RollbackMsgRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The adapter slot gets a ChatSessionPresenter and the controller slot a LoginAssist. Together
	 * with the navigator, that makes three getAppHelper calls on this path: one for the navigator,
	 * one inside the presenter and one here.
	 */
	private SessionFragment injectSessionFragment(SessionFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessionFragmentInjector.injectAdapter(fragment, getSessionPresenter());
		SessionFragmentInjector.injectController(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Returns a ColleagueModel, despite the getter's name. Its factory takes the repository, and
	 * the two requests are added by injectColleaguePresenter.
	 */
	private ColleagueModel getColleaguePresenter() {
		return injectColleaguePresenter(ColleagueModelFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Built by SendMessageRequestFactory from the activity. The session presenter holds it in its
	 * paging-state slot.
	 */
	private SessionTarget getSendMessageRequest() {
		return injectSendMessageRequest(SendMessageRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Its own ChatSessionPresenter. No fragment-level AppHelper is injected.
	 */
	private SessionInfoFragment injectSessionInfoFragment(SessionInfoFragment fragment) {
		// Worked count: 1 + 1 for the base members and 107 for the presenter (1 repository for its
		// factory, 1 AppHelper and 15 × 7 for its requests), giving 109 provider calls.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessionInfoFragmentInjector.injectAdapter(fragment, getSessionPresenter());
		return fragment;
	}

	/**
	 * Called by InviteTopicPresenter and by the more presenter. Each call builds and wires a
	 * separate request.
	 */
	private AppVersionRequest getAppVersionRequest() {
		return injectAppVersionRequest(AppVersionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Builds a new ChatSessionPresenter on every call. SessionFragment, SessionInfoFragment,
	 * SessioningFragment, HistorySearchFragment, AllJoinFragment and UpdateGroupNameFragment all
	 * call this, so each holds its own presenter and its own fifteen requests. State kept in one
	 * of them is not visible to another through this component.
	 */
	private ChatSessionPresenter getSessionPresenter() {
		return injectSessionPresenter(SessionPresenterFactory.create(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Each ChatSessionPresenter injection builds fifteen new requests plus one AppHelper. Every
	 * request costs seven provider calls: one for the activity, one for the repository and five
	 * for the request params. Worked count for one SessionFragment injection: 15 × 7 = 105, plus 1
	 * for the presenter factory's repository, 1 for this AppHelper, and 3 in the fragment
	 * (navigator, store, fragment app helper), giving 110 provider calls.
	 */
	private ChatSessionPresenter injectSessionPresenter(ChatSessionPresenter presenter) {
		// The data source is the only non-request member. It is a LoginAssist from getAppHelper,
		// set before any of the fifteen requests.
		SessionMembersInjector.injectDataSource(presenter, getAppHelper());
		SessionMembersInjector.injectSessionsRequest(presenter, getSessionsRequest());
		SessionMembersInjector.injectSessioningRequest(presenter, getSessioningRequest());
		// The session-info slot receives the SearchPresenter from getSearchPresenter, which is
		// made by ActivityBoundFactory and wired with store and headers like a request.
		SessionMembersInjector.injectSessionInfo(presenter, getSearchPresenter());
		SessionMembersInjector.injectSetReadRequest(presenter, getSetSessionHasReadRequest());
		// From here the slot names and request types part ways. Paging state takes the
		// send-message SessionTarget, search state the FileMsgRequest, navigator the
		// QuickReplyRequest, handler the MineUserInfoRequest, repository the JoinSessionRequest
		// and router the RollbackMsgRequest. When moving or replacing one, follow the pairing
		// written here, not the names.
		SessionMembersInjector.injectPagingState(presenter, getSendMessageRequest());
		SessionMembersInjector.injectSearchState(presenter, getUploadFileMsgRequest());
		SessionMembersInjector.injectNavigator(presenter, getQuickReplyRequest());
		SessionMembersInjector.injectSessionLoader(presenter, getJoinStatusRequest());
		SessionMembersInjector.injectSessionFilter(presenter, getColleagueSessionRequest());
		SessionMembersInjector.injectTimer(presenter, getUpdateSessionStatusRequest());
		SessionMembersInjector.injectHandler(presenter, getUserInfoRequest());
		SessionMembersInjector.injectRepository(presenter, getJoinSessionRequest());
		SessionMembersInjector.injectSwitchMode(presenter, getSwitchModeRequest());
		SessionMembersInjector.injectConfig(presenter, getContactListRequest());
		SessionMembersInjector.injectRouter(presenter, getRollbackMsgRequest());
		return presenter;
	}

	/**
	 * The factory takes no arguments, so every dependency of ContactPresenterImpl arrives by
	 * member injection in injectContactPresenter.
	 */
	private ContactPresenterImpl getContactPresenter() {
		return injectContactPresenter(ContactPresenter_Factory.newInstance());
	}

	/**
	 * Argument-free factory, followed by eight member-injected requests. QuestionInfoFragment and
	 * SessionSettingFragment both go through here.
	 */
	private QuestionPresenter getSessionSettingPresenter() {
		return injectSessionSettingPresenter(QuestionPresenterFactory.newInstance());
	}

	/**
	 * Reached only through getStatDataRequest, the second request on StatPresenterImpl.
	 */
	private StatDataRequest injectStatDataRequest(StatDataRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Same cost as QuestionInfoFragment, 58 provider calls. The settings presenter each of the two
	 * fragments receives is not shared with the other through this component.
	 */
	private SessionSettingFragment injectSessionSettingFragment(SessionSettingFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessionSettingFragment_MembersInjector.injectSettings(fragment, getSessionSettingPresenter());
		return fragment;
	}

	/**
	 * The second of InvitePresenter's three requests, set between the colleague list and the group
	 * session requests.
	 */
	private InviteColleagueRequest getInviteColleagueRequest() {
		return injectInviteColleagueRequest(InviteColleagueRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Uses create rather than newInstance on its factory. It has two callers:
	 * injectSessionPresenter and injectMainPresenter.
	 */
	private SessionsRequest getSessionsRequest() {
		return injectSessionsRequest(SessionsRequestFactory.create(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Reached only through getStatNamesRequest, set first on StatPresenterImpl.
	 */
	private StatNamesRequest injectStatNamesRequest(StatNamesRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Slot pairings: score takes the move request, update the update request, submit the system
	 * welcome request, answer the add request, upload the file upload request, option the delete
	 * request, system question its own request, and welcome the welcome-and-questions request.
	 * That makes 8 × 7 = 56 provider calls.
	 */
	private QuestionPresenter injectSessionSettingPresenter(QuestionPresenter presenter) {
		QuestionPresenter_MembersInjector.injectScoreRequest(presenter, getMoveQuestionRequest());
		QuestionPresenter_MembersInjector.injectUpdateRequest(presenter, getUpdateQuestionRequest());
		QuestionPresenter_MembersInjector.injectSubmitRequest(presenter, getSystemWelcomeRequest());
		QuestionPresenter_MembersInjector.injectAnswerRequest(presenter, getAddQuestionRequest());
		QuestionPresenter_MembersInjector.injectUploadRequest(presenter, getUploadQuestionFileRequest());
		QuestionPresenter_MembersInjector.injectOptionRequest(presenter, getDelQuestionRequest());
		QuestionPresenter_MembersInjector.injectSystemQuestionRequest(presenter, getSystemQuestionRequest());
		QuestionPresenter_MembersInjector.injectWelcomeRequest(presenter, getQuestionDetailRequest());
		return presenter;
	}

	/**
	 * The factory receives the activity, which costs one provider call on top of the 28 made for
	 * the four requests.
	 */
	private CustomerBindPresenter getCustomerBindPresenter() {
		return injectCustomerBindPresenter(CustomerBindPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The factory takes nothing, so the stat presenter's two requests come only from
	 * injectStatPresenter.
	 */
	private StatPresenterImpl getStatPresenter() {
		return injectStatPresenter(StatPresenterFactory.newInstance());
	}

	/**
	 * Reached only through getMoveQuestionRequest, for the QuestionPresenter's score slot.
	 */
	private MoveQuestionRequest injectMoveQuestionRequest(MoveQuestionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Separate ChatSessionPresenter and AppHelper from SessionFragment's.
	 */
	private SessioningFragment injectSessioningFragment(SessioningFragment fragment) {
		// Worked count: 1 + 1 for the base members, 107 for the presenter, and 1 for the
		// data-source LoginAssist, giving 110 provider calls.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessioningFragmentMembersInjector.injectSessionPresenter(fragment, getSessionPresenter());
		SessioningFragmentMembersInjector.injectDataSource(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * The factory gets the repository. The presenter's four requests then follow in
	 * injectCustomerPresenter.
	 */
	private CustomerPresenterImpl getCustomerPresenter() {
		return injectCustomerPresenter(CustomerPresenter_Factory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Uses the factory's create method with the activity. The result becomes the session
	 * presenter's set-read request.
	 */
	private SetSessionHasReadRequest getSetSessionHasReadRequest() {
		return injectSetSessionHasReadRequest(SetSessionHasReadRequestFactory.create(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Separate ChatSessionPresenter and AppHelper from the other session fragments'.
	 */
	private HistorySearchFragment injectHistorySearchFragment(HistorySearchFragment fragment) {
		// Worked count: 1 + 1 for the base members, 107 for the presenter and 1 for the data
		// source, giving 110 provider calls, the same as SessioningFragment.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		HistorySearchFragmentMembersInjector.injectSessionPresenter(fragment, getSessionPresenter());
		HistorySearchFragmentMembersInjector.injectDataSource(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Reached through getSessionsRequest, for both ChatSessionPresenter and InviteTopicPresenter.
	 */
	private SessionsRequest injectSessionsRequest(SessionsRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private DelQuestionRequest getDelQuestionRequest() {
		return injectDelQuestionRequest(DelQuestionRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The factory takes no arguments. The single Garbefen request is added by
	 * injectGarbefenPresenter.
	 */
	private GarbefenPresenterImpl getGarbefenPresenter() {
		return injectGarbefenPresenter(GarbefenPresenterFactory.newInstance());
	}

	/**
	 * Worked count: 1 + 1 for the base members, 1 for the presenter factory's repository, 7 for
	 * its user info request, 1 for its LoginAssist, and 1 for the fragment's session LoginAssist,
	 * giving 12 provider calls.
	 */
	private HomeFragment injectHomeFragment(HomeFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		HomeFragmentMembersInjector.injectPresenter(fragment, getHomePresenter());
		HomeFragmentMembersInjector.injectSession(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Worked count: 1 + 1 for the base members and 2 × 7 = 14 for the presenter's requests, giving
	 * 16 provider calls. The presenter factory takes no arguments.
	 */
	private StatFragment injectStatFragment(StatFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		StatFragmentMembersInjector.injectPresenter(fragment, getStatPresenter());
		return fragment;
	}

	/**
	 * Called for InviteTopicPresenter, which gets its own request object.
	 */
	private CommitPushRequest getCommitPushRequest() {
		return injectCommitPushRequest(CommitPushRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Fills the update slot of ProfilePresenterImpl, after the user model and avatar requests.
	 */
	private UpdateColleagueInfoRequest getUpdateColleagueInfoRequest() {
		return injectUpdateColleagueInfoRequest(UpdateColleagueInfoRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The service slot receives a MineUserInfoRequest and the session slot a LoginAssist, in that
	 * order.
	 */
	private HomePresenterImpl injectHomePresenter(HomePresenterImpl presenter) {
		HomePresenterMembersInjector.injectService(presenter, getUserInfoRequest());
		HomePresenterMembersInjector.injectSession(presenter, getAppHelper());
		return presenter;
	}

	/**
	 * The names request is set before the data request. Both are built from the activity and wired
	 * identically.
	 */
	private StatPresenterImpl injectStatPresenter(StatPresenterImpl presenter) {
		StatPresenterMembersInjector.injectStatNamesRequest(presenter, getStatNamesRequest());
		StatPresenterMembersInjector.injectStatDataRequest(presenter, getStatDataRequest());
		return presenter;
	}

	/**
	 * Used only by injectResetPasswordPresenter, as its first request.
	 */
	private ResetPwdRequest getResetPwdRequest() {
		return injectResetPwdRequest(ResetPwdRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * TaskRequestFactory is the factory that yields the SwitchModeRequest. The session presenter
	 * holds the result in its switch-mode slot.
	 */
	private SwitchModeRequest getSwitchModeRequest() {
		return injectSwitchModeRequest(TaskRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Reached through getJoinSessionRequest, for both the session presenter and
	 * InviteTopicPresenter.
	 */
	private JoinSessionRequest injectJoinSessionRequest(JoinSessionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Reached only through getSetSessionHasReadRequest.
	 */
	private SetSessionHasReadRequest injectSetSessionHasReadRequest(SetSessionHasReadRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The colleague/addColleagueList request. Used by ContactPresenterImpl, ColleagueModel and
	 * ChatSessionPresenter, each with its own instance.
	 */
	private ColleaguePresenter getContactListRequest() {
		return injectContactListRequest(ColleaguePresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The third of CustomerPresenterImpl's four requests.
	 */
	private RegionRequest getRegionRequest() {
		return injectRegionRequest(RegionRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Worked count: 1 + 1 for the base members, 3 × 7 = 21 for the presenter's requests, and 1 for
	 * the helper LoginAssist, giving 24 provider calls.
	 */
	private InviteFragment injectInviteFragment(InviteFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		InviteFragmentMembersInjector.injectPresenter(fragment, getInvitePresenter());
		InviteFragmentMembersInjector.injectHelper(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Worked count: 1 + 1 for the base members and 7 for the one request, giving 9 provider calls.
	 */
	private GarbefenFragment injectGarbefenFragment(GarbefenFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		GarbefenFragmentMembersInjector.injectPresenter(fragment, getGarbefenPresenter());
		return fragment;
	}

	/**
	 * Built by UpdateSessionStatusRequestProvider with the activity. The session presenter holds
	 * it in its timer slot.
	 */
	private UpdateSessionStatusRequest getUpdateSessionStatusRequest() {
		return injectUpdateSessionStatusRequest(UpdateSessionStatusRequestProvider.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The company service slot receives a ColleagueListRequest. The colleague session slot
	 * receives the invite package's ColleagueSessionRequest, a different class from the session
	 * package one given to ChatSessionPresenter.
	 */
	private InvitePresenter injectInvitePresenter(InvitePresenter presenter) {
		InvitePresenterMembersInjector.injectCompanyService(presenter, getColleagueListRequest());
		InvitePresenterMembersInjector.injectInviteColleagueRequest(presenter, getInviteColleagueRequest());
		InvitePresenterMembersInjector.injectColleagueSessionRequest(presenter, getGroupSessionRequest());
		return presenter;
	}

	/**
	 * The only member set on this presenter, after its argument-free factory has run.
	 */
	private GarbefenPresenterImpl injectGarbefenPresenter(GarbefenPresenterImpl presenter) {
		GarbefenPresenterMembersInjector.injectGarbefenRequest(presenter, getGarbefenRequest());
		return presenter;
	}

	/**
	 * CurrentSessionPresenterFactory builds this from the activity. BuyPresenterImpl takes it as
	 * its fourth request.
	 */
	private CurrentSessionPresenter getOrderListRequest() {
		return injectOrderListRequest(CurrentSessionPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Fills the QuestionPresenter's system question slot, the seventh of its eight.
	 */
	private SystemQuestionRequest getSystemQuestionRequest() {
		return injectSystemQuestionRequest(SystemQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private AddChannelRequest injectAddChannelRequest(AddChannelRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateColleagueInfoRequest injectUpdateColleagueInfoRequest(UpdateColleagueInfoRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The colleague/addGroupChat request of the invite page, not the session one above.
	 */
	private invite.ColleagueSessionRequest getGroupSessionRequest() {
		return injectGroupSessionRequest(invite.ColleagueSessionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The type is written in full because the simple name ColleagueSessionRequest is already taken
	 * by the imported session package class. Dropping the qualifier would silently switch to that
	 * class.
	 */
	private invite.ColleagueSessionRequest injectGroupSessionRequest(invite.ColleagueSessionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Uses the factory's create method with the activity. The session presenter holds it in its
	 * sessioning slot.
	 */
	private SessioningRequest getSessioningRequest() {
		return injectSessioningRequest(SessioningRequestFactory.create(ActivityFactory.proxyProvideActivity(component)));
	}

	private SessioningRequest injectSessioningRequest(SessioningRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * ActivityBoundFactory.create gives the SearchPresenter from the activity, before the same
	 * store and header injection every request gets.
	 */
	private SearchPresenter getSearchPresenter() {
		return injectSearchPresenter(ActivityBoundFactory.create(ActivityFactory.proxyProvideActivity(component)));
	}

	private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Built by QuickReplyRequestProvider. The session presenter holds it in its navigator slot.
	 */
	private QuickReplyRequest getQuickReplyRequest() {
		return injectQuickReplyRequest(QuickReplyRequestProvider.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private QuickReplyRequest injectQuickReplyRequest(QuickReplyRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * This is the session package ColleagueSessionRequest, used only for the session filter slot.
	 */
	private ColleagueSessionRequest getColleagueSessionRequest() {
		return injectColleagueSessionRequest(ColleagueSessionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Placed in the QuestionPresenter's submit slot, third of its eight.
	 */
	private SystemWelcomeRequest getSystemWelcomeRequest() {
		return injectSystemWelcomeRequest(SystemWelcomeRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Worked count: 1 + 1 for the base members and 4 × 7 = 28 for ChannelPresenter's requests,
	 * giving 30 provider calls.
	 */
	private KfjrBaseFragment injectKfjrBaseFragment(KfjrBaseFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		KfjrBaseFragment_MembersInjector.injectPresenter(fragment, getChannelPresenter());
		return fragment;
	}

	private SwitchModeRequest injectSwitchModeRequest(SwitchModeRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The first of CustomerPresenterImpl's requests, in its customer request slot.
	 */
	private CustomerInfoRequest getCustomerInfoRequest() {
		return injectCustomerInfoRequest(CustomerInfoRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Built by CustomerListRequestFactory. It fills CustomerBindPresenter's repeat slot, the last
	 * of its four.
	 */
	private CustomerListRequest getRepeatCustomerRequest() {
		return injectRepeatCustomerRequest(CustomerListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Update, avatar upload, add and query, in that order. Each is a separate build, so a
	 * ChannelPresenter never shares a request with another.
	 */
	private ChannelPresenter injectChannelPresenter(ChannelPresenter presenter) {
		ChannelPresenter_MembersInjector.injectUpdateRequest(presenter, getUpdateChannelRequest());
		ChannelPresenter_MembersInjector.injectAvatarRequest(presenter, getAvatarUploadRequest());
		ChannelPresenter_MembersInjector.injectAddRequest(presenter, getAddChannelRequest());
		ChannelPresenter_MembersInjector.injectQueryRequest(presenter, getQueryChannelRequest());
		return presenter;
	}

	private RegionRequest injectRegionRequest(RegionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The first of the register presenter's two requests.
	 */
	private RegisterCodeRequest getRegisterCodeRequest() {
		return injectRegisterCodeRequest(RegisterCodeRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Built by FileMsgRequestFactory. The session presenter holds it in its search-state slot.
	 */
	private FileMsgRequest getUploadFileMsgRequest() {
		return injectUploadFileMsgRequest(FileMsgRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private AvatarUploadRequest injectAvatarUploadRequest(AvatarUploadRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Its own ChatSessionPresenter, so a group name changed through it is not reflected in another
	 * fragment's presenter by this component.
	 */
	private UpdateGroupNameFragment injectUpdateGroupNameFragment(UpdateGroupNameFragment fragment) {
		// Worked count: 1 + 1 for the base members and 107 for the presenter, giving 109 provider
		// calls. The presenter goes into the group slot.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		UpdateGroupNameFragmentMembersInjector.injectGroup(fragment, getSessionPresenter());
		return fragment;
	}

	/**
	 * The second of the QuestionPresenter's requests, in its update slot.
	 */
	private UpdateQuestionRequest getUpdateQuestionRequest() {
		return injectUpdateQuestionRequest(UpdateQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private QueryChannelRequest injectQueryChannelRequest(QueryChannelRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateSessionStatusRequest injectUpdateSessionStatusRequest(UpdateSessionStatusRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The profile presenter's avatar request. It is a different class from the AvatarUploadRequest
	 * used by ChannelPresenter.
	 */
	private UploadAvatarRequest getUploadAvatarRequest() {
		return injectUploadAvatarRequest(UploadAvatarRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private LoginRequest injectLoginRequest(LoginRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private SystemQuestionRequest injectSystemQuestionRequest(SystemQuestionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Fills the QuestionPresenter's upload slot, fifth of its eight.
	 */
	private UploadQuestionFileRequest getUploadQuestionFileRequest() {
		return injectUploadQuestionFileRequest(UploadQuestionFileRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Worked count: 1 + 1 for the base members, 2 for the presenter factory's activity and
	 * repository, 7 for the login request, 1 for the presenter's LoginAssist and 1 for the
	 * fragment's, giving 13 provider calls.
	 */
	private LoginFragment injectLoginFragment(LoginFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		LoginFragmentMembersInjector.injectPresenter(fragment, getLoginPresenter());
		LoginFragmentMembersInjector.injectLoginAssist(fragment, getAppHelper());
		return fragment;
	}

	private SystemWelcomeRequest injectSystemWelcomeRequest(SystemWelcomeRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private StatDataRequest getStatDataRequest() {
		return injectStatDataRequest(StatDataRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Used by ChatSessionPresenter, HomePresenterImpl, MinePresenterImpl, BuyPresenterImpl, ColleagueModel
	 * and ProfilePresenterImpl. Every one of them receives a separately built request.
	 */
	private MineUserInfoRequest getUserInfoRequest() {
		return injectUserInfoRequest(MineUserInfoRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The login request is set before the LoginAssist. The fragment gets a second LoginAssist of
	 * its own in injectLoginFragment.
	 */
	private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
		LoginPresenterMembersInjector.injectLoginRequest(presenter, getLoginRequest());
		LoginPresenterMembersInjector.injectLoginAssist(presenter, getAppHelper());
		return presenter;
	}

	private CustomerListRequest injectRepeatCustomerRequest(CustomerListRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private StatNamesRequest getStatNamesRequest() {
		return injectStatNamesRequest(StatNamesRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Uses new directly rather than a factory, so every BaseWebFragmentF injection receives a
	 * distinct AccountService. It is built from the repository the module returns at that moment.
	 */
	private AccountService getWebHelper() {
		return new AccountService(RepositoryFactory.proxyProvideRepository(component));
	}

	/**
	 * The parameter is typed Object because the factory's return type is passed through as is. The
	 * cast requires LogoutPresenterFactory.newInstance to return an AppApi subtype; any
	 * other type throws ClassCastException here, while JalleTiaFragmentF, MsgInformFragment or
	 * NoMsgInformFragment is being injected. The uncast reference is returned, so the caller keeps
	 * whatever type the factory declared.
	 */
	private Object injectJalleTiaRequest(Object instance) {
		AppApi request = (AppApi) instance;
		AppApiMembersInjector.injectStore(request, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(request, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private FileMsgRequest injectUploadFileMsgRequest(FileMsgRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Fills the QuestionPresenter's score slot, the first member set on it.
	 */
	private MoveQuestionRequest getMoveQuestionRequest() {
		return injectMoveQuestionRequest(MoveQuestionRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private ColleagueListRequest injectColleagueListRequest(ColleagueListRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The InviteTopicPresenter here is built fresh on each injection, with its own four requests.
	 */
	private MainFragment injectMainFragment(MainFragment fragment) {
		// Worked count: 1 + 1 for the base members, 29 for the presenter (1 for its factory plus
		// 28 for its requests), and 1 for the session-request LoginAssist, giving 32 provider
		// calls.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MainFragmentMembersInjector.injectPresenter(fragment, getMainPresenter());
		MainFragmentMembersInjector.injectSessionRequest(fragment, getAppHelper());
		return fragment;
	}

	private UpdateQuestionRequest injectUpdateQuestionRequest(UpdateQuestionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The factory takes the repository. The user info request and LoginAssist follow in
	 * injectHomePresenter.
	 */
	private HomePresenterImpl getHomePresenter() {
		return injectHomePresenter(HomePresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private AddQuestionRequest injectAddQuestionRequest(AddQuestionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * InviteTopicPresenter gets four requests, 4 × 7 = 28 provider calls, plus one repository call for
	 * its factory. Its JoinSessionRequest and SessionsRequest are separate objects from the ones a
	 * ChatSessionPresenter receives.
	 */
	private InviteTopicPresenter injectMainPresenter(InviteTopicPresenter presenter) {
		InviteTopicPresenterMembersInjector.injectAppVersionRequest(presenter, getAppVersionRequest());
		InviteTopicPresenterMembersInjector.injectCommitPushRequest(presenter, getCommitPushRequest());
		InviteTopicPresenterMembersInjector.injectJoinSessionRequest(presenter, getJoinSessionRequest());
		InviteTopicPresenterMembersInjector.injectSessionRequest(presenter, getSessionsRequest());
		return presenter;
	}

	private UploadAvatarRequest injectUploadAvatarRequest(UploadAvatarRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Called by injectSessionPresenter and injectMainPresenter. Each call builds and wires its own
	 * request.
	 */
	private JoinSessionRequest getJoinSessionRequest() {
		return injectJoinSessionRequest(JoinSessionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Its own ChatSessionPresenter. No fragment-level AppHelper is injected.
	 */
	private AllJoinFragment injectAllJoinFragment(AllJoinFragment fragment) {
		// Worked count: 1 + 1 for the base members and 107 for the presenter in the adapter slot,
		// giving 109 provider calls.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		AllJoinFragmentInjector.injectAdapter(fragment, getSessionPresenter());
		return fragment;
	}

	/**
	 * Worked count: 1 + 1 for the base members, 2 for the presenter factory, 7 for the user info
	 * request, 1 for the presenter's LoginAssist and 1 for the fragment's mine service, giving 13
	 * provider calls.
	 */
	private MineFragment injectMineFragment(MineFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MineFragment_MembersInjector.injectPresenter(fragment, getMinePresenter());
		MineFragment_MembersInjector.injectMineService(fragment, getAppHelper());
		return fragment;
	}

	private UploadQuestionFileRequest injectUploadQuestionFileRequest(UploadQuestionFileRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The factory takes no arguments. All three of InvitePresenter's requests come from
	 * injectInvitePresenter.
	 */
	private InvitePresenter getInvitePresenter() {
		return injectInvitePresenter(InvitePresenterFactory.newInstance());
	}

	/**
	 * Only the two base members, for 2 provider calls. Every other fragment injector in this class
	 * starts with these same two lines before setting its own members.
	 */
	private BaseFragmentForApp injectBaseFragmentForApp(BaseFragmentForApp fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		return fragment;
	}

	/**
	 * Same two members as HomePresenterImpl, with separate instances.
	 */
	private MinePresenterImpl injectMinePresenter(MinePresenterImpl presenter) {
		MinePresenterImpl_MembersInjector.injectRequest(presenter, getUserInfoRequest());
		MinePresenterImpl_MembersInjector.injectMineService(presenter, getAppHelper());
		return presenter;
	}

	private MineUserInfoRequest injectUserInfoRequest(MineUserInfoRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The third of ChannelPresenter's four requests, in its add slot.
	 */
	private AddChannelRequest getAddChannelRequest() {
		return injectAddChannelRequest(AddChannelRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Has no presenter. It gets an AppHelper and a newly constructed AccountService in addition to the
	 * base members.
	 */
	private BaseWebFragmentF injectBaseWebFragmentF(BaseWebFragmentF fragment) {
		// Worked count: 1 for the navigator, 1 for the store, 1 for the app helper and 1 for the
		// AccountService's repository, giving 4 provider calls.
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		BaseWebFragmentFMembersInjector.injectAppHelper(fragment, getAppHelper());
		BaseWebFragmentFMembersInjector.injectWebHelper(fragment, getWebHelper());
		return fragment;
	}

	/**
	 * Worked count: 1 + 1 for the base members, 1 for the presenter factory's repository, 7 for
	 * its version request, and 1 for the mine service LoginAssist, giving 11 provider calls.
	 */
	private MoreFragmentF injectMoreFragmentF(MoreFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MoreFragmentF_MembersInjector.injectPresenter(fragment, getMorePresenter());
		MoreFragmentF_MembersInjector.injectMineService(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Argument-free factory. The four channel requests are added by injectChannelPresenter.
	 */
	private ChannelPresenter getChannelPresenter() {
		return injectChannelPresenter(ChannelPresenter_Factory.newInstance());
	}

	/**
	 * Reached only through getCustomerBindRequest.
	 */
	private CustomerBindRequest injectCustomerBindRequest(CustomerBindRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Injects only an AppVersionRequest. It is a separate object from the one InviteTopicPresenter
	 * receives, since getAppVersionRequest builds anew each time.
	 */
	private Object injectMorePresenter(Object instance) {
		MorePresenterImpl_MembersInjector.injectVersionService(instance, getAppVersionRequest());
		return instance;
	}

	/**
	 * The second of ChannelPresenter's requests, in its avatar slot.
	 */
	private AvatarUploadRequest getAvatarUploadRequest() {
		return injectAvatarUploadRequest(AvatarUploadRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Reached only through getBlackCustomerRequest.
	 */
	private BlackCustomerRequest injectBlackCustomerRequest(BlackCustomerRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Reached only through getQuestionDetailRequest, for the QuestionPresenter's welcome slot.
	 */
	private WelcomeAndQuestionsRequest injectQuestionDetailRequest(WelcomeAndQuestionsRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The last of ChannelPresenter's requests, in its query slot.
	 */
	private QueryChannelRequest getQueryChannelRequest() {
		return injectQueryChannelRequest(QueryChannelRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Worked count: 1 + 1 for the base members and 37 for getBuyPresenterImpl (1 repository plus 5
	 * × 7 requests plus 1 LoginAssist), giving 39 provider calls.
	 */
	private BuyFragment injectBuyFragment(BuyFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		BuyFragmentMembersInjector.injectPresenter(fragment, getBuyPresenterImpl());
		return fragment;
	}

	/**
	 * Worked count: 9 provider calls, the same as JalleTiaFragmentF and NoMsgInformFragment. Each
	 * of the three gets its own presenter and request.
	 */
	private MsgInformFragment injectMsgInformFragment(MsgInformFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MsgInformFragmentMembersInjector.injectPresenter(fragment, getJalleTiaPresenter());
		return fragment;
	}

	/**
	 * The login presenter's only request.
	 */
	private LoginRequest getLoginRequest() {
		return injectLoginRequest(LoginRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Same path and cost as BuyFragment, 39 provider calls. The two fragments do not share a
	 * BuyPresenterImpl through this component.
	 */
	private BuyOrderFragment injectBuyOrderFragment(BuyOrderFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		BuyOrderFragmentMembersInjector.injectPresenter(fragment, getBuyPresenterImpl());
		return fragment;
	}

	/**
	 * Identical wiring to MsgInformFragment apart from the injector class.
	 */
	private NoMsgInformFragment injectNoMsgInformFragment(NoMsgInformFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		NoMsgInformFragmentMembersInjector.injectPresenter(fragment, getJalleTiaPresenter());
		return fragment;
	}

	/**
	 * Every navigator, session, helper and account-manager slot in this class is filled from here.
	 * Each call goes back to LoginAssistFactory with the repository read at that moment, and this
	 * class keeps no reference to any earlier result.
	 */
	private LoginAssist getAppHelper() {
		return LoginAssistFactory.newInstance(RepositoryFactory.proxyProvideRepository(component));
	}

	/**
	 * Worked count: 5 × 7 = 35 for the requests plus 1 for the session-source LoginAssist, giving
	 * 36 provider calls. Product list, pay, pay result, service info and user service are set in
	 * that order.
	 */
	private BuyPresenterImpl injectBuyPresenterImpl(BuyPresenterImpl presenter) {
		BuyPresenterImplMembersInjector.injectProductListRequest(presenter, getProductListRequest());
		BuyPresenterImplMembersInjector.injectPayRequest(presenter, getPayRequest());
		BuyPresenterImplMembersInjector.injectPayResultRequest(presenter, getPayResultRequest());
		BuyPresenterImplMembersInjector.injectServiceInfoRequest(presenter, getOrderListRequest());
		BuyPresenterImplMembersInjector.injectUserService(presenter, getUserInfoRequest());
		BuyPresenterImplMembersInjector.injectSessionSource(presenter, getAppHelper());
		return presenter;
	}

	private PayRequest injectPayRequest(PayRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The factory gets the activity and the repository. The login request and LoginAssist follow
	 * in injectLoginPresenter.
	 */
	private LoginPresenter getLoginPresenter() {
		return injectLoginPresenter(LoginPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Worked count: 1 + 1 for the base members, 1 for the ColleagueModel factory's repository and
	 * 14 for its two requests, giving 17 provider calls.
	 */
	private ColleagueFragment injectColleagueFragment(ColleagueFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		ColleagueFragmentMembersInjector.injectPresenter(fragment, getColleaguePresenter());
		return fragment;
	}

	/**
	 * Worked count: 1 + 1 for the base members, 1 for the presenter factory, 3 × 7 = 21 for its
	 * requests, and 1 for its LoginAssist, giving 25 provider calls.
	 */
	private PersonInfoFragment injectPersonInfoFragment(PersonInfoFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		PersonInfoFragment_MembersInjector.injectPresenter(fragment, getPersonInfoPresenter());
		return fragment;
	}

	/**
	 * LogoutPresenterFactory receives the activity. Its result goes, still typed Object, through
	 * injectJalleTiaRequest and back to the presenter injector.
	 */
	private Object getJalleTiaRequest() {
		return injectJalleTiaRequest(LogoutPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Two requests, 14 provider calls. The addColleagueList request here is separate from the
	 * Session and Contact copies.
	 */
	private ColleagueModel injectColleaguePresenter(ColleagueModel presenter) {
		ColleagueModelMembersInjector.injectCache(presenter, getUserInfoRequest());
		ColleagueModelMembersInjector.injectSessionPresenter(presenter, getContactListRequest());
		return presenter;
	}

	/**
	 * The user model slot takes a MineUserInfoRequest. The avatar slot takes an
	 * UploadAvatarRequest, the update slot an UpdateColleagueInfoRequest, and the colleague model
	 * slot a LoginAssist.
	 */
	private ProfilePresenterImpl injectPersonInfoPresenter(ProfilePresenterImpl presenter) {
		ProfilePresenter_MembersInjector.injectUserModel(presenter, getUserInfoRequest());
		ProfilePresenter_MembersInjector.injectAvatarRequest(presenter, getUploadAvatarRequest());
		ProfilePresenter_MembersInjector.injectUpdateRequest(presenter, getUpdateColleagueInfoRequest());
		ProfilePresenter_MembersInjector.injectColleagueModel(presenter, getAppHelper());
		return presenter;
	}

	/**
	 * The factory takes the repository. The four requests are added by injectMainPresenter.
	 */
	private InviteTopicPresenter getMainPresenter() {
		return injectMainPresenter(InviteTopicPresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Reached through getAppVersionRequest, for InviteTopicPresenter and the more presenter.
	 */
	private AppVersionRequest injectAppVersionRequest(AppVersionRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private CustomerUpdateRequest injectCustomerUpdateRequest(CustomerUpdateRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * One of three presenter factories here that take both the activity and the repository,
	 * alongside the register and login ones.
	 */
	private MinePresenterImpl getMinePresenter() {
		return injectMinePresenter(MinePresenterImpl_Factory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Worked count: 1 + 1 for the base members, 14 for ContactPresenterImpl's two requests, and 1
	 * for the base presenter LoginAssist, giving 17 provider calls.
	 */
	private ContactFragment injectContactFragment(ContactFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		ContactFragment_MembersInjector.injectPresenter(fragment, getContactPresenter());
		ContactFragment_MembersInjector.injectBasePresenter(fragment, getAppHelper());
		return fragment;
	}

	private CustomerInfoUpdateRequest injectCustomerInfoUpdateRequest(CustomerInfoUpdateRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Object-typed like the safe-setting presenter. The factory receives the repository, and the
	 * version request is added afterward by member injection.
	 */
	private Object getMorePresenter() {
		return injectMorePresenter(MorePresenterImpl_Factory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * The session slot gets the ColleaguePresenter from getContactListRequest, and the colleague
	 * slot the ColleagueListRequest.
	 */
	private ContactPresenterImpl injectContactPresenter(ContactPresenterImpl presenter) {
		ContactPresenter_MembersInjector.injectSessionRequest(presenter, getContactListRequest());
		ContactPresenter_MembersInjector.injectColleagueRequest(presenter, getColleagueListRequest());
		return presenter;
	}

	private DaysCustomerListRequest injectCustomerListRequest(DaysCustomerListRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Built by WelcomeAndQuestionsRequest_Factory. It becomes the QuestionPresenter's welcome
	 * request, the last of its eight.
	 */
	private WelcomeAndQuestionsRequest getQuestionDetailRequest() {
		return injectQuestionDetailRequest(WelcomeAndQuestionsRequest_Factory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private InviteColleagueRequest injectInviteColleagueRequest(InviteColleagueRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateChannelRequest injectUpdateChannelRequest(UpdateChannelRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The second of BuyPresenterImpl's requests, between product list and pay result.
	 */
	private PayRequest getPayRequest() {
		return injectPayRequest(PayRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Worked count: 31 provider calls, the same as CustomerBindRepeatFragment, since both use
	 * getCustomerBindPresenter.
	 */
	private CustomerBindFragment injectCustomerBindFragment(CustomerBindFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		CustomerBindFragmentMembersInjector.injectPresenter(fragment, getCustomerBindPresenter());
		return fragment;
	}

	private PayResultRequest injectPayResultRequest(PayResultRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The factory takes the repository. Three requests and a LoginAssist follow in
	 * injectPersonInfoPresenter.
	 */
	private ProfilePresenterImpl getPersonInfoPresenter() {
		return injectPersonInfoPresenter(ProfilePresenter_Factory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Binding, bind, customer list and repeat, in that order. Two different list request classes
	 * fill the last two slots.
	 */
	private CustomerBindPresenter injectCustomerBindPresenter(CustomerBindPresenter presenter) {
		CustomerBindPresenterMembersInjector.injectBindingRequest(presenter, getCustomerInfoUpdateRequest());
		CustomerBindPresenterMembersInjector.injectBindRequest(presenter, getCustomerBindRequest());
		CustomerBindPresenterMembersInjector.injectCustomerListRequest(presenter, getCustomerListRequest());
		CustomerBindPresenterMembersInjector.injectRepeatRequest(presenter, getRepeatCustomerRequest());
		return presenter;
	}

	private ProductListRequest injectProductListRequest(ProductListRequest instance) {
		AppApiMembersInjector.injectStore(instance, RepositoryFactory.proxyProvideRepository(component));
		AppApiMembersInjector.injectHeaders(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Each public overload only delegates. The fragment the private method returns is dropped,
	 * since the private method changes the fragment in place.
	 */
	@Override
	public void inject(InviteFragment fragment) {
		injectInviteFragment(fragment);
	}

	@Override
	public void inject(QuestionInfoFragment fragment) {
		injectQuestionInfoFragment(fragment);
	}

	@Override
	public void inject(BuyOrderFragment fragment) {
		injectBuyOrderFragment(fragment);
	}

	@Override
	public void inject(JalleTiaFragmentF fragment) {
		injectJalleTiaFragmentF(fragment);
	}

	@Override
	public void inject(SessionFragment fragment) {
		injectSessionFragment(fragment);
	}

	@Override
	public void inject(CustomerBindRepeatFragment fragment) {
		injectCustomerBindRepeatFragment(fragment);
	}

	@Override
	public void inject(HistorySearchFragment fragment) {
		injectHistorySearchFragment(fragment);
	}

	@Override
	public void inject(HomeFragment fragment) {
		injectHomeFragment(fragment);
	}

	@Override
	public void inject(MsgInformFragment fragment) {
		injectMsgInformFragment(fragment);
	}

	@Override
	public void inject(AllJoinFragment fragment) {
		injectAllJoinFragment(fragment);
	}

	@Override
	public void inject(ContactFragment fragment) {
		injectContactFragment(fragment);
	}

	@Override
	public void inject(BaseWebFragmentF fragment) {
		injectBaseWebFragmentF(fragment);
	}

	@Override
	public void inject(MainFragment fragment) {
		injectMainFragment(fragment);
	}

	@Override
	public void inject(CustomerFragment fragment) {
		injectCustomerFragment(fragment);
	}

	@Override
	public void inject(ColleagueFragment fragment) {
		injectColleagueFragment(fragment);
	}

	@Override
	public void inject(MoreFragmentF fragment) {
		injectMoreFragmentF(fragment);
	}

	@Override
	public void inject(FileFragment fragment) {
		injectFileFragment(fragment);
	}

	@Override
	public void inject(SessionInfoFragment fragment) {
		injectSessionInfoFragment(fragment);
	}

	@Override
	public void inject(KfjrBaseFragment fragment) {
		injectKfjrBaseFragment(fragment);
	}

	@Override
	public void inject(PersonInfoFragment fragment) {
		injectPersonInfoFragment(fragment);
	}

	@Override
	public void inject(RegisterFragment fragment) {
		injectRegisterFragment(fragment);
	}

	@Override
	public void inject(BuyFragment fragment) {
		injectBuyFragment(fragment);
	}

	@Override
	public void inject(CustomerBindFragment fragment) {
		injectCustomerBindFragment(fragment);
	}

	@Override
	public void inject(StatFragment fragment) {
		injectStatFragment(fragment);
	}

	@Override
	public void inject(SessioningFragment fragment) {
		injectSessioningFragment(fragment);
	}

	@Override
	public void inject(GarbefenFragment fragment) {
		injectGarbefenFragment(fragment);
	}

	@Override
	public void inject(MineFragment fragment) {
		injectMineFragment(fragment);
	}

	@Override
	public void inject(LoginFragment fragment) {
		injectLoginFragment(fragment);
	}

	@Override
	public void inject(ResetPasswordFragmentF fragment) {
		injectResetPasswordFragmentF(fragment);
	}

	/**
	 * Java picks an overload by the argument's static type. A fragment passed here as
	 * BaseFragmentForApp gets only the two base members, even if its runtime class has its own
	 * overload above.
	 */
	@Override
	public void inject(BaseFragmentForApp fragment) {
		injectBaseFragmentForApp(fragment);
	}

	@Override
	public void inject(NoMsgInformFragment fragment) {
		injectNoMsgInformFragment(fragment);
	}

	@Override
	public void inject(UpdateGroupNameFragment fragment) {
		injectUpdateGroupNameFragment(fragment);
	}

	@Override
	public void inject(SessionSettingFragment fragment) {
		injectSessionSettingFragment(fragment);
	}

	/**
	 * Only the module is kept in a field. From then on, the module is the single source for every
	 * provider call in this class.
	 */
	private FragmentComponentImpl(
			ActivityModule module,
			ApplicationComponent component) {
		this.component = module;
	}

	@Override
	public void inject(Activity activity) {
	}

	/**
	 * Collects the two required inputs. Setters return the builder for chaining, and calling one
	 * twice keeps the later value.
	 */
	public static final class Builder {
		private ActivityModule activityModule;
		private ApplicationComponent applicationComponent;

		/**
		 * Dagger's Preconditions.checkNotNull throws NullPointerException on null, so a null
		 * module fails here rather than at build time.
		 */
		public Builder activityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		/**
		 * Null is rejected at once by checkNotNull, in the same way as the module.
		 */
		public Builder applicationComponent(ApplicationComponent applicationComponent) {
			this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * checkBuilderRequirement throws IllegalStateException naming the class if its setter was
		 * never called. Each build makes a new component over the same module object.
		 */
		public FragmentComponent build() {
			Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
			Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
			return new FragmentComponentImpl(activityModule, applicationComponent);
		}

		/**
		 * Private, so a Builder can only come from FragmentComponentImpl.builder().
		 */
		private Builder() {
		}
	}

}
