/*
 * Server model of the chat's welcome text and its quick questions, each with ids, question and
 * answer; Lombok's @Data generates the accessors.
 */
package com.prisadex.dolphin_lib.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The chat window's welcome text and its quick questions.
 */
@Data
public class WelcomeAndQuestion extends BaseEntity {

    private String systemWelcomes;
    private List<Question> sysQuestions;

    @Data
    public static class Question implements Serializable {
        private Long id;
        private Long code;
        private String question;
        private String answer;
    }
}
