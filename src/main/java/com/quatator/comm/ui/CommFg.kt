/*
 * Forwards loading and toast calls to the host activity; nothing happens when that host is not a
 * CommAct.
 */
package com.quatator.comm.ui

import androidx.fragment.app.Fragment

abstract class CommFg : Fragment() {
    fun showLoading(msg: String="") { (activity as? CommAct)?.showLoading(msg) }
    open fun hideLoading() { (activity as? CommAct)?.hideLoading() }
    fun showTips(msg: String) { (activity as? CommAct)?.showTips(msg) }
}
