/*
 * Home-screen fragment that shows a banner carousel, a notice list and a row of menu shortcuts,
 * and opens the screens they lead to. initView binds the views and click handlers, then initVM
 * subscribes to HomeVM's live results and starts loading. A top-banner result, success or error,
 * triggers the notice-list request, so notices load after banners, and pull-to-refresh reruns that
 * same chain. The binding lives in viewBinder from onCreateView until releaseViewBind clears it,
 * and views are reached through it. QR scanning needs the camera permission, and its result comes
 * back through onActivityResult.
 */
package com.pelnenia.beidaotrip.home.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.quatator.sharelib.act.Announcement
import com.quatator.sharelib.canMAR
import com.pelnenia.beidaotrip.http.HOST
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.MainActivity
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.ui.CommNotifListAct
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.base.BaseFragment
import com.pelnenia.beidaotrip.databinding.FragmentIndexBinding
import com.pelnenia.beidaotrip.dialog.PickAreaDF
import com.pelnenia.beidaotrip.home.ui.act.BusNextAct
import com.pelnenia.beidaotrip.home.ui.act.FeedBackAct
import com.pelnenia.beidaotrip.home.ui.act.TravelCharterAct
import com.pelnenia.beidaotrip.home.ui.act.VillageBusAct
import com.pelnenia.beidaotrip.home.vm.HomeVM
import com.pelnenia.beidaotrip.http.entity.NotifMsg
import com.pelnenia.beidaotrip.order.ui.act.CBMakOrderAct
import com.pelnenia.beidaotrip.order.ui.act.CallBusAct
import com.pelnenia.beidaotrip.order.ui.act.CustomBus
import com.pelnenia.beidaotrip.util.UComm
import com.yxing.ScanCodeActivity
import com.yxing.ScanCodeConfig

class IndexFG : BaseFragment(), View.OnClickListener {

    /**
     * Created on first use and scoped to this fragment, so the observers in initVM and the refresh
     * listener share one HomeVM.
     */
    private val vm by lazy {  ViewModelProvider(this)[HomeVM::class.java] }

    /**
     * Each notice row shows the title and the first ten characters of createtime. take never
     * throws, so a shorter string is shown whole.
     */
    private val adapter by lazy {
        object : RvAdapter<NotifMsg>(R.layout.item_rv_notif) {
            override fun convert(holder: BaseViewHolder, bean: NotifMsg) {
                holder.setText(R.id.tv, bean.title)
                holder.setText(R.id.day, bean.createtime.take( 10))
            }
        }
    }

