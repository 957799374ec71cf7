/*
 * Runs a feedback screen where the user picks one of three issue types, writes a description with
 * a live character counter, and can attach photos through an image selector. The chosen type lives
 * in checkType, which the type adapter reads at bind time to highlight the matching chip. Picked
 * photo paths build up in picList, and the image grid shows at most the newest three. Tapping
 * submit sends the description and type to the view model, and its commit-result LiveData drives
 * the loading indicator, a tip, and closing the screen.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.imageselector.utils.ImageSelector
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.ComplaintVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityFeedBackBinding

/**
 * 选择图片的请求
 */
const val REQUEST_LIST_CODE = 110

class FeedBackAct : BaseAct() {

    private val viewBinder by lazy {
        ActivityFeedBackBinding.inflate(LayoutInflater.from(this))
    }

    private val vm by lazy {
        ViewModelProvider(this).get(ComplaintVM::class.java)
    }

    /**
     * An empty string means no type is chosen, and submit is refused while it is empty. It is
     * compared by text equality with the adapter labels, so it must match one of them exactly.
     */
    var checkType = ""

    private val typeAdapter by lazy {
        // Each label is compared with checkType when it is bound, so changing the selection only
        // shows once the whole list is rebound.
        object : RvAdapter<String>(R.layout.item_feedback_type, mutableListOf("计费问题", "功能异常", "其他问题")) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv, item)
                if (checkType == item) {
                    holder.setBackgroundResource(R.id.tv, R.drawable.bg_feed_type_cheked)
                    holder.setTextColor(R.id.tv, Color.parseColor("#0084FF"))
                } else {
                    holder.setBackgroundResource(R.id.tv, R.drawable.bg_feed_type_unchek)
                    holder.setTextColor(R.id.tv, Color.parseColor("#BFBFBF"))
                }
            }
        }
    }

    private val imgAdapter by lazy {
        object : RvAdapter<String>(R.layout.item_feedback_pic_img) {
            override fun convert(holder: BaseViewHolder, item: String) {
                UImg.loadImg(this@FeedBackAct, holder.getView<ImageView>(R.id.iv), item)
            }

        }
    }

    /**
     * Each picker result is appended here and the list is never cleared, so repeated picks keep
     * growing it.
     */
    private val picList: MutableList<String> = mutableListOf()

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // The three states are checked independently. LOADING shows a spinner, SUCCESS hides it,
        // shows a tip and finishes the activity, and ERROR hides it and shows the message.
        vm.mCommitResult.observe(this, object : Observer<Res<Any>> {
            override fun onChanged(res: Res<Any>) {
                if (res.stat == Res.Stat.LOADING) {
                    res.msg
                    showLoading("")
                }
                if (res.stat == Res.Stat.SUCCESS) {
                    res.data
                    hideLoading()
                    showTips("提交成功")
                    finish()
                }
                if (res.stat == Res.Stat.ERROR) {
                    val msg = res.msg
                    val e = res.e
                    hideLoading()
                    showTips("提交失败:${msg}")
                }
            }

        })
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).setText(R.string.index_grid_feedback)

        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        viewBinder.typeRv.layoutManager = GridLayoutManager(this, 3)
        viewBinder.typeRv.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { adapter, view, i ->
            checkType = view.findViewById<TextView>(R.id.tv).text.toString()
            adapter.notifyDataSetChanged()
        }


        viewBinder.imgRv.layoutManager = GridLayoutManager(this, 3)
        viewBinder.imgRv.adapter = imgAdapter

        viewBinder.descrEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The count is recomputed from the whole Editable on each change, so 12 characters
                // shows "12/100".
                viewBinder.count.setText("${s.length}/100")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //添加照片
        viewBinder.addPicBtn.setOnClickListener {
            // If every listed permission is held, this opens a multi-select picker with camera
            // support and up to 3 images per launch, and the result returns through
            // onActivityResult. Otherwise this branch only requests the permissions.
            hasPermission(permissions).yes {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setCrop(false) // 设置是否使用图片剪切功能。
                        .setSingle(false) //设置是否单选
                        .setMaxSelectCount(3) // 图片的最大选择数量
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_LIST_CODE) // 打开相册
            }.other {
                needPermission(permissions)
            }

        }

        viewBinder.btn.setOnClickListener {
            // Input is trimmed, so whitespace-only text counts as empty. The type is checked
            // before the text.
            val s = viewBinder.descrEd.text.toString().trim()
            if (TextUtils.isEmpty(checkType)) {
                showTips("选择类型")
            } else if (TextUtils.isEmpty(s)) {
                showTips("请输入内容")
            } else {
                vm.commitSuggestion(s, checkType)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LIST_CODE) {
            // A null Intent skips updatePic entirely, while a missing path list still refreshes
            // the grid.
            if (data != null) {
                val strings = data.getStringArrayListExtra("select_result")
                if (strings != null) {
                    for (string in strings) {
                        L._i("feedback img:${string}")
                        picList.add(string)
                    }
                }
                updatePic()
            }
        }
    }

    private fun updatePic() {
        // Below three paths the whole list is shown. At three or more, takeLast keeps the newest
        // three, so with 5 paths items 3 to 5 are displayed.
        if (picList.size < 3) {
            imgAdapter.setList(picList)
        } else if (picList.size >= 3) {
            imgAdapter.setList(picList.takeLast(3))
        }
    }

    /**
     * All three are checked together before the picker opens.
     */
    internal val permissions: Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
