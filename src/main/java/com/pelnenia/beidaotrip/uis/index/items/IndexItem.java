/*
 * Base for the home grid entries. Each subclass supplies an icon drawable, an icon string, a label
 * string and the action to run on tap, and it receives the owning fragment.
 */
package com.pelnenia.beidaotrip.uis.index.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelnenia.beidaotrip.uis.index.IndexFragment;

/**
 * 项目
 */

public abstract class IndexItem {
    /**
     * Shared with subclasses, which use it for context, strings, login redirects and starting
     * activities.
     */
    protected IndexFragment indexFragment;

    public IndexItem(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @DrawableRes
    public abstract int getIconRes();

    /**
     * Three subclasses return 0 here to give no string.
     */
    @StringRes
    public abstract int getIconStrRes();

    @StringRes
    public abstract int getTextStrRes();
    
    public abstract void goAction();
}
