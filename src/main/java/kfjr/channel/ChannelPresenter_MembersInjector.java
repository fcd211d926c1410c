/*
 * Assigns the four request fields of an existing ChannelPresenter from their providers.
 * injectMembers fetches one value from each provider and writes it through a separate static
 * helper for each field. ChannelPresenter_Factory reuses these same helpers after construction, so
 * a change to a field's name or type must be made here and reaches both paths.
 */
package kfjr.channel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelPresenter_MembersInjector implements MembersInjector<ChannelPresenter> {
    private final Provider<QueryChannelRequest> queryRequestProvider;
     private final Provider<UpdateChannelRequest> updateRequestProvider;
     private final Provider<AddChannelRequest> addRequestProvider;
     private final Provider<AvatarUploadRequest> avatarRequestProvider;
    public ChannelPresenter_MembersInjector(Provider<QueryChannelRequest> queryRequestProvider, Provider<UpdateChannelRequest> updateRequestProvider, Provider<AddChannelRequest> addRequestProvider, Provider<AvatarUploadRequest> avatarRequestProvider) { 
        this.queryRequestProvider = queryRequestProvider;
        this.updateRequestProvider = updateRequestProvider;
        this.addRequestProvider = addRequestProvider;
        this.avatarRequestProvider = avatarRequestProvider;
    }

    @Override
    public void injectMembers(ChannelPresenter instance) {
        // Each call fetches new values and replaces any requests set earlier, including ones the
        // presenter may already be using.
        injectQueryRequest(instance, queryRequestProvider.get());
        injectUpdateRequest(instance, updateRequestProvider.get());
        injectAddRequest(instance, addRequestProvider.get());
        injectAvatarRequest(instance, avatarRequestProvider.get());
    }

    /**
     * Only stores the providers; no request object is created until injectMembers runs.
     */
    public static MembersInjector<ChannelPresenter> create(Provider<QueryChannelRequest> queryRequestProvider, Provider<UpdateChannelRequest> updateRequestProvider, Provider<AddChannelRequest> addRequestProvider, Provider<AvatarUploadRequest> avatarRequestProvider) { 
        return new ChannelPresenter_MembersInjector(queryRequestProvider, updateRequestProvider, addRequestProvider, avatarRequestProvider);
    }

    /**
     * The static helpers write the public fields directly and do no null check. Passing null
     * leaves that field null, and the matching presenter method then throws NullPointerException.
     */
    public static void injectQueryRequest(ChannelPresenter instance, QueryChannelRequest queryRequest) {
        instance.queryRequest = queryRequest;
    }

    public static void injectUpdateRequest(ChannelPresenter instance, UpdateChannelRequest updateRequest) {
        instance.updateRequest = updateRequest;
    }

    public static void injectAddRequest(ChannelPresenter instance, AddChannelRequest addRequest) {
        instance.addRequest = addRequest;
    }

    public static void injectAvatarRequest(ChannelPresenter instance, AvatarUploadRequest avatarRequest) {
        instance.avatarRequest = avatarRequest;
    }
}
