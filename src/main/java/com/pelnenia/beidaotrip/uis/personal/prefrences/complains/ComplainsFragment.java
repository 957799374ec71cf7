package com.pelnenia.beidaotrip.uis.personal.prefrences.complains;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;

/**
 * 投诉
 */
public class ComplainsFragment extends BasePersonalSubFragment {

    @Override
    public int getTitle() {
        return R.string.complains_title;
    }
}
