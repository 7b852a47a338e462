package app.ext

/** Load state of a list page: loading, loaded or failed. */
enum class LoadState2 { Loading, Success, Fail }
