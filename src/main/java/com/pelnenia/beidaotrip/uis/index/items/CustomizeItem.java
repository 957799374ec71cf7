/*
 * Grid entry for the customized bus service, which requires login. Logged-out users are sent to
 * the fragment's login flow. Logged-in users get a DefWeb page whose URL carries their user number
 * and phone number.
 */
package com.pelnenia.beidaotrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.globals.BusUrl;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;
import com.quatator.comm.ui.DefWeb;

/**
 * 定制巴士
 */

public class CustomizeItem extends IndexItem {
    public CustomizeItem(IndexFragment indexFragment) {
        super(indexFragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_grid_customize;
    }

    @Override
    public int getIconStrRes() {
        return R.string.icon_customize;
    }

    @Override
    public int getTextStrRes() {
        return R.string.index_grid_customize;
    }

    @Override
    public void goAction() {
        // Returning after toLogin means nothing more happens on this tap, so no page opens for a
        // logged-out user.
        if (!DataModel.getInstance().alreadyLogin()) {
            indexFragment.toLogin();
            return;
        }

        // When there is no user message, the phone number falls back to an empty string, so null
        // is never passed to the URL builder.
        String tel = DataModel.getInstance().getUserMessage() != null ? DataModel.getInstance().getUserMessage().getTel() : "";

        String customizeUrl = BusUrl.getCustomizeBusUrl(DataModel.getInstance().getUserNo(), tel);
        Intent intent = new Intent(indexFragment.getActivity(), DefWeb.class);
        intent.putExtra("url", customizeUrl);
        indexFragment.startActivity(intent);
    }
}
