/*
 * Binds the item_nextbus_rv layout, a RelativeLayout root holding a CheckText and five TextViews.
 * inflate builds the view and passes it to bind, which looks up collect_btn, line_end, line_num,
 * line_start, station and tick in that order and throws, naming the first id not found. Only after
 * all six are found is the root cast and the binding built. The fields then give direct access to
 * each child without further lookups.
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

import com.quatator.sharelib.widget.CheckText;
import com.pelnenia.beidaotrip.R;

public final class ItemNextbusRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * collectBtn is typed as CheckText, so the view under collect_btn must be that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CheckText collectBtn;

  @NonNull
  public final TextView lineEnd;

  @NonNull
  public final TextView lineNum;

  @NonNull
  public final TextView lineStart;

  @NonNull
  public final TextView station;

  @NonNull
  public final TextView tick;

  private ItemNextbusRvBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckText collectBtn, @NonNull TextView lineEnd, @NonNull TextView lineNum,
      @NonNull TextView lineStart, @NonNull TextView station, @NonNull TextView tick) {
    this.rootView = rootView;
    this.collectBtn = collectBtn;
    this.lineEnd = lineEnd;
    this.lineNum = lineNum;
    this.lineStart = lineStart;
    this.station = station;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextbusRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextbusRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching is deferred. With attachToParent true,
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_nextbus_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextbusRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.collect_btn;
      CheckText collectBtn = rootView.findViewById(id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.line_end;
      TextView lineEnd = rootView.findViewById(id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.line_num;
      TextView lineNum = rootView.findViewById(id);
      if (lineNum == null) {
        break missingId;
      }

      id = R.id.line_start;
      TextView lineStart = rootView.findViewById(id);
      if (lineStart == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = rootView.findViewById(id);
      if (station == null) {
        break missingId;
      }

      id = R.id.tick;
      TextView tick = rootView.findViewById(id);
      if (tick == null) {
        break missingId;
      }

      // Reaching this line means all six children were found; a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ItemNextbusRvBinding((RelativeLayout) rootView, collectBtn, lineEnd, lineNum,
          lineStart, station, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
