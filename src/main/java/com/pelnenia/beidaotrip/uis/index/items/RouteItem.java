/*
 * Grid entry that opens the route planning page in DefWeb. It reads no user, area or location
 * data, so it needs no login and opens on every tap.
 */
package com.pelnenia.beidaotrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.globals.BusUrl;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;
import com.quatator.comm.ui.DefWeb;

/**
 * 路线规划
 */

public class RouteItem extends IndexItem {
    public RouteItem(IndexFragment indexFragment) {
        super(indexFragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_grid_route;
    }

    @Override
    public int getIconStrRes() {
        return R.string.icon_route;
    }

    @Override
    public int getTextStrRes() {
        return R.string.index_grid_route;
    }

    @Override
    public void goAction() {
        // getActivity serves as the intent's context, so this must run while the fragment is
        // attached to an activity.
        Intent intent = new Intent(indexFragment.getActivity(), DefWeb.class);
        // BusUrl builds this URL without arguments, so every user gets the same page address.
        intent.putExtra("url", BusUrl.getRoutePlanningUrl());
        indexFragment.startActivity(intent);
    }
}
