package com.quatator.comm.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that GlideRequests keeps as its request options.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
