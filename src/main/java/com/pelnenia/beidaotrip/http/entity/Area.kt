/*
 * Holds an identifier and a name as an immutable value pair.
 */
package com.pelnenia.beidaotrip.http.entity

data class Area(val id:String,val name:String)
