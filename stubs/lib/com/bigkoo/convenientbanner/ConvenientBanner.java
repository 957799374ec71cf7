// Stand-in for the ConvenientBanner view: shows the current page (inflated from the creator's layout
// and filled by its holder) with a row of indicator dots, and turns pages on a timer once started.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.List;

/**
 * Pages change only by the timer, and each change inflates a fresh view and holder.
 */
public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_RIGHT }

    private final FrameLayout pageBox;
    private final LinearLayout dots;
    private CBViewHolderCreator creator;
    private List<T> data;
    private int current;
    private int[] indicator;
    private OnPageChangeListener pageChangeListener;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data != null && data.size() > 1) {
                show((current + 1) % data.size());
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageBox = new FrameLayout(context);
        addView(pageBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        show(0);
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        indicator = indicatorIds;
        updateDots();
        return this;
    }

    /**
     * The align argument is ignored; the dots always go to the bottom end.
     */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        dots.requestLayout();
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        interval = autoTurningTime;
        // Clearing first keeps repeated starts from stacking timers; with fewer than two pages the
        // turn stops until started again.
        removeCallbacks(turn);
        postDelayed(turn, interval);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void show(int position) {
        pageBox.removeAllViews();
        if (data == null || position >= data.size()) return;
        current = position;
        View view = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), pageBox, false);
        creator.createHolder(view).updateUI(data.get(position));
        pageBox.addView(view);
        updateDots();
        if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
    }

    private void updateDots() {
        dots.removeAllViews();
        // Dots need both indicator ids: index 0 for the other pages, 1 for the current one.
        if (indicator == null || indicator.length < 2 || data == null) return;
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicator[i == current ? 1 : 0]);
            dots.addView(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
