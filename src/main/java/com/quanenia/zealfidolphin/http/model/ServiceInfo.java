/*
 * Service entry model whose Lombok equals and hashCode compare only these fields, not
 * BaseEntity's, because callSuper is false.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ServiceInfo extends BaseEntity {

    private String packageName;
    private String prodIcon;
    private String expire;
    private Integer isExpire;
    private Integer agent;
}
