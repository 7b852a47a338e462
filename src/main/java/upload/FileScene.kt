package upload

/** The upload scene a file is stored under. */
enum class FileScene(val value: String) {
    AVATAR("AVATAR")
}
