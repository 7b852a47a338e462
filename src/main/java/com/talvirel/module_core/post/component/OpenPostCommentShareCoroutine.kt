/*
 * Shows a share view for a comment on the current post: loading covers the QR-code request keyed
 * by the post id, then the comment, post and code go to the share utility.
 */
package com.talvirel.module_core.post.component

import android.view.View
import androidx.activity.ComponentActivity
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.utils.PostShareUtil
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.data.viewmodel.ShareViewModel

suspend fun CoreCommonListComponent.openPostCommentShareCoroutine(
    mActivity: ComponentActivity,
    view: View,
    commentData: CoreCommonResponse?,
){
    // Both the post and the comment must exist; otherwise nothing is shown.
    if (getPostItemOf() == null || commentData == null) return

    getCruActivityContext()?.let {
        showLoading(it)
    }
    val shareViewModel =
        ShareViewModel()
    val params = hashMapOf("id" to getPostItemOf()?.itemId.orEmpty())
    val shareCardUrl: String? = shareViewModel.genQrCode("APP_COMMENT", params)

    getCruActivityContext()?.let {
        hideLoading(it)
    }

    // The share is still shown when the QR request yields null.
    PostShareUtil.showCommentShare(
        cruActivity = mActivity,
        commentData = commentData,
        postItemDTO = getPostItemOf()!!,
        commentQRStr = shareCardUrl,
        targetView = view
    )
}
