// Stand-in name for Glide's RequestListener as the raw type the caller uses.
package image.request

typealias ImageRequestListener = com.bumptech.glide.request.RequestListener<Any>
