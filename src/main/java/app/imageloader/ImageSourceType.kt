package app.imageloader

/** What [resolveType] finds at a position of an image viewer's source list. */
enum class ImageSourceType { NETWORK, LOCAL_URI, IN_MEMORY, OUT_OF_BOUNDS }
