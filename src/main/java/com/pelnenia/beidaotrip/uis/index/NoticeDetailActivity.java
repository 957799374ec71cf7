/*
 * Shows one notice's title, its creation time formatted as year-month-day hour:minute, and its
 * HTML content, all read from the Serializable extra under EXTRA_NOTICE in the launching intent.
 */
package com.pelnenia.beidaotrip.uis.index;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.models.api.bean.Notice;
import com.pelnenia.beidaotrip.uis.base.TntNavigatorActivity;

/**
 * 公告详情
 */

public class NoticeDetailActivity extends TntNavigatorActivity {
    /**
     * Key that the launching code must use when putting the Notice into the intent.
     */
    public static final String EXTRA_NOTICE = "notice";

    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the annotated views would not be
        // found.
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // If the extra is missing, this yields null and the screen keeps the layout's default
        // texts.
        Notice notice = (Notice) getIntent().getSerializableExtra(EXTRA_NOTICE);

        if (notice != null) {
            mTvNoticeTitle.setText(notice.getTitle());
            mTvNoticeTime.setText(notice.getCreateTime("yyyy-MM-dd HH:mm"));
            // The content is parsed as HTML, so its tags become styled text instead of showing as
            // raw markup.
            mTvNoticeContent.setText(Html.fromHtml(notice.getContent()));
        }
    }
}
