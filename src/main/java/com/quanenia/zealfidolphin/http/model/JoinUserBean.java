/*
 * Describes a joined user or group entry with a display name, avatar, status, istop value and the
 * admins who joined. The id and listId fields stand in for each other when one is missing. The
 * joined admins are stored as raw JSON text and parsed into Sessions.JoinAdminBean objects only
 * when getJoinAdminList is called.
 */
package com.quanenia.zealfidolphin.http.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinUserBean implements Serializable {
    private String groupName;
    private Integer status;
    /**
     * Starts true until setCustomer changes it.
     */
    private boolean isCustomer = true;
    private String displayName;
    private String avatar;
    private Long id;
    private Long listId;
    private Integer istop;
    private String joinAdminList;

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Falls back to listId when id is null, and getListId falls back the other way. A bean with
     * only listId 7 therefore reports 7 from both getters, and with both fields null both return
     * null.
     */
    public Long getId() {
        if (id == null) {
            return listId;
        }
        return id;
    }

    public Integer getIstop() {
        return istop;
    }

    /**
     * Returns a fresh list on each call, and "[]" gives an empty one. The error is logged and null
     * is returned when joinAdminList is null or not array text, or when any element is not a JSON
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

    public Long getListId() {
        if (listId == null) {
            return id;
        }

        return listId;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIstop(Integer istop) {
        this.istop = istop;
    }

    public void setJoinAdminList(String joinAdminList) {
        this.joinAdminList = joinAdminList;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
