/*
 * Builds the user network requests. Each one returns an RxHttp Await that the caller resolves,
 * decoded by a response parser given the full generic type. Following-list pages are fetched by an
 * encrypted JSON POST. A user's home detail comes either from a self endpoint by GET or from a
 * general endpoint by POST with the id.
 */
package user.data

import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserMainDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf
import rxhttp_common.RxHttp
import rxhttp_common.RxHttpParsers

/**
 * 用户数据仓库
 * 提供用户信息Api、搜索Api等
 */
object UserRepository {
    
    /**
     * 获取关注列表
     *
     * @param pageSize 页面大小
     * @param pageToken 分页令牌
     * @param keyword 搜索关键词
     * @return Await包装的分页用户信息响应
     */
    fun fetchFollowingPage(
        pageSize: Int,
        pageToken: String? = "",
        keyword: String? = "",
    ): Await<BasePageResponse<OtherUserInfoResponse>> {
        // pageToken and keyword default to empty strings and are added as given. javaTypeOf keeps
        // the nested OtherUserInfoResponse type argument, so the parser can build the page's
        // items.
        return RxHttp.postEncryptJson("/app/v1/user/follow/mention")
            .add("pageSize", pageSize)
            .add("pageToken", pageToken)
            .add("keyword", keyword)
            .toAwait(
                RxHttpParsers.wrapResponseParser<BasePageResponse<OtherUserInfoResponse>>(
                    javaTypeOf<BasePageResponse<OtherUserInfoResponse>>()
                )
            )
    }
    
    /**
     * 获取用户主页详细信息
     *
     * @param userId 用户ID
     * @return Await包装的用户主页详细信息响应
     */
    fun getUserMainDetail(userId: String?): Await<UserMainDetailInfoResponse> {
        // When UserManager.isCurrentUser reports the id as the current user, the self endpoint is
        // used and no userId is sent. Otherwise the id is posted to the general home endpoint.
        val isCurrentUser = UserManager.isCurrentUser(userId)
        return if (isCurrentUser) {
            RxHttp.get("/app/v1/user/center/me/home")
                .toAwait(
                    RxHttpParsers.wrapResponseParser<UserMainDetailInfoResponse>(
                        javaTypeOf<UserMainDetailInfoResponse>()
                    )
                )
        } else {
            RxHttp.postEncryptJson("/app/v1/user/center/home")
                .add("userId", userId)
                .toAwait(
                    RxHttpParsers.wrapResponseParser<UserMainDetailInfoResponse>(
                        javaTypeOf<UserMainDetailInfoResponse>()
                    )
                )
        }
    }
}
