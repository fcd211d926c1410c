/*
 * Serializable chat-session models: a list of Session messages, plus JoinAdminBean and SysQuestion
 * entries. Session stores some data as raw JSON strings and parses them on read. The joined-admin
 * list becomes JoinAdminBean objects through org.json and Gson, and system-question content
 * becomes numbered lines. Session only has Lombok getters and setters, so unlike Sessions and
 * SysQuestion it has no value equality.
 */
package com.quanenia.zealfidolphin.http.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@EqualsAndHashCode
@Data
public class Sessions implements Serializable {

    private List<Session> sessionList;


    @Getter
    @Setter
    public static class Session implements Serializable {

        private String msgType;
        private Long userId;  //与之通信的用户id
        private Long companyId;  //与之通信的公司id
        private String companyName;  //与之通信的公司
        private String appId;
        private Long senderId;  //发送者用户id
        private String platformType;
        private Integer status;
        private Long id;
        private Long listId;
        private String avatar;
        private Integer isSystem;
        private Long createTime1;
        private Integer isRollback;
        private Integer istop;
        private String content;
        private Integer isRead;
        private Integer isEvent;
        private Integer robot;
        private Long msgId2;
        private String msgId;
        private String icon;
        private String srcUrl;
        private String picUrl;

        private String videoDuration;  //视频时长
        private String groupId;
        private String groupName;

        private String questionsStr;  //系统问题
        private Long unreadNum;
        private List<String> switchModeHint;
        private Long adminId; //管理员ID
        private String platform;
        private String openId;
        private boolean isCustomer = true;
        private String sendType;
        private transient Uri fileUri; // 文件的Uri (a local pick, not Serializable: left out when the message is saved)
        private Long fileSize;
        private String filePath;
        private String fileName;
        private String displayName = "";

        private boolean sendFailFlag = false;
        private Long rollbackAdminId; //撤销管理员ID
        private String rollbackAdminName; //撤销管理员姓名
        private String searchKeyword;

        private boolean isGarbefen = false;

        private boolean isMoreTranspndSelect = false;

        /**
         * Holds raw JSON array text. The hand-written getJoinAdminList below replaces Lombok's
         * getter, so the string itself is read through getJoinAdminListStr, while Lombok's setter
         * still takes a String.
         */
        private String joinAdminList;

        private String voiceDuration;

        public String getContent() {
            return content;
        }

        /**
         * Parses joinAdminList as a JSON array and converts each element to a JoinAdminBean. "[]"
         * gives an empty list. If parsing fails anywhere, such as null or malformed text or an
         * element that is not an object, the whole result becomes null.
         */
        public ArrayList<JoinAdminBean> getJoinAdminList() {
            ArrayList<JoinAdminBean> joinAdmins;
            try {
                JSONArray  tagsJsonArray = new JSONArray(joinAdminList);
                joinAdmins = new ArrayList<>();
                for (int i = 0; i < tagsJsonArray.length(); i++) {
                    // Gson maps the element's string form to JoinAdminBean by field name.
                    JoinAdminBean joinAdminBean = new Gson().fromJson(tagsJsonArray.getJSONObject(i).toString(), JoinAdminBean.class);
                    joinAdmins.add(joinAdminBean);
                }
            }catch (Exception e){
                e.printStackTrace();
                joinAdmins = null;
            }
            return joinAdmins;
        }

        public String getJoinAdminListStr() {
            return joinAdminList;
        }


        /**
         * For msgType "sysQue" with non-empty content, builds the text from content as a JSON
         * array; for example [{"question":"A"},{"question":"B"}] gives "1. A\n2. B". In any other
         * case, or when content is not a JSON array, it returns the stored questionsStr.
         */
        public String getQuestionsStr() {
            if ("sysQue".equals(msgType)) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONArray jsonArray = new JSONArray(content);
                        StringBuilder qsb = new StringBuilder();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Separators go only between entries, so the text has no trailing
                            // newline.
                            if (i != 0) {
                                qsb.append("\n");
                            }
                            qsb.append(i + 1).append(". ");
                            // An element without a readable question still keeps its number,
                            // giving for example "2. " with no text, and the loop goes on to the
                            // later elements.
                            try {
                                qsb.append(jsonArray.getJSONObject(i).getString("question"));
                            } catch (Exception ignore) {
                                qsb.append("");
                            }
                        }
                        return qsb.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return questionsStr;
        }

    }

    /**
     * One admin from a session's join list, filled by Gson from the joinAdminList elements.
     */
    @Getter
    @Setter
    public static final class JoinAdminBean implements Serializable {

        private Long adminId;
        private String avatar;  //头像
        private Integer joinStatus;   //是否已加入
        private String nickName; //昵称
        private Integer permission;  //权限


    }

    /**
     * Value-equality model of a system question.
     */
    @EqualsAndHashCode
    @Data
    public static final class SysQuestion implements Serializable {
        private Long id;
        private Long companyId;
        private String question;
        private Long code;

    }
}
