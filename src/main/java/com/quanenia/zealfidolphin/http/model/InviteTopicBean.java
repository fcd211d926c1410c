/*
 * Describes one entry on a topic invitation page: ids, a nick name, an isInvitation value, a
 * customer flag, and the admins who have joined. The joined admins are kept as raw JSON text,
 * which getJoinAdminListStr returns unchanged and getJoinAdminList parses on request.
 */
package com.quanenia.zealfidolphin.http.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 话题邀请页面
 */
public class InviteTopicBean implements Serializable {

    private Long id;
    private Long adminId;
    private String nickName;
    /**
     * Starts true until setCustomer changes it.
     */
    private boolean isCustomer = true;
    private Integer isInvitation;

    public Long getAdminId() {
        return adminId;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsInvitation() {
        return isInvitation;
    }

    /**
     * Builds a new list on each call, and "[]" gives an empty list. The error is logged and null
     * is returned when the text is null or not array text, or when any element is not a JSON
     * object.
     */
    public ArrayList<Sessions.JoinAdminBean> getJoinAdminList() {
        try {
            JSONArray jsonArray = new JSONArray(joinAdminList);
            ArrayList<Sessions.JoinAdminBean> joinAdminBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element is turned back into JSON text, and Gson maps it onto
                // Sessions.JoinAdminBean.
                Sessions.JoinAdminBean joinAdminBean = new Gson().fromJson(jsonObject.toString(), Sessions.JoinAdminBean.class);
                joinAdminBeans.add(joinAdminBean);
            }
            return joinAdminBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getJoinAdminListStr() {
        return joinAdminList;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setAdminId(Long adminId) {
        this.adminId = adminId;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsInvitation(Integer isInvitation) {
        this.isInvitation = isInvitation;
    }

    public void setJoinAdminList(String joinAdminList) {
        this.joinAdminList = joinAdminList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Declared after the methods but still read and written by the accessors above; it holds raw
     * JSON array text.
     */
    private String joinAdminList;

}
