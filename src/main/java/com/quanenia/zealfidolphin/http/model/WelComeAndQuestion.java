/*
 * Lombok @Data model for welcome-message and question settings, with nested serializable Question
 * and Answer entry types.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class WelComeAndQuestion extends BaseEntity {

    private Long id;
    /**
     * Boxed Integer, so an unset flag is null rather than 0.
     */
    private Integer isSystemWel;//是否使用系统欢迎语
    private Integer isSystemQue;//是否使用系统问题
    private String systemWelcomes;//欢迎语
    private String questions;

    @Data
    public static final class Question implements Serializable {
        private String answer;
        private Long code;
        private Long id;
        private String question;

    }

    @Data
    public static final class Answer implements Serializable {

        private String answer;
        /**
         * Integer here, while Question.code is Long, so the two codes differ in type.
         */
        private Integer code;
        private String type;

    }
}
