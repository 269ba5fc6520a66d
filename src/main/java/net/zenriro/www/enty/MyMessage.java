/*
 * Message row whose six values are set once through the constructor and never changed, since there
 * are no setters.
 */
package net.zenriro.www.enty;

/**
 * @description 消息中心的一行
 */
public class MyMessage {
    /**
     * Drawable resource id, not a URL; MyMessageAdapter passes it straight to
     * ImageView.setImageResource.
     */
    private int icon;
    private String title;
    private String time;
    private String msg;
    private String id;
    private String type;

    public MyMessage(int icon, String title, String time, String msg, String id, String type) {
        this.icon = icon;
        this.title = title;
        this.time = time;
        this.msg = msg;
        this.id = id;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
