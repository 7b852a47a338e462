package app.ext

/** Load state of a list page: loading, loaded or failed. */
enum class PageLoadState { Loading, Success, Fail }
