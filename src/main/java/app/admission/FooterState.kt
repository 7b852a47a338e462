package app.admission

/** The recommended posts' footer while a further page loads or after it failed. */
enum class FooterState { Loading, Failed }
