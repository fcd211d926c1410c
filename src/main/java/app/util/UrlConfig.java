package app.util;

public class UrlConfig{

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
