package com.pelnenia.beidaotrip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.pelnenia.beidaotrip.R

class PickLocationDF(private val itemCheck: ((PoiItem) -> Unit)? = null, private val itemClick: ((PoiItem) -> Unit)? = null) :
    BottomSheetDialogFragment() {
    lateinit var rv: RecyclerView
    lateinit var loading: View
    private val adapter: RvAdapter<PoiItem> by lazy {
        object : RvAdapter<PoiItem>(R.layout.item_poi_rv) {
            override fun convert(holder: BaseViewHolder, item: PoiItem) {
                holder.setText(R.id.title, item.title)
                holder.setText(R.id.destence, "${item.distance}m")
                holder.setText(R.id.ext, item.snippet)
                // Only the row at checkIndex shows the check icon.
                holder.setVisible(R.id.check_iv, holder.adapterPosition == checkIndex)
            }
        }
    }
    /**
     * Index into adapter.data; it starts at 0, and again at each new list, so the first POI is
     * checked until a row is tapped.
     */
    private var checkIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without the caller's callbacks and
        // list: it closes, as a pick would go nowhere.
        if (itemCheck == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pick_location, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rv = view.findViewById(R.id.rv)
        loading = view.findViewById(R.id.loading)
        rv.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<TextView>(R.id.ok).setOnClickListener {
            // OK reports the checked POI, if the list has one, through itemCheck and closes; a row
            // tap alone never closes.
            adapter.data.getOrNull(checkIndex)?.let { itemCheck?.invoke(it) }
            dismiss()
        }
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            checkIndex = i
            itemClick?.invoke(adapter.data[checkIndex])
            // The whole list is redrawn so the previously checked row hides its icon.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Must run after onViewCreated, because rv and loading are lateinit.
     */
    fun setPoiList(list: List<PoiItem>) {
        adapter.setList(list)
        checkIndex = 0
        // A non-empty list shows the rows. An empty one shows the loading view, and the list is
        // made INVISIBLE so it keeps its layout space.
        other(yes(list.isNotEmpty()) {
            rv.visibility = View.VISIBLE
            loading.visibility = View.GONE
        }) {
            rv.visibility = View.INVISIBLE
            loading.visibility = View.VISIBLE
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
