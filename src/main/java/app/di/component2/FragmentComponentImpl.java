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
import com.quanenia.zealfidolphin.pages.safeSetting.MsgInformFragment;
import com.quanenia.zealfidolphin.pages.safeSetting.NoMsgInformFragment;
import com.quanenia.zealfidolphin.pages.safeSetting.JalleTiaFragmentF;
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
import app.client.core.base.BaseRequest;
import app.client.core.base.BaseRequestMembersInjector;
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
import app.client.core.pages.buy.OrderListRequest;
import app.client.core.pages.buy.OrderListRequestFactory;
import app.buy.PayRequest;
import app.buy.PayRequestFactory;
import app.buy.PayResultRequest;
import app.client.core.pages.buy.PayResultRequestFactory;
import app.buy.ProductListRequest;
import app.buy.ProductListRequestFactory;
import app.colleague.inject.ColleagueFragmentMembersInjector;
import app.contact.di.ColleagueListRequest;
import app.client.core.pages.colleague.ColleagueListRequestFactory;
import app.colleague.inject.ColleaguePresenter;
import app.colleague.inject.ColleaguePresenterFactory;
import app.client.core.pages.colleague.ColleaguePresenterMembersInjector;
import app.client.core.pages.contact.ContactFragmentMembersInjector;
import app.client.core.pages.contact.ContactListRequest;
import app.client.core.pages.contact.ContactListRequestFactory;
import app.contact.di.ContactPresenter;
import app.client.core.pages.contact.ContactPresenterFactory;
import app.client.core.pages.contact.ContactPresenterMembersInjector;
import app.customer.di.BlackCustomerRequest;
import app.client.core.pages.customer.BlackCustomerRequestFactory;
import app.client.core.pages.customer.CustomerFragmentMembersInjector;
import app.customer.di.CustomerInfoRequest;
import app.customer.di.CustomerInfoRequestFactory;
import app.client.core.pages.customer.CustomerPresenter;
import app.customer.bind.CustomerPresenterFactory;
import app.client.core.pages.customer.CustomerPresenterMembersInjector;
import app.customer.di.CustomerUpdateRequest;
import app.customer.di.CustomerUpdateRequestFactory;
import app.customer.di.RegionRequest;
import app.client.core.pages.customer.RegionRequestFactory;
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
import app.client.core.pages.customerBind.RepeatCustomerRequest;
import app.client.core.pages.customerBind.RepeatCustomerRequestFactory;
import app.ui.file.FileFragmentMembersInjector;
import app.ui.home.HomeFragmentMembersInjector;
import app.ui.home.HomePresenter;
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
import app.client.core.pages.kfjr.AddChannelRequestFactory;
import kfjr.channel.AvatarUploadRequest;
import app.client.core.pages.kfjr.AvatarUploadRequestFactory;
import kfjr.channel.ChannelPresenter;
import app.client.core.pages.kfjr.ChannelPresenterFactory;
import app.client.core.pages.kfjr.ChannelPresenterMembersInjector;
import app.client.core.pages.kfjr.KfjrBaseFragmentMembersInjector;
import kfjr.channel.QueryChannelRequest;
import app.client.core.pages.kfjr.QueryChannelRequestFactory;
import kfjr.channel.UpdateChannelRequest;
import app.client.core.pages.kfjr.UpdateChannelRequestFactory;
import app.client.core.pages.login.AppHelper;
import app.client.core.pages.login.AppHelperFactory;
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
import app.client.core.pages.mainF.LogoutRequest;
import app.client.core.pages.mainF.LogoutRequestFactory;
import app.invite.MainFragmentMembersInjector;
import app.client.core.pages.mainF.MainPresenter;
import app.client.core.pages.mainF.MainPresenterFactory;
import app.client.core.pages.mainF.MainPresenterMembersInjector;
import app.client.core.pages.mine.MineFragmentMembersInjector;
import app.mine.MinePresenter;
import app.client.core.pages.mine.MinePresenterFactory;
import app.client.core.pages.mine.MinePresenterMembersInjector;
import app.client.core.pages.mine.UserInfoRequest;
import app.client.core.pages.mine.UserInfoRequestFactory;
import app.client.core.pages.more.MoreFragmentFMembersInjector;
import app.client.core.pages.more.MorePresenterFactory;
import app.client.core.pages.more.MorePresenterMembersInjector;
import app.client.core.pages.personInfo.PersonInfoFragmentMembersInjector;
import app.client.core.pages.personInfo.PersonInfoPresenter;
import app.client.core.pages.personInfo.PersonInfoPresenterFactory;
import app.client.core.pages.personInfo.PersonInfoPresenterMembersInjector;
import app.profile.edit.UpdateColleagueInfoRequest;
import app.client.core.pages.personInfo.UpdateColleagueInfoRequestFactory;
import app.profile.edit.UploadAvatarRequest;
import app.client.core.pages.personInfo.UploadAvatarRequestFactory;
import app.user.register.RegisterCodeRequest;
import app.user.register.RegisterCodeRequestFactory;
import app.user.register.RegisterFragmentMembersInjector;
import app.user.register.RegisterPresenter;
import app.client.core.pages.register.RegisterPresenterFactory;
import app.client.core.pages.register.RegisterPresenterMembersInjector;
import app.user.register.UserRegisterRequest;
import app.user.register.UserRegisterRequestFactory;
import app.client.core.pages.resetLoginPwd.ResetPasswordFragmentFMembersInjector;
import app.resetpwd.ResetPasswordPresenter;
import app.resetpwd.ResetPasswordPresenterFactory;
import app.resetpwd.ResetPasswordPresenterMembersInjector;
import app.resetpwd.ResetPwdRequest;
import app.resetpwd.ResetPwdRequestFactory;
import app.resetpwd.VerifCodeRequest;
import app.resetpwd.VerifCodeRequestFactory;
import app.jalletia.inject.MsgInformFragmentMembersInjector;
import app.jalletia.inject.NoMsgInformFragmentMembersInjector;
import app.client.core.pages.safeSetting.SafeSettingFragmentFMembersInjector;
import app.client.core.pages.safeSetting.SafeSettingPresenterFactory;
import app.client.core.pages.safeSetting.SafeSettingPresenterMembersInjector;
import app.client.core.pages.safeSetting.SafeSettingRequestFactory;
import app.client.core.pages.session.AllJoinFragmentMembersInjector;
import app.client.core.pages.session.ColleagueSessionRequest;
import app.client.core.pages.session.ColleagueSessionRequestFactory;
import app.client.core.pages.session.EndSessionRequest;
import app.client.core.pages.session.EndSessionRequestFactory;
import app.client.core.pages.session.GroupMembersRequest;
import app.client.core.pages.session.GroupMembersRequestFactory;
import app.client.core.pages.session.HasUnreadRequest;
import app.client.core.pages.session.HasUnreadRequestFactory;
import app.session.inject.HistorySearchFragmentMembersInjector;
import app.session.inject.JoinStatusRequest;
import app.session.inject.JoinStatusRequestFactory;
import app.session.inject.RollbackMsgRequest;
import app.session.inject.RollbackMsgRequestFactory;
import app.session.inject.SendMessageRequest;
import app.session.inject.SendMessageRequestFactory;
import app.client.core.pages.session.SessionFragmentMembersInjector;
import app.client.core.pages.session.SessionInfoFragmentMembersInjector;
import app.client.core.pages.session.SessionPresenter;
import app.session.inject.SessionPresenterFactory;
import app.client.core.pages.session.SessionPresenterMembersInjector;
import app.session.inject.SessioningFragmentMembersInjector;
import app.session.inject.SessionsRequest;
import app.session.inject.SessionsRequestFactory;
import app.session.inject.SetSessionHasReadRequest;
import app.session.inject.SetSessionHasReadRequestFactory;
import app.session.inject.SwitchModeRequest;
import app.client.core.pages.session.SwitchModeRequestFactory;
import app.session.inject.UpdateGroupNameFragmentMembersInjector;
import app.session.inject.UpdateSessionStatusRequest;
import app.client.core.pages.session.UpdateSessionStatusRequestFactory;
import app.client.core.pages.session.UploadFileMsgRequest;
import app.client.core.pages.session.UploadFileMsgRequestFactory;
import app.question.edit.AddQuestionRequest;
import app.client.core.pages.sessionSetting.AddQuestionRequestFactory;
import app.question.edit.DelQuestionRequest;
import app.client.core.pages.sessionSetting.DelQuestionRequestFactory;
import app.question.edit.MoveQuestionRequest;
import app.client.core.pages.sessionSetting.MoveQuestionRequestFactory;
import app.client.core.pages.sessionSetting.QuestionDetailRequest;
import app.client.core.pages.sessionSetting.QuestionDetailRequestFactory;
import app.client.core.pages.sessionSetting.QuestionInfoFragmentMembersInjector;
import app.client.core.pages.sessionSetting.SessionSettingFragmentMembersInjector;
import app.client.core.pages.sessionSetting.SessionSettingPresenter;
import app.client.core.pages.sessionSetting.SessionSettingPresenterFactory;
import app.client.core.pages.sessionSetting.SessionSettingPresenterMembersInjector;
import app.question.edit.SystemQuestionRequest;
import app.question.edit.SystemQuestionRequestFactory;
import app.question.edit.SystemWelcomeRequest;
import app.client.core.pages.sessionSetting.SystemWelcomeRequestFactory;
import app.question.edit.UpdateQuestionRequest;
import app.question.edit.UpdateQuestionRequestFactory;
import app.question.edit.UploadQuestionFileRequest;
import app.client.core.pages.sessionSetting.UploadQuestionFileRequestFactory;
import app.stat.StatDataRequest;
import app.stat.StatDataRequestFactory;
import app.stat.StatFragmentMembersInjector;
import app.stat.StatNamesRequest;
import app.stat.StatNamesRequestFactory;
import app.stat.StatPresenter;
import app.stat.StatPresenterFactory;
import app.stat.StatPresenterMembersInjector;
import app.garbefen.GarbefenFragmentMembersInjector;
import app.garbefen.GarbefenPresenter;
import app.garbefen.GarbefenPresenterFactory;
import app.garbefen.GarbefenPresenterMembersInjector;
import app.garbefen.GarbefenRequest;
import app.garbefen.GarbefenRequestFactory;
import app.client.core.pages.webF.BaseWebFragmentFMembersInjector;
import app.client.core.pages.webF.WebHelper;

