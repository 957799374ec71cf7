/*
 * Lets the user pick one area from a three-column grid loaded through MsgVM, then hands the chosen
 * Area to onPick and closes. initView wires the views, starts the area request and observes the
 * result. While loading, a spinner shows. On success the grid fills, or an empty view shows if
 * there are no areas. On error the spinner hides and a toast shows the message.
 */
package com.pelnenia.beidaotrip.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.MsgVM
import com.pelnenia.beidaotrip.http.entity.Area

/**
 * DialogFragment inflates contentLayoutId as this fragment's view, so any layout passed in must
 * contain the close, rv and loading views.
 */
class PickAreaDF(contentLayoutId: Int = R.layout.dialog_pick_area, onPick: ((Area) -> Unit)? = null) :
    DialogFragment(contentLayoutId) {
    private var callBack: ((Area) -> Unit)? = onPick
    /**
     * The ViewModel is scoped to this fragment, so the area request and its result last as long as
     * the dialog.
     */
    private val vm by lazy {
        ViewModelProvider(this).get(MsgVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without the caller's callback: it
        // closes, as a pick would go nowhere.
        if (callBack == null) dismiss()
    }

    private lateinit var content: View
    internal val adapter by lazy {
        object : RvAdapter<Area>(R.layout.item_rv_area) {
            override fun convert(holder: BaseViewHolder, item: Area) {
                holder.setText(R.id.tv, item.name)
            }
        }
    }

    /**
     * content is assigned first because initView and showLoading find every view through it. With
     * isCancelable false, back and outside touches no longer close the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        content = view
        super.onViewCreated(view, savedInstanceState)
        initView()
        isCancelable = false
    }

    private fun initView() {
        content.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        content.findViewById<RecyclerView>(R.id.rv)?.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@PickAreaDF.adapter
        }
        // The callback receives the tapped Area before dismiss runs. With no callback set, a tap
        // only closes the dialog.
        adapter.setOnItemClickListener { _, _, i ->
            callBack?.invoke(adapter.data[i])
            dismiss()
        }

        vm.findAreaList()
        vm.mAreaList.observe(this@PickAreaDF) { res ->
            if (res.stat == Res.Stat.LOADING) {
                res.msg
                showLoading(true)
            }
            // A null or empty list would leave the grid blank, so a placeholder layout is shown in
            // its place.
            if (res.stat == Res.Stat.SUCCESS) {
                val data = res.data
                showLoading(false)
                adapter.setList(data?.list)
                yes(adapter.data.isNullOrEmpty()) {
                    adapter.setEmptyView(R.layout.emty_layout)
                }
            }
            if (res.stat == Res.Stat.ERROR) {
                val errorMsg = res.msg
                res.e
                showLoading(false)
                Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal fun showLoading(b: Boolean) {
        content.findViewById<View>(R.id.loading).visibility = yesOrNo(b, View.VISIBLE, View.GONE)
    }
}
