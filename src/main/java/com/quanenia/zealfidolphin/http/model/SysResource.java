/*
 * Answer model listing system resources; Lombok generates its accessors, and the BaseEntity parent
 * lets it carry a page.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The system resources, each under its category.
 */
@Data
public class SysResource extends BaseEntity {

    private List<Resource> resources;

    @Data
    public static class Resource implements Serializable {
        private String resourceCategory;
    }
}
