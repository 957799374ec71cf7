/*
 * Shows the signed-in user's profile screen, with name, phone and avatar, and sends each tapped
 * row to its screen or action. Two UserVM LiveData streams drive the view: mUser fills the
 * profile, and mSysInfor returns the support phone that is shown in a dial dialog. The profile is
 * fetched again when the reflash flag is set or the fragment's hidden state changes. Taps on the
 * settings row or on the profile header set reflash before opening another screen, so the profile
 * reloads when this fragment resumes. The binding is nulled in releaseViewBind, so view access
 * goes through binding?.
 */
package com.pelnenia.beidaotrip.account.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.ui.DefWeb
import com.quatator.comm.ui.PRI_URL_B
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.quatator.sharelib.entity.SysInfor
import com.pelnenia.beidaotrip.http.HOST
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseFragment
import com.pelnenia.beidaotrip.databinding.FragmentUcenterBinding
import com.pelnenia.beidaotrip.http.entity.UserMsg

class MyFG : BaseFragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUcenterBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Nullable so that releaseViewBind can drop it. Code that runs after that point skips its work
     * through binding?.let.
     */
    private var binding: FragmentUcenterBinding? = null
    private val vm: UserVM by lazy {
        ViewModelProvider(this).get(UserVM::class.java)
    }
    /**
     * Starts true so that the first onResume loads the profile. The settings and edit-profile taps
     * set it again.
     */
    private var reflash = true
    /**
     * Full avatar URL (HOST plus headPic) and user name from the last profile load, passed to
     * EditAct. Both stay empty until a load succeeds.
     */
    private var img: String = ""
    private var name: String = ""

    override fun initView(savedInstanceState: Bundle?, view: View) {
        binding?.let {
            it.title.setText(R.string.personal_title)

            it.attention.setOnClickListener(this)
            it.complaint.setOnClickListener(this)
            it.about.setOnClickListener(this)
            it.msgGroup.setOnClickListener(this)
            it.kfGroup.setOnClickListener(this)
            it.settingGroup.setOnClickListener(this)
            it.priveGroup.setOnClickListener(this)
            it.quit.setOnClickListener(this)
            it.uname.setOnClickListener(this)
            it.ucover.setOnClickListener(this)
            it.uph.setOnClickListener(this)
        }

        initVM()
    }

    private fun initVM() {
        // LOADING shows the spinner, SUCCESS hides it and fills the header, and ERROR hides it and
        // shows the message as a tip.
        vm.mUser.observe(
            this,
            Observer<Res<UserMsg>> { t ->
                if (t.stat == Res.Stat.LOADING) {
                    showLoading("")
                }
                if (t.stat == Res.Stat.SUCCESS) {
                    hideLoading()
                    updateUserInf(t.data)
                }
                if (t.stat == Res.Stat.ERROR) {
                    val str = t.msg
                    hideLoading()
                    showTips(str)
                }
            })

        vm.mSysInfor.observe(this, Observer<Res<SysInfor>> {
            if (it.stat == Res.Stat.LOADING) {
                showLoading()
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                hideLoading()
                showTips(msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val info = it.data
                hideLoading()
                if (info != null) {
                    // A success with an empty paramValue counts as unconfigured and shows a tip. A
                    // null payload shows nothing.
                    if (TextUtils.isEmpty(info.paramValue)) {
                        showTips("未配置该信息")
                    } else {
                        // Only inforType 1, set by the support row, opens the dial dialog. A
                        // success under any other value does nothing.
                        when (inforType) {
                            1 -> {
                                serviceCall(info)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Records which row asked for system info, so the shared mSysInfor observer knows what to do
     * with the answer. It is -1 until the support row is tapped.
     */
    private var inforType = -1

    override fun onResume() {
        super.onResume()
        // The fetch block passed to yes also clears reflash, so only one onResume reloads per time
        // the flag is set.
        reflash.yes {
            vm.getUserInfo()
            reflash = false
        }
    }

    private fun serviceCall(infor: SysInfor) {
        val ph = infor.paramValue
        AlertDialog.Builder(requireContext()).setTitle("联系客服")
            .setMessage(ph)
            .setNegativeButton("确认",
                DialogInterface.OnClickListener { di, i ->
                    val dialIntent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. The "确认" action sits on the negative button and the "取消" action on
                    // the positive one.
                    dialIntent.data = Uri.parse("tel:$ph")
                    startActivity(dialIntent)
                    di.dismiss()
                }).setPositiveButton("取消",
                DialogInterface.OnClickListener { di, i ->
                    di.dismiss()
                }).show()
    }

    private fun updateUserInf(user: UserMsg?) {
        // A null user leaves the header and the cached img and name unchanged.
        user?.let {
            img = HOST + user.headPic
            name = user.userName
            UImg.cicrlImg(requireContext(), binding!!.ucover,
                img, R.drawable.placeholder_avatar)
            binding?.uname!!.text = user.userName
            binding?.uph!!.text = user.phone
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The block passed to other requests the profile again. reflash is neither read nor
        // changed here.
        hidden.other {
            vm.getUserInfo()
        }
    }

    override fun releaseViewBind() {
        binding = null
    }

    /**
     * Clicks are matched by view identity. Any clicked view with no matching branch takes the
     * final else; that covers the three registered header views, which are uname, ucover and uph.
     */
    override fun onClick(v: View?) {
        binding?.let {
            if (v == it.attention) {
                startActivity(Intent(requireContext(), AttentAct::class.java))
            } else if (v == it.complaint) {
                startActivity(Intent(requireContext(), ComplaintAct::class.java))
            } else if (v == it.about) {
                DocInfoAct.goProlci(requireContext(), "关于我们", "aboutus")
            } else if (v == it.msgGroup) {
                startActivity(Intent(requireContext(), MsgListAct::class.java))
            } else if (v == it.kfGroup) {
                // inforType must be set before the request, because the mSysInfor observer reads
                // it when the result arrives.
                inforType = 1
                vm.getServiceCall()
            } else if (v == it.settingGroup) {
                reflash = true

                startActivity(Intent(requireContext(), SettingAct::class.java))
            } else if (v == it.priveGroup) {
                val intent = Intent(requireContext(), DefWeb::class.java)
                intent.putExtra("url", PRI_URL_B)
                startActivity(intent)
            } else if (v == it.quit) {
                // Confirming clears the saved phone, password and token on App.context. It then
                // finishes the host activity and opens LogInAct.
                AlertDialog.Builder(requireContext()).setTitle("提示")
                    .setMessage("确定要退出登录吗？")
                    .setNegativeButton("是",
                        DialogInterface.OnClickListener { di, i ->
                            App.context.ph = ""
                            App.context.pwd = ""
                            App.context.token = ""

                            activity?.finish()
                            startActivity(Intent(requireContext(), LogInAct::class.java))
                        }).setPositiveButton("否",
                        DialogInterface.OnClickListener { di, i ->
                            di.dismiss()
                        }).show()
            }else {
                // Set so that the profile reloads when the user returns from editing.
                reflash = true
                val intent=Intent(requireContext(), EditAct::class.java)
                intent.putExtra("cover",img)
                intent.putExtra("name",name)
                intent.putExtra("ph",App.context.ph)
                startActivity(intent)
            }
        }
    }
}
