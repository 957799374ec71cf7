/*
 * Grid entry that opens a real-time bus page in DefWeb. The URL comes from BusUrl.getBusUrl and
 * carries the user number and the device's coordinates. When the current area's ssgjIsDefault flag
 * is set, a notice dialog appears first and the page opens from the dialog's button callback;
 * otherwise it opens straight away.
 */
package com.pelnenia.beidaotrip.uis.index.items;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.dialog.DialogUtils;
import com.pelnenia.beidaotrip.globals.BusUrl;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.models.locations.LocationModel;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;
import com.quatator.comm.ui.DefWeb;

/**
 * 实时查询
 */

public class BusQueryItem extends IndexItem {
    /**
     * Grid entry for real-time bus queries. It opens the bus page in DefWeb.
     */
    public BusQueryItem(IndexFragment indexFragment) {
        super(indexFragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_grid_bus;
    }

    @Override
    public int getIconStrRes() {
        return R.string.icon_bus;
    }

    @Override
    public int getTextStrRes() {
        return R.string.index_grid_real_time;
    }

    @Override
    public void goAction() {
        // getCurArea is dereferenced directly, so a current area must be set before this entry is
        // tapped.
        if (DataModel.getInstance().getCurArea().ssgjIsDefault) {
            DialogUtils.showDialog(indexFragment.getContext(), true, true,
                    "该地区尚未开通掌上服务，将打开主城区掌上公交", null,
                    indexFragment.getString(R.string.dialog_btn_confirm), true, new DialogUtils.BtnListener() {
                        @Override
                        public void onBtn() {
                            // toBus runs only from this callback, so the page does not open while
                            // the dialog is showing.
                            toBus();
                        }
                    });
        } else {
            toBus();
        }
    }

    private void toBus() {
        // When getLocation returns null, both fixed default coordinate strings stay in place.
        BDLocation location = LocationModel.getInstance().getLocation();
        String lon = "119.80467";
        String lat = "32.2437";
        if (location != null) {
            // A value of exactly 0 or Double.MIN_VALUE counts as no reading. For example, a
            // longitude of 0.0 sends "119.80467", while 118.5 sends "118.5". Longitude and
            // latitude are checked separately, so one can be real and the other a default.
            lon = (location.getLongitude() != 0d && location.getLongitude() != Double.MIN_VALUE) ? String.valueOf(location.getLongitude()) :
                    "119.80467";
            lat = (location.getLatitude() != 0d && location.getLatitude() != Double.MIN_VALUE) ? String.valueOf(location.getLatitude()) :
                    "32.2437";
        }

        // The built URL is handed to DefWeb under the "url" extra key.
        String url = BusUrl.getBusUrl(DataModel.getInstance().getUserNo(), lon, lat);
        Intent intent = new Intent(indexFragment.getActivity(), DefWeb.class);
        intent.putExtra("url", url);
        indexFragment.startActivity(intent);
    }
}
