/*
 * Builds a ChannelPresenter for Dagger in two steps: the empty @Inject constructor runs first, and
 * then the four public request fields are set through the static helpers in
 * ChannelPresenter_MembersInjector. Each get() asks every provider once, so the presenter holds
 * whatever instances those providers return, whether new or shared.
 */
package kfjr.channel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
    private final Provider<QueryChannelRequest> queryRequestProvider;
     private final Provider<UpdateChannelRequest> updateRequestProvider;
     private final Provider<AddChannelRequest> addRequestProvider;
     private final Provider<AvatarUploadRequest> avatarRequestProvider;
    public ChannelPresenter_Factory(Provider<QueryChannelRequest> queryRequestProvider, Provider<UpdateChannelRequest> updateRequestProvider, Provider<AddChannelRequest> addRequestProvider, Provider<AvatarUploadRequest> avatarRequestProvider) { 
        this.queryRequestProvider = queryRequestProvider;
        this.updateRequestProvider = updateRequestProvider;
        this.addRequestProvider = addRequestProvider;
        this.avatarRequestProvider = avatarRequestProvider;
    }

    @Override
    public ChannelPresenter get() {
        // The constructor takes no arguments, so every dependency arrives as a field assignment
        // after it returns, and the fields are null until then.
        ChannelPresenter instance = newInstance();
        ChannelPresenter_MembersInjector.injectQueryRequest(instance, queryRequestProvider.get());
        ChannelPresenter_MembersInjector.injectUpdateRequest(instance, updateRequestProvider.get());
        ChannelPresenter_MembersInjector.injectAddRequest(instance, addRequestProvider.get());
        // The avatar request is assigned last. The order among these four calls does not matter,
        // because each one writes only its own field.
        ChannelPresenter_MembersInjector.injectAvatarRequest(instance, avatarRequestProvider.get());
        return instance;
    }

    public static ChannelPresenter_Factory create(Provider<QueryChannelRequest> queryRequestProvider, Provider<UpdateChannelRequest> updateRequestProvider, Provider<AddChannelRequest> addRequestProvider, Provider<AvatarUploadRequest> avatarRequestProvider) { 
        return new ChannelPresenter_Factory(queryRequestProvider, updateRequestProvider, addRequestProvider, avatarRequestProvider);
    }

    public static ChannelPresenter newInstance() {
        return new ChannelPresenter();
    }
}
