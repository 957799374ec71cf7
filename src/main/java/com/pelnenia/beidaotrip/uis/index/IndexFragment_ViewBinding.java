/*
 * Connects an IndexFragment to the views under a given root view with ButterKnife. The constructor
 * looks up each required view by id and stores it in the fragment's fields. It also attaches
 * listeners that pass grid and list item clicks, by position, to the fragment's handlers, plus two
 * debounced click listeners. The four View fields keep the views that carry listeners so that
 * unbind can detach them. The constructor needs the fragment's view hierarchy to exist already,
 * and unbind may run only once, after which the fragment holds no reference to the old views.
 */
package com.pelnenia.beidaotrip.uis.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gcssloop.widget.RCRelativeLayout;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.views.TntMeasureGridView;
import com.pelnenia.beidaotrip.views.TntMeasureListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private IndexFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment gets no field for this view.
   */
  private View layoutAreaView;

  private View lvNoticesView;

  private View gvIndexsView;

  private View tvNoticesMoreView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so a layout mismatch fails at bind time instead of surfacing later as a null field.
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", ScrollView.class);
    View view;
    // This view is both stored in mGvIndexs and given an item listener, so it is looked up once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.gv_indexs, "field 'mGvIndexs' and method 'onIndexItemClick'");
    target.mGvIndexs = Utils.castView(view, R.id.gv_indexs, "field 'mGvIndexs'", TntMeasureGridView.class);
    gvIndexsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the fragment; the parent, the row view and the row id are
        // dropped.
        target.onIndexItemClick(position);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.lv_notices, "field 'mLvNotices' and method 'onNoticeClick'");
    target.mLvNotices = Utils.castView(view, R.id.lv_notices, "field 'mLvNotices'", TntMeasureListView.class);
    lvNoticesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onNoticeClick(position);
      }
    });
    target.mLayoutBorder = Utils.findRequiredViewAsType(source, R.id.layout_border, "field 'mLayoutBorder'", RCRelativeLayout.class);
    target.mIvBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'mIvBottom'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'showAreaSelector'");
    layoutAreaView = view;
    // The debouncing listener drops a repeat tap that arrives before it resets, so a quick double
    // tap calls showAreaSelector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAreaSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notices_more, "method 'toNoticesMore'");
    tvNoticesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toNoticesMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the old hierarchy reachable after
    // unbinding.
    target.mTvArea = null;
    target.mTvWeather = null;
    target.mPtrFrame = null;
    target.mScrollContainer = null;
    target.mGvIndexs = null;
    target.mBanner = null;
    target.mLvNotices = null;
    target.mLayoutBorder = null;
    target.mIvBottom = null;

    ((AdapterView<?>) gvIndexsView).setOnItemClickListener(null);
    // The listeners are removed before their references are dropped because each anonymous
    // listener holds the fragment.
    gvIndexsView = null;
    ((AdapterView<?>) lvNoticesView).setOnItemClickListener(null);
    lvNoticesView = null;
    layoutAreaView.setOnClickListener(null);
    layoutAreaView = null;
    tvNoticesMoreView.setOnClickListener(null);
    tvNoticesMoreView = null;
  }
}
