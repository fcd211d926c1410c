/*
 * Builds the app's fixed web addresses. The agreement, signup and user agreement pages are
 * fragment routes appended to the base address, while the chat, website and protocol addresses are
 * literal.
 */
package app.util;

import android.net.Uri;

public class UrlConfig{

    /** A page of the app's own site (the base address's domain, any sub-host) over https. */
    public static boolean isOwnPage(String url){
        String site = Uri.parse(getBaseUrl()).getHost();
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && url.startsWith("https://") && ("." + host).endsWith(site.substring(site.indexOf('.')));
    }

    public static String getAgreementUrl(){
        return getBaseUrl()+"#/agreement?type=1";
    }

    public static String getSignupUrl(){
        return getBaseUrl()+"index.html#/signupBarrier";
    }

    public static String getUserAgreementUrl(){
        return getBaseUrl()+"#/agreement?type=0";
    }

    private static String getBaseUrl(){
        return "https://admin.service.example/";
    }

    public static String getChatUrl(){
        return "https://chat.service.example/#/chat?appId=CHAT_APP_ID";
    }

    public static String getWebsiteUrl(){
        return "https://www.service.example/?channelId=101";
    }

    public static String getProtocolUrl(){
        return "https://www.service.example/protocol.html";
    }
}
