package com.quatator.sharelib.widget

/**
 * Receives the new boolean state right after a toggle.
 */
interface StatChange {
    //true为check
    fun onStatChange(b: Boolean)
}
