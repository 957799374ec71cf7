// Stand-in for the sunzn banner view: shows one page (an ImageView bound by the item bind listener)
// per data item, turns to the next every 3 s while playing, and reports page picks and clicks.
package com.sunzn.banner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * All three listeners act on the one shared ImageView and on the index current.
 */
public class Banner<T> extends FrameLayout {
    public interface OnItemBindListener<T> {
        void onItemBind(int position, T item, ImageView view);
    }

    public interface OnItemPickListener<T> {
        void onItemPick(int position, T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    private static final long INTERVAL = 3000;
    private final ImageView page;
    private final List<T> data = new ArrayList<>();
    private int current;
    private boolean playing;
    private OnItemBindListener<T> bindListener;
    private OnItemPickListener<T> pickListener;
    private OnItemClickListener<T> clickListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // A turn reschedules itself through schedule, which stops when playing is off or fewer
            // than two items remain.
            if (!data.isEmpty()) show((current + 1) % data.size());
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new ImageView(context);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.setOnClickListener(v -> {
            if (clickListener != null && current < data.size()) clickListener.onItemClick(current, data.get(current));
        });
    }

    public void setOnItemBindListener(OnItemBindListener<T> listener) {
        bindListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        pickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    public void setBannerData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        page.setImageDrawable(null);
        show(0);
        schedule();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        schedule();
    }

    private void schedule() {
        removeCallbacks(turn);
        if (playing && data.size() > 1) postDelayed(turn, INTERVAL);
    }

    private void show(int position) {
        current = position;
        // current is set even when out of range, so a click on an empty banner is dropped by the
        // size check.
        if (position >= data.size()) return;
        if (bindListener != null) bindListener.onItemBind(position, data.get(position), page);
        if (pickListener != null) pickListener.onItemPick(position, data.get(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
