package com.pelnenia.beidaotrip.uis.personal.prefrences.msgs;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;

/**
 * 我的消息
 */
public class MsgsFragment extends BasePersonalSubFragment {

    @Override
    public int getTitle() {
        return R.string.msgs_title;
    }
}
