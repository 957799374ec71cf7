/*
 * Shows the about-us text on a sub-page of the personal section. When the view is created it first
 * binds mTvAbout and then asks ApiClient for the text, so the callback always has a bound field to
 * write to. The answer is rendered as HTML. If the text is empty or the request fails, the
 * server's message is shown instead.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;

public class AboutFragment extends BasePersonalSubFragment {
    @BindView(R.id.tv_about)
    TextView mTvAbout;

    Unbinder unbinder;


    @Override
    public int getTitle() {
        return R.string.about_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        unbinder = ButterKnife.bind(this, view);
        getAboutUsInfo();
        return view;
    }

    private void getAboutUsInfo() {
        ApiClient.getInstance().getAboutUsInfo(getActivityContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String msg, String aboutInfo) {
                // The view was destroyed (and mTvAbout unbound) before the answer came.
                if (mTvAbout == null) {
                    return;
                }
                // A null or empty body counts as no content, and the server's msg is shown so the
                // page does not stay blank without any feedback.
                if (!TextUtils.isEmpty(aboutInfo)) {
                    // Html.fromHtml turns the markup from the server into styled text for the
                    // TextView.
                    mTvAbout.setText(Html.fromHtml(aboutInfo));
                } else {
                    showMessage(msg);
                }
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mTvAbout, so a response that arrives after this point is dropped.
        unbinder.unbind();
    }
}
