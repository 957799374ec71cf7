/*
 * Holds the latest POI search results as LiveData; updatePoi replaces the whole list, which
 * observers then receive.
 */
package com.pelnenia.beidaotrip.home.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.PoiItem
import com.pelnenia.beidaotrip.base.BaseVM

class MapVM(application: Application) : BaseVM(application) {
    val poiList by lazy() {
        MutableLiveData<List<PoiItem>>()
    }

    fun updatePoi(list: List<PoiItem>) {
        poiList.value=list
    }
}
