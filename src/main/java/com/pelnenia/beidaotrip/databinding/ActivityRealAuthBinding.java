/*
 * Binds the activity_real_auth layout, rooted in a ConstraintLayout, to thirteen typed child
 * references. These are four EditTexts, six TextViews, a CheckText, a VerifiText and a nested
 * TopBarLayoutBinding. Instances come only through inflate or bind. bind checks every id before
 * constructing, so a layout missing any of them is rejected as a whole instead of producing a
 * partly filled object.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.CheckText;
import com.quatator.sharelib.widget.VerifiText;
import com.pelnenia.beidaotrip.R;

public final class ActivityRealAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckText check;

  @NonNull
  public final TextView checkContent;

  @NonNull
  public final EditText codeEd;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText nameEd;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText phEd;

  @NonNull
  public final TextView phTv;

  /**
   * Declared as VerifiText, so the view under send must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final VerifiText send;

  @NonNull
  public final TextView settingBtn;

  @NonNull
  public final EditText sfzEd;

  @NonNull
  public final TextView sfzTv;

  /**
   * The nested binding returned by TopBarLayoutBinding.bind for the included view.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Private so that every instance passes through bind's checks first.
   */
  private ActivityRealAuthBinding(@NonNull ConstraintLayout rootView, @NonNull CheckText check,
      @NonNull TextView checkContent, @NonNull EditText codeEd, @NonNull TextView codeTv,
      @NonNull EditText nameEd, @NonNull TextView nameTv, @NonNull EditText phEd,
      @NonNull TextView phTv, @NonNull VerifiText send, @NonNull TextView settingBtn,
      @NonNull EditText sfzEd, @NonNull TextView sfzTv, @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.check = check;
    this.checkContent = checkContent;
    this.codeEd = codeEd;
    this.codeTv = codeTv;
    this.nameEd = nameEd;
    this.nameTv = nameTv;
    this.phEd = phEd;
    this.phTv = phTv;
    this.send = send;
    this.settingBtn = settingBtn;
    this.sfzEd = sfzEd;
    this.sfzTv = sfzTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the returned view is this layout's root. Attaching is done
    // separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_real_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the break leaves it naming the first absent view. For
    // example, if code_ed is missing, the later ids are never tried and the message names code_ed.
    missingId: {
      id = R.id.check;
      CheckText check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_content;
      TextView checkContent = rootView.findViewById(id);
      if (checkContent == null) {
        break missingId;
      }

      id = R.id.code_ed;
      EditText codeEd = rootView.findViewById(id);
      if (codeEd == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.name_ed;
      EditText nameEd = rootView.findViewById(id);
      if (nameEd == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ph_ed;
      EditText phEd = rootView.findViewById(id);
      if (phEd == null) {
        break missingId;
      }

      id = R.id.ph_tv;
      TextView phTv = rootView.findViewById(id);
      if (phTv == null) {
        break missingId;
      }

      id = R.id.send;
      VerifiText send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      TextView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.sfz_ed;
      EditText sfzEd = rootView.findViewById(id);
      if (sfzEd == null) {
        break missingId;
      }

      id = R.id.sfz_tv;
      TextView sfzTv = rootView.findViewById(id);
      if (sfzTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The top bar is looked up last, so it is bound only after every other view has been found.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ActivityRealAuthBinding((ConstraintLayout) rootView, check, checkContent, codeEd,
          codeTv, nameEd, nameTv, phEd, phTv, send, settingBtn, sfzEd, sfzTv, binding_topbar);
    }
    // Converts the numeric id into its resource name, so the exception names the view, for example
    // an entry ending in id/sfz_ed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
