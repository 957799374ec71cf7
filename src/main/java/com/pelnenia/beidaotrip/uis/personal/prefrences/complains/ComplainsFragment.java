/*
 * A personal-center page that lists complaints. onCreateView builds a ListView in code, with a
 * submit button as its header, and fills it through IndexFragment.NoticesAdapter from an API
 * request. The button starts the submit screen for a result. On RESULT_OK with the complaint
 * request code, onActivityResult loads the list again into the same adapter, which is kept in a
 * field so the reload can reach it.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences.complains;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.globals.Const;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.Notice;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;

import java.util.List;

/**
 * 投诉: the user's complaints, in the rows of the index's notices; a row opens its detail, the button
 * above them the form, and a complaint sent there reloads the list.
 */
public class ComplainsFragment extends BasePersonalSubFragment {

    private IndexFragment.NoticesAdapter mAdapter;

    @Override
    public int getTitle() {
        return R.string.complains_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code and not through the cached setContentView, so each view
        // recreation makes a new list and requests the complaints again.
        ListView list = new ListView(getActivityContext());
        Button submit = new Button(getActivityContext());
        submit.setText(R.string.complain_submit_title);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment itself so that this fragment's onActivityResult
                // receives the answer.
                startActivityForResult(new Intent(getActivityContext(), ComplainSubmitActivity.class), Const.REQ_CODE_COMPLAIN_SUBMIT);
            }
        });
        // As a header, the button takes list position 0, so item positions are one higher than
        // adapter positions.
        list.addHeaderView(submit);
        mAdapter = new IndexFragment.NoticesAdapter(getActivityContext());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new ComplainDetailDialogFragment().show(getChildFragmentManager(), null);
            }
        });

        getComplains();
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Const.REQ_CODE_COMPLAIN_SUBMIT && resultCode == Activity.RESULT_OK) {
            getComplains();
        }
    }

    private void getComplains() {
        ApiClient.getInstance().getComplains(new ApiRequest(), getActivity(), new ResponseListener<List<Notice>>() {
            @Override
            public void onSuccess(String msg, List<Notice> complains) {
                // Replaces the adapter's data and redraws the list; a failure is only toasted, and
                // the old rows stay.
                mAdapter.setNotices(complains);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }
}
