package app.graphics

/** What an image slot loads: a URL, a file or anything else Glide accepts. */
class ImageSource(val model: Any?)
