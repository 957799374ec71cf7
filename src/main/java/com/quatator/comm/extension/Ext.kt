/*
 * Provides general extension helpers: Boolean branching that returns the receiver so calls can be
 * chained, a badge count on bottom navigation items, reading a stream into a string, date and
 * float formatting, and conversion between byte arrays and hex strings. The only state they share
 * is the hexArray digit table that toHexString uses.
 */
package com.quatator.comm.extension

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quatator.comm.R
import com.quatator.comm.util.L

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Index i holds the uppercase hex digit for the value i, from 0 to 15.
 */
val hexArray = "0123456789ABCDEF".toCharArray()

inline fun Any?.toString(): String {
    return this?.toString() ?: "null"
}

/**
 * Runs ifYes only when the receiver is true and returns the receiver, so `flag yes {...} other
 * {...}` runs exactly one of the two blocks.
 */
inline infix fun Boolean.yes(ifYes: () -> Unit): Boolean {
    if (this) ifYes()
    return this
}

inline infix fun Boolean.other(ifNo: () -> Unit): Boolean {
    if (!this) ifNo()
    return this
}

/**
 * Plain-call forms of yes and other. Without JvmName they would compile to the same JVM signature
 * as the extension forms and clash.
 */
@JvmName("yesIf")
inline fun yes(b: Boolean, ifYes: () -> Unit): Boolean = b.yes(ifYes)

@JvmName("otherIf")
inline fun other(b: Boolean, ifNo: () -> Unit): Boolean = b.other(ifNo)


/**
 * Finds the item view by its position among the menu view's children, so position must match an
 * existing item. An existing badge child is reused; otherwise a 42x42 pixel badge is inflated and
 * placed at the right edge. A count of zero or less hides it, 1 to 99 shows the number, and 100 or
 * more shows "99". Errors are logged instead of thrown.
 */
@SuppressLint("RestrictedApi")
inline fun BottomNavigationView.showItemNM(position: Int, count: Int) {
    val btnPraent: BottomNavigationMenuView = getChildAt(0) as BottomNavigationMenuView
    val btn: BottomNavigationItemView = btnPraent.getChildAt(position) as BottomNavigationItemView
    try {
        // The badge is added as the fourth child of the item view
        var tv = btn.getChildAt(3)
        if (tv == null) {
            tv = LayoutInflater.from(this.context).inflate(R.layout.bottom_count, btnPraent, false) as TextView
            val lp = FrameLayout.LayoutParams(42, 42)
            lp.gravity = Gravity.RIGHT
            lp.marginEnd = 36
            lp.topMargin = 4
            btn.addView(tv, lp)
        }
        if (count <= 0) {
            tv.visibility = View.GONE
        } else {
            (tv as TextView).text = if (count < 100) count.toString() else "99"
            (tv as TextView).visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        L._e(e.toString())
    }
}

/**
 * Decodes with the named charset and joins the lines with no separator, so "a\nb" becomes "ab".
 */
inline fun InputStream.in2String(chartType: String): String {
    val reader: Reader = InputStreamReader(this, Charset.forName(chartType))
    val bufferedReader: BufferedReader = reader.buffered()
    var line: String? = bufferedReader.readLine()
    val builder = StringBuilder()
    while (line != null) {
        builder.append(line)
        line = bufferedReader.readLine()
    }
    return builder.toString()
}

/**
 * SimpleDateFormat uses the device's default locale and time zone, and a new instance is created
 * on each call.
 */
inline fun Long.toDateString(format: String = "yyyy-MM-dd-HH-mm-ss:SSS"): String {
    val sdf = SimpleDateFormat(format)
    return sdf.format(Date(this))
}

/**
 * Rounds to two decimals by formatting with the US locale, whose dot separator toFloat can parse.
 * For example, 3.14159f gives 3.14f.
 */
inline fun Float.formate(): Float {
    return String.format(Locale.US, "%.2f", this).toFloat()
}

inline fun formate(f: Float): String = f.formate().toString()

/**
 * Each byte becomes two digits, high nibble first. Masking with 0xFF keeps the index non-negative,
 * so the byte -1 gives c = 255 and "FF".
 */
inline fun ByteArray.toHexString(): String {
    val hexChars = CharArray(this.size * 2)
    this.forEachIndexed { i, v ->
        val c = v.toInt() and 0xFF
        hexChars[i * 2] = hexArray[c ushr 4]
        hexChars[i * 2 + 1] = hexArray[c and 0x0F]
    }
    return String(hexChars)
}

/**
 * Removes the spaces, then reads each pair of characters as one byte, high digit first. For
 * example, "0A ff" gives the bytes 0x0A and 0xFF.
 */
inline fun String.toHexByteArr(): ByteArray {
    val noSpace = this.replace(" ".toRegex(), "")
    val len = noSpace.length
    val data = ByteArray(len / 2)
    var i = 0
    while (i < len) {
        data[i / 2] =
            ((Character.digit(noSpace[i], 16) shl 4) + Character.digit(noSpace[i + 1], 16)).toByte()
        i += 2
    }
    return data
}

inline fun <T> Boolean.yesOrNo(yes: T, no: T): T {
    return when (this) {
        true -> yes
        else -> no
    }
}

@JvmName("yesOrNoOf")
inline fun <T> yesOrNo(b: Boolean, yes: T, no: T): T = b.yesOrNo(yes, no)
