/*
 * Makes UpdateChannelRequest objects for injection. get() runs the @Inject constructor with the
 * activity from activityProvider, then uses AppApiMembersInjector to set the PrefsCache store and
 * after it the five header strings. Because newInstance calls new, each get() gives a separate
 * request whose bean field is null until setBean is called.
 */
package kfjr.channel;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateChannelRequest_Factory implements Factory<UpdateChannelRequest> {
    private final Provider<AppCompatActivity> activityProvider;
     private final Provider<PrefsCache> appComponentProvider;
     private final Provider<String> stringProvider1;
     private final Provider<String> stringProvider2;
     private final Provider<String> stringProvider3;
     private final Provider<String> stringProvider4;
     private final Provider<String> stringProvider5;
    public UpdateChannelRequest_Factory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> appComponentProvider, Provider<String> stringProvider1, Provider<String> stringProvider2, Provider<String> stringProvider3, Provider<String> stringProvider4, Provider<String> stringProvider5) { 
        this.activityProvider = activityProvider;
        this.appComponentProvider = appComponentProvider;
        this.stringProvider1 = stringProvider1;
        this.stringProvider2 = stringProvider2;
        this.stringProvider3 = stringProvider3;
        this.stringProvider4 = stringProvider4;
        this.stringProvider5 = stringProvider5;
    }

    @Override
    public UpdateChannelRequest get() {
        // The instance must exist before the injector helpers can write into it, so construction
        // comes first.
        UpdateChannelRequest instance = newInstance(activityProvider.get());
        AppApiMembersInjector.injectStore(instance, appComponentProvider.get());
        // The five strings are matched to injectHeaders by position, stringProvider1 first.
        // Reordering the providers would change which parameter gets which value.
        AppApiMembersInjector.injectHeaders(instance, stringProvider1.get(), stringProvider2.get(), stringProvider3.get(), stringProvider4.get(), stringProvider5.get());
        return instance;
    }

    /**
     * Static creator that only stores the seven providers.
     */
    public static UpdateChannelRequest_Factory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> appComponentProvider, Provider<String> stringProvider1, Provider<String> stringProvider2, Provider<String> stringProvider3, Provider<String> stringProvider4, Provider<String> stringProvider5) { 
        return new UpdateChannelRequest_Factory(activityProvider, appComponentProvider, stringProvider1, stringProvider2, stringProvider3, stringProvider4, stringProvider5);
    }

    /**
     * Plain construction, without the store or headers that get() adds afterwards.
     */
    public static UpdateChannelRequest newInstance(AppCompatActivity activity) {
        return new UpdateChannelRequest(activity);
    }
}
