/*
 * Binds the fragment_ucenter layout, a ConstraintLayout root, to fourteen typed child views: seven
 * TextViews, four RelativeLayouts, a LinearLayout, an ImageView and a RoundLayout from
 * com.quatator.sharelib. inflate creates the tree and passes it to bind, which checks every id in
 * a fixed order. bind builds the binding only when all are present, otherwise throwing with the
 * first missing id's resource name. The fields are public and final, assigned once by the private
 * constructor, so a binding always refers to the tree it was built from.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quatator.sharelib.widget.RoundLayout;
import com.pelnenia.beidaotrip.R;

public final class FragmentUcenterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private so the root is reached through that ViewBinding method
   * rather than a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView attention;

  @NonNull
  public final TextView complaint;

  @NonNull
  public final RelativeLayout kfGroup;

  @NonNull
  public final RelativeLayout msgGroup;

  @NonNull
  public final RelativeLayout priveGroup;

  @NonNull
  public final TextView quit;

  @NonNull
  public final RelativeLayout settingGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundLayout top;

  @NonNull
  public final LinearLayout topmenu;

  @NonNull
  public final ImageView ucover;

  @NonNull
  public final TextView uname;

  @NonNull
  public final TextView uph;

  /**
   * bind passes these arguments positionally in field order, so changing the parameter order means
   * changing that call in step.
   */
  private FragmentUcenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull TextView attention, @NonNull TextView complaint, @NonNull RelativeLayout kfGroup,
      @NonNull RelativeLayout msgGroup, @NonNull RelativeLayout priveGroup, @NonNull TextView quit,
      @NonNull RelativeLayout settingGroup, @NonNull TextView title, @NonNull RoundLayout top,
      @NonNull LinearLayout topmenu, @NonNull ImageView ucover, @NonNull TextView uname,
      @NonNull TextView uph) {
    this.rootView = rootView;
    this.about = about;
    this.attention = attention;
    this.complaint = complaint;
    this.kfGroup = kfGroup;
    this.msgGroup = msgGroup;
    this.priveGroup = priveGroup;
    this.quit = quit;
    this.settingGroup = settingGroup;
    this.title = title;
    this.top = top;
    this.topmenu = topmenu;
    this.ucover = ucover;
    this.uname = uname;
    this.uph = uph;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below instead of by the inflater. When it is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ucenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUcenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of checks decides which id is reported when several are absent, since the block
    // exits at the first null.
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.attention;
      TextView attention = rootView.findViewById(id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.complaint;
      TextView complaint = rootView.findViewById(id);
      if (complaint == null) {
        break missingId;
      }

      id = R.id.kf_group;
      RelativeLayout kfGroup = rootView.findViewById(id);
      if (kfGroup == null) {
        break missingId;
      }

      id = R.id.msg_group;
      RelativeLayout msgGroup = rootView.findViewById(id);
      if (msgGroup == null) {
        break missingId;
      }

      id = R.id.prive_group;
      RelativeLayout priveGroup = rootView.findViewById(id);
      if (priveGroup == null) {
        break missingId;
      }

      id = R.id.quit;
      TextView quit = rootView.findViewById(id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.setting_group;
      RelativeLayout settingGroup = rootView.findViewById(id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      // The generic findViewById result is cast to RoundLayout on assignment. A view of another
      // type under this id throws ClassCastException instead of reaching the missing-view message.
      RoundLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topmenu;
      LinearLayout topmenu = rootView.findViewById(id);
      if (topmenu == null) {
        break missingId;
      }

      id = R.id.ucover;
      ImageView ucover = rootView.findViewById(id);
      if (ucover == null) {
        break missingId;
      }

      id = R.id.uname;
      TextView uname = rootView.findViewById(id);
      if (uname == null) {
        break missingId;
      }

      id = R.id.uph;
      TextView uph = rootView.findViewById(id);
      if (uph == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. If the layout's root element changes type, this cast
      // fails before a binding is returned.
      return new FragmentUcenterBinding((ConstraintLayout) rootView, about, attention, complaint,
          kfGroup, msgGroup, priveGroup, quit, settingGroup, title, top, topmenu, ucover, uname,
          uph);
    }
    // getResourceName resolves the failing id to its full resource name, so the message identifies
    // the view rather than just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
