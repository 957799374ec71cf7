/*
 * Bottom sheet that lists passengers, lets the user tick several, and hands the ticked ones to a
 * callback. The caller's list and callback arrive through the constructor and are stored in init.
 * Each tap toggles a passenger in result, and every row's check icon is redrawn from that list.
 * The add and edit actions open AddPasengerAct and close the sheet. Deletions go through
 * PassengerVM, whose status drives a loading view and a toast.
 */
package com.pelnenia.beidaotrip.home.ui.dialog

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatator.comm.adapter.DragAdapter
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.util.L
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.home.ui.act.AddPasengerAct
import com.pelnenia.beidaotrip.http.entity.Passenger
import com.pelnenia.beidaotrip.order.vm.PassengerVM

class AddParsengerDF (data :List<Passenger>? = null, onPicked:((List<Passenger>)->Unit)? = null ) : BottomSheetDialogFragment() {
    /**
     * Scoped to this fragment, so it lives as long as the sheet does.
     */
    private val vm by lazy {
        ViewModelProvider(this).get(PassengerVM::class.java)
    }
    private val  adapter by lazy( {
        object : DragAdapter<Passenger>(R.layout.item_rv_parsenger) {
            override fun convert(holder: BaseViewHolder, item: Passenger) {
                val cardno = item.cardno
                holder.setText(R.id.name, item.realName)
                // Shows the first 4 and the last 4 characters. Needs at least 4 characters.
                holder.setText(R.id.num, "身份证${cardno.subSequence(0,4)}**********${cardno.subSequence(cardno.length - 4, cardno.length)}")
                // Icon follows membership in result, so a full rebind is enough to refresh every
                // tick mark.
                holder.setImageResource(R.id.check,yesOrNo(result.contains(item),R.drawable.ic_item_check,R.drawable.ic_item_uncheck)    )

            }

        }
    })

    /**
     * Kept in tap order; membership uses Passenger equality through contains, indexOf and remove.
     */
    private var result = mutableListOf<Passenger>();
    private var onPick: ((List<Passenger>) -> Unit)? = null
    init {
        onPick = onPicked
        // Touching adapter here creates it lazily before any view exists; a null data gives an
        // empty list.
        adapter.setList(data)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore) without the caller's list and
        // callback: it closes, as a pick would go nowhere.
        if (onPick == null) dismiss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v=inflater.inflate(R.layout.dialog_add_parsenger,container)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        v.findViewById<TextView>(R.id.cancle).setOnClickListener {
          dismiss()
        }
        // Hands over the result list itself, in the order the rows were ticked; an empty list is
        // passed if nothing was picked.
        v.findViewById<View>(R.id.ok).setOnClickListener {
            onPick?.invoke(result)
            dismiss()
        }
        // Opens the passenger screen without a "pid" extra, unlike the row edit icon further down.
        v.findViewById<View>(R.id.add_btn).setOnClickListener {
            startActivity(Intent(context, AddPasengerAct::class.java))
            dismiss()
        }
        var rv=v.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter

            adapter.addDraggableModule(adapter)
        // A first tap adds the passenger and a second tap removes it. For example, tapping rows 2,
        // 0 and then 2 again leaves result holding only row 0.
        adapter.setOnItemClickListener { adapter, view, position ->
            var data = adapter.data[position] as Passenger
            var fpos = result.indexOf(data)
            if (fpos >= 0) {
                result.remove(data)
            } else {
                result.add(data)
            }
            adapter.notifyDataSetChanged()

        }

        // Without this registration the child click listener below never fires for R.id.iv.
        adapter.addChildClickViewIds(R.id.iv)
        //关闭滑动删除
        adapter.draggableModule.isSwipeEnabled = false
        //关闭拖拽
        adapter.draggableModule.isDragEnabled = false
        // Only reachable when isSwipeEnabled is true. A swipe asks the view model to delete that
        // row's passagerId, and the outcome arrives through mDeletResult.
        adapter.draggableModule.setOnItemSwipeListener(object : OnItemSwipeListener {
            override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                L._e("clearView ${pos}")

            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                L._e("onItemSwiped ${pos}")
                vm.delet(adapter.data[pos].passagerId)
            }

            override fun onItemSwipeMoving(canvas: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
            }

            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                L._e("onItemSwipeStart ${pos}")

            }

        });
        // The edit icon opens the passenger screen with the row's passagerId as "pid".
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var data = (adapter.getItem(position) as Passenger);
            var intent = Intent(context, AddPasengerAct::class.java)
            intent.putExtra("pid",  data.passagerId)
            startActivity(intent)
            dismiss()
        }
        var loadingV=  v.findViewById<View>(R.id.loading);
        // Bound to the fragment's lifecycle. LOADING shows the overlay, while SUCCESS and ERROR
        // hide it and show a toast, the error toast carrying its message.
        vm.mDeletResult.observe(this, Observer {
            if (it.stat == Res.Stat.LOADING) {
                it.msg;loadingV.visibility=View.VISIBLE
            }
            if (it.stat == Res.Stat.SUCCESS) {
                it.data;loadingV.visibility=View.GONE
                Toast.makeText(requireContext(), "成功", Toast.LENGTH_SHORT).show()
            }
            if (it.stat == Res.Stat.ERROR) {
                it.msg;it.e;loadingV.visibility=View.GONE
                Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
            }
        });

    }


}
