/*
 * Builds the top page of the personal section: a list of rows, each bound by ButterKnife to a
 * click handler, plus a badge with the unread message count. The rows for messages, complaints and
 * customizations first check DataModel for a logged-in user, and open LoginActivity instead when
 * there is none. Rows that are allowed push a new sub-fragment onto the parent PersonalFragment.
 * The unread count is fetched again on every onStart, so it refreshes each time the page comes
 * back into view.
 */
package com.pelnenia.beidaotrip.uis.personal.prefrences;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.pelnenia.beidaotrip.R;
import com.pelnenia.beidaotrip.globals.Const;
import com.pelnenia.beidaotrip.models.api.ApiClient;
import com.pelnenia.beidaotrip.models.api.ResponseListener;
import com.pelnenia.beidaotrip.models.api.bean.request.ApiRequest;
import com.pelnenia.beidaotrip.models.data.DataModel;
import com.pelnenia.beidaotrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.beidaotrip.uis.common.AgreementActivity;
import com.pelnenia.beidaotrip.uis.common.LoginActivity;
import com.pelnenia.beidaotrip.uis.personal.PersonalFragment;
import com.pelnenia.beidaotrip.uis.personal.prefrences.complains.ComplainsFragment;
import com.pelnenia.beidaotrip.uis.personal.prefrences.msgs.MsgsFragment;

public class PrefrencesFragment extends BasePersonalSubFragment {

    /**
     * Shared login and user state. It is set in initDatas() during onCreateView, which the
     * fragment lifecycle runs before onStart() reads it.
     */
    private DataModel mDataModel;

    @BindView(R.id.tv_unread)
    TextView mTvUnread;

    Unbinder unbinder;

    @Override
    public int getTitle() {
        return R.string.personal_title;
    }

    @Override
    public boolean hasReturn() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prefrences, container, false);
        unbinder = ButterKnife.bind(this, view);

        initDatas();
        initViews();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getUnreadMessages();
    }

    private void initViews() {
    }

    private void initDatas() {
        mDataModel = DataModel.getInstance();
    }

    private void getUnreadMessages() {
        // With no logged-in user, no request is sent and the badge keeps whatever visibility it
        // already has.
        if (!mDataModel.alreadyLogin()) return;

        ApiRequest request = new ApiRequest();
        request.addParam("userNo", mDataModel.getUserNo());

        ApiClient.getInstance().getUnreadMessages(request, getActivity(), new ResponseListener<Integer>() {
            @Override
            public void onSuccess(String msg, Integer unread) {
                // A count of 0 hides the badge; any other value, for example 3, shows it with the
                // text "3".
                if (unread == 0) {
                    mTvUnread.setVisibility(View.GONE);
                } else {
                    mTvUnread.setVisibility(View.VISIBLE);
                    mTvUnread.setText(String.valueOf(unread));
                }
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    @OnClick(R.id.layout_about)
    public void toAbout() {
        toFragment(new AboutFragment());
    }

    @OnClick(R.id.layout_msgs)
    public void toMsgs() {
        // A logged-out user goes to login instead of the message list; the same gate guards the
        // complaints and customizations rows.
        if (!mDataModel.alreadyLogin()) {
            toLogin();
            return;
        }
        toFragment(new MsgsFragment());
    }

    @OnClick(R.id.layout_service)
    public void toService() {
        // 拨打客服电话
        PhoneUtils.dial("000-00000000");
    }

    @OnClick(R.id.layout_complains)
    public void toComplains() {
        if (!mDataModel.alreadyLogin()) {
            toLogin();
            return;
        }
        toFragment(new ComplainsFragment());
    }

    @OnClick(R.id.layout_customizes)
    public void toCustomizes() {
        if (!mDataModel.alreadyLogin()) {
            toLogin();
            return;
        }
    }

    @OnClick(R.id.layout_privacy)
    public void toPrivacy() {
        // The privacy text is read from the app's assets with GB2312 decoding and passed to
        // AgreementActivity as a plain string extra, together with its title.
        String agreement = ResourceUtils.readAssets2String("policys/policy_privacy.txt", "GB2312");
        Intent intent = new Intent(getActivityContext(), AgreementActivity.class);
        intent.putExtra("title", "用户协议和隐私政策");
        intent.putExtra("content", agreement);
        startActivity(intent);
    }

    /**
     * Assumes this fragment is hosted by a PersonalFragment; with any other parent the cast throws
     * ClassCastException.
     */
    private void toFragment(BasePersonalSubFragment toFragment) {
        ((PersonalFragment) getParentFragment()).addFragment(toFragment);
    }

    private void toLogin() {
        Intent intent = new Intent(getActivityContext(), LoginActivity.class);
        // Started for a result under Const.REQ_CODE_LOGIN, so the login outcome is delivered back
        // to this fragment's onActivityResult.
        startActivityForResult(intent, Const.REQ_CODE_LOGIN);
    }
}
