/*
 * Holds one inflated item_rv_complaint row, a RelativeLayout root with five TextViews. inflate
 * builds the views and passes the root to bind. bind finds content, driver, stat, time and title
 * in that order and throws a NullPointerException with the resource name of the first one absent.
 * The private constructor, reached only from bind, stores the views in final fields that stay
 * fixed afterwards.
 */
package com.pelnenia.beidaotrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemRvComplaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView driver;

  @NonNull
  public final TextView stat;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemRvComplaintBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView driver, @NonNull TextView stat, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.driver = driver;
    this.stat = stat;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row proper layout params while inflate
    // still returns the row itself. Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_rv_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvComplaintBinding bind(@NonNull View rootView) {
    // The labeled block lets any missing view jump straight to the error code with id still set to
    // the failed lookup. For example, if time is missing, the content, driver and stat checks
    // pass, and the message names time.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.driver;
      TextView driver = (TextView) rootView.findViewById(id);
      if (driver == null) {
        break missingId;
      }

      id = R.id.stat;
      TextView stat = (TextView) rootView.findViewById(id);
      if (stat == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a RelativeLayout, otherwise
      // this cast throws ClassCastException.
      return new ItemRvComplaintBinding((RelativeLayout) rootView, content, driver, stat, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
