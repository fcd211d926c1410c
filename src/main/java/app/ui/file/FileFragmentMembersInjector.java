/*
 * Fills the injected fields of FileFragment. The navigator and store fields go through
 * BaseFragmentMembersInjector, then its own fileRepository field is set. The LoginAssist provider
 * serves twice, once as the navigator and once as fileRepository; the PrefsCache provider serves
 * the store.
 */
package app.ui.file;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class FileFragmentMembersInjector implements MembersInjector<com.quanenia.zealfidolphin.pages.file.FileFragment> {

    /**
     * Used for two fields, with get() called once per field, so whether both fields hold the same
     * LoginAssist depends on how that provider is scoped.
     */
    private final Provider<app.login.LoginAssist> sessionProvider;
    private final Provider<app.data.PrefsCache> dataCacheProvider;

    public FileFragmentMembersInjector(Provider<app.login.LoginAssist> sessionProvider, Provider<app.data.PrefsCache> dataCacheProvider) {
        this.sessionProvider = sessionProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    public static MembersInjector<com.quanenia.zealfidolphin.pages.file.FileFragment> create(Provider<app.login.LoginAssist> sessionProvider, Provider<app.data.PrefsCache> dataCacheProvider) {
        return new FileFragmentMembersInjector( sessionProvider,  dataCacheProvider);
    }

    /**
     * Writes the fragment's fileRepository field directly; FileFragment lives in another package,
     * so that field has to stay public for this assignment to compile.
     */
    public static void injectSession(com.quanenia.zealfidolphin.pages.file.FileFragment instance, app.login.LoginAssist session) {
        instance.fileRepository = session;
    }

    @Override
    public void injectMembers(com.quanenia.zealfidolphin.pages.file.FileFragment instance) {
        app.data.BaseFragmentMembersInjector.injectNavigator(instance, sessionProvider.get());
        app.data.BaseFragmentMembersInjector.injectStore(instance, dataCacheProvider.get());
        injectSession(instance, sessionProvider.get());
    }
}
