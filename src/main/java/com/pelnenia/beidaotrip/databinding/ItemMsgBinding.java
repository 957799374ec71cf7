/*
 * Binds the item_msg layout, a RelativeLayout root holding two TextViews and an ImageView. inflate
 * creates the view from the layout, attaching it only if asked, then bind finds n_content, n_title
 * and normal_iv in that order. The first missing id is turned into its resource name and thrown;
 * otherwise the three views and the root are stored in final fields.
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
import androidx.viewbinding.ViewBinding;

import com.pelnenia.beidaotrip.R;

public final class ItemMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nContent;

  @NonNull
  public final TextView nTitle;

  @NonNull
  public final ImageView normalIv;

  private ItemMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView nContent,
      @NonNull TextView nTitle, @NonNull ImageView normalIv) {
    this.rootView = rootView;
    this.nContent = nContent;
    this.nTitle = nTitle;
    this.normalIv = normalIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below only when asked, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.normal_iv;
      ImageView normalIv = rootView.findViewById(id);
      if (normalIv == null) {
        break missingId;
      }

      return new ItemMsgBinding((RelativeLayout) rootView, nContent, nTitle, normalIv);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message,
    // for example the name of n_title when only n_content was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
