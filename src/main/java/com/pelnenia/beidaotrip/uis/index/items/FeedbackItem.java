/*
 * Grid entry that opens the feedback page in DefWeb, using a URL built from the current area's
 * code; it needs no login.
 */
package com.pelnenia.beidaotrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.globals.BusUrl;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;
import com.quatator.comm.ui.DefWeb;

/**
 * 建议反馈
 */

public class FeedbackItem extends IndexItem {
    public FeedbackItem(IndexFragment indexFragment) {
        super(indexFragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_grid_feedback;
    }

    @Override
    public int getIconStrRes() {
        // Zero is never a valid resource id, so this entry supplies no icon string.
        return 0;
    }

    @Override
    public int getTextStrRes() {
        return R.string.index_grid_feedback;
    }

    @Override
    public void goAction() {
        Intent intent = new Intent(indexFragment.getActivity(), DefWeb.class);
        // getCurArea must be non-null here, since its code field is read directly.
        intent.putExtra("url", BusUrl.getFeedbackUrl(DataModel.getInstance().getCurArea().code));
        indexFragment.startActivity(intent);
    }
}
