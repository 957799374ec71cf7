/*
 * Wraps the activity_msg_group layout with a ConstraintLayout root. It holds two RelativeLayout
 * groups, high and nomal, each with a title, content text and image, plus a TopBarLayoutBinding
 * built from the view under R.id.topbar. Both inflate overloads feed bind. bind checks nine IDs in
 * declaration order and either returns an instance with all references set or throws, naming the
 * first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ActivityMsgGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hContent;

  @NonNull
  public final ImageView hIv;

  @NonNull
  public final TextView hTitle;

  @NonNull
  public final RelativeLayout high;

  @NonNull
  public final TextView nContent;

  @NonNull
  public final TextView nTitle;

  @NonNull
  public final RelativeLayout nomal;

  @NonNull
  public final ImageView normalIv;

  /**
   * A nested binding object, built by TopBarLayoutBinding.bind from the view found under
   * R.id.topbar.
   */
  @NonNull
  public final TopBarLayoutBinding topbar;

  /**
   * Called only by bind, after each argument has been found or built.
   */
  private ActivityMsgGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hContent, @NonNull ImageView hIv, @NonNull TextView hTitle,
      @NonNull RelativeLayout high, @NonNull TextView nContent, @NonNull TextView nTitle,
      @NonNull RelativeLayout nomal, @NonNull ImageView normalIv,
      @NonNull TopBarLayoutBinding topbar) {
    this.rootView = rootView;
    this.hContent = hContent;
    this.hIv = hIv;
    this.hTitle = hTitle;
    this.high = high;
    this.nContent = nContent;
    this.nTitle = nTitle;
    this.nomal = nomal;
    this.normalIv = normalIv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view for bind. A true attachToParent
    // with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_msg_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgGroupBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing breaks out to the error below.
    int id;
    // The eight plain lookups come first and topbar last. If, for example, h_iv and normal_iv are
    // both absent, h_iv is reported because it is checked earlier.
    missingId: {
      id = R.id.h_content;
      TextView hContent = rootView.findViewById(id);
      if (hContent == null) {
        break missingId;
      }

      id = R.id.h_iv;
      ImageView hIv = rootView.findViewById(id);
      if (hIv == null) {
        break missingId;
      }

      id = R.id.h_title;
      TextView hTitle = rootView.findViewById(id);
      if (hTitle == null) {
        break missingId;
      }

      id = R.id.high;
      RelativeLayout high = rootView.findViewById(id);
      if (high == null) {
        break missingId;
      }

      id = R.id.n_content;
      TextView nContent = rootView.findViewById(id);
      if (nContent == null) {
        break missingId;
      }

      id = R.id.n_title;
      TextView nTitle = rootView.findViewById(id);
      if (nTitle == null) {
        break missingId;
      }

      id = R.id.nomal;
      RelativeLayout nomal = rootView.findViewById(id);
      if (nomal == null) {
        break missingId;
      }

      id = R.id.normal_iv;
      ImageView normalIv = rootView.findViewById(id);
      if (normalIv == null) {
        break missingId;
      }

      // topbar is the final lookup, so its nested bind runs only once all eight other views have
      // been found.
      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }
      // A failure inside this call comes from TopBarLayoutBinding.bind itself, not from the
      // missingId path here.
      TopBarLayoutBinding binding_topbar = TopBarLayoutBinding.bind(topbar);

      // The cast requires the bound view to be a ConstraintLayout.
      return new ActivityMsgGroupBinding((ConstraintLayout) rootView, hContent, hIv, hTitle, high,
          nContent, nTitle, nomal, normalIv, binding_topbar);
    }
    // id still holds the ID that failed, and getResourceName gives its readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
