/*
 * Attaches PrefrencesFragment to its layout. The constructor stores the unread badge in mTvUnread
 * and gives each of the six menu rows a click listener that calls the matching handler on the
 * fragment. Each row view is also kept in a field, so that unbind() can remove its listener and
 * drop the reference. unbind() also clears mTvUnread, and it throws if the binding was already
 * cleared.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;

public class PrefrencesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); this is how a second unbind() call is detected.
   */
  private PrefrencesFragment target;

  private View layoutAboutView;

  private View layoutMsgsView;

  private View layoutServiceView;

  private View layoutComplainsView;

  private View layoutCustomizesView;

  private View layoutPrivacyView;

  @UiThread
  public PrefrencesFragment_ViewBinding(final PrefrencesFragment target, View source) {
    this.target = target;

    View view;
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, naming the method in its
    // message. A missing row therefore fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'toAbout'");
    layoutAboutView = view;
    // Debouncing stops a quick double tap from, for example, pushing the same sub-fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_msgs, "method 'toMsgs'");
    layoutMsgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMsgs();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service, "method 'toService'");
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toService();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_complains, "method 'toComplains'");
    layoutComplainsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toComplains();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customizes, "method 'toCustomizes'");
    layoutCustomizesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toCustomizes();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'toPrivacy'");
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toPrivacy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefrencesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnread = null;

    // Removing the listeners cuts the link from the views back to the fragment through the
    // anonymous classes, which capture target.
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    layoutMsgsView.setOnClickListener(null);
    layoutMsgsView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    layoutComplainsView.setOnClickListener(null);
    layoutComplainsView = null;
    layoutCustomizesView.setOnClickListener(null);
    layoutCustomizesView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
