package publish

import com.renvator.module_common.db.model.post.CorePostPublishConfigDB

/**
 * The state of the running publish: its step, the circle id it goes to and its progress in percent, with the source
 * page that started it and its config, which a copy keeps.
 */
data class EventMessage(
    val state: PublishStatus,
    val result: String?,
    val progress: Int,
    var notifySource: String? = null,
    var configDb: CorePostPublishConfigDB? = null,
)
