/*
 * Counts down on a button: each tick disables it and shows the whole seconds left, and the finish
 * re-enables it with the text it had when it was set.
 */
package net.zenriro.www.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * @description 获取验证码按钮的倒计时：计时中不可点击并显示剩余秒数
 */
public class TimeCountButton extends CountDownTimer {
    private Button button;
    private CharSequence text;

    public TimeCountButton(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Must be called before start, because onTick and onFinish both use the button; the text saved
     * here is what onFinish puts back.
     */
    public void setbutton(Button button) {
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
