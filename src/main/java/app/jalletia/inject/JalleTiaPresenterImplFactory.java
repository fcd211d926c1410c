/*
 * get() builds the presenter with its no-argument constructor, then sets logoutPresenter through
 * JalleTiaPresenterImplMembersInjector. It reads the provider once for each presenter.
 */
package app.jalletia.inject;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JalleTiaPresenterImplFactory implements Factory<JalleTiaPresenterImpl> {
    private final Provider<LogoutPresenter> logoutPresenterProvider;

    public JalleTiaPresenterImplFactory(Provider<LogoutPresenter> logoutPresenterProvider) {
        this.logoutPresenterProvider = logoutPresenterProvider;
    }

    public static JalleTiaPresenterImplFactory create(Provider<LogoutPresenter> logoutPresenterProvider) {
        return new JalleTiaPresenterImplFactory(logoutPresenterProvider);
    }

    /**
     * Returns a presenter whose logoutPresenter is still unset; it must be injected before logout
     * is called.
     */
    public static JalleTiaPresenterImpl newInstance() {
        return new JalleTiaPresenterImpl();
    }

    @Override
    public JalleTiaPresenterImpl get() {
        JalleTiaPresenterImpl presenter = new JalleTiaPresenterImpl();
        JalleTiaPresenterImplMembersInjector.injectLogoutPresenter(
                presenter, logoutPresenterProvider.get());
        return presenter;
    }
}
