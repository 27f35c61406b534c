/*
 * Runs one countdown at a time through the timer field, which is non-null only while counting.
 * startCountDown saves the text and disables the view, and either the timer's end or
 * cancelCountDown restores both.
 */
package com.calvira.sdk.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 发送验证码按钮：倒计时期间不可点击并显示剩余秒数，结束后恢复原文字
 */
public class TimeTextView extends TextView {

    private static final long COUNT_DOWN_MS = 60 * 1000L;

    private CharSequence originalText;
    private CountDownTimer timer;

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Cancelling first restores the saved text of any running countdown, so the text captured
        // next is the label rather than a number of seconds.
        cancelCountDown();
        originalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick, with about 59980 ms left, gives (59980 + 999) /
                // 1000 = 60 and shows "60s" rather than "59s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(originalText);
                setEnabled(true);
            }
        };
        timer.start();
    }

    public void cancelCountDown() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        setText(originalText);
        setEnabled(true);
    }
}
