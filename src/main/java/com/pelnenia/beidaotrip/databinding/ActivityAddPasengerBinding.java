/*
 * Gives typed access to the views of the activity_add_pasenger layout, whose root is a
 * ConstraintLayout. Besides a btn text view, a title, a delet image and an included top bar, it
 * holds four rows of RelativeLayout group, edit text and label for code, name, ph and sfz, plus a
 * CheckText, its checkContent text and a VerifiText named send from the sharelib widget package.
 * The inflate overloads inflate the layout and hand the root to bind, which checks nineteen ids in
 * sequence and only builds the binding once all are found.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.CheckText;
import com.quatator.sharelib.widget.VerifiText;
import com.pelnenia.beidaotrip.R;

public final class ActivityAddPasengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView checkContent;

  /**
   * Typed as the library's CheckText, so the view under check_tv must be that class or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CheckText checkTv;

  @NonNull
  public final RelativeLayout codeGroup;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ImageView delet;

  @NonNull
  public final RelativeLayout nameGroup;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout phGroup;

  @NonNull
  public final AppCompatEditText phInput;

  @NonNull
  public final TextView phTv;

  /**
   * Typed as VerifiText, so the same class requirement as for checkTv applies to the send id.
   */
  @NonNull
  public final VerifiText send;

  @NonNull
  public final RelativeLayout sfzGroup;

  @NonNull
  public final AppCompatEditText sfzInput;

  @NonNull
  public final TextView sfzTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Parameters are positional and many share a type, so bind must pass them in this exact order;
   * swapping two TextViews would compile yet wire fields to the wrong views.
   */
  private ActivityAddPasengerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull TextView checkContent, @NonNull CheckText checkTv,
      @NonNull RelativeLayout codeGroup, @NonNull AppCompatEditText codeInput,
      @NonNull TextView codeTv, @NonNull ImageView delet, @NonNull RelativeLayout nameGroup,
      @NonNull AppCompatEditText nameInput, @NonNull TextView nameTv,
      @NonNull RelativeLayout phGroup, @NonNull AppCompatEditText phInput,
      @NonNull TextView phTv, @NonNull VerifiText send, @NonNull RelativeLayout sfzGroup,
      @NonNull AppCompatEditText sfzInput, @NonNull TextView sfzTv, @NonNull TextView title,
      @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.btn = btn;
    this.checkContent = checkContent;
    this.checkTv = checkTv;
    this.codeGroup = codeGroup;
    this.codeInput = codeInput;
    this.codeTv = codeTv;
    this.delet = delet;
    this.nameGroup = nameGroup;
    this.nameInput = nameInput;
    this.nameTv = nameTv;
    this.phGroup = phGroup;
    this.phInput = phInput;
    this.phTv = phTv;
    this.send = send;
    this.sfzGroup = sfzGroup;
    this.sfzInput = sfzInput;
    this.sfzTv = sfzTv;
    this.title = title;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPasengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPasengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first; when attachToParent is true the parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_add_pasenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPasengerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in alphabetical order of their names, and the first gap ends the block. If
    // name_input and title were both missing, only name_input would be reported, since it is
    // checked earlier.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.check_content;
      TextView checkContent = rootView.findViewById(id);
      if (checkContent == null) {
        break missingId;
      }

      id = R.id.check_tv;
      CheckText checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.code_group;
      // The assignment casts the found view, so code_group and the other group ids must be
      // RelativeLayout in the layout; a different container type throws ClassCastException rather
      // than taking the missing-view path.
      RelativeLayout codeGroup = rootView.findViewById(id);
      if (codeGroup == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.delet;
      ImageView delet = rootView.findViewById(id);
      if (delet == null) {
        break missingId;
      }

      id = R.id.name_group;
      RelativeLayout nameGroup = rootView.findViewById(id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.name_input;
      AppCompatEditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ph_group;
      RelativeLayout phGroup = rootView.findViewById(id);
      if (phGroup == null) {
        break missingId;
      }

      id = R.id.ph_input;
      AppCompatEditText phInput = rootView.findViewById(id);
      if (phInput == null) {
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

      id = R.id.sfz_group;
      RelativeLayout sfzGroup = rootView.findViewById(id);
      if (sfzGroup == null) {
        break missingId;
      }

      id = R.id.sfz_input;
      AppCompatEditText sfzInput = rootView.findViewById(id);
      if (sfzInput == null) {
        break missingId;
      }

      id = R.id.sfz_tv;
      TextView sfzTv = rootView.findViewById(id);
      if (sfzTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // The topbar view is wrapped by TopBarLayoutBinding.bind instead of being stored as a raw
      // View.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // Arguments follow the constructor order; the root cast requires a ConstraintLayout root.
      return new ActivityAddPasengerBinding((ConstraintLayout) rootView, btn, checkContent, checkTv,
          codeGroup, codeInput, codeTv, delet, nameGroup, nameInput, nameTv, phGroup, phInput, phTv,
          send, sfzGroup, sfzInput, sfzTv, title, binding_topbar);
    }
    // Only reached through a break, so id holds the first missing id; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
