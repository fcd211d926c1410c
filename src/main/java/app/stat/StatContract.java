/*
 * Pairs the stat page view with its presenter. The presenter loads stat names, and stat beans for
 * a given appId; the view gets each list or a failure callback for it.
 */
package app.stat;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.StatData;

import java.util.List;

public interface StatContract extends PageContract{

    interface StatView extends View2{
        /**
         * Both flags arrive back from loadStatNames together with the names list.
         */
        void showStatNames(List<StatData.StatName> statNameList, boolean isFirstInto, boolean showLoading);
        void onStatNamesFailed();
        void showStatBeans(List<StatData.StatBean> statNameList, boolean isFirstInto);
        void onStatBeansFailed();
    }

    interface StatPresenter extends Presenter{
        void loadStatNames(boolean isFirstInto, boolean showLoading);
        /**
         * appId selects which stat beans are fetched; it reaches StatDataRequest through
         * withAppId.
         */
        void loadStatBeans(String appId, boolean isFirstInto, boolean showLoading );
    }

}
