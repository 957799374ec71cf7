/*
 * Glide helpers that load an image into an ImageView from a URL, file path or resource id. URL
 * loads share one builder with a 30-second timeout, automatic disk caching and the memory cache
 * skipped, then add rounded corners, a placeholder, or a circle crop with an error image.
 */
package com.quatator.comm.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object UImg {

    fun loadImg(context: Context, iv: ImageView, url: String) {
        glideRequestBuilder(context, url).into(iv)
    }

    fun loadImg(context: Context, iv: ImageView, url: String, place: Int) {
        // The corner radius is fixed at 15 pixels here, while roundImg takes it as a parameter.
        glideRequestBuilder(context, url).transform(RoundedCorners(15)).placeholder(place).into(iv)
    }

    fun loadImgHW(context: Context, iv: ImageView, path:String, w:Int, h:Int){
        // Path loads bypass the shared builder, so they keep Glide's default timeout and caching,
        // and they are resized to w by h.
        Glide.with(context).load(path).apply(RequestOptions().override(w, h)).into(iv)
    }

    fun cicrlImg(context: Context, iv: ImageView, url: String, err: Int) {
        glideRequestBuilder(context, url).circleCrop().error(err).into(iv)
    }

    fun cicrlImg(context: Context, iv: ImageView, id: Int) {
        Glide.with(context).load(id).circleCrop().into(iv)
    }

    fun roundImg(ctx: Context, iv: ImageView, url: String, round: Int){
        glideRequestBuilder(ctx, url).transform(RoundedCorners(round)).into(iv)
    }

    /**
     * The timeout is given in milliseconds.
     */
    private fun glideRequestBuilder(ctx: Context, url: String): RequestBuilder<Drawable> = Glide.with(ctx).load(url).apply(
        RequestOptions().timeout(30000).diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC
        ).skipMemoryCache(true)
    )
}
