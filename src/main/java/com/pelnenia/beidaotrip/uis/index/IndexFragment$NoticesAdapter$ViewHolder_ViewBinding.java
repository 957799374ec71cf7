/*
 * Binds the three views of a notice-list row holder. The constructor finds each required id under
 * the source view and stores it, typed, in the holder. unbind clears the holder reference first
 * and then nulls each field, so calling it twice throws instead of clearing twice.
 */
package com.pelnenia.beidaotrip.uis.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;

public class IndexFragment$NoticesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexFragment.NoticesAdapter.ViewHolder target;

  @UiThread
  public IndexFragment$NoticesAdapter$ViewHolder_ViewBinding(
      IndexFragment.NoticesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // All three lookups are required, so a row layout lacking any of these ids fails here while
    // the holder is being built.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment.NoticesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDot = null;
    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
