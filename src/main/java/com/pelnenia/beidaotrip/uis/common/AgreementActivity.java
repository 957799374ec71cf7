/*
 * Shows a titled page whose body is HTML text passed in by the starting Intent. The caller puts
 * the title under EXTRA_TITLE and the markup under EXTRA_CONTENT. onCreate binds the views, reads
 * both extras, then sets the screen title and renders the markup into the single text view.
 */
package com.pelnenia.beidaotrip.uis.common;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.uis.base.TntNavigatorActivity;

/**
 * 协议
 */
public class AgreementActivity extends TntNavigatorActivity {

    /**
     * Intent extra keys. RegisterActivity.toPrivacy fills both before it starts this screen.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    private String mTitle, mAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        // initDatas must run before initViews, because initViews reads the two fields that
        // initDatas fills.
        initDatas();
        initViews();
    }

    private void initDatas() {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mAgreement = getIntent().getStringExtra(EXTRA_CONTENT);
    }

    private void initViews() {
        setTitle(mTitle);
        mTvAgreement.setText(Html.fromHtml(mAgreement));
    }
}
