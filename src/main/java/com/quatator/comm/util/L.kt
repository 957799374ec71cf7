/*
 * Logging helper that writes every message under one fixed tag, with each call run inside the yes
 * extension on a false receiver. The JSON variant parses the text with Gson, pretty-prints it and
 * logs it at info level.
 */
package com.quatator.comm.util

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.quatator.comm.extension.yes

object L {
    private const val TAG : String = "kele"

    fun _i(format: String) {
        false.yes {
           Log.i(TAG, format)
        }
    }

    fun _w(format: String) {
        false.yes {
            Log.w(TAG, format)
        }
    }

    fun _e(format: String) {
        false.yes {
            Log.e(TAG, format)
        }
    }

    fun _json(msg: String, json:String) {

        false.yes {

            val jsonParser = JsonParser()

            val je = jsonParser.parse(json)

            // asJsonObject throws when the parsed value is an array or primitive, so json must
            // hold an object.
            val jsonOutput = je.asJsonObject

            val gson = GsonBuilder().setPrettyPrinting().create()

            Log.i(TAG, "msg:${gson.toJson(jsonOutput)}")
        }
    }


}
