/*
 * Lombok @Data model carrying a verification code string and an ID-card flag.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;

@Data
public class VerifCode extends BaseEntity {
    private String verificationCode;
    private boolean hasIdCard;//是否有身份证
}
