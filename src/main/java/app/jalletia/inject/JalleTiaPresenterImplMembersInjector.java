/*
 * Sets logoutPresenter on an existing JalleTiaPresenterImpl. The static injectLogoutPresenter is
 * also the step JalleTiaPresenterImplFactory.get() runs after construction.
 */
package app.jalletia.inject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JalleTiaPresenterImplMembersInjector implements MembersInjector<JalleTiaPresenterImpl> {
    private final Provider<LogoutPresenter> logoutPresenterProvider;

    public JalleTiaPresenterImplMembersInjector(Provider<LogoutPresenter> logoutPresenterProvider) {
        this.logoutPresenterProvider = logoutPresenterProvider;
    }

    public static MembersInjector<JalleTiaPresenterImpl> create(
            Provider<LogoutPresenter> logoutPresenterProvider) {
        return new JalleTiaPresenterImplMembersInjector(logoutPresenterProvider);
    }

    @Override
    public void injectMembers(JalleTiaPresenterImpl instance) {
        injectLogoutPresenter(instance, logoutPresenterProvider.get());
    }

    /**
     * Both arguments arrive as Object and are cast. A wrong type throws ClassCastException, a null
     * first argument throws on the field write, and a null second argument clears the field.
     */
    public static void injectLogoutPresenter(
            Object presenterimpl, Object presenter) {
        ((JalleTiaPresenterImpl) presenterimpl).logoutPresenter = (LogoutPresenter) presenter;
    }
}
