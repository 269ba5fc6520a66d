/*
 * Product record read by HighReturnAdapter. All fields are strings, and the adapter prints them
 * with only a fixed prefix added.
 */
package net.zenriro.www.enty;

/**
 * @description 商品
 */
public class HighReturn {
    /**
     * Not shown by HighReturnAdapter; the other four fields feed its grid cell.
     */
    private String fnuo_id;
    private String goods_title;
    private String goods_img;
    /**
     * Kept as a string; HighReturnAdapter prepends ¥ and does no numeric formatting.
     */
    private String goods_price;
    private String fanli;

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

    public String getFanli() {
        return fanli;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }
}
