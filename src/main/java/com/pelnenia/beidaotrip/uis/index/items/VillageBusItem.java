/*
 * Grid entry for rural passenger transport. It opens a DefWeb page whose URL, from
 * BusUrl.getVillageUrl, carries the user number and the device's coordinates. If the current
 * area's nckyIsDefault flag is set, a notice dialog comes first and the page opens from its button
 * callback; otherwise it opens directly.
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
 * 农村客运
 */

public class VillageBusItem extends IndexItem {
    /**
     * Grid entry for rural passenger transport. It opens the page in DefWeb.
     */
    public VillageBusItem(IndexFragment indexFragment) {
        super(indexFragment);
    }

    @Override
    public int getIconRes() {
        return R.drawable.icon_grid_village;
    }

    @Override
    public int getIconStrRes() {
        return 0;
    }

    @Override
    public int getTextStrRes() {
        return R.string.index_grid_village;
    }

    @Override
    public void goAction() {
        // The current area is read without a null check, so one must be selected before this runs.
        if (DataModel.getInstance().getCurArea().nckyIsDefault) {
            DialogUtils.showDialog(indexFragment.getContext(), true, true,
                    "该地区尚未开通掌上服务，将打开主城区农村客运", null,
                    indexFragment.getString(R.string.dialog_btn_confirm), true, new DialogUtils.BtnListener() {
                        @Override
                        public void onBtn() {
                            // Opening only from this callback means the page waits for the
                            // dialog's button.
                            toVillage();
                        }
                    });
        } else {
            toVillage();
        }
    }

    private void toVillage() {
        // A null location leaves both fixed default strings unchanged.
        BDLocation location = LocationModel.getInstance().getLocation();
        String lon = "119.80467";
        String lat = "32.2437";
        if (location != null) {
            // Exactly 0 and Double.MIN_VALUE are treated as missing, so a latitude of 0.0 sends
            // "32.2437" while 31.9 sends "31.9". Each axis falls back on its own, so the result
            // may mix a real value with a default.
            lon = (location.getLongitude() != 0d && location.getLongitude() != Double.MIN_VALUE) ? String.valueOf(location.getLongitude()) :
                    "119.80467";
            lat = (location.getLatitude() != 0d && location.getLatitude() != Double.MIN_VALUE) ? String.valueOf(location.getLatitude()) :
                    "32.2437";
        }

        // The resulting URL reaches DefWeb through the "url" extra.
        String villageUrl = BusUrl.getVillageUrl(DataModel.getInstance().getUserNo(), lon, lat);
        Intent intent = new Intent(indexFragment.getActivity(), DefWeb.class);
        intent.putExtra("url", villageUrl);
        indexFragment.startActivity(intent);
    }
}
