/*
 * Glide app module that turns off reading Glide modules from the manifest.
 */
package com.quatator.comm.util

import com.bumptech.glide.module.AppGlideModule

class GeneratedAppGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
