package app.ext

/** Whether a page of a list replaces it (refresh) or is appended to it (load more). */
enum class RefreshState { Refresh, LoadMore }
