// Stand-in for the support library's pager: holds the pages and shows one at a time; a horizontal
// swipe moves to the next or the previous page and tells each listener.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface e {
        void a(int page);
    }

    private final List<e> listeners = new ArrayList<>();
    private int currentItem;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void addView(View page, int index, ViewGroup.LayoutParams params) {
        page.setVisibility(getChildCount() == currentItem ? VISIBLE : GONE);
        super.addView(page, index, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                showPage(distance < 0 ? currentItem + 1 : currentItem - 1);
            }
        }
        return true;
    }

    private void showPage(int page) {
        if (page < 0 || page >= getChildCount()) {
            return;
        }
        getChildAt(currentItem).setVisibility(GONE);
        getChildAt(page).setVisibility(VISIBLE);
        currentItem = page;
        for (e listener : listeners) {
            listener.a(page);
        }
    }
}
