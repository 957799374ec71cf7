/*
 * Sets AboutFragment's mTvAbout to the tv_about TextView of the given view on construction, and
 * unbind sets it back to null; unbind works once per binding.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than leaving the field null when tv_about is missing or
    // is not a TextView.
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mTvAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind throw.
    this.target = null;

    target.mTvAbout = null;
  }
}
