/*
 * One income or expense entry for BillListAdapter. Title, money and time are strings shown exactly
 * as stored, so any formatting must already be in them.
 */
package net.zenriro.www.enty;

/**
 * @description 收支明细
 */
public class Bill {
    private String title;
    private String money;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
