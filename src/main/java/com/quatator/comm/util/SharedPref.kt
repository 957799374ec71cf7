/*
 * Property delegate that keeps a value in one shared preferences file, which init opens once for
 * the app. Reads and writes use name as the key, or the property's own name when name is empty.
 * The getter or putter is chosen by the runtime type of the default or new value. Until init runs,
 * reads return the default and writes only log an error.
 */
package com.quatator.comm.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPref<T>(private val name: String, private val defValue: T, private val commit:Boolean = false) :
    ReadWriteProperty<Any?, T> {

    companion object {

        private const val pref = "default"

        private var prefs: SharedPreferences? = null

        fun init(app: Application) {
            prefs = app.getSharedPreferences(pref, Context.MODE_PRIVATE)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        findPreference(findProperName(property))

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        putPreference(findProperName(property), value)

    private fun findProperName(property: KProperty<*>) =
        if (name.isEmpty()) property.name else name


    @Suppress("UNCHECKED_CAST")
    private fun findPreference(key: String): T = run {
        val sp = prefs ?: return defValue
        // The branch follows defValue's type, so a default of 0L reads with getLong; any type
        // other than these five throws.
        when (defValue) {
            is Long -> sp.getLong(key, defValue)
            is String -> sp.getString(key, defValue)
            is Int -> sp.getInt(key, defValue)
            is Boolean -> sp.getBoolean(key, defValue)
            is Float -> sp.getFloat(key, defValue)
            else -> throw IllegalArgumentException("Unsupported type.")
        } as T
    }

    private fun putPreference(key: String, value: T)  {
        prefs?.run {
            val editor = edit()
            when (value) {
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                else -> throw IllegalArgumentException("Unsupported type.")
            }
            // commit writes synchronously, while apply queues the write in the background.
            commit.yes {
                editor.commit()
            } other {
                editor.apply()
            }
            // Returning the editor keeps the run result non-null, so the error branch fires only
            // when prefs is null.
            editor
        } ?: run { L._e("sharedPreference write error") }
    }

}
