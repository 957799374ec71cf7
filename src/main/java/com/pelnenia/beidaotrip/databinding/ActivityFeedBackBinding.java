/*
 * Binds the feedback screen's ConstraintLayout to typed references. They are an ImageView, four
 * TextViews, an AppCompatEditText, a RelativeLayout, two RecyclerViews and a nested top-bar
 * binding. Both inflate overloads pass the inflated root to bind, which resolves ten ids in a
 * fixed order and builds the binding through the private constructor once all are present. The
 * first id not found ends bind with a NullPointerException carrying its resource name, so a
 * returned instance never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPicBtn;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView count;

  /**
   * Must be an AppCompatEditText or a subclass at descr_ed; any other class makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatEditText descrEd;

  @NonNull
  public final TextView descrTitle;

  @NonNull
  public final RelativeLayout edGroup;

  /**
   * One of two RecyclerViews, each found by its own id, so the layout may hold them anywhere under
   * the root.
   */
  @NonNull
  public final RecyclerView imgRv;

  /**
   * Holds the binding built from the topbar view, so the bar's children are reached through it.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  @NonNull
  public final RecyclerView typeRv;

  @NonNull
  public final TextView typeTitle;

  /**
   * Private: bind calls it only once every lookup returned non-null, and the arguments are stored
   * without further checks.
   */
  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addPicBtn,
      @NonNull TextView btn, @NonNull TextView count, @NonNull AppCompatEditText descrEd,
      @NonNull TextView descrTitle, @NonNull RelativeLayout edGroup, @NonNull RecyclerView imgRv,
      @NonNull TopBarLayoutBinding topbar, @NonNull RecyclerView typeRv,
      @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.addPicBtn = addPicBtn;
    this.btn = btn;
    this.count = count;
    this.descrEd = descrEd;
    this.descrTitle = descrTitle;
    this.edGroup = edGroup;
    this.imgRv = imgRv;
    this.topbar = topbar;
    this.typeRv = typeRv;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root; if attachToParent is true the
    // root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is add_pic_btn, btn, count, descr_ed, descr_title, ed_group, img_rv, topbar, type_rv,
    // type_title; with count and type_rv both absent, the error names count.
    missingId: {
      id = R.id.add_pic_btn;
      ImageView addPicBtn = rootView.findViewById(id);
      if (addPicBtn == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.descr_ed;
      AppCompatEditText descrEd = rootView.findViewById(id);
      if (descrEd == null) {
        break missingId;
      }

      id = R.id.descr_title;
      TextView descrTitle = rootView.findViewById(id);
      if (descrTitle == null) {
        break missingId;
      }

      id = R.id.ed_group;
      RelativeLayout edGroup = rootView.findViewById(id);
      if (edGroup == null) {
        break missingId;
      }

      id = R.id.img_rv;
      RecyclerView imgRv = rootView.findViewById(id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // Built before type_rv and type_title are checked, so if either is absent this nested
      // binding is created and then dropped.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      id = R.id.type_rv;
      RecyclerView typeRv = rootView.findViewById(id);
      if (typeRv == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = rootView.findViewById(id);
      if (typeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even when
      // all ten ids were found.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, addPicBtn, btn, count,
          descrEd, descrTitle, edGroup, imgRv, binding_topbar, typeRv, typeTitle);
    }
    // id still holds the lookup that returned null; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