    /**
     * Null before onCreateView and after releaseViewBind. The ?. accesses then do nothing instead
     * of touching a dropped view tree.
     */
    private var viewBinder: FragmentIndexBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinder = FragmentIndexBinding.inflate(inflater)
        return viewBinder?.root
    }

    override fun initView(state: Bundle?, view: View) {
        viewBinder?.apply {
            // The binding holds the banner view untyped; its items are the home banners.
            @Suppress("UNCHECKED_CAST")
            val banner = banner as com.sunzn.banner.library.Banner<com.pelnenia.beidaotrip.http.entity.Banner>
            // Runs per banner item: loads HOST plus picPath with a corner radius of 20 and tints
            // the top area with the item's bgcolor, or a fixed blue when bgcolor is null.
            banner.setOnItemBindListener { position, item, view ->
                view.scaleType = ImageView.ScaleType.FIT_XY
                item.picPath?.run {
                    UImg.roundImg(requireContext(), view, HOST + this, 20)
                }
                // An unparseable colour string is only logged, so the top area keeps whatever
                // colour it had before.
                try {
                    top?.setBgColor(Color.parseColor(item.bgcolor ?: "#0084FF"))
                } catch (ex: Exception) {
                    L._e("颜色值不对")
                }
            }

            banner.setOnItemPickListener { position, item ->

            }

            // A banner tap opens a web page only when isLinkUrl is exactly 1 and linkUrl is
            // non-null. Otherwise the tap does nothing.
            banner.setOnItemClickListener { position, item ->
                if(item.isLinkUrl == 1) {
                    item.linkUrl?.run {
                        DocInfoAct.goWeb(requireContext(),item.linkName,this)
                    }
                }
            }

            groupRv.layoutManager = LinearLayoutManager(requireContext())
            groupRv.adapter = adapter

            title.setText(R.string.index_title)

            // Shows the area stored on App.context. The locate branch of onClick updates both the
            // stored area and this label.
            locate.text = App.context.area
            locate.setOnClickListener(this@IndexFG)
            qr.setOnClickListener(this@IndexFG)
            menuA.setOnClickListener(this@IndexFG)
            menuB.setOnClickListener(this@IndexFG)
            menuC.setOnClickListener(this@IndexFG)
            menuD.setOnClickListener(this@IndexFG)
            menuE.setOnClickListener(this@IndexFG)
            menuF.setOnClickListener(this@IndexFG)
            groupMore.setOnClickListener {
                startActivity(Intent(requireContext(),CommNotifListAct::class.java))
            }
            // Refresh only re-requests the top banner. The mTopBanner observer then stops the
            // spinner and reloads notices in both its success and error branches.
            reflushSr.setOnRefreshListener {
                vm.getTopBanner()
            }
        }
        // Tapping the order reminder hands off to the host MainActivity's goOrder.
        viewBinder?.indexRemind?.setOnClickListener {
            val mainAct = activity as MainActivity
            mainAct.goOrder()
        }
        viewBinder?.remandTv?.canMAR()
        // Opens the announcement detail with the tapped row's title, createtime and content, read
        // from the adapter's current data.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            Announcement.viewAnnouDetail(requireContext(), bean.title, bean.createtime, bean.content)
        }
        initVM()
    }

    /**
     * Lets other code reveal the order reminder without going through the order-message observer.
     */
    fun showRemind() {
        viewBinder?.indexRemind?.visibility = View.VISIBLE
    }

    private fun initVM(){
        // Uses only the first item of the list, loading its picture into iv with a corner radius
        // of 20. An empty list leaves iv untouched.
        vm.mMyBanner.observe(viewLifecycleOwner) {
            if(it.stat == Res.Stat.SUCCESS) {
                it.data?.list?.run {
                    yes(isNotEmpty()) {
                        viewBinder?.iv?.let { _iv ->
                            UImg.roundImg(requireContext(), _iv, HOST + this[0].picPath!!, 20)
                        }
                    }
                }
            }
        }

        // A LOADING state shows the loading dialog. Both SUCCESS and ERROR hide it, so each
        // request is paired with one hide.
        vm.mTopBanner.observe(viewLifecycleOwner) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val result = it.data
                hideLoading()
                viewBinder?.banner!!.setBannerData(result!!.list)
                // Notices are requested only after the banner request has finished, which keeps
                // the two loading dialogs from overlapping.
                vm.getNotiList()
                viewBinder?.reflushSr?.run {
                    yes( isRefreshing) { isRefreshing = false }
                }

            }
            if (it.stat == Res.Stat.ERROR) {
                val td = it.msg
                hideLoading()
                showTips(td)
                vm.getNotiList()
                viewBinder?.reflushSr?.run {
                    yes( isRefreshing) { isRefreshing = false }
                }
            }
        }

        // A successful result replaces the whole adapter list rather than appending. A null list
        // keeps the current rows.
        vm.mNotifResult.observe(viewLifecycleOwner) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val result = it.data
                hideLoading()
                result?.list?.run {
                    adapter.setList(this)
                }
            }
            if (it.stat == Res.Stat.ERROR) {
                val td = it.msg
                hideLoading()
                showTips(td)
            }
        }
        // The reminder is shown only when the pagination total is above zero. A total of 0 leaves
        // it in its current state.
        vm.mOrderMsgResult.observe(viewLifecycleOwner) {
            if(it.stat == Res.Stat.SUCCESS) {
                it.data?.run {
                    pagination?.total!!.let { size ->
                        if (size > 0) {
                            viewBinder?.apply {
                                indexRemind.visibility = View.VISIBLE
                                // Marquee scrolling needs a single line plus selected and
                                // focusable state. Without all of these the text would stay still.
                                remandTv.run {
                                    ellipsize = TextUtils.TruncateAt.MARQUEE
                                    setSingleLine(true);
                                    isSelected = true;
                                    isFocusable = true;
                                    isFocusableInTouchMode= true;
                                }
                            }
                        }
                    }
                }

            }
        }

        // Starts the banner, then notice loading chain once the observers are attached, so the
        // first results are not missed.
        vm.getTopBanner()
        // A guest has no orders, so only a logged-in user's home asks for the order notices.
        yes(App.context.token.isNotEmpty()) { vm.findOrderMsg(false) }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts banner auto-play once the view exists. releaseViewBind stops it again.
        viewBinder?.banner?.setPlaying(true)
    }

    /**
     * Playback is stopped while the binding is still reachable. After the null assignment the
     * banner can no longer be reached to stop it.
     */
    override fun releaseViewBind() {
        viewBinder?.banner?.setPlaying(false)
        viewBinder = null
    }

    /**
     * Matches the clicked view by identity against the bound views. Views not listed here fall
     * through with no action.
     */
    override fun onClick(v: View) {
        viewBinder?.run {
            when(v) {
                locate -> {
                    // The picked area's name and id go into App.context for the rest of the app,
                    // then the label and a tip show the new name.
                    PickAreaDF { item ->
                        App.context.area = item.name
                        App.context.areaId = item.id
                        locate.text = item.name
                        showTips(item.name)
                    }.showNow(childFragmentManager,"area")
                }
                qr -> {
                    scaner()
                }
                menuA -> {
                    startActivity(Intent(requireContext(),BusNextAct::class.java))
                }
                menuB ->  {
                    startActivity(Intent(requireContext(),VillageBusAct::class.java))
                }
                menuC -> {
                    // Needs both login and fine location. Without the permission this tap only
                    // requests it, so the call screen opens on a later tap once it is granted.
                    if (UComm.isLogin(requireActivity())) {
                        yes(hasPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))){
                            startActivity(Intent(requireContext(),CallBusAct::class.java))
                        } other {
                            needPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                        }
                    }
                }
                // Menus D, E and F are gated only by login, while menus A and B open without any
                // check.
                menuD -> {
                    if (UComm.isLogin(requireActivity())) {
                        startActivity(Intent(requireContext(),CustomBus::class.java))
                    }
                }

                menuE -> {
                    if (UComm.isLogin(requireActivity())) {
                        startActivity(Intent(requireContext(),TravelCharterAct::class.java))
                    }
                }

                menuF -> {
                    if (UComm.isLogin(requireActivity())) {
                        startActivity(Intent(requireContext(),FeedBackAct::class.java))
                    }
                }
            }
        }
    }


    /**
     * Without the camera permission this requests it and shows a tip. The scanner starts only when
     * the permission is already held, with sound off.
     */
    private fun scaner() {
      yes(hasPermission(arrayOf(Manifest.permission.CAMERA))){
          ScanCodeConfig.create(activity,this)
              .setStyle(1001)
              .setPlayAudio(false).buidler().start(ScanCodeActivity::class.java) //是否播放声音
      } other {
          needPermission(arrayOf(Manifest.permission.CAMERA))
          showTips("请打开摄像头权限")
      }

    }

    /**
     * Handles only request code 1 with RESULT_OK and non-null data. The scanned text is read from
     * the "code" extra and first echoed as a tip.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        L._i("req_code:$requestCode result_code:$resultCode  data= ${data == null}")
        //处理扫描结果（在界面上显示）
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            val bundle = data.extras
            bundle?.run {
                val result = bundle.getString("code")
                showTips("扫描结果 $result")
                result?.run {
                    // A code under 18 characters is rejected as invalid. For example, a
                    // 17-character string only shows the tip, while an 18-character one is passed
                    // to CBMakOrderAct.goBargin.
                    if(length < 18 ) {
                        showTips("无效二维码")
                    } else {
                        CBMakOrderAct.goBargin(this, requireContext())
                    }
                }
            }

        }

    }

}
