/*
 * Partner mall record for MallGridAdapter. Name, image URL and rebate text are all strings.
 */
package net.zenriro.www.enty;

/**
 * @description 合作商城
 */
public class MallGrid {
    private String name;
    private String img;
    private String fanli;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFanli() {
        return fanli;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }
}
