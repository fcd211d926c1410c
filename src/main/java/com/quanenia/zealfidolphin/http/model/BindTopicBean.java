/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for both nullable ids.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;

@Data
public class BindTopicBean extends BaseEntity {
    private Long listId;
    private Long delListId;
}
