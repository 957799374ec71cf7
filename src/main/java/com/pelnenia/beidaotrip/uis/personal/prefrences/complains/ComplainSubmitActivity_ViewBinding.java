/*
 * Binds ComplainSubmitActivity to its views. The four EditText fields are stored on the activity,
 * and the time field and the submit button get click listeners that call showDialogDateTime() and
 * submit(). unbind() clears those fields and listeners, and throws when called a second time.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences.complains;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnenia.beidaotrip.R;

public class ComplainSubmitActivity_ViewBinding implements Unbinder {
  private ComplainSubmitActivity target;

  private View inputTimeView;

  private View btnSubmitView;

  @UiThread
  public ComplainSubmitActivity_ViewBinding(ComplainSubmitActivity target) {
    // For an activity, the window's decor view is used as the root to search, so any view in its
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainSubmitActivity_ViewBinding(final ComplainSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mInputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'mInputContent'", EditText.class);
    // The time field is both a bound field and a click target, so its view is found once and then
    // cast to EditText. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.input_time, "field 'mInputTime' and method 'showDialogDateTime'");
    // castView throws if the view with this id is not an EditText.
    target.mInputTime = Utils.castView(view, R.id.input_time, "field 'mInputTime'", EditText.class);
    inputTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDialogDateTime();
      }
    });
    target.mInputPerson = Utils.findRequiredViewAsType(source, R.id.input_person, "field 'mInputPerson'", EditText.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputContent = null;
    target.mInputTime = null;
    target.mInputPerson = null;
    target.mInputPhone = null;

    inputTimeView.setOnClickListener(null);
    inputTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
