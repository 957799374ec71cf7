/*
 * Opens driving navigation to a destination in an external map app picked by display name. names
 * and packs are parallel lists. goThirdNav matches the given name against names, builds that app's
 * URI with the destination latitude, longitude and URI-encoded name, and starts it. Any other name
 * only shows a toast.
 */
package com.quatator.sharelib.util

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

object UNavDrive {
    val names = arrayListOf("高德地图(推荐)", "百度地图", "腾讯地图")
    val packs = arrayListOf(
        "com.autonavi.minimap",
        "com.baidu.BaiduMap",
        "com.tencent.map"
    )

    fun goThirdNav(name:String, ctx: AppCompatActivity, dlat: String, dlon: String, dname: String) {
        val intent = Intent()
        // Only this branch pins the intent to a package. The other branches let the system resolve
        // the URI scheme, and startActivity throws ActivityNotFoundException if nothing handles
        // it.
        if (name == names[0]) {
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data =
                Uri.parse("amapuri://route/plan/?sourceApplication=bmcx&sid=&slat=&slon=&sname=&did=&dlat=$dlat&dlon=$dlon&dname=${Uri.encode(dname)}&dev=0&t=0")
            intent.setPackage(packs[0])
            ctx.startActivity(intent)
        } else if (name == names[1]) {
            // coord_type=gcj02 tells the app to read dlat and dlon in that coordinate system.
            intent.data =
                Uri.parse("baidumap://map/direction?destination=name:${Uri.encode(dname)}|latlng:$dlat,$dlon&coord_type=gcj02&src=andr.beidao.bmdriver")
            ctx.startActivity(intent)
        } else if (name == names[2]) {
            intent.data =
                Uri.parse("qqmap://map/routeplan?type=drive&to=${Uri.encode(dname)}&tocoord=$dlat,$dlon&referer=YOUR_QQMAP_KEY")
            ctx.startActivity(intent)
        } else {
            Toast.makeText(ctx, "去下载地图导航app", Toast.LENGTH_SHORT).show()
        }
    }
}
