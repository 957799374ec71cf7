/*
 * Lets the user pick a place on an AMap map and returns it as an activity result. Once the map
 * loads, a marker is pinned to the screen centre. Each time the camera stops moving, the marker
 * bounces and a POI search runs within 1000 metres of it; the keyboard search action runs a
 * keyword search instead. onPoiSearched hands non-empty results to MapVM and shows an empty view
 * or an error otherwise, while the poiList observer fills the list and selects its first entry.
 * Tapping a row moves the camera there, with isClick making the next camera-finish callback skip
 * its bounce and search, and the OK button returns the selected item.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityMapBinding
import com.pelnenia.beidaotrip.home.vm.MapVM
import kotlin.math.sqrt

class MapAct : BaseAct(),PoiSearch.OnPoiSearchListener {
    private val viewBinder by lazy { ActivityMapBinding.inflate(LayoutInflater.from(this)) }
    private val vm : MapVM by lazy {
        ViewModelProvider(this).get(MapVM::class.java)
    }
    /**
     * Row adapter for search results; each row shows the title, the area name and the snippet, and
     * only the row at checkIndex shows the check icon.
     */
    private val adapter by lazy {
        object : RvAdapter<PoiItem>(R.layout.item_poi_rv) {
            override fun convert(holder: BaseViewHolder, item: PoiItem) {
                with(holder) {
                    setText(R.id.title,item.title)
                    setText(R.id.destence,"${item.adName}")
                    setText(R.id.ext,item.snippet)
                    setVisible(R.id.check_iv, checkIndex==adapterPosition)
                }
            }
        }
    }
    /**
     * Index of the selected row in the adapter's data; it is reset to 0 whenever a new result list
     * arrives.
     */
    var checkIndex = 0
    /**
     * The item the OK button returns; while it is null, pressing OK does nothing.
     */
    var poiItem : PoiItem?=null
    /**
     * Extra key under which the chosen title is returned; callers can replace it through the
     * "type" intent extra.
     */
    private var typeString  = "address_start"
    override fun initContent() {
        initBlueTopBar()
        intent.getStringExtra("type")?.let {typeString = it}
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // Only non-empty lists are passed on from onPoiSearched, so indexing element 0 here relies
        // on that check.
        vm.poiList.observe(this, Observer {
            hideLoading()
            checkIndex = 0
            // For a keyword search the results may lie far from the current view, so the camera
            // jumps to the first hit once and the flag is cleared.
            isInput.yes {
                viewBinder.map.map.moveCamera(CameraUpdateFactory
                    .changeLatLng(
                        LatLng(it[checkIndex].latLonPoint.latitude,it[checkIndex].latLonPoint.longitude)))
                isInput = false
            }
            adapter.setList(it)
            poiItem = it[checkIndex]
        })
    }
    /**
     * Set by a row tap so that the camera move it causes does not start a new nearby search and
     * replace the list being browsed.
     */
    private var isClick = false
    /**
     * Lets only the first location fix trigger the initial search and camera centring; later fixes
     * just update the stored coordinates.
     */
    private var onece = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinder.map){
            // MapView must receive the activity's onCreate with the saved state before its map is
            // used.
            this.onCreate(savedInstanceState)
            val aMap = map
            aMap.isMyLocationEnabled =true
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.showMyLocation(false)
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
            map.myLocationStyle = myLocationStyle

            with(aMap.uiSettings){
                isZoomControlsEnabled = false
                isCompassEnabled = true
                isScaleControlsEnabled = true
            }
            // Every fix is written to App.context as strings, so other screens can read the last
            // known position.
            map.setOnMyLocationChangeListener {
                App.context.run {
                    lat=it.latitude.toString()
                    lng = it.longitude.toString()
                }
                if(onece) {
                    poiSearch()
                    map.moveCamera( CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude,it.longitude),14.0f))
                    hideLoading()
                    onece =false
                }
            }


            // Anchoring the marker needs the projection, which is only usable after the map has
            // loaded; the loading dialog stays until the first location fix hides it.
            map.setOnMapLoadedListener {
                showLoading("定位中...")
                addMarkerInScreenCenter()
            }
            map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener{
                override fun onCameraChange(position: CameraPosition) {
                }

                // Fired when any camera move ends; a move started by a row tap only clears isClick
                // and returns.
                override fun onCameraChangeFinish(position: CameraPosition) {
                    if(isClick){
                        isClick = false
                        return
                    }
                    startJumpAnimation()
                }
            })
            viewBinder.input.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    L._i("editAction v:${v.text} actionId:$actionId event:${event?.run { displayLabel }}")
                    // Only the search action runs a query; returning true consumes every editor
                    // action.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH){
                        poiSearch(v.text.toString())
                        isInput =true
                    }
                    return true
                }
            })
        }
    }
    internal var isInput = false //输入
     private fun poiSearch(kwd:String=""){
        // The type filter and the city code are passed to AMap unchanged; one page of up to 30
        // results is requested.
        val query = PoiSearch.Query(kwd,"住宅区|学校|楼宇|商场|车站｜村｜镇｜乡","023")
        query.pageSize = 30
        query.pageNum = 0
        val search = PoiSearch(this,query)
        // An empty keyword means a nearby search, limited to 1000 metres around the marker, which
        // sits at the camera centre.
        if(kwd.isEmpty()) {
            search.bound = PoiSearch.SearchBound(
                LatLonPoint(
                    marker.position.latitude,
                    marker.position.longitude
                ), 1000, true
            );//设置周边搜索的中心点以及半径
        }

        search.setOnPoiSearchListener(this)
        search.searchPOIAsyn()

         showLoading()
    }




    /**
     * Created on first access; pinned by pixels in addMarkerInScreenCenter, so its position
     * follows the camera target.
     */
    private val marker : Marker by lazy {
        viewBinder.map.map.addMarker(MarkerOptions().anchor(0.5f, 0.5f))
    }
    private val mcircle: Circle by lazy {
        viewBinder.map.map.addCircle(
            CircleOptions().radius(1000.0)
                .strokeColor(Color.RED).strokeWidth(5f)
        )
    }
    /**
     * 将marker标注点放在屏幕中心
     */
    private fun addMarkerInScreenCenter() {
        val latLng: LatLng = viewBinder.map.map.cameraPosition.target
        val screenPosition = viewBinder.map.map.projection.toScreenLocation(latLng)
        // Pixel positioning keeps the marker fixed on screen while the map pans beneath it, so
        // marker.position always reads the map centre.
        marker.setPositionByPixels(screenPosition.x, screenPosition.y)
        marker.zIndex = 1f
    }

    /**
     * 对marker标注点进行跳动动画，并搜索周边
     */
    fun startJumpAnimation() {
        if (marker != null) {
            val latLng = marker.position
            val endPoint: Point = viewBinder.map.map.projection.toScreenLocation(latLng)
            // The target is 125 dp above the marker; at a density of 3.0, dip2px gives 375 pixels.
            endPoint.y = endPoint.y - dip2px(125)
            val endLatLng: LatLng = viewBinder.map.map.projection.fromScreenLocation(endPoint)
            val animation = TranslateAnimation(endLatLng)
            // The curve rises from 0 to 0.5 by mid-animation, then falls back to 0 (about 0.067 at
            // input 0.75). The marker therefore goes only halfway up, about 62 dp, and lands where
            // it started.
            animation.setInterpolator(object : Interpolator {
                override fun getInterpolation(input: Float): Float {
                    if (input <= 0.5) {
                        return (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
                    } else {
                        return (0.5f - sqrt(((input - 0.5f) * (1.5f - input)).toDouble())).toFloat()
                    }
                }
            })
            animation.setDuration(600)
            marker.setAnimation(animation)
            marker.startAnimation()
            // The search runs alongside the bounce and uses the marker's current position, which
            // is the new camera centre.
            poiSearch()
        } else {
            L._e("screenMarker is null")
        }
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "选择位置"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        viewBinder.ok.setOnClickListener {
            poiItem?.let {
                val data = Intent().apply {
                    // The result carries the title under typeString, plus latitude under "la" and
                    // longitude under "lo" as doubles.
                    putExtra(typeString,it.title)
                    putExtra("la",it.latLonPoint.latitude)
                    putExtra("lo",it.latLonPoint.longitude)
                }
                setResult(RESULT_OK,data)
                finish()
            }
        }
        viewBinder.rv.run {
            layoutManager = LinearLayoutManager(this@MapAct)
            this.adapter=this@MapAct.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            isClick = true
            // notifyDataSetChanged redraws every row, so the check icon moves from the old row to
            // the new one.
            checkIndex =position
            poiItem = adapter.data[checkIndex]
            adapter.notifyDataSetChanged()
            viewBinder.map.map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(poiItem!!.latLonPoint.latitude,poiItem!!.latLonPoint.longitude),14f)
            )
        }


    }
    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        viewBinder.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        viewBinder.map.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // MapView must be destroyed together with the activity to release the map.
        viewBinder.map.onDestroy()
    }

    override fun onPoiItemSearched(item: PoiItem, code: Int) {
        L._i("item:${item.businessArea}  ${item.latLonPoint.latitude} :: ${item.latLonPoint.longitude}")
    }

    override fun onPoiSearched(result: PoiResult, code: Int) {
        // Any code other than 1000 only dismisses the loader and shows the code to the user.
        if(code==1000){
            // An empty result clears the list and shows the empty layout without touching the view
            // model, so poiItem keeps its previous value.
            result.pois.isEmpty().yes {
                hideLoading()
                adapter.setList(null)
                adapter.setEmptyView(R.layout.emty_layout)
            }.other {
                L._i("搜索结果：${result.pois.size} ${Thread.currentThread().name}")
                // The list reaches the screen only through the poiList observer in initVM, which
                // also hides the loader.
                vm.updatePoi(result.pois)
                result.pois.forEach {
                    L._i("poi title:${it.title}-${it.typeDes} -${it.snippet} lat:${it.latLonPoint.latitude} lon:${it.latLonPoint.longitude}")
                }
            }
        }else{
            hideLoading()
            showTips("错误 code:$code")
        }
    }
    private fun dip2px(dpValue: Int): Int {
        val scale: Float = resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 125 dp at a
        // density of 2.75 gives 344.25, which becomes 344.
        return (dpValue * scale + 0.5f).toInt()
    }
}
