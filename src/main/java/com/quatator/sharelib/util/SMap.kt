/*
 * Immutable pair of a name and a package string.
 */
package com.quatator.sharelib.util

data class SMap(val name: String, val pack: String)
