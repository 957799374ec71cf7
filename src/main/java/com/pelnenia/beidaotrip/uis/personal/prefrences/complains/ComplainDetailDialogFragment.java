/*
 * Dialog fragment that only inflates the complaint-detail layout; it binds no views and fills in
 * no data.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences.complains;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenia.beidaotrip.R;

public class ComplainDetailDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets DialogFragment attach the view itself.
        View view = inflater.inflate(R.layout.fragment_complain_detail_dialog, container, false);
        return view;
    }
}
