// Stand-in for Glide's RequestBuilder.apply under its R8 name.
package app.typeface

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.BaseRequestOptions

fun <T> RequestBuilder<T>.a(options: BaseRequestOptions<*>): RequestBuilder<T> = apply(options)
