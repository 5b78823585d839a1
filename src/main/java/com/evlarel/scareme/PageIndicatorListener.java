package com.evlarel.scareme;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener that moves the white dot among the three indicator circles.
 */
public final class PageIndicatorListener implements ViewPager.e {
    public PageIndicatorListener(ScaryActivity scaryActivity) {
        this.activity = scaryActivity;
    }

    @Override
    public final void a(int page) {
        // Any page other than 0 or 1 highlights the third circle, so the indicator assumes exactly
        // three pages.
        if(page == 0) {
            activity.smallCircle1.setImageResource(R.drawable.small_white_circle);
            activity.smallCircle2.setImageResource(R.drawable.small_gray_circle);
            activity.smallCircle3.setImageResource(R.drawable.small_gray_circle);
        } else if(page == 1) {
            activity.smallCircle1.setImageResource(R.drawable.small_gray_circle);
            activity.smallCircle2.setImageResource(R.drawable.small_white_circle);
            activity.smallCircle3.setImageResource(R.drawable.small_gray_circle);
        } else {
            activity.smallCircle1.setImageResource(R.drawable.small_gray_circle);
            activity.smallCircle2.setImageResource(R.drawable.small_gray_circle);
            activity.smallCircle3.setImageResource(R.drawable.small_white_circle);
        }
    }

    final ScaryActivity activity;
}
