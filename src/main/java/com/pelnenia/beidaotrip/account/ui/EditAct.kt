/*
 * Lets the user change their avatar and display name, and opens the phone-number screen. The
 * intent extras cover and name fill in the form. Taps go through btnClick, which opens the image
 * selector with request code 110, submits the trimmed name through EditVM.commitInf, or starts
 * MDPhoneAct. The picked image comes back in onActivityResult, where it is shown in the cover view
 * and passed to EditVM.uploadImg. Upload and commit progress return through two LiveData observers
 * that drive the loading dialog and the tips.
 */
package com.pelnenia.beidaotrip.account.ui

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.donkingliang.imageselector.utils.ImageSelector
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.EditVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityEditBinding

class EditAct : BaseAct() {

    /**
     * Inflated lazily on first use; initContent sets its root as the content view, and every other
     * member reaches the views through this binding.
     */
    private val viewBinder by lazy { ActivityEditBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(EditVM::class.java) }
    /**
     * The same three permissions are checked by hasPermission and requested by needPermission as
     * one group before the selector opens.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // Each Res state is tested on its own: LOADING shows the dialog, and both SUCCESS and
        // ERROR must hide it, or the dialog stays on screen.
        vm.mImgResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading("上传中...")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("上传成功")
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                hideLoading()
                showTips("上传失败:$msg")
            }
        }

        vm.mCommitResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading("")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("更新成功")
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("更新失败")
            }
        }
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "编辑信息"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        // Both extras are optional: a missing cover leaves the avatar view unchanged, and a
        // missing name leaves the field empty.
        intent.getStringExtra("cover")?.let { UImg.cicrlImg(this, viewBinder.cover, it, R.drawable.placeholder_avatar) }
        intent.getStringExtra("name")?.let { viewBinder.edName.setText(it) }
        viewBinder.ph.text = App.context.ph
    }

    override fun onResume() {
        super.onResume()
        // The phone number is read again each time the screen comes back to the foreground, so a
        // change to App.context.ph made while away shows up here.
        viewBinder.ph.text = App.context.ph
    }

    /**
     * Dispatches on the identity of the clicked view; any view other than cover, btn or ph does
     * nothing.
     */
    fun btnClick(v: View) {
        if (v == viewBinder.cover) {
            // The selector opens only on the yes branch; otherwise the permissions are requested,
            // and the user has to tap the cover again.
            hasPermission(permissions).yes {
                ImageSelector.builder()
                    .useCamera(true) // 设置是否使用拍照
                    .setCrop(true) // 设置是否使用图片剪切功能。
                    .setCropRatio(1.0f) // 图片剪切的宽高比 1：1。
                    .setSingle(true) // 设置是否单选
                    .canPreview(true) // 是否可以预览图片
                    .start(this, 110); // 打开相册
            }.other { needPermission(permissions) }
        } else if (v == viewBinder.btn) {
            // A name that is blank after trimming, such as three spaces, is dropped with no tip
            // and no request.
            val name = viewBinder.edName.text.toString().trim()
            (!TextUtils.isEmpty(name)).yes {
                vm.commitInf(name)
            }
        } else if (v == viewBinder.ph) {
            startActivity(Intent(this, MDPhoneAct::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 110 must match the request code passed to start above; a result with null data is
        // ignored.
        if (requestCode == 110 && null != data) {
            val arrayList = data.getStringArrayListExtra("select_result")
            if (null != arrayList) {
                // Single selection is set, but every returned path is shown and uploaded; if
                // several come back, the cover ends on the last one.
                for (str in arrayList) {
                    L._i("feedback img:$str")
                    UImg.cicrlImg(this, viewBinder.cover, str, R.drawable.placeholder_avatar)
                    vm.uploadImg(str)
                }
            }
        }
    }
}
