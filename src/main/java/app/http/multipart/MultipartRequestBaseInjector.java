/*
 * Dagger members injector for MultipartRequestBase: each injectMembers call takes one AppCache
 * from the provider, named apiServiceProvider here, and passes it to
 * BaseRequestMembersInjector.injectCache on a request that is already constructed.
 */
package app.http.multipart;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipartRequestBaseInjector
        implements MembersInjector<MultipartRequestBase> {
    private final Provider<AppCache> apiServiceProvider;

    public MultipartRequestBaseInjector(Provider<AppCache> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<MultipartRequestBase> create(Provider<AppCache> apiServiceProvider) {
        return new MultipartRequestBaseInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(MultipartRequestBase result) {
        BaseRequestMembersInjector.injectCache(result, apiServiceProvider.get());
    }
}
