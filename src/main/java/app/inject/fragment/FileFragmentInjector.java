/*
 * Dagger members injector for FileFragment: each injectMembers call takes one AppCache from the
 * provider and passes it to BaseFragmentMembersInjector.injectCache. Only the cache is set; this
 * fragment receives no presenter.
 */
package app.inject.fragment;

import com.prisadex.dolphin_lib.pages.file.FileFragment;

import app.base.AppCache;
import app.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileFragmentInjector
        implements MembersInjector<FileFragment> {
    private final Provider<AppCache> dataProvider;

    public FileFragmentInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<FileFragment> create(Provider<AppCache> dataProvider) {
        return new FileFragmentInjector(dataProvider);
    }

    @Override
    public void injectMembers(FileFragment result) {
        BaseFragmentMembersInjector.injectCache(result, dataProvider.get());
    }
}
