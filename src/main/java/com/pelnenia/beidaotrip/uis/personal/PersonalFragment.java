/*
 * Container for the personal-center pages. Callers push BasePersonalSubFragment instances through
 * addFragment, which stacks them in personal_container with the child fragment manager. The first
 * page is added without a back-stack entry, so it stays underneath as the base. The title and back
 * button follow the top page and are refreshed on each back-stack change.
 */
package com.pelnenia.beidaotrip.uis.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;

/**
 * 个人中心: holds its sub-pages one over another; the top bar shows the top one's title and goes
 * back to the one under it.
 */
public class PersonalFragment extends Fragment {

    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_personal, container, false);
        mRootView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With only the base page showing there is no back-stack entry, so nothing is
                // popped.
                getChildFragmentManager().popBackStack();
            }
        });
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showTop();
            }
        });
        return mRootView;
    }

    public void addFragment(BasePersonalSubFragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentById(R.id.personal_container) == null) {
            // commitNow makes the page findable at once so showTop can read it. The back-stack
            // listener would not fire here, because no entry is added.
            fm.beginTransaction().add(R.id.personal_container, fragment).commitNow();
            showTop();
        } else {
            fm.beginTransaction().replace(R.id.personal_container, fragment).addToBackStack(null).commit();
        }
    }

    private void showTop() {
        Fragment top = getChildFragmentManager().findFragmentById(R.id.personal_container);
        // Skips while the view is not yet created or when the top fragment is not a sub-page.
        if (mRootView == null || !(top instanceof BasePersonalSubFragment)) return;
        BasePersonalSubFragment sub = (BasePersonalSubFragment) top;
        ((TextView) mRootView.findViewById(R.id.title_tv)).setText(sub.getTitle());
        mRootView.findViewById(R.id.back_btn).setVisibility(sub.hasReturn() ? View.VISIBLE : View.INVISIBLE);
    }
}
