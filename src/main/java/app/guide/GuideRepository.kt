/*
 * Builds the requests the guide flow needs through RxHttp and returns them as Await handles for
 * the caller to await.
 */
package app.guide

import app.guide2.GuideManager
import enums.IdentityType
import com.renvator.module_common.data.response.TagGroupResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

object GuideRepository {

    @OptIn(ExperimentalStdlibApi::class)
    fun fetchTagGroups(): Await<List<TagGroupResponse>> {
        // role is 1 for the patriarch identity, otherwise 0
        val role = if (GuideManager.getOrCreateInstance().config.guideIdentityEntity?.identityType ==
            IdentityType.PATRIARCH.code
        ) 1 else 0
        // Sends role as a query parameter. The wrapped response is parsed with a type built by
        // typeOf, so the List element type is kept despite generic erasure.
        return RxHttp.get("/content/v1/label/all")
            .add("role", role)
            .toAwait(
                RxHttpParsers.wrapResponseParser<List<TagGroupResponse>>(
                    typeOf<List<TagGroupResponse>>().javaType
                )
            )
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun fetchBootBit(bit: Int = 1): Await<Any> {
        // Posts bit in an encrypted JSON body. The result is parsed as Any, so no typed payload is
        // read from the response. The default sends bit 1.
        return RxHttp.postEncryptJson("/app/v1/user/center/boot-bit")
            .add("bit", bit)
            .toAwait(RxHttpParsers.wrapResponseParser<Any>(typeOf<Any>().javaType))
    }
}
