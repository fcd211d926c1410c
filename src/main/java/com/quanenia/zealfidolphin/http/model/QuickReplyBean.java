/*
 * Groups quick replies under a category that has an id and a name.
 */
package com.quanenia.zealfidolphin.http.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class QuickReplyBean implements Serializable {
    private Long id;
    private String name;
    private List<ReplyBean> fastReplies;

    @Data
    public static final class ReplyBean implements Serializable {
        private Long id;
        private String content;
        private String keywords;
    }
}
