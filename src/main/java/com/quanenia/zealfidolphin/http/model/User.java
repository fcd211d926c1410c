/*
 * Lombok @Data model holding an admin id, token, status and two QR-related strings, with generated
 * accessors.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;

@Data
public class User extends BaseEntity {

    private Long adminId;
    private String token;
    private Integer status;//券商状态
    private String dfsQrCode;
    private String qrAccountUrl;
}
