package app.buy;

/**
 * Posted when a payment reports success (PayHelper for Alipay, WXPayEntryActivity for WeChat).
 * payWay (1 Alipay, 2 WeChat) and the order number go to product/getPayOrderStatus when the
 * pay-result dialog is answered.
 */
public class BuyPlaceholder {
    private final Integer payWay;
    private final String orderNo;

    public BuyPlaceholder(Integer payWay, String orderNo) {
        this.payWay = payWay;
        this.orderNo = orderNo;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
