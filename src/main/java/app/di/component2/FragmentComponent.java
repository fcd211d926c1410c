/*
 * Declares the activity-scoped Dagger component that fills the injectable fields of activities and
 * many fragments. It depends on ApplicationComponent, so from that parent only provision methods
 * such as getContext are visible here; other bindings must come from ActivityModule. Its scope
 * differs from the parent's Singleton scope, as Dagger requires for a scoped component that
 * depends on another scoped one.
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

import app.di.module2.ActivityModule;
import app.di.scope2.AppScope;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
@AppScope
public interface FragmentComponent {
    /**
     * Dagger injects by the declared parameter type, so passing any activity here fills only
     * fields that Activity and its supertypes declare, none from a subclass.
     */
    void inject(Activity activity);

    void inject(MoreFragmentF moreFragmentF);

    void inject(ResetPasswordFragmentF resetPasswordFragmentF);

    /**
     * Java picks the overload from the argument's static type, so a fragment held as
     * BaseFragmentForApp lands here and gets only the base class fields, even if its own class has
     * an overload below.
     */
    void inject(BaseFragmentForApp baseFragmentForApp);

    void inject(LoginFragment loginFragment);

    void inject(MineFragment mineFragment);

    void inject(GarbefenFragment garbefenFragment);

    void inject(SessioningFragment sessioningFragment);

    void inject(StatFragment statFragment);

    void inject(CustomerBindFragment customerBindFragment);

    void inject(BuyFragment buyFragment);

    void inject(RegisterFragment registerFragment);

    void inject(PersonInfoFragment personInfoFragment);

    /**
     * Same rule as the base fragment overload: subclasses of KfjrBaseFragment passed through this
     * method receive only fields declared on KfjrBaseFragment and above.
     */
    void inject(KfjrBaseFragment kfjrBaseFragment);

    /**
     * The parameter name differs from its type; the overload is still chosen by the
     * SessionInfoFragment type.
     */
    void inject(SessionInfoFragment sessionFragment);

    void inject(FileFragment fileFragment);

    void inject(ColleagueFragment colleagueFragment);

    void inject(CustomerFragment customerFragment);

    void inject(MainFragment mainFragment);

    /**
     * Injects fields declared on BaseWebFragmentF and its supertypes; a subclass needs its own
     * overload for its own fields.
     */
    void inject(BaseWebFragmentF baseWebFragment);

    void inject(ContactFragment contactFragment);

    void inject(AllJoinFragment allJoinFragment);

    void inject(MsgInformFragment msgInformFragment);

    void inject(NoMsgInformFragment noMsgInformFragment);

    void inject(HomeFragment homeFragment);

    void inject(HistorySearchFragment historySearchFragment);

    void inject(CustomerBindRepeatFragment customerBindRepeatFragment);

    /**
     * Separate from the SessionInfoFragment overload, so each of the two session fragment types
     * gets its own field set.
     */
    void inject(SessionFragment sessionFragment);

    void inject(JalleTiaFragmentF jalleTiaFragment);

    void inject(BuyOrderFragment buyOrderFragment);

    void inject(QuestionInfoFragment questionInfoFragment);

    void inject(InviteFragment inviteFragment);
    void inject(SessionSettingFragment sessionSettingFragment);
    void inject(UpdateGroupNameFragment updateGroupNameFragment);
}
