package com.pelnenia.beidaotrip.uis.personal.prefrences.complains;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.models.api.bean.Notice;

/**
 * Dialog that shows, under its title, the content of the complaint given as EXTRA_COMPLAIN.
 */
public class ComplainDetailDialogFragment extends DialogFragment {
    public static final String EXTRA_COMPLAIN = "complain";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complain_detail_dialog, container, false);
        ((TextView) view).append("\n\n" + ((Notice) getArguments().getSerializable(EXTRA_COMPLAIN)).getContent());
        return view;
    }
}
