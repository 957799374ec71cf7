package com.pelnenia.beidaotrip.uis.base;

/**
 * 个人中心的子页面, shown inside PersonalFragment under its title.
 */
public abstract class BasePersonalSubFragment extends TntCacheFragment {

    public abstract int getTitle();

    public boolean hasReturn() {
        return true;
    }
}
