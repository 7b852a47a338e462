/*
 * Room stores each object column of a draft as JSON text. Each from-converter writes its value
 * through GsonParamUtil, and the matching to-converter reads that text back into the same type.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.db.model.post.CorePostPublishFileResource
import com.renvator.module_common.db.model.post.VotePublishInfo
import com.renvator.module_common.util.glide.GsonParamUtil

/** Room column converters of the draft table: each object column is stored as its JSON text. */
object DatabaseTypeConverters {
    /**
     * A null value stays a null column rather than the JSON text null.
     */
    private fun write(value: Any?): String? = value?.let { GsonParamUtil.toJson(it) }

    /**
     * The anonymous TypeToken keeps the full generic type, so a stored List of file resources
     * reads back as that list and not as Gson's default maps; a null column reads back as null.
     */
    private inline fun <reified T> read(json: String?): T? =
        json?.let { GsonParamUtil.gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    @JvmStatic fun fromCircle(value: Circle?) = write(value)
    @JvmStatic fun toCircle(json: String?) = read<Circle>(json)
    @JvmStatic fun fromFileResourceList(value: List<CorePostPublishFileResource>?) = write(value)
    @JvmStatic fun toFileResourceList(json: String?) = read<List<CorePostPublishFileResource>>(json)
    @JvmStatic fun fromUserInfoList(value: List<OtherUserInfoResponse>?) = write(value)
    @JvmStatic fun toUserInfoList(json: String?) = read<List<OtherUserInfoResponse>>(json)
    @JvmStatic fun fromStringList(value: List<String>?) = write(value)
    @JvmStatic fun toStringList(json: String?) = read<List<String>>(json)
    @JvmStatic fun fromVotePublishInfo(value: VotePublishInfo?) = write(value)
    @JvmStatic fun toVotePublishInfo(json: String?) = read<VotePublishInfo>(json)
}
