/*
 * Turns a TextView into a countdown button. start disables it and shows the seconds left, with a
 * background Timer ticking once a second. reset, or the end of the count, restores the default
 * text, background, colour and clickability. The Timer callbacks post every view change to the
 * activity's UI thread.
 */
package com.calsatra.util;

import android.app.Activity;
import android.widget.TextView;

import com.calsatra.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownButton {

    private Activity activity;
    private TextView textView;
    private int enabledBackground;
    private int disabledBackground;
    /**
     * -1 means keep the view's current text colour.
     */
    private int enabledTextColor = -1;
    private int disabledTextColor = -1;
    private String defaultText;

    /**
     * Count length; the short constructor keeps 60.
     */
    private int totalSeconds = 60;
    private int remainingSeconds;

    private Timer timer;
    private CountdownTask timerTask;

    public CountdownButton(Activity activity, int enabledBackground, int disabledBackground, TextView textView) {
        this.textView = textView;
        this.enabledBackground = enabledBackground;
        this.disabledBackground = disabledBackground;
        this.activity = activity;
        this.defaultText = activity.getString(R.string.verification_code_request);
    }

    public CountdownButton(Activity activity, int enabledBackground, int disabledBackground, int enabledTextColor, int disabledTextColor, TextView textView, int totalSeconds, String defaultText) {
        this(activity, enabledBackground, disabledBackground, textView);
        this.enabledTextColor = enabledTextColor;
        this.disabledTextColor = disabledTextColor;
        this.totalSeconds = totalSeconds;
        this.defaultText = defaultText;
    }

    public void start() {
        // Cancelling first stops repeated calls from running two timers that both decrement the
        // count.
        cancelTimer();

        remainingSeconds = totalSeconds;

        textView.setBackgroundResource(disabledBackground);
        if (disabledTextColor != -1) {
            textView.setTextColor(disabledTextColor);
        }
        textView.setClickable(false);

        timer = new Timer();
        timerTask = new CountdownTask();
        // The first tick runs at once, then one per second on the Timer thread.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    public void reset() {
        cancelTimer();

        textView.setText(defaultText);

        textView.setBackgroundResource(enabledBackground);
        if (enabledTextColor != -1) {
            textView.setTextColor(enabledTextColor);
        }
        textView.setClickable(true);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            timer.purge();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Runs off the UI thread; only the posted runnables touch the view.
            if (remainingSeconds <= 0) {
                onFinished();
            } else {
                onTick();
            }
        }

        private void onFinished() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            });
        }

        private void onTick() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the count can change between posting and running.
                    if (remainingSeconds <= 0) {
                        reset();
                        return;
                    }
                    // Shows, then decrements: with 60 seconds the text runs from 60s down to 1s,
                    // and the next tick finds 0 and resets.
                    textView.setText(remainingSeconds + "s");
                    remainingSeconds--;
                }
            });
        }
    }
}
