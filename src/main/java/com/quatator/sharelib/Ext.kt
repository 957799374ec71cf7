/*
 * Extension helpers: two-digit padding, null-to-empty text, regex format checks on strings and
 * marquee setup for a TextView.
 */
package com.quatator.sharelib

import android.text.TextUtils
import android.widget.TextView
import java.util.regex.Pattern

/**
 * Values below 10 get one leading zero: 7 gives "07", while 12 stays "12".
 */
fun Int.praseNum(): String {
    return if(this<10){
        "0$this"
    }else{
        "$this"
    }
}

fun Any?.toSString():String{
    return if(this!=null){
        this.toString()
    }else {
        ""
    }
}

fun String.isPhNum():Boolean{
    return Pattern.compile("^(1[3-9][0-9])\\d{8}$").matcher(this).matches()
}
fun String.isIdCard():Boolean{
    return Pattern.compile("(^\\d{15}\$)|(^\\d{18}\$)|(^\\d{17}(\\d|X|x)\$)").matcher(this).matches()
}
fun String.isCarNo():Boolean{
    return Pattern.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$").matcher(this).matches()
}
fun String.isTickt():Boolean{
    return Pattern.compile("^[0-9]*[/\\\\]\\d").matcher(this).matches()
}
/**
 * Returns the first two-digit, colon, two-digit match, with spaces allowed around the colon;
 * returns null if there is none.
 */
fun String.getTime():String?{
    return Pattern.compile("\\d{2}\\s*\\:\\s*\\d{2}").matcher(this).run {
        if(find()){
            this.group()
        }else{
            null
        }
    }
}
fun String.isCash():Boolean {//非零和零的判断
    // The integer part is 0 or starts with 1-9, followed by up to two decimals: "12.5" passes,
    // "012" fails.
    return Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$").matcher(this).matches()
}

fun android.widget.TextView.canMAR(){
    ellipsize = TextUtils.TruncateAt.MARQUEE
    setSingleLine(true)
    isSelected = true
    isFocusable = true
    isFocusableInTouchMode = true
}
