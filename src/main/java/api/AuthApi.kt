/*
 * Each call posts a caller-built JSON body to an encrypted school-auth endpoint and suspends for
 * the parsed reply. Step queries and step posts share one endpoint and one reply type, while the
 * final submission goes to a second endpoint with its own reply type.
 */
package api

import com.renvator.auth.model.SchoolAuthRespV2
import com.renvator.module_common.data.response.SchoolAuthStepResponse
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** School verification requests: the step a user has reached for a school, and each step's submission. */
@OptIn(ExperimentalStdlibApi::class)
object AuthApi {
    /**
     * typeOf(...).javaType is the ExperimentalStdlibApi use that the object opts in to.
     */
    suspend fun postStep(body: String): SchoolAuthStepResponse =
        RxHttp.postEncryptJson("/app/v1/school/auth/step").addAll(body)
            .toAwait(RxHttpParsers.wrapResponseParser<SchoolAuthStepResponse>(typeOf<SchoolAuthStepResponse>().javaType)).await()

    /**
     * Same request and parsing as postStep; only the name differs.
     */
    suspend fun queryAuthStep(body: String): SchoolAuthStepResponse = postStep(body)

    /**
     * The final submission goes to another endpoint and is parsed as SchoolAuthRespV2.
     */
    suspend fun submitAuthStep(body: String): SchoolAuthRespV2 =
        RxHttp.postEncryptJson("/app/v1/school/auth").addAll(body)
            .toAwait(RxHttpParsers.wrapResponseParser<SchoolAuthRespV2>(typeOf<SchoolAuthRespV2>().javaType)).await()
}
