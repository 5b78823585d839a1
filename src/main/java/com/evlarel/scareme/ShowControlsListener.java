package com.evlarel.scareme;

import android.view.View;

/**
 * Tap handler that fades the controls in over 250 ms.
 */
public final class ShowControlsListener implements View.OnClickListener {
    public ShowControlsListener(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void onClick(View view) {
        if(!activity.controlsView.isShown()) {
            // Alpha is set to 0 before the view is made visible so the fade-in starts from
            // transparent, with no flash.
            activity.controlsView.setAlpha(0.0f);
            activity.controlsView.setVisibility(View.VISIBLE);
            activity.controlsView.animate().alpha(1.0f).setDuration(250).start();
        }
    }

    final ScaryActivity activity;
}
