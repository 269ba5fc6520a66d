/*
 * Coupon product record read by QiangAdapter. It supplies title, image URL, price and coupon
 * amount, all as strings.
 */
package net.zenriro.www.enty;

/**
 * @description 领券商品
 */
public class Qiang {
    private String fnuo_id;
    private String goods_title;
    private String goods_img;
    private String goods_price;
    /**
     * Shown by QiangAdapter followed by 元券, while goods_price gets a ¥ prefix instead. fnuo_id is
     * not shown by that adapter.
     */
    private String yhq_price;

    public String getFnuo_id() {
        return fnuo_id;
    }

    public void setFnuo_id(String fnuo_id) {
        this.fnuo_id = fnuo_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getYhq_price() {
        return yhq_price;
    }

    public void setYhq_price(String yhq_price) {
        this.yhq_price = yhq_price;
    }
}
