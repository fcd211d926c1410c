/*
 * Holds one page of Customer records plus a total count, with accessors generated by Lombok.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class PageQueryBean extends BaseEntity {
    private Long total;
    private List<Customer> items;
}
