/*
 * Grid entry for travel, which requires login. Logged-out users are sent to the fragment's login
 * flow. Logged-in users get a DefWeb page whose URL is built from their user number and phone
 * number.
 */
package com.pelnenia.beidaotrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.globals.BusUrl;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;
import com.quatator.comm.ui.DefWeb;

/**
 * 旅游
 */

public class TravelItem extends IndexItem {
    public TravelItem(IndexFragment indexFragment) {
        super(indexFragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_grid_travel;
    }

    @Override
    public int getIconStrRes() {
        return 0;
    }

    @Override
    public int getTextStrRes() {
        return R.string.index_grid_travel;
    }

    @Override
    public void goAction() {
        // The early return means a logged-out tap only starts login and never opens the travel
        // page.
        if (!DataModel.getInstance().alreadyLogin()) {
            indexFragment.toLogin();
            return;
        }

        // A missing user message gives an empty phone string instead of null; getUserMessage is
        // called twice, once for the check and once for the value.
        String tel = DataModel.getInstance().getUserMessage() != null ? DataModel.getInstance().getUserMessage().getTel() : "";

        String travelUrl = BusUrl.getTravelUrl(DataModel.getInstance().getUserNo(), tel);
        Intent intent = new Intent(indexFragment.getActivity(), DefWeb.class);
        intent.putExtra("url", travelUrl);
        indexFragment.startActivity(intent);
    }
}
