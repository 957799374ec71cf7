/*
 * Base fragment that keeps its inflated root view when the view is recreated, plus small helpers
 * for context and toasts. Subclasses call setContentView from onCreateView; the callback runs only
 * on the first inflation, so setup done there is not repeated.
 */
package com.pelnenia.beidaotrip.uis.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * 缓存界面的Fragment: the root view is inflated once and kept; a later onCreateView gives it back.
 */
public class TntCacheFragment extends Fragment {

    private View mRootView;

    protected View setContentView(LayoutInflater inflater, ViewGroup container, int layoutResId, IFirstViewCreated firstViewCreated) {
        // On later calls the cached view is first detached from its old parent, since a view that
        // already has a parent cannot be added again.
        if (mRootView == null) {
            mRootView = inflater.inflate(layoutResId, container, false);
            firstViewCreated.onFirstViewCreated(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    public Fragment getFragmentContext() {
        return this;
    }

    public Context getActivityContext() {
        return getActivity();
    }

    public void showMessage(String message) {
        // Nothing is shown for null or empty text, or while the fragment has no activity.
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public interface IFirstViewCreated {
        void onFirstViewCreated(View rootView);
    }
}
