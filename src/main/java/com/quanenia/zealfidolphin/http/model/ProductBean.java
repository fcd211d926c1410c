/*
 * Describes a product by name and type with a list of price options, each holding amounts, pay
 * period, status and display texts.
 */
package com.quanenia.zealfidolphin.http.model;

import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProductBean extends BaseEntity {
    private String name;
    private Integer type;
    private List<PriceBean> list;

    @Data
    public static final class PriceBean implements Serializable {
        /**
         * Boxed types stay null when a value is never set, so callers must check before unboxing.
         */
        private Integer agentNum;
        private String description;
        private String icon;
        private Integer id;
        private String name;
        private Integer payPeriod;
        private Integer status;
        private Double tradeAmount;
        private Double discountPrice;

        private Integer type;
        private String tipIcon;
        private String buyTip;
    }
}
