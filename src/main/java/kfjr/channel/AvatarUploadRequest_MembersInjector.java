/*
 * Sets the AppApi fields of an AvatarUploadRequest created elsewhere. injectMembers passes the
 * PrefsCache from appComponentProvider to injectStore, then the five strings to injectHeaders.
 * These two calls match the steps AvatarUploadRequest_Factory.get() runs after construction, so
 * both places need the same change when an inherited field is added.
 */
package kfjr.channel;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarUploadRequest_MembersInjector implements MembersInjector<AvatarUploadRequest> {
    private final Provider<PrefsCache> appComponentProvider;
     private final Provider<String> stringProvider1;
     private final Provider<String> stringProvider2;
     private final Provider<String> stringProvider3;
     private final Provider<String> stringProvider4;
     private final Provider<String> stringProvider5;
    public AvatarUploadRequest_MembersInjector(Provider<PrefsCache> appComponentProvider, Provider<String> stringProvider1, Provider<String> stringProvider2, Provider<String> stringProvider3, Provider<String> stringProvider4, Provider<String> stringProvider5) { 
        this.appComponentProvider = appComponentProvider;
        this.stringProvider1 = stringProvider1;
        this.stringProvider2 = stringProvider2;
        this.stringProvider3 = stringProvider3;
        this.stringProvider4 = stringProvider4;
        this.stringProvider5 = stringProvider5;
    }

    @Override
    public void injectMembers(AvatarUploadRequest instance) {
        // Store first and headers second, in the same order as the factory.
        AppApiMembersInjector.injectStore(instance, appComponentProvider.get());
        // The providers are read on every call, so injecting again replaces the earlier values.
        AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
    }

    /**
     * Keeps the six providers; none of them is called until injectMembers runs.
     */
    public static MembersInjector<AvatarUploadRequest> create(Provider<PrefsCache> appComponentProvider, Provider<String> stringProvider1, Provider<String> stringProvider2, Provider<String> stringProvider3, Provider<String> stringProvider4, Provider<String> stringProvider5) { 
        return new AvatarUploadRequest_MembersInjector(appComponentProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
    }
}
