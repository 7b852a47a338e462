package app.image

/** Where an image's address points: the network (resolved against the asset host), a local path, or either. */
enum class ImageSourceType { NETWORK, LOCAL, AUTO }

/** The name the loaders' callers give the source type. */
typealias DiskCacheStrategy = ImageSourceType
