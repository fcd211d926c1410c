package com.quanenia.zealfidolphin.http.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Statistics: the apps that have statistics (StatName) and one day of an app's figures
 * (StatBean).
 */
public class StatData {

    @Data
    public static class StatName implements Serializable {
        private String name;
        private String appid;
    }

    @Data
    public static class StatBean implements Serializable {
        private String date;  // yyyy-MM-dd
        private Long users;
        private Long robbotUsers;
        private Long msgs;
        private Long robbotMsgs;
    }
}
