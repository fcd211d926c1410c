// Stand-in for Xiaomi MiPush's com.xiaomi.mipush.sdk.MiPushMessage (not served by the registries
// here): a pushed message, with the topic or alias it was sent to.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String topic;
    private String alias;

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "MiPushMessage{topic=" + topic + ", alias=" + alias + "}";
    }
}
