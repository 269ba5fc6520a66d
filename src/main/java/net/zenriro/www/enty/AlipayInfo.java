/*
 * Holds collection account details as strings in the nested DataBean; the outer class has no
 * fields of its own.
 */
package net.zenriro.www.enty;

/**
 * @description 收款账号信息
 */
public class AlipayInfo {

    /**
     * Static nested class, so it can be created without an AlipayInfo instance. All five fields
     * start as null and are changed only through their setters.
     */
    public static class DataBean {
        private String str;
        private String realname;
        private String alipay;
        private String img;
        private String bj_img;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBj_img() {
            return bj_img;
        }

        public void setBj_img(String bj_img) {
            this.bj_img = bj_img;
        }
    }
}
