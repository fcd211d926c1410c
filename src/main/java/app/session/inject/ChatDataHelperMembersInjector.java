/*
 * Sets the prefs store and header values on an existing QuickReplyRequest, the request
 * ChatSessionPresenter uses in loadQuickReplies. The steps match LogoutPresenterMembersInjector:
 * each provider is read once per injectMembers call, the store is set first, then the five header
 * strings go in a fixed order. Injecting the same request again passes in the providers' values
 * current at that moment.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDataHelperMembersInjector implements MembersInjector<QuickReplyRequest> {
    private final Provider<PrefsCache> prefsProvider;
    /**
     * The five String providers are distinguished only by position: injectHeaders expects device
     * id, channel id, version name, version code, then user token.
     */
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelIdProvider;
    private final Provider<String> versionNameProvider;
    private final Provider<String> versionCodeProvider;
    private final Provider<String> userTokenProvider;

    public ChatDataHelperMembersInjector(Provider<PrefsCache> prefsProvider, Provider<String> deviceIdProvider,
                                         Provider<String> channelIdProvider, Provider<String> versionNameProvider,
                                         Provider<String> versionCodeProvider, Provider<String> userTokenProvider) {
        this.prefsProvider = prefsProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelIdProvider = channelIdProvider;
        this.versionNameProvider = versionNameProvider;
        this.versionCodeProvider = versionCodeProvider;
        this.userTokenProvider = userTokenProvider;
    }

    /**
     * create only wraps the constructor; the six providers are kept unchanged for later
     * injectMembers calls.
     */
    public static MembersInjector<QuickReplyRequest> create(Provider<PrefsCache> prefsProvider,
                                                            Provider<String> deviceIdProvider, Provider<String> channelIdProvider,
                                                            Provider<String> versionNameProvider, Provider<String> versionCodeProvider,
                                                            Provider<String> userTokenProvider) {
        return new ChatDataHelperMembersInjector(prefsProvider, deviceIdProvider, channelIdProvider,
                versionNameProvider, versionCodeProvider, userTokenProvider);
    }

    @Override
    public void injectMembers(QuickReplyRequest instance) {
        AppApiMembersInjector.injectStore(instance, prefsProvider.get());
        AppApiMembersInjector.injectHeaders(instance, deviceIdProvider.get(), channelIdProvider.get(),
                versionNameProvider.get(), versionCodeProvider.get(), userTokenProvider.get());
    }
}
