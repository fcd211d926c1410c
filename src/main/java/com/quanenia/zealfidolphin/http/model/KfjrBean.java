/*
 * Carries a flat record extending BaseEntity, with a Long id and all other fields as Strings.
 * Lombok @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;

@Data
public class KfjrBean extends BaseEntity {

    private Long id;
    private String type;
    private String appid;
    private String name;
    private String updateTime;
    private String realName;
    private String remark;
    private String dfsQrCode;
    private String space1;
    private String status;
    private String winTitle;
    private String winColor;
    private String custName;
    private String custAvatar;


}
