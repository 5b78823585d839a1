package com.evlarel.scareme;

import android.view.View;

/**
 * Tap handler that fades the controls out over 250 ms.
 */
public final class HideControlsListener implements View.OnClickListener {
    public HideControlsListener(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void onClick(View view) {
        // Runs only if the controls are showing, so an already hidden overlay is not animated
        // again.
        if(activity.controlsView.isShown()) {
            activity.controlsView.animate().alpha(0.0f).setDuration(250).withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            // GONE is set only after the fade ends so the animation is visible.
                            activity.controlsView.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    final ScaryActivity activity;
}
