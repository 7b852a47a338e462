package player

/** The video player's state as its control views show it. */
enum class PlayerState { IDLE, BUFFERING, PLAYING, PAUSED, ENDED, ERROR }
