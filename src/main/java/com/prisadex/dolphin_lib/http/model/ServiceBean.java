/*
 * Holds the customer-service account details that the getAccountInfo request in HttpPostService
 * returns: an app id, an avatar, a display name, a chat window title and a chat window color. All
 * five are plain strings with getters and setters and no checks. Each field is null until its
 * setter is called.
 */
package com.prisadex.dolphin_lib.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

/**
 * 客服信息Bean
 */
public class ServiceBean extends BaseEntity {

    /**
     * appid
     */
    private String appid;

    /**
     * 客服头像
     */
    private String custAvatar;

    /**
     * 客服名称
     */
    private String custName;

    /**
     * 客服Title
     */
    private String winTitle;

    /**
     * 客服聊天框颜色
     */
    private String winColor;

    public String getAppid() {
        return appid;
    }

    public String getCustAvatar() {
        return custAvatar;
    }

    public String getCustName() {
        return custName;
    }

    public String getWinColor() {
        return winColor;
    }

    public String getWinTitle() {
        return winTitle;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustAvatar(String custAvatar) {
        this.custAvatar = custAvatar;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * The color is stored as given and never parsed, so whatever format arrives is handed
     * unchanged to the code that styles the chat window.
     */
    public void setWinColor(String winColor) {
        this.winColor = winColor;
    }

    public void setWinTitle(String winTitle) {
        this.winTitle = winTitle;
    }
}
