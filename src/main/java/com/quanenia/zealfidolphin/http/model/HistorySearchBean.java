/*
 * Carries the result lists of a chat-history search: three lists of Session items and a list of
 * PeopleBean entries. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.Sessions.Session;
import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/*
 * 查找聊天记录历史页面
 */
@Data
public class HistorySearchBean extends BaseEntity {

    private List<Session> wxKefuMsgPojoList;
    private List<Session> colleagueMsgList;
    private List<Session> wxKefuCustList;
    private List<PeopleBean> adminInfoList;

    /**
     * Small serializable person entry that also gets Lombok-generated accessors.
     */
    @Data
    public static final class PeopleBean implements Serializable {
        private Long adminId;
        private String avatar;
        private String nickName;
        private Long companyId;
    }
}
