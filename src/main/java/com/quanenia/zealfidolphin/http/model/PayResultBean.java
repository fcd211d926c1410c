/*
 * Wraps the single order flag string reported back after a payment.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;

@Data
public class PayResultBean extends BaseEntity {
    private String orderFlag;
}
