/*
 * Sets the injected fields of HomeFragment in a fixed order: navigator and store through
 * BaseFragmentMembersInjector, then presenter, then helper. One LoginAssist provider serves both
 * the navigator and helper. The presenter comes from a HomePresenterImpl provider, so each
 * injection gets whatever that provider supplies.
 */
package app.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class HomeFragmentMembersInjector implements MembersInjector<com.quanenia.zealfidolphin.pages.home.HomeFragment> {

    private final Provider<app.login.LoginAssist> sessionProvider;
    private final Provider<app.data.PrefsCache> dataCacheProvider;
    /**
     * The presenter is assigned as it comes, without attachView being called, so attachView must
     * still run before refresh can report to a view.
     */
    private final Provider<app.ui.home.HomePresenterImpl> presenterProvider;

    public HomeFragmentMembersInjector(Provider<app.login.LoginAssist> sessionProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<app.ui.home.HomePresenterImpl> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<com.quanenia.zealfidolphin.pages.home.HomeFragment> create(Provider<app.login.LoginAssist> sessionProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<app.ui.home.HomePresenterImpl> presenterProvider) {
        return new HomeFragmentMembersInjector( sessionProvider,  dataCacheProvider,  presenterProvider);
    }

    /**
     * Writes the fragment's helper field; HomeFragment is in another package, so helper, like
     * presenter, must be public for this assignment to compile.
     */
    public static void injectSession(com.quanenia.zealfidolphin.pages.home.HomeFragment instance, app.login.LoginAssist session) {
        instance.helper = session;
    }

    public static void injectPresenter(com.quanenia.zealfidolphin.pages.home.HomeFragment instance, app.ui.home.HomePresenterImpl presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(com.quanenia.zealfidolphin.pages.home.HomeFragment instance) {
        app.data.BaseFragmentMembersInjector.injectNavigator(instance, sessionProvider.get());
        app.data.BaseFragmentMembersInjector.injectStore(instance, dataCacheProvider.get());
        // Presenter is set before helper; neither assignment reads the other, so their order does
        // not change the result.
        injectPresenter(instance, presenterProvider.get());
        injectSession(instance, sessionProvider.get());
    }
}
