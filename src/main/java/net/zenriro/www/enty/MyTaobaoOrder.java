/*
 * Order record read by MyTaobaoOrderAdapter. It supplies the order number, title, payment, rebate
 * and creation time, all as plain strings.
 */
package net.zenriro.www.enty;

/**
 * @description 商城订单
 */
public class MyTaobaoOrder {
    private String orderId;
    private String goods_title;
    /**
     * payment and fanli hold only the figures; the adapter adds the labels and the ¥ sign.
     */
    private String payment;
    private String fanli;
    private String createDate;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getFanli() {
        return fanli;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
