/*
 * Members injector for the avatar image-picking fragment. It supplies only the AppCache that the
 * shared base-fragment injector sets.
 */
package app.ui.avatar;

import app.base.AppCache;
import app.base.BaseFragmentMembersInjector;

import com.prisadex.dolphin_lib.views.takepicture.PickImageFragmentMeAvatorF;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fragment's own fields get nothing here; only the base fragment's cache is set.
 */
public final class AvatarInjectorFactory implements
        MembersInjector<PickImageFragmentMeAvatorF> {
    private final Provider<AppCache> dataStoreProvider;

    public AvatarInjectorFactory(
            Provider<AppCache> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<PickImageFragmentMeAvatorF> create(
            Provider<AppCache> dataStoreProvider) {
        return new AvatarInjectorFactory(dataStoreProvider);
    }

    @Override
    public void injectMembers(PickImageFragmentMeAvatorF instance) {
        // Calls the provider on each injection and passes the result to
        // BaseFragmentMembersInjector.
        BaseFragmentMembersInjector.injectCache(instance, dataStoreProvider.get());
    }
}
