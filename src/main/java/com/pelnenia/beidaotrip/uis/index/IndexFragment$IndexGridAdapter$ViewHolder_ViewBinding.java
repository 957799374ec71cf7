/*
 * Binds the two views of an index-grid row holder. The constructor looks up each id under the
 * given root view and stores it, typed, in the holder's fields. unbind later nulls those fields
 * and drops the holder reference, so a second unbind call throws.
 */
package com.pelnenia.beidaotrip.uis.index;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;

public class IndexFragment$IndexGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexFragment.IndexGridAdapter.ViewHolder target;

  @UiThread
  public IndexFragment$IndexGridAdapter$ViewHolder_ViewBinding(
      IndexFragment.IndexGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description only appears in the error raised when the id is missing or the view
    // has another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment.IndexGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
  }
}
