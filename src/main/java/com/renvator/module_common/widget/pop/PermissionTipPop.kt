/*
 * Shows a permission tip popup whose title and message are copied from the AdService object passed
 * to setPermissionTip; that object has to be set before the popup's onCreate runs, because the
 * texts are read only once there.
 */
package com.renvator.module_common.widget.pop

import android.content.Context
import android.widget.TextView
import ad.AdService
import resources.ResourceIds
import com.lxj.xpopup.core.BasePopupView

/**
 * 权限提示弹框
 *
 */
class PermissionTipPop(context: Context) : BasePopupView(context) {

    private var titleView: TextView? = null
    private var messageView: TextView? = null

    private var permissionTip: AdService? = null

    /**
     * A null argument is ignored, so an earlier tip is kept rather than cleared.
     */
    fun setPermissionTip(permissionTip: AdService?) {
        if (permissionTip != null) {
            this.permissionTip = permissionTip
        }
    }

    override fun getPopupLayoutId(): Int {
        return ResourceIds.Layout2.base_permission_tip_pop
    }

    override fun onCreate() {
        super.onCreate()
        titleView = findViewById<TextView>(ResourceIds.Id.tv_permissionTitle)
        messageView = findViewById<TextView>(ResourceIds.Id.tv_permissionTips)

        // If the message view is missing, the title is left unset as well.
        if (messageView == null) return
        titleView?.text = permissionTip?.title
        messageView?.text = permissionTip?.content
    }
}
