/*
 * Holds a customer record whose contact fields are stored as the raw text they were set with, but
 * some are read back as JSON array text. The getters for mail, qqAccount and wxAccount pass an
 * already valid array through in re-serialized form and wrap any other non-empty value in a
 * one-element array. The two phone fields are merged into one array by getTelNo and split again by
 * setTelNo. canEdit, listId and isSelected hold extra state next to the record data and are only
 * read and written through their own accessors.
 */
package com.quanenia.zealfidolphin.http.model;

import android.text.TextUtils;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import org.json.JSONArray;

public class Customer extends BaseEntity {

    private Long id;
    private String modTime;
    private String system;
    private String telNo1;
    private String telNo2;
    private String realName;
    private Long companyId;
    private String platformType;
    private String platform;
    private String avatar;
    private String mail;
    private String cityName;
    private Long cityId;
    private Long provinceId;
    private String provinceName;
    private String wxAccount;
    private String qqAccount;
    private Long countyId;
    private String countyName;
    private String companyName;
    private String appId;
    private String nickName;
    private String space3;
    private String remarks;
    private String openId;

    /**
     * Starts false, and only setCanEdit changes it.
     */
    private boolean canEdit = false;
    private Long listId;
    /**
     * Starts false; its accessors are named isSelected and setSelected.
     */
    private boolean isSelected = false;

    public String getAppId() {
        return appId;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Long getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public Long getId() {
        return id;
    }

    public Long getListId() {
        return listId;
    }

    public String getMail() {
        if (TextUtils.isEmpty(mail)) {
            return mail;
        }
        try {
            // Text that already parses as an array is re-serialized, so a value such as ["x", "y"]
            // comes back in org.json's compact form rather than as it was stored.
            JSONArray jsonArray = new JSONArray(mail);
            return jsonArray.toString();
        } catch (Exception e) {
            // Anything that fails to parse, including a single address or a broken array such as
            // "[x", becomes the only element of a new array, so no exception leaves this getter.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(mail);
            return jsonArray.toString();
        }
    }

    public String getModTime() {
        return modTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformType() {
        return platformType;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Works the same way as getMail: "12345" is not array text, so it comes back as ["12345"],
     * while null and "" are returned unchanged.
     */
    public String getQqAccount() {
        if (TextUtils.isEmpty(qqAccount)) {
            return qqAccount;
        }
        try {
            JSONArray jsonArray = new JSONArray(qqAccount);
            return jsonArray.toString();
        } catch (Exception e) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(qqAccount);
            return jsonArray.toString();
        }
    }

    public String getRealName() {
        return realName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSpace3() {
        return space3;
    }

    public String getSystem() {
        return system;
    }

    /**
     * Never returns null, and null or empty parts are skipped: telNo1 "123" with telNo2 null gives
     * ["123"], and two empty fields give "[]".
     */
    public String getTelNo() {
        JSONArray jsonArray = new JSONArray();
        if (!TextUtils.isEmpty(telNo1)) {
            jsonArray.put(telNo1);
        }
        // Because an empty telNo1 is skipped, a lone telNo2 ends up at index 0; passing that
        // result to setTelNo then moves it into telNo1 and clears telNo2.
        if (!TextUtils.isEmpty(telNo2)) {
            jsonArray.put(telNo2);
        }
        return jsonArray.toString();
    }

    public String getTelNo1() {
        return telNo1;
    }

    public String getTelNo2() {
        return telNo2;
    }

    /**
     * Works the same way as getMail and getQqAccount, so a plain value is wrapped in a one-element
     * array and null or "" is returned unchanged.
     */
    public String getWxAccount() {
        if (TextUtils.isEmpty(wxAccount)) {
            return wxAccount;
        }
        try {
            JSONArray jsonArray = new JSONArray(wxAccount);
            return jsonArray.toString();
        } catch (Exception e) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(wxAccount);
            return jsonArray.toString();
        }
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountyId(Long countyId) {
        this.countyId = countyId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpace3(String space3) {
        this.space3 = space3;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * Only the first two elements are read, and later ones are ignored. A missing element clears
     * its field, so ["x"] sets telNo1 and clears telNo2, and "[]" clears both. For null or
     * non-array text, neither field changes.
     */
    public void setTelNo(String telNo) {
        try {
            JSONArray jsonArray = new JSONArray(telNo);
            this.telNo1 = jsonArray.optString(0, null);
            this.telNo2 = jsonArray.optString(1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTelNo1(String telNo1) {
        this.telNo1 = telNo1;
    }

    public void setTelNo2(String telNo2) {
        this.telNo2 = telNo2;
    }

    public void setWxAccount(String wxAccount) {
        this.wxAccount = wxAccount;
    }
}
