/*
 * Declares the more page contract as nested interfaces: a presenter that checks the app version
 * and a view that receives the result.
 */
package app.more;

import com.quanenia.zealfidolphin.http.model.AppVersion;

import app.data.PageContract;

public class MoreContract implements PageContract {

    public interface MoreView extends View2 {

        void onVersionLoaded(AppVersion result);

    }

    public interface MorePresenter extends Presenter{

        void checkVersion();

    }
}
