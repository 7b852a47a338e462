package guide

/** Boot-bit guides the server records as seen (CorePostRepository.setBootBit); the vote guide is bit 1. */
enum class GuideType(private val code: String) {
    voteGuideCommon("1");

    fun code() = code
}
