package com.evlarel.scareme;

import java.util.Locale;

/**
 * Progress ticker that reposts itself every 500 ms until its callbacks are removed.
 */
public final class ProgressUpdater implements Runnable {
    public ProgressUpdater(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void run() {
        // Shows whole seconds after "00:", so it assumes clips under a minute. For example, 7500
        // ms shows "00:07".
        activity.durationText.setText(String.format(Locale.getDefault(), "00:%02d", activity.exoPlayer.g() / 1000));
        activity.handler.postDelayed(activity.progressUpdater, 500);
    }

    final ScaryActivity activity;
}
