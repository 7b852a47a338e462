package mapper

/** Analytics flag: whether the post is also synced elsewhere. */
object SyncSourceMapper {
    fun toSyncFlag(syncSource: String?) = !syncSource.isNullOrEmpty()
}
