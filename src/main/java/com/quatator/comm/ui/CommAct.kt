/*
 * Provides a base activity that fixes the setup order, shows a shared loading dialog and toasts,
 * styles the status bar, and handles runtime permissions. onCreate runs initContent, initView and
 * initVM in that order, so subclasses set their layout before binding views and wire view models
 * last. needPermission asks only for permissions not yet granted, under the shared request code.
 * onRequestPermissionsResult then collects the denied ones and passes them to onPermissionDenied.
 * The loading dialog is created lazily and released in onDestroy.
 */
package com.quatator.comm.ui

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.quatator.comm.dailog.DefaultLoading
import com.quatator.comm.util.L

/**
 * 权限申请码
 */
const val PERMISSION_REQ = 120

abstract class CommAct : AppCompatActivity() {
    private val loading:DefaultLoading by lazy { DefaultLoading(this) }
    /**
     * Reused across results and passed by reference to onPermissionDenied, so an override that
     * keeps it must copy it before the next result clears it.
     */
    private val deniedPermissions by lazy {  mutableListOf<String>() }

    abstract fun initContent()
    open fun initVM(){}
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
        initView()
        initVM()
    }
    fun showLoading(msg: String="") = loading.show(msg)
    open fun hideLoading() = loading.dismiss()
    /**
     * 状态栏透明
     */
    open fun initTransparentBar() {
        // Before KitKat no flag is touched; from Lollipop the window also draws its own bar
        // background, which the transparent status bar color needs in order to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun setStatueTextLight(isDark:Boolean) {
        // Passing true sets isAppearanceLightStatusBars to false and passing false sets it to
        // true; the call is skipped when no controller is returned.
        WindowCompat.getInsetsController(
            window, window.decorView
        )?.let { it.isAppearanceLightStatusBars = !isDark }
    }

    /**
     * toast提示
     */
    open fun showTips(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

    /**
     * 需要权限
     */
    fun needPermission(permissions:Array<String>){
        // Below Android 6.0 permissions are granted at install, so nothing is requested; a request
        // with nothing left to ask for is also skipped.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mutableListOf<String>().run {
                permissions.forEach { per-> if(checkSelfPermission(per)!=PackageManager.PERMISSION_GRANTED) add(per) }
                if(isNotEmpty()) requestPermissions(toTypedArray(), PERMISSION_REQ)
            }
        }
    }

    /**
     * 是否具备所有权限
     */
    fun hasPermission(permissions:Array<String>):Boolean{
        // Returns true below Android 6.0 and for an empty array; otherwise returns false at the
        // first permission not granted.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) permissions.forEach { per->
            if(checkSelfPermission(per)!=PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    /**
     * 权限申请结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code only reach super.
        if (requestCode == PERMISSION_REQ) {
            if(permissions.isNotEmpty()) permissions.forEach{L._i("onRequestPermissionsResult permission:$it") }
            if(grantResults.isNotEmpty()) grantResults.forEach{
                L._i("onRequestPermissionsResult grantResult:${it}  result:${it == PackageManager.PERMISSION_GRANTED}")
            }
            // grantResults and permissions are index-aligned, so a denied result maps to the
            // permission at the same index. Only this request's denials are reported, once.
            deniedPermissions.clear()
            grantResults.forEachIndexed { index, grantedResult ->
                if(grantedResult == PackageManager.PERMISSION_DENIED){
                    deniedPermissions.add(permissions[index])
                }
            }
            if(deniedPermissions.isNotEmpty()) onPermissionDenied(deniedPermissions)
        }
    }

    /**
     * 拒绝权限回调
     */
    protected open fun onPermissionDenied(permission: MutableList<String>){
        // Logs each denied permission as a warning; subclasses override this to react instead.
        val str = StringBuilder()
        permission.forEach {
            str.append(it).append("\\n")
        }
        L._w("拒绝权限:\\n$str")
    }

    override fun onDestroy() {
        loading.relesViewBind()
        super.onDestroy()
    }
}