/**
 * Fragment-level component that builds every presenter, request and helper on demand from one
 * ActivityModule. Its only state is that module. Nothing built here is cached, so every getter
 * call goes back to its factory, and two fragments injected through this class never share a
 * presenter or request object. Each inject method returns the same fragment it was given, with its
 * members set.
 */
public final  class  FragmentComponentImpl  implements  FragmentComponent{

	/**
	 * Holds the ActivityModule passed to the constructor, despite its name. Every provider call
	 * reads from it: activity, repository, device id, channel id, version name, version code and
	 * user token. It is final and set once. The Builder rejects a null or missing module before
	 * the constructor runs, so the field is never null.
	 */
	private final ActivityModule component;

	private CustomerUpdateRequest getCustomerUpdateRequest() {
		return injectCustomerUpdateRequest(CustomerUpdateRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Fragment injection follows one pattern throughout this class: navigator and store, the
	 * base-class members, first, then the fragment's own members. The presenter is built fully,
	 * with all its requests, before it is handed to the fragment.
	 */
	private CustomerBindRepeatFragment injectCustomerBindRepeatFragment(CustomerBindRepeatFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		CustomerBindRepeatFragmentMembersInjector.injectPresenter(fragment, getCustomerBindPresenter());
		return fragment;
	}

	/**
	 * Request injection always sets the repository first, then the shared request params. The
	 * request itself was created by its factory with the activity, so the repository and params
	 * are not yet set while its constructor runs.
	 */
	private GarbefenRequest injectGarbefenRequest(GarbefenRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		// The five params are fetched from the module when the request object is built, which
		// happens during fragment injection, not when the request is sent. The order of arguments
		// is device id, channel id, version name, version code, user token. Every inject…Request
		// method in this class passes them in this same order, so any change to it must be made in
		// all of them.
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private CustomerInfoUpdateRequest getCustomerInfoUpdateRequest() {
		return injectCustomerInfoUpdateRequest(CustomerInfoUpdateRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private CustomerFragment injectCustomerFragment(CustomerFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		CustomerFragmentMembersInjector.injectPresenter(fragment, getCustomerPresenter());
		return fragment;
	}

	/**
	 * Shares the presenter type with SessionSettingFragment but not the instance.
	 */
	private QuestionInfoFragment injectQuestionInfoFragment(QuestionInfoFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		QuestionInfoFragmentMembersInjector.injectPresenter(fragment, getSessionSettingPresenter());
		return fragment;
	}

	private CustomerListRequest getCustomerListRequest() {
		return injectCustomerListRequest(CustomerListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Four customer requests, 28 provider calls. The repository came through the factory.
	 */
	private CustomerPresenter injectCustomerPresenter(CustomerPresenter presenter) {
		CustomerPresenterMembersInjector.injectCustomerInfoRequest(presenter, getCustomerInfoRequest());
		CustomerPresenterMembersInjector.injectCustomerUpdateRequest(presenter, getCustomerUpdateRequest());
		CustomerPresenterMembersInjector.injectRegionRequest(presenter, getRegionRequest());
		CustomerPresenterMembersInjector.injectBlackCustomerRequest(presenter, getBlackCustomerRequest());
		return presenter;
	}

	private UserRegisterRequest injectUserRegisterRequest(UserRegisterRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateChannelRequest getUpdateChannelRequest() {
		return injectUpdateChannelRequest(UpdateChannelRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private DelQuestionRequest injectDelQuestionRequest(DelQuestionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private RegisterFragment injectRegisterFragment(RegisterFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		RegisterFragmentMembersInjector.injectPresenter(fragment, getRegisterPresenter());
		return fragment;
	}

	private PayResultRequest getPayResultRequest() {
		return injectPayResultRequest(PayResultRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private CommitPushRequest injectCommitPushRequest(CommitPushRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The AppHelper is injected before the two requests. Each of the three is built fresh.
	 */
	private RegisterPresenter injectRegisterPresenter(RegisterPresenter presenter) {
		RegisterPresenterMembersInjector.injectAppHelper(presenter, getAppHelper());
		RegisterPresenterMembersInjector.injectRegisterCodeRequest(presenter, getRegisterCodeRequest());
		RegisterPresenterMembersInjector.injectUserRegisterRequest(presenter, getUserRegisterRequest());
		return presenter;
	}

	private ProductListRequest getProductListRequest() {
		return injectProductListRequest(ProductListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Has no presenter. Besides the base members it receives a second AppHelper, from a separate
	 * factory call, not the navigator object.
	 */
	private FileFragment injectFileFragment(FileFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		FileFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private VerifCodeRequest injectVerifCodeRequest(VerifCodeRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private GarbefenRequest getGarbefenRequest() {
		return injectGarbefenRequest(GarbefenRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private ResetPwdRequest injectResetPwdRequest(ResetPwdRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Two requests, 14 provider calls. No AppHelper is injected into this presenter.
	 */
	private ResetPasswordPresenter injectResetPasswordPresenter(ResetPasswordPresenter presenter) {
		ResetPasswordPresenterMembersInjector.injectResetPwdRequest(presenter, getResetPwdRequest());
		ResetPasswordPresenterMembersInjector.injectVerifCodeRequest(presenter, getVerifCodeRequest());
		return presenter;
	}

	private UserRegisterRequest getUserRegisterRequest() {
		return injectUserRegisterRequest(UserRegisterRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private ContactListRequest injectContactListRequest(ContactListRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private ResetPasswordFragmentF injectResetPasswordFragmentF(ResetPasswordFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		ResetPasswordFragmentFMembersInjector.injectPresenter(fragment, getResetPasswordPresenter());
		ResetPasswordFragmentFMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * Entry point: each call returns a fresh, empty Builder.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * The constructor receives both activity and repository. The AppHelper and requests are
	 * injected only after it returns.
	 */
	private RegisterPresenter getRegisterPresenter() {
		return injectRegisterPresenter(RegisterPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	private LogoutRequest injectLogoutRequest(LogoutRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private JoinStatusRequest injectJoinStatusRequest(JoinStatusRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Used by SessionPresenter, ColleaguePresenter and ContactPresenter, each with its own
	 * instance.
	 */
	private ColleagueListRequest getColleagueListRequest() {
		return injectColleagueListRequest(ColleagueListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private VerifCodeRequest getVerifCodeRequest() {
		return injectVerifCodeRequest(VerifCodeRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private OrderListRequest injectOrderListRequest(OrderListRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Same presenter type as the two message-inform fragments, with a separate instance, so
	 * changes made here are not seen by them through this component.
	 */
	private JalleTiaFragmentF injectJalleTiaFragmentF(JalleTiaFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SafeSettingFragmentFMembersInjector.injectPresenter(fragment, getJalleTiaPresenter());
		return fragment;
	}

	private AddQuestionRequest getAddQuestionRequest() {
		return injectAddQuestionRequest(AddQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The constructor receives activity and repository. The two requests arrive afterward.
	 */
	private ResetPasswordPresenter getResetPasswordPresenter() {
		return injectResetPasswordPresenter(ResetPasswordPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	private ColleagueSessionRequest injectColleagueSessionRequest(ColleagueSessionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Sets the single safe-setting request. It is built through getJalleTiaRequest, which
	 * carries the cast to BaseRequest.
	 */
	private Object injectJalleTiaPresenter(Object instance) {
		SafeSettingPresenterMembersInjector.injectJalleTiaRequest(instance, getJalleTiaRequest());
		return instance;
	}

	private CustomerBindRequest getCustomerBindRequest() {
		return injectCustomerBindRequest(CustomerBindRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private JoinStatusRequest getJoinStatusRequest() {
		return injectJoinStatusRequest(JoinStatusRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private CustomerInfoRequest injectCustomerInfoRequest(CustomerInfoRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private RollbackMsgRequest injectRollbackMsgRequest(RollbackMsgRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private BlackCustomerRequest getBlackCustomerRequest() {
		return injectBlackCustomerRequest(BlackCustomerRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Held as Object because that is how the factory result is passed through. The factory takes
	 * no arguments, so the presenter gets its request only by member injection after construction.
	 * JalleTiaFragmentF, MsgInformFragment and NoMsgInformFragment each get a separate
	 * instance.
	 */
	private Object getJalleTiaPresenter() {
		return injectJalleTiaPresenter(SafeSettingPresenterFactory.newInstance());
	}

	private RegisterCodeRequest injectRegisterCodeRequest(RegisterCodeRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private SendMessageRequest injectSendMessageRequest(SendMessageRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The presenter receives the repository in its constructor and its requests afterward.
	 * BuyFragment and BuyOrderFragment each get a separate presenter, so order state is not shared
	 * between them through this component.
	 */
	private BuyPresenterImpl getBuyPresenterImpl() {
		return injectBuyPresenterImpl(BuyPresenterImplFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private RollbackMsgRequest getRollbackMsgRequest() {
		return injectRollbackMsgRequest(RollbackMsgRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private EndSessionRequest injectEndSessionRequest(EndSessionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Gets a presenter and an AppHelper that are separate from those of every other session
	 * fragment.
	 */
	private SessionFragment injectSessionFragment(SessionFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessionFragmentMembersInjector.injectPresenter(fragment, getSessionPresenter());
		SessionFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private ColleaguePresenter getColleaguePresenter() {
		return injectColleaguePresenter(ColleaguePresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private SendMessageRequest getSendMessageRequest() {
		return injectSendMessageRequest(SendMessageRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private GroupMembersRequest injectGroupMembersRequest(GroupMembersRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Its own SessionPresenter. No fragment-level AppHelper is injected.
	 */
	private SessionInfoFragment injectSessionInfoFragment(SessionInfoFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessionInfoFragmentMembersInjector.injectPresenter(fragment, getSessionPresenter());
		return fragment;
	}

	private AppVersionRequest getAppVersionRequest() {
		return injectAppVersionRequest(AppVersionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Builds a new SessionPresenter on every call. SessionFragment, SessionInfoFragment,
	 * SessioningFragment, HistorySearchFragment, AllJoinFragment and UpdateGroupNameFragment all
	 * call this, so each holds its own presenter and its own fifteen requests. State kept in one
	 * of them is not visible to another through this component.
	 */
	private SessionPresenter getSessionPresenter() {
		return injectSessionPresenter(SessionPresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private HasUnreadRequest injectHasUnreadRequest(HasUnreadRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Each SessionPresenter injection builds fifteen new requests plus one AppHelper. Every
	 * request costs seven provider calls: one for the activity, one for the repository and five
	 * for the request params. Worked count for one SessionFragment injection: 15 × 7 = 105, plus 1
	 * for the presenter factory's repository, 1 for this AppHelper, and 3 in the fragment
	 * (navigator, store, fragment app helper), giving 110 provider calls.
	 */
	private SessionPresenter injectSessionPresenter(SessionPresenter presenter) {
		SessionPresenterMembersInjector.injectAppHelper(presenter, getAppHelper());
		SessionPresenterMembersInjector.injectHasUnreadRequest(presenter, getHasUnreadRequest());
		SessionPresenterMembersInjector.injectGroupMembersRequest(presenter, getGroupMembersRequest());
		SessionPresenterMembersInjector.injectEndSessionRequest(presenter, getEndSessionRequest());
		SessionPresenterMembersInjector.injectSessionsRequest(presenter, getSessionsRequest());
		SessionPresenterMembersInjector.injectSendMessageRequest(presenter, getSendMessageRequest());
		SessionPresenterMembersInjector.injectRollbackMsgRequest(presenter, getRollbackMsgRequest());
		SessionPresenterMembersInjector.injectColleagueSessionRequest(presenter, getColleagueSessionRequest());
		SessionPresenterMembersInjector.injectUpdateSessionStatusRequest(presenter, getUpdateSessionStatusRequest());
		SessionPresenterMembersInjector.injectSwitchModeRequest(presenter, getSwitchModeRequest());
		SessionPresenterMembersInjector.injectUploadFileMsgRequest(presenter, getUploadFileMsgRequest());
		SessionPresenterMembersInjector.injectUserInfoRequest(presenter, getUserInfoRequest());
		SessionPresenterMembersInjector.injectCommitPushRequest(presenter, getCommitPushRequest());
		SessionPresenterMembersInjector.injectSetSessionHasReadRequest(presenter, getSetSessionHasReadRequest());
		SessionPresenterMembersInjector.injectColleagueListRequest(presenter, getColleagueListRequest());
		SessionPresenterMembersInjector.injectJoinStatusRequest(presenter, getJoinStatusRequest());
		return presenter;
	}

	private ContactPresenter getContactPresenter() {
		return injectContactPresenter(ContactPresenterFactory.newInstance());
	}

	/**
	 * QuestionInfoFragment and SessionSettingFragment each call this and get separate presenters.
	 */
	private SessionSettingPresenter getSessionSettingPresenter() {
		return injectSessionSettingPresenter(SessionSettingPresenterFactory.newInstance());
	}

	private StatDataRequest injectStatDataRequest(StatDataRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Shares the presenter type with QuestionInfoFragment but not the instance.
	 */
	private SessionSettingFragment injectSessionSettingFragment(SessionSettingFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessionSettingFragmentMembersInjector.injectPresenter(fragment, getSessionSettingPresenter());
		return fragment;
	}

	private InviteColleagueRequest getInviteColleagueRequest() {
		return injectInviteColleagueRequest(InviteColleagueRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private SessionsRequest getSessionsRequest() {
		return injectSessionsRequest(SessionsRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private StatNamesRequest injectStatNamesRequest(StatNamesRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Eight question and welcome requests, 8 × 7 = 56 provider calls, with no AppHelper. The
	 * factory takes no arguments, so the presenter has no repository unless a request supplies
	 * one.
	 */
	private SessionSettingPresenter injectSessionSettingPresenter(SessionSettingPresenter presenter) {
		SessionSettingPresenterMembersInjector.injectMoveQuestionRequest(presenter, getMoveQuestionRequest());
		SessionSettingPresenterMembersInjector.injectUpdateQuestionRequest(presenter, getUpdateQuestionRequest());
		SessionSettingPresenterMembersInjector.injectSystemWelcomeRequest(presenter, getSystemWelcomeRequest());
		SessionSettingPresenterMembersInjector.injectAddQuestionRequest(presenter, getAddQuestionRequest());
		SessionSettingPresenterMembersInjector.injectUploadQuestionFileRequest(presenter, getUploadQuestionFileRequest());
		SessionSettingPresenterMembersInjector.injectDelQuestionRequest(presenter, getDelQuestionRequest());
		SessionSettingPresenterMembersInjector.injectSystemQuestionRequest(presenter, getSystemQuestionRequest());
		SessionSettingPresenterMembersInjector.injectQuestionDetailRequest(presenter, getQuestionDetailRequest());
		return presenter;
	}

	/**
	 * The factory receives only the activity. CustomerBindFragment and CustomerBindRepeatFragment
	 * each get their own presenter.
	 */
	private CustomerBindPresenter getCustomerBindPresenter() {
		return injectCustomerBindPresenter(CustomerBindPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private StatPresenter getStatPresenter() {
		return injectStatPresenter(StatPresenterFactory.newInstance());
	}

	private MoveQuestionRequest injectMoveQuestionRequest(MoveQuestionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Separate SessionPresenter and AppHelper from SessionFragment's.
	 */
	private SessioningFragment injectSessioningFragment(SessioningFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		SessioningFragmentMembersInjector.injectPresenter(fragment, getSessionPresenter());
		SessioningFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private CustomerPresenter getCustomerPresenter() {
		return injectCustomerPresenter(CustomerPresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private SetSessionHasReadRequest getSetSessionHasReadRequest() {
		return injectSetSessionHasReadRequest(SetSessionHasReadRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Separate SessionPresenter and AppHelper from the other session fragments'.
	 */
	private HistorySearchFragment injectHistorySearchFragment(HistorySearchFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		HistorySearchFragmentMembersInjector.injectPresenter(fragment, getSessionPresenter());
		HistorySearchFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private SessionsRequest injectSessionsRequest(SessionsRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private DelQuestionRequest getDelQuestionRequest() {
		return injectDelQuestionRequest(DelQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private GarbefenPresenter getGarbefenPresenter() {
		return injectGarbefenPresenter(GarbefenPresenterFactory.newInstance());
	}

	private HomeFragment injectHomeFragment(HomeFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		HomeFragmentMembersInjector.injectPresenter(fragment, getHomePresenter());
		HomeFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private StatFragment injectStatFragment(StatFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		StatFragmentMembersInjector.injectPresenter(fragment, getStatPresenter());
		return fragment;
	}

	/**
	 * Called for both MainPresenter and SessionPresenter, and each gets its own request object.
	 */
	private CommitPushRequest getCommitPushRequest() {
		return injectCommitPushRequest(CommitPushRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private UpdateColleagueInfoRequest getUpdateColleagueInfoRequest() {
		return injectUpdateColleagueInfoRequest(UpdateColleagueInfoRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The user info request is set before the AppHelper. The presenter's repository came from its
	 * factory.
	 */
	private HomePresenter injectHomePresenter(HomePresenter presenter) {
		HomePresenterMembersInjector.injectUserInfoRequest(presenter, getUserInfoRequest());
		HomePresenterMembersInjector.injectAppHelper(presenter, getAppHelper());
		return presenter;
	}

	/**
	 * Two requests, 14 provider calls. The factory takes no arguments.
	 */
	private StatPresenter injectStatPresenter(StatPresenter presenter) {
		StatPresenterMembersInjector.injectStatNamesRequest(presenter, getStatNamesRequest());
		StatPresenterMembersInjector.injectStatDataRequest(presenter, getStatDataRequest());
		return presenter;
	}

	private ResetPwdRequest getResetPwdRequest() {
		return injectResetPwdRequest(ResetPwdRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private SwitchModeRequest getSwitchModeRequest() {
		return injectSwitchModeRequest(SwitchModeRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private JoinSessionRequest injectJoinSessionRequest(JoinSessionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private SetSessionHasReadRequest injectSetSessionHasReadRequest(SetSessionHasReadRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Used by InvitePresenter and ContactPresenter, each with its own instance.
	 */
	private ContactListRequest getContactListRequest() {
		return injectContactListRequest(ContactListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private RegionRequest getRegionRequest() {
		return injectRegionRequest(RegionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private InviteFragment injectInviteFragment(InviteFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		InviteFragmentMembersInjector.injectPresenter(fragment, getInvitePresenter());
		InviteFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private GarbefenFragment injectGarbefenFragment(GarbefenFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		GarbefenFragmentMembersInjector.injectPresenter(fragment, getGarbefenPresenter());
		return fragment;
	}

	/**
	 * Used by MainPresenter and the more presenter, each with its own instance.
	 */
	private LogoutRequest getLogoutRequest() {
		return injectLogoutRequest(LogoutRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private UpdateSessionStatusRequest getUpdateSessionStatusRequest() {
		return injectUpdateSessionStatusRequest(UpdateSessionStatusRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Three requests, 21 provider calls. The factory takes no arguments.
	 */
	private InvitePresenter injectInvitePresenter(InvitePresenter presenter) {
		InvitePresenterMembersInjector.injectContactListRequest(presenter, getContactListRequest());
		InvitePresenterMembersInjector.injectInviteColleagueRequest(presenter, getInviteColleagueRequest());
		InvitePresenterMembersInjector.injectJoinSessionRequest(presenter, getJoinSessionRequest());
		return presenter;
	}

	/**
	 * A single request, 7 provider calls. The factory takes no arguments.
	 */
	private GarbefenPresenter injectGarbefenPresenter(GarbefenPresenter presenter) {
		GarbefenPresenterMembersInjector.injectGarbefenRequest(presenter, getGarbefenRequest());
		return presenter;
	}

	private OrderListRequest getOrderListRequest() {
		return injectOrderListRequest(OrderListRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private SystemQuestionRequest getSystemQuestionRequest() {
		return injectSystemQuestionRequest(SystemQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private AddChannelRequest injectAddChannelRequest(AddChannelRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateColleagueInfoRequest injectUpdateColleagueInfoRequest(UpdateColleagueInfoRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private ColleagueSessionRequest getColleagueSessionRequest() {
		return injectColleagueSessionRequest(ColleagueSessionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private SystemWelcomeRequest getSystemWelcomeRequest() {
		return injectSystemWelcomeRequest(SystemWelcomeRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Gets a newly built ChannelPresenter on every injection.
	 */
	private KfjrBaseFragment injectKfjrBaseFragment(KfjrBaseFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		KfjrBaseFragmentMembersInjector.injectPresenter(fragment, getChannelPresenter());
		return fragment;
	}

	private SwitchModeRequest injectSwitchModeRequest(SwitchModeRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private CustomerInfoRequest getCustomerInfoRequest() {
		return injectCustomerInfoRequest(CustomerInfoRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private RepeatCustomerRequest getRepeatCustomerRequest() {
		return injectRepeatCustomerRequest(RepeatCustomerRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Four channel requests, 4 × 7 = 28 provider calls. With the fragment's navigator and store,
	 * one KfjrBaseFragment injection makes 30, since the factory takes no arguments.
	 */
	private ChannelPresenter injectChannelPresenter(ChannelPresenter presenter) {
		ChannelPresenterMembersInjector.injectUpdateChannelRequest(presenter, getUpdateChannelRequest());
		ChannelPresenterMembersInjector.injectAvatarUploadRequest(presenter, getAvatarUploadRequest());
		ChannelPresenterMembersInjector.injectAddChannelRequest(presenter, getAddChannelRequest());
		ChannelPresenterMembersInjector.injectQueryChannelRequest(presenter, getQueryChannelRequest());
		return presenter;
	}

	private RegionRequest injectRegionRequest(RegionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private RegisterCodeRequest getRegisterCodeRequest() {
		return injectRegisterCodeRequest(RegisterCodeRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private UploadFileMsgRequest getUploadFileMsgRequest() {
		return injectUploadFileMsgRequest(UploadFileMsgRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private AvatarUploadRequest injectAvatarUploadRequest(AvatarUploadRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Its own SessionPresenter, so a group name changed through it is not reflected in another
	 * fragment's presenter by this component.
	 */
	private UpdateGroupNameFragment injectUpdateGroupNameFragment(UpdateGroupNameFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		UpdateGroupNameFragmentMembersInjector.injectPresenter(fragment, getSessionPresenter());
		return fragment;
	}

	private EndSessionRequest getEndSessionRequest() {
		return injectEndSessionRequest(EndSessionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private UpdateQuestionRequest getUpdateQuestionRequest() {
		return injectUpdateQuestionRequest(UpdateQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private QueryChannelRequest injectQueryChannelRequest(QueryChannelRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateSessionStatusRequest injectUpdateSessionStatusRequest(UpdateSessionStatusRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private GroupMembersRequest getGroupMembersRequest() {
		return injectGroupMembersRequest(GroupMembersRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private UploadAvatarRequest getUploadAvatarRequest() {
		return injectUploadAvatarRequest(UploadAvatarRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private LoginRequest injectLoginRequest(LoginRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private SystemQuestionRequest injectSystemQuestionRequest(SystemQuestionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Called for both MainPresenter and SessionPresenter, and each gets its own request object.
	 */
	private HasUnreadRequest getHasUnreadRequest() {
		return injectHasUnreadRequest(HasUnreadRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private UploadQuestionFileRequest getUploadQuestionFileRequest() {
		return injectUploadQuestionFileRequest(UploadQuestionFileRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The navigator and the fragment's app helper come from two separate factory calls, and the
	 * presenter's AppHelper from a third.
	 */
	private LoginFragment injectLoginFragment(LoginFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		LoginFragmentMembersInjector.injectPresenter(fragment, getLoginPresenter());
		LoginFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private SystemWelcomeRequest injectSystemWelcomeRequest(SystemWelcomeRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private StatDataRequest getStatDataRequest() {
		return injectStatDataRequest(StatDataRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Used by SessionPresenter, HomePresenter, MinePresenter, BuyPresenterImpl, ColleaguePresenter
	 * and PersonInfoPresenter. Every one of them receives a separately built request.
	 */
	private UserInfoRequest getUserInfoRequest() {
		return injectUserInfoRequest(UserInfoRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * The login request is set before the AppHelper. Both are unset while the presenter's
	 * constructor runs.
	 */
	private LoginPresenter injectLoginPresenter(LoginPresenter presenter) {
		LoginPresenterMembersInjector.injectLoginRequest(presenter, getLoginRequest());
		LoginPresenterMembersInjector.injectAppHelper(presenter, getAppHelper());
		return presenter;
	}

	private RepeatCustomerRequest injectRepeatCustomerRequest(RepeatCustomerRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private StatNamesRequest getStatNamesRequest() {
		return injectStatNamesRequest(StatNamesRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Uses new directly rather than a factory, so every BaseWebFragmentF injection receives a
	 * distinct WebHelper. It is built from the repository the module returns at that moment.
	 */
	private WebHelper getWebHelper() {
		return new WebHelper(RepositoryFactory.proxyProvideRepository(component));
	}

	/**
	 * The parameter is typed Object because the factory's return type is passed through as is. The
	 * cast requires SafeSettingRequestFactory.newInstance to return a BaseRequest subtype; any
	 * other type throws ClassCastException here, while JalleTiaFragmentF, MsgInformFragment or
	 * NoMsgInformFragment is being injected. The uncast reference is returned, so the caller keeps
	 * whatever type the factory declared.
	 */
	private Object injectJalleTiaRequest(Object instance) {
		BaseRequest request = (BaseRequest) instance;
		BaseRequestMembersInjector.injectRepository(request, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(request, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UploadFileMsgRequest injectUploadFileMsgRequest(UploadFileMsgRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private MoveQuestionRequest getMoveQuestionRequest() {
		return injectMoveQuestionRequest(MoveQuestionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private ColleagueListRequest injectColleagueListRequest(ColleagueListRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The MainPresenter here is built fresh on each injection, with its own four requests.
	 */
	private MainFragment injectMainFragment(MainFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MainFragmentMembersInjector.injectPresenter(fragment, getMainPresenter());
		MainFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private UpdateQuestionRequest injectUpdateQuestionRequest(UpdateQuestionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private HomePresenter getHomePresenter() {
		return injectHomePresenter(HomePresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private AddQuestionRequest injectAddQuestionRequest(AddQuestionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * MainPresenter gets four requests, 4 × 7 = 28 provider calls, plus one repository call for
	 * its factory. Its CommitPushRequest and HasUnreadRequest are separate objects from the ones a
	 * SessionPresenter receives.
	 */
	private MainPresenter injectMainPresenter(MainPresenter presenter) {
		MainPresenterMembersInjector.injectLogoutRequest(presenter, getLogoutRequest());
		MainPresenterMembersInjector.injectAppVersionRequest(presenter, getAppVersionRequest());
		MainPresenterMembersInjector.injectCommitPushRequest(presenter, getCommitPushRequest());
		MainPresenterMembersInjector.injectHasUnreadRequest(presenter, getHasUnreadRequest());
		return presenter;
	}

	private UploadAvatarRequest injectUploadAvatarRequest(UploadAvatarRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private JoinSessionRequest getJoinSessionRequest() {
		return injectJoinSessionRequest(JoinSessionRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Its own SessionPresenter. No fragment-level AppHelper is injected.
	 */
	private AllJoinFragment injectAllJoinFragment(AllJoinFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		AllJoinFragmentMembersInjector.injectPresenter(fragment, getSessionPresenter());
		return fragment;
	}

	private MineFragment injectMineFragment(MineFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MineFragmentMembersInjector.injectPresenter(fragment, getMinePresenter());
		MineFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private UploadQuestionFileRequest injectUploadQuestionFileRequest(UploadQuestionFileRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private InvitePresenter getInvitePresenter() {
		return injectInvitePresenter(InvitePresenterFactory.newInstance());
	}

	/**
	 * Only the base members are set here. Whatever a subclass declares is not injected through
	 * this path.
	 */
	private BaseFragmentForApp injectBaseFragmentForApp(BaseFragmentForApp fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		return fragment;
	}

	/**
	 * Same two members as HomePresenter, with separate instances.
	 */
	private MinePresenter injectMinePresenter(MinePresenter presenter) {
		MinePresenterMembersInjector.injectUserInfoRequest(presenter, getUserInfoRequest());
		MinePresenterMembersInjector.injectAppHelper(presenter, getAppHelper());
		return presenter;
	}

	private UserInfoRequest injectUserInfoRequest(UserInfoRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private AddChannelRequest getAddChannelRequest() {
		return injectAddChannelRequest(AddChannelRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Has no presenter. It gets an AppHelper and a newly constructed WebHelper in addition to the
	 * base members.
	 */
	private BaseWebFragmentF injectBaseWebFragmentF(BaseWebFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		BaseWebFragmentFMembersInjector.injectAppHelper(fragment, getAppHelper());
		BaseWebFragmentFMembersInjector.injectWebHelper(fragment, getWebHelper());
		return fragment;
	}

	private MoreFragmentF injectMoreFragmentF(MoreFragmentF fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MoreFragmentFMembersInjector.injectPresenter(fragment, getMorePresenter());
		MoreFragmentFMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	/**
	 * The parameterless factory means the requests below are the presenter's only link to the
	 * module.
	 */
	private ChannelPresenter getChannelPresenter() {
		return injectChannelPresenter(ChannelPresenterFactory.newInstance());
	}

	private CustomerBindRequest injectCustomerBindRequest(CustomerBindRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Injects only a LogoutRequest. It is a separate object from the one MainPresenter receives,
	 * since getLogoutRequest builds anew each time.
	 */
	private Object injectMorePresenter(Object instance) {
		MorePresenterMembersInjector.injectLogoutRequest(instance, getLogoutRequest());
		return instance;
	}

	private AvatarUploadRequest getAvatarUploadRequest() {
		return injectAvatarUploadRequest(AvatarUploadRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private BlackCustomerRequest injectBlackCustomerRequest(BlackCustomerRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private QuestionDetailRequest injectQuestionDetailRequest(QuestionDetailRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private QueryChannelRequest getQueryChannelRequest() {
		return injectQueryChannelRequest(QueryChannelRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Gets its own BuyPresenterImpl, separate from the one BuyOrderFragment receives.
	 */
	private BuyFragment injectBuyFragment(BuyFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		BuyFragmentMembersInjector.injectPresenter(fragment, getBuyPresenterImpl());
		return fragment;
	}

	/**
	 * Uses the Object-typed safe-setting presenter. The injector must accept that type, and the
	 * request cast applies here too.
	 */
	private MsgInformFragment injectMsgInformFragment(MsgInformFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		MsgInformFragmentMembersInjector.injectPresenter(fragment, getJalleTiaPresenter());
		return fragment;
	}

	private LoginRequest getLoginRequest() {
		return injectLoginRequest(LoginRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Gets its own BuyPresenterImpl, separate from the one BuyFragment receives.
	 */
	private BuyOrderFragment injectBuyOrderFragment(BuyOrderFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		BuyOrderFragmentMembersInjector.injectPresenter(fragment, getBuyPresenterImpl());
		return fragment;
	}

	/**
	 * Same presenter wiring as MsgInformFragment, with a separate instance.
	 */
	private NoMsgInformFragment injectNoMsgInformFragment(NoMsgInformFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		NoMsgInformFragmentMembersInjector.injectPresenter(fragment, getJalleTiaPresenter());
		return fragment;
	}

	/**
	 * Not cached. A fragment that takes both a navigator and an app helper, such as LoginFragment
	 * or SessionFragment, triggers two separate factory calls, each with its own repository fetch.
	 * Its presenter may add a third.
	 */
	private AppHelper getAppHelper() {
		return AppHelperFactory.newInstance(RepositoryFactory.proxyProvideRepository(component));
	}

	/**
	 * Five requests and an AppHelper: 5 × 7 + 1 = 36 provider calls. With the factory's repository
	 * call and the fragment's navigator and store, one BuyFragment injection makes 39.
	 */
	private BuyPresenterImpl injectBuyPresenterImpl(BuyPresenterImpl presenter) {
		BuyPresenterImplMembersInjector.injectProductListRequest(presenter, getProductListRequest());
		BuyPresenterImplMembersInjector.injectPayRequest(presenter, getPayRequest());
		BuyPresenterImplMembersInjector.injectPayResultRequest(presenter, getPayResultRequest());
		BuyPresenterImplMembersInjector.injectOrderListRequest(presenter, getOrderListRequest());
		BuyPresenterImplMembersInjector.injectUserInfoRequest(presenter, getUserInfoRequest());
		BuyPresenterImplMembersInjector.injectAppHelper(presenter, getAppHelper());
		return presenter;
	}

	private PayRequest injectPayRequest(PayRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The constructor receives activity and repository. The login request and AppHelper arrive
	 * afterward.
	 */
	private LoginPresenter getLoginPresenter() {
		return injectLoginPresenter(LoginPresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	private ColleagueFragment injectColleagueFragment(ColleagueFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		ColleagueFragmentMembersInjector.injectPresenter(fragment, getColleaguePresenter());
		return fragment;
	}

	private PersonInfoFragment injectPersonInfoFragment(PersonInfoFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		PersonInfoFragmentMembersInjector.injectPresenter(fragment, getPersonInfoPresenter());
		return fragment;
	}

	/**
	 * The factory receives the activity, and the result then goes through the casting injector
	 * below. Every caller of the safe-setting presenter indirectly depends on that cast
	 * succeeding.
	 */
	private Object getJalleTiaRequest() {
		return injectJalleTiaRequest(SafeSettingRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Two requests, 14 provider calls. ColleagueListRequest here is separate from the Session and
	 * Contact copies.
	 */
	private ColleaguePresenter injectColleaguePresenter(ColleaguePresenter presenter) {
		ColleaguePresenterMembersInjector.injectUserInfoRequest(presenter, getUserInfoRequest());
		ColleaguePresenterMembersInjector.injectColleagueListRequest(presenter, getColleagueListRequest());
		return presenter;
	}

	/**
	 * Three requests and an AppHelper: 3 × 7 + 1 = 22 provider calls.
	 */
	private PersonInfoPresenter injectPersonInfoPresenter(PersonInfoPresenter presenter) {
		PersonInfoPresenterMembersInjector.injectUserInfoRequest(presenter, getUserInfoRequest());
		PersonInfoPresenterMembersInjector.injectUploadAvatarRequest(presenter, getUploadAvatarRequest());
		PersonInfoPresenterMembersInjector.injectUpdateColleagueInfoRequest(presenter, getUpdateColleagueInfoRequest());
		PersonInfoPresenterMembersInjector.injectAppHelper(presenter, getAppHelper());
		return presenter;
	}

	/**
	 * The repository is passed to the constructor. The requests are set only afterward, so the
	 * constructor must not use them.
	 */
	private MainPresenter getMainPresenter() {
		return injectMainPresenter(MainPresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	private AppVersionRequest injectAppVersionRequest(AppVersionRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private CustomerUpdateRequest injectCustomerUpdateRequest(CustomerUpdateRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The constructor receives activity and repository. The user info request and AppHelper arrive
	 * afterward.
	 */
	private MinePresenter getMinePresenter() {
		return injectMinePresenter(MinePresenterFactory.newInstance(ActivityFactory.proxyProvideActivity(component), RepositoryFactory.proxyProvideRepository(component)));
	}

	private ContactFragment injectContactFragment(ContactFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		ContactFragmentMembersInjector.injectPresenter(fragment, getContactPresenter());
		ContactFragmentMembersInjector.injectAppHelper(fragment, getAppHelper());
		return fragment;
	}

	private CustomerInfoUpdateRequest injectCustomerInfoUpdateRequest(CustomerInfoUpdateRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * Object-typed like the safe-setting presenter. The factory receives the repository, and the
	 * logout request is added afterward by member injection.
	 */
	private Object getMorePresenter() {
		return injectMorePresenter(MorePresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Two requests, 14 provider calls. The factory takes no arguments.
	 */
	private ContactPresenter injectContactPresenter(ContactPresenter presenter) {
		ContactPresenterMembersInjector.injectContactListRequest(presenter, getContactListRequest());
		ContactPresenterMembersInjector.injectColleagueListRequest(presenter, getColleagueListRequest());
		return presenter;
	}

	private CustomerListRequest injectCustomerListRequest(CustomerListRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private QuestionDetailRequest getQuestionDetailRequest() {
		return injectQuestionDetailRequest(QuestionDetailRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	private InviteColleagueRequest injectInviteColleagueRequest(InviteColleagueRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private UpdateChannelRequest injectUpdateChannelRequest(UpdateChannelRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private PayRequest getPayRequest() {
		return injectPayRequest(PayRequestFactory.newInstance(ActivityFactory.proxyProvideActivity(component)));
	}

	/**
	 * Gets its own CustomerBindPresenter, separate from the one CustomerBindRepeatFragment
	 * receives.
	 */
	private CustomerBindFragment injectCustomerBindFragment(CustomerBindFragment fragment) {
		BaseFragmentMembersInjector.injectNavigator(fragment, getAppHelper());
		BaseFragmentMembersInjector.injectStore(fragment, RepositoryFactory.proxyProvideRepository(component));
		CustomerBindFragmentMembersInjector.injectPresenter(fragment, getCustomerBindPresenter());
		return fragment;
	}

	private PayResultRequest injectPayResultRequest(PayResultRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	private PersonInfoPresenter getPersonInfoPresenter() {
		return injectPersonInfoPresenter(PersonInfoPresenterFactory.newInstance(RepositoryFactory.proxyProvideRepository(component)));
	}

	/**
	 * Four customer requests, 28 provider calls. No AppHelper or repository is injected into this
	 * presenter here.
	 */
	private CustomerBindPresenter injectCustomerBindPresenter(CustomerBindPresenter presenter) {
		CustomerBindPresenterMembersInjector.injectCustomerInfoUpdateRequest(presenter, getCustomerInfoUpdateRequest());
		CustomerBindPresenterMembersInjector.injectCustomerBindRequest(presenter, getCustomerBindRequest());
		CustomerBindPresenterMembersInjector.injectCustomerListRequest(presenter, getCustomerListRequest());
		CustomerBindPresenterMembersInjector.injectRepeatCustomerRequest(presenter, getRepeatCustomerRequest());
		return presenter;
	}

	private ProductListRequest injectProductListRequest(ProductListRequest instance) {
		BaseRequestMembersInjector.injectRepository(instance, RepositoryFactory.proxyProvideRepository(component));
		BaseRequestMembersInjector.injectRequestParams(instance, DeviceIdFactory.proxyProvideDeviceId(component), ChannelIdFactory.proxyProvideChannelId(component), VersionNameFactory.proxyProvideVersionName(component), VersionCodeFactory.proxyProvideVersionCode(component), UserTokenFactory.proxyProvideUserToken(component));
		return instance;
	}

	/**
	 * The public inject methods delegate and discard the returned fragment, which is the argument
	 * itself. A fragment's injected members stay unset until its matching inject call has run.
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
	 * Java picks the inject overload from the argument's compile-time type. Any subclass passed
	 * through a reference declared as BaseFragmentForApp lands here and gets only navigator and
	 * store, never a presenter or app helper, even if a more specific overload exists for its
	 * runtime class.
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

	private FragmentComponentImpl(
			ActivityModule module,
			ApplicationComponent component) {
		// Private, so instances come only from Builder.build(), which has already rejected a
		// missing or null module.
		this.component = module;
	}

	@Override
	public void inject(Activity activity) {
	}

	/**
	 * The only way to create the component. Both setters return this so calls can be chained.
	 * Nothing is checked for completeness until build().
	 */
	public static final class Builder {
		private ActivityModule activityModule;
		private ApplicationComponent applicationComponent;

		public Builder activityModule(ActivityModule activityModule) {
			// checkNotNull throws NullPointerException at once, so a null module is reported at
			// this call rather than later in build(). Calling this again replaces the earlier
			// module.
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public Builder applicationComponent(ApplicationComponent applicationComponent) {
			// Same null rule as the module setter. This value must be set before build(), or
			// build() throws.
			this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
			return this;
		}

		/**
		 * checkBuilderRequirement throws IllegalStateException naming the missing class if a
		 * setter was never called, so both the module and the application component must be
		 * supplied. Each call returns a new component. Components built from the same Builder
		 * share the same module object.
		 */
		public FragmentComponent build() {
			Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
			Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
			return new FragmentComponentImpl(activityModule, applicationComponent);
		}

		/**
		 * Private, so builder() is the only way to obtain a Builder.
		 */
		private Builder() {
		}
	}

}
