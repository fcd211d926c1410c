/*
 * Carries the payment parameters for an order, read and written through Lombok-generated getters
 * and setters.
 */
package com.quanenia.zealfidolphin.http.model;

import com.google.gson.annotations.SerializedName;
import com.quanenia.zealfidolphin.http.model.base.BaseEntity;

import lombok.Data;

@Data
public class PayBean extends BaseEntity {
    private String orderNo;
    private String orderString;
    private String timestamp;
    private String noncestr;
    /**
     * Gson maps this field to the JSON key "package", which is a reserved word in Java and cannot
     * be a field name.
     */
    @SerializedName("package")
    private String packageValue = "Sign=WXPay"; // 默认值为"Sign=WXPay"

    private String appid = "YOUR_WECHAT_APP_ID";
    private String sign;
    private String partnerid;
    private String prepayid;

}
