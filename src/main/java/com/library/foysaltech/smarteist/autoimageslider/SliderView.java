/*
 * Auto-advances the pager through a Runnable that reposts itself on a main-thread Handler. Call
 * setAutoCycle(true) before startAutoCycle: each tick returns without reposting once autoCycle is
 * false, so clearing the flag ends the chain at the next tick.
 */
package com.library.foysaltech.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows a SliderPager and, while auto cycling, turns to the next page every few seconds, back to
 * the first after the last.
 */
public class SliderView extends FrameLayout {

    /**
     * Pause in milliseconds before the first turn and between every later turn.
     */
    private static final long CYCLE_DELAY_MILLIS = 4000;

    private final SliderPager sliderPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoCycle;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            SliderViewAdapter<?> adapter = (SliderViewAdapter<?>) sliderPager.getAdapter();
            if (!autoCycle) {
                return;
            }
            // Wraps to the first page after the last. With 3 pages and page 2 shown, (2 + 1) % 3 =
            // 0. A missing or empty adapter skips the turn but keeps the chain running.
            if (adapter != null && adapter.getCount() > 0) {
                sliderPager.setCurrentItem((sliderPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, CYCLE_DELAY_MILLIS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sliderPager = new SliderPager(context);
        addView(sliderPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        sliderPager.setAdapter(adapter);
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        // Removing first keeps only one pending chain when startAutoCycle is called again, so
        // pages do not turn faster.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, CYCLE_DELAY_MILLIS);
    }
}
