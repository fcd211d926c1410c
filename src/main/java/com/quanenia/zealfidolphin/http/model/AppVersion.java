/*
 * Mutable holder for app version details, read through getters and written through setters. Every
 * field is a boxed type or a String, so each getter returns null until its setter is called.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

public class AppVersion extends BaseEntity {

    private static final long serialVersionUID = -4261626735064339483L;

    /**
     * Boxed rather than int, so an absent value stays null; unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer currVerId;
    private String currVerText;
    private Integer deviceType;
    private String deviceTypeText;
    /**
     * Stored exactly as given, since no format check happens here.
     */
    private String downloadUrl;
    private String updateRemark;
    private Integer lowestVerId;
    private Integer channelId;

    public Integer getCurrVerId() {
        return currVerId;
    }

    public String getCurrVerText() {
        return currVerText;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeText() {
        return deviceTypeText;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Returns null if never set, so callers comparing it with currVerId must handle that before
     * unboxing.
     */
    public Integer getLowestVerId() {
        return lowestVerId;
    }

    public String getUpdateRemark() {
        return updateRemark;
    }

    public void setCurrVerId(Integer currVerId) {
        this.currVerId = currVerId;
    }

    public void setCurrVerText(String currVerText) {
        this.currVerText = currVerText;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeText(String deviceTypeText) {
        this.deviceTypeText = deviceTypeText;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLowestVerId(Integer lowestVerId) {
        this.lowestVerId = lowestVerId;
    }

    public void setUpdateRemark(String updateRemark) {
        this.updateRemark = updateRemark;
    }
}
