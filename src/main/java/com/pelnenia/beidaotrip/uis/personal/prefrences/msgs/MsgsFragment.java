/*
 * A personal-center page that shows the user's messages. onCreateView builds a bare ListView on
 * each call, attaches an IndexFragment.NoticesAdapter and requests the messages from the API. It
 * fills the adapter on success and toasts the message on failure. Because the request sits inside
 * onCreateView, each recreation of the view loads the list again.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences.msgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.Notice;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.beidaotrip.uis.index.IndexFragment;

import java.util.List;

/**
 * 我的消息: the user's messages, in the rows of the index's notices.
 */
public class MsgsFragment extends BasePersonalSubFragment {

    @Override
    public int getTitle() {
        return R.string.msgs_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivityContext());
        // Final so the anonymous callback can reach it; only the list and that callback hold this
        // adapter.
        final IndexFragment.NoticesAdapter adapter = new IndexFragment.NoticesAdapter(getActivityContext());
        list.setAdapter(adapter);

        ApiClient.getInstance().getMessages(new ApiRequest(), getActivity(), new ResponseListener<List<Notice>>() {
            @Override
            public void onSuccess(String msg, List<Notice> messages) {
                adapter.setNotices(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
        return list;
    }
}
