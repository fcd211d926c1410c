package com.quanenia.zealfidolphin.http.model;

import java.io.Serializable;

import lombok.Data;

/**
 * A recent forward target: a one-to-one chat (isChat null or 1) or a group.
 */
@Data
public class GarbefenBean implements Serializable {

    private Long id;
    private Integer isChat;
    private String avatar;
    private String displayName;
    private String groupName;
    private String platformType;
}
