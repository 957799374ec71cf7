/*
 * Binds the fragment_index layout, whose root is a SwipeRefreshLayout, to typed fields. These
 * cover a Banner, several RelativeLayouts, ImageViews and TextViews (six of them menu TextViews),
 * a ConstraintLayout, a RecyclerView and a RoundLayout. inflate builds the view tree and passes it
 * to bind, which looks up each child id in a fixed order and either builds the binding or throws
 * with the first id not found. reflushSr is not looked up: it is the root itself, so it and
 * getRoot return the same object. All fields are final and set only by the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.RoundLayout;
import com.pelnenia.beidaotrip.R;
import com.sunzn.banner.library.Banner;

public final class FragmentIndexBinding implements ViewBinding {
  /**
   * The SwipeRefreshLayout at the top of the inflated tree. The same reference is also exposed
   * publicly as reflushSr.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout group;

  @NonNull
  public final TextView groupMore;

  @NonNull
  public final RecyclerView groupRv;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final RelativeLayout indexRemind;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView locate;

  @NonNull
  public final TextView menuA;

  @NonNull
  public final TextView menuB;

  @NonNull
  public final TextView menuC;

  @NonNull
  public final TextView menuD;

  @NonNull
  public final TextView menuE;

  @NonNull
  public final TextView menuF;

  @NonNull
  public final ConstraintLayout menuGroup;

  @NonNull
  public final ImageView qr;

  /**
   * Not a separate child view. bind assigns the root to this field, so anything done through it
   * also affects the object returned by getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout reflushSr;

  @NonNull
  public final TextView remandTv;

  @NonNull
  public final ImageView remindIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundLayout top;

  /**
   * Private, so the only way to obtain an instance is through bind, after every required view has
   * been found.
   */
  private FragmentIndexBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Banner banner,
      @NonNull RelativeLayout group, @NonNull TextView groupMore, @NonNull RecyclerView groupRv,
      @NonNull TextView groupTv, @NonNull RelativeLayout indexRemind, @NonNull ImageView iv,
      @NonNull TextView locate, @NonNull TextView menuA, @NonNull TextView menuB,
      @NonNull TextView menuC, @NonNull TextView menuD, @NonNull TextView menuE,
      @NonNull TextView menuF, @NonNull ConstraintLayout menuGroup, @NonNull ImageView qr,
      @NonNull SwipeRefreshLayout reflushSr, @NonNull TextView remandTv,
      @NonNull ImageView remindIv, @NonNull TextView title, @NonNull RoundLayout top) {
    this.rootView = rootView;
    this.banner = banner;
    this.group = group;
    this.groupMore = groupMore;
    this.groupRv = groupRv;
    this.groupTv = groupTv;
    this.indexRemind = indexRemind;
    this.iv = iv;
    this.locate = locate;
    this.menuA = menuA;
    this.menuB = menuB;
    this.menuC = menuC;
    this.menuD = menuD;
    this.menuE = menuE;
    this.menuF = menuF;
    this.menuGroup = menuGroup;
    this.qr = qr;
    this.reflushSr = reflushSr;
    this.remandTv = remandTv;
    this.remindIv = remindIv;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The root is created without parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so that the later addView performs the
    // attach. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and break out at the first null. For example, if menu_c and
    // top are both absent, the error names only menu_c.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.group_more;
      TextView groupMore = rootView.findViewById(id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.group_rv;
      RecyclerView groupRv = rootView.findViewById(id);
      if (groupRv == null) {
        break missingId;
      }

      id = R.id.group_tv;
      TextView groupTv = rootView.findViewById(id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.index_remind;
      RelativeLayout indexRemind = rootView.findViewById(id);
      if (indexRemind == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.locate;
      TextView locate = rootView.findViewById(id);
      if (locate == null) {
        break missingId;
      }

      id = R.id.menu_a;
      TextView menuA = rootView.findViewById(id);
      if (menuA == null) {
        break missingId;
      }

      id = R.id.menu_b;
      TextView menuB = rootView.findViewById(id);
      if (menuB == null) {
        break missingId;
      }

      id = R.id.menu_c;
      TextView menuC = rootView.findViewById(id);
      if (menuC == null) {
        break missingId;
      }

      id = R.id.menu_d;
      TextView menuD = rootView.findViewById(id);
      if (menuD == null) {
        break missingId;
      }

      id = R.id.menu_e;
      TextView menuE = rootView.findViewById(id);
      if (menuE == null) {
        break missingId;
      }

      id = R.id.menu_f;
      TextView menuF = rootView.findViewById(id);
      if (menuF == null) {
        break missingId;
      }

      id = R.id.menu_group;
      ConstraintLayout menuGroup = rootView.findViewById(id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = rootView.findViewById(id);
      if (qr == null) {
        break missingId;
      }

      // The root needs no lookup because bind is handed it directly. id is not updated here since
      // this step has no null check, and the next lookup sets it again. A root of another type
      // throws ClassCastException at this cast, before remand_tv is looked up.
      SwipeRefreshLayout reflushSr = (SwipeRefreshLayout) rootView;

      id = R.id.remand_tv;
      TextView remandTv = rootView.findViewById(id);
      if (remandTv == null) {
        break missingId;
      }

      id = R.id.remind_iv;
      ImageView remindIv = rootView.findViewById(id);
      if (remindIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      // findViewById is generic, so its result is cast to RoundLayout on assignment. A view of
      // another type under this id throws ClassCastException here instead of breaking to the
      // missing-view path.
      RoundLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // This cast repeats the one applied to reflushSr on the same object, so both the root field
      // and reflushSr refer to the root.
      return new FragmentIndexBinding((SwipeRefreshLayout) rootView, banner, group, groupMore,
          groupRv, groupTv, indexRemind, iv, locate, menuA, menuB, menuC, menuD, menuE, menuF,
          menuGroup, qr, reflushSr, remandTv, remindIv, title, top);
    }
    // getResourceName converts the last assigned id into its full resource name for the message.
    // The exception is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
