package com.renvator.module_user.util

import android.content.Context
import android.text.TextUtils
import app.user.model.CertificateEntity
import app.util.DensityUtils
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.pop.CommonConfirmPop
import com.renvator.module_user.widget.dialog.AddChildNamePop
import com.renvator.module_user.widget.dialog.BlockUserPop
import com.renvator.module_user.widget.dialog.CertificateListPop
import com.renvator.module_user.widget.dialog.DelSchoolEnvironmentPop
import com.renvator.module_user.widget.dialog.LogOutPop
import com.renvator.module_user.widget.dialog.ModifySchoolEnvironmentPop
import span.ClickableText
import com.lxj.xpopup.XPopup

/**
 * 个人中心弹窗工具类
 *
 * 提供统一的弹窗创建方法。
 *
 * 收敛内容：
 * - 确认类弹窗（解绑微信、更换手机号等）
 * - 特殊弹窗（实名认证协议、学校认证锁定、退出登录等）
 */
object UserDialogs {

    /**
     * 显示解绑微信弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showUnbindWechatDialog(context: Context, callBack: () -> Unit) {
        // Confirm-only dialog: the adapter passes just the confirm event on to callBack.
        val dialog = CommonConfirmPop(context)
        dialog.setTexts(
            "确定解绑吗？",
            "解绑微信账号后将无法继续使用它登录该账号"
        )
        dialog.callBack = UnbindWechatCallback(callBack)

        // Outside taps and Back do not close this dialog, so the user has to answer it with one of
        // its buttons.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .autoDismiss(true)
            .asCustom(dialog)
            .show()
    }

    /**
     * 显示更换手机号弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showChangePhoneDialog(context: Context, callBack: () -> Unit) {
        // User info may be null. TextUtils.isEmpty treats a null area like an empty one, so both
        // cases get the phone-only text.
        val info = UserManager.getUserInfo()
        val areaStr = info?.area
        val phone = UserManager.getPhone()
        val desc = if (!TextUtils.isEmpty(areaStr)) {
            "当前绑定的手机号为\n" + areaStr + "  " + phone
        } else {
            "当前绑定的手机号为\n  $phone"
        }

        val dialog = CommonConfirmPop(context)
        // The third text is passed as null, and the fourth argument sets the label for this
        // dialog's action.
        dialog.setTexts(
            "需要更换绑定的手机号？",
            desc,
            null,
            "更换手机号"
        )
        dialog.callBack = ChangePhoneCallback(callBack)

        // Same non-cancelable setup as the unbind dialog.
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .autoDismiss(true)
            .asCustom(dialog)
            .show()
    }

    /**
     * 显示退出登录弹窗
     *
     * @param context 上下文
     * @param listener 确认退出的回调
     */
    fun showLogOutDialog(context: Context, listener: () -> Unit) {
        // LogOutPop gets the listener directly and decides itself when to call it. No autoDismiss
        // is set here.
        val dialog = LogOutPop(context, listener)
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(dialog)
            .show()
    }

    /**
     * 显示账号安全提醒弹窗（提示更改初始密码）
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showAccountSecurityDialog(context: Context, callBack: () -> Unit) {
        // There is no cancel button and the dialog is not cancelable, so confirm is the only way
        // out. callBack still runs only on a true result.
        BasePopUtils.showCommonConfirm(
            context,
            "账号安全提醒",
            "为保障你的账号安全，请尽快更改初始密码",
            cancelTxt = "",
            confirmTxt = "去设置",
            isShowCancelBtn = false,
            dismissByTouchOutside = false,
            callBack = { invokeIfConfirmed(callBack, it == true) }
        )
    }

    /**
     * 显示实名认证协议弹窗
     *
     * @param context 上下文
     * @param listener 确认后的回调
     */
    fun showRealNameAgreementDialog(context: Context, listener: () -> Unit) {
        // One clickable entry whose text matches the title and the content (the pop builds its
        // link over fullText), tying the agreement name to its policy URL.
        val policyStrList = ArrayList<ClickableText>()

        policyStrList.add(
            ClickableText(
                "《实名认证服务协议》",
                CommonConstant.PolicyUrls.authPolicyUrl
            )
        )

        BasePopUtils.showPrivacyPrompt(
            context,
            titleText = "《实名认证服务协议》",
            fullText = "《实名认证服务协议》",
            clickTexts = policyStrList,
            listener = listener
        )
    }

    /**
     * 显示证书列表弹窗
     *
     * @param context 上下文
     * @param onItemClick 证书点击回调
     */
    fun showCertificateListDialog(
        context: Context,
        onItemClick: (CertificateEntity) -> Unit
    ) {
        val pop = CertificateListPop(context, onItemClick)
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(pop)
            .show()
    }

    /**
     * 显示更改社区称号弹窗
     *
     * @param context 上下文
     * @param showRemindCheck 是否显示不再提醒选项
     * @param callBack 确认后的回调
     */
    fun showChangeNicknameDialog(
        context: Context,
        showRemindCheck: Boolean = true,
        callBack: () -> Unit
    ) {
        // Toggling the remind option goes to ChangeRemindListener, which stores the inverted flag.
        // callBack runs only on confirm.
        BasePopUtils.showCommonConfirm(
            context,
            "确定更换社区称号？",
            "当前称号会被新号替换，每次只能展示一个哦～",
            cancelTxt = "",
            confirmTxt = "确定更换",
            isShowCancelBtn = true,
            dismissByTouchOutside = false,
            isShowCheckTipView = showRemindCheck,
            checkTipTxt = "下次不再显示",
            checkRemindCallback = ChangeRemindListener(),
            callBack = { invokeIfConfirmedNickname(callBack, it == true) }
        )
    }

    /**
     * 显示添加孩子昵称弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showAddChildNameDialog(context: Context, callBack: (String) -> Unit) {
        // Unlike most dialogs here, this one closes on outside taps or Back. callBack receives the
        // String from AddChildNamePop.
        val pop = AddChildNamePop(context, callBack)
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(pop)
            .show()
    }

    /**
     * 显示删除档案确认弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showDeleteArchiveDialog(context: Context, callBack: () -> Unit) {
        // Cancel text, cancel button and cancelability stay at the BasePopUtils defaults.
        BasePopUtils.showCommonConfirm(
            context,
            "确定删除孩子档案吗？",
            "删除后，个性标签和学校圈将会同步删除",
            confirmTxt = "确定删除",
            callBack = { invokeIfConfirmedDelete(callBack, it == true) }
        )
    }

    /**
     * 显示删除学校环境弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showDelSchoolEnvironmentDialog(context: Context, callBack: () -> Unit) {
        val pop = DelSchoolEnvironmentPop(context, callBack)
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(pop)
            .show()
    }

    /**
     * 显示退出确认弹窗（保存并退出）
     *
     * @param context 上下文
     * @param callBack 选择保存并退出后的回调
     */
    fun showExitConfirmDialog(context: Context, callBack: () -> Unit) {
        // Button roles are swapped: confirm means stay and cancel means save and exit. So callBack
        // runs on a false result.
        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = "确定要现在退出吗？",
            message = "马上就可以加人学校圈了，\n确定要退出吗？",
            cancelTxt = "保存并退出",
            confirmTxt = "留下",
            isShowCancelBtn = true,
            dismissByTouchOutside = false,
            callBack = { invokeIfDeclined(callBack, it == true) }
        )
    }

    /**
     * 显示修改学校环境弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showModifySchoolEnvironmentDialog(context: Context, callBack: () -> Unit) {
        val pop = ModifySchoolEnvironmentPop(context, callBack)
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(pop)
            .show()
    }

    /**
     * 显示档案锁定弹窗（学校认证中不可删除）
     *
     * @param context 上下文
     */
    fun showArchiveLockedDialog(context: Context) {
        // Informational only: it is cancelable and its result is ignored.
        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = "暂不可删除档案",
            message = "学校正在认证中，暂不支持删除档案。请认证后再次尝试。",
            confirmTxt = "我知道了",
            isShowCancelBtn = false,
            dismissByTouchOutside = true,
            callBack = { noOpConfirm(it == true) }
        )
    }

    /**
     * 显示拉黑用户弹窗
     *
     * @param context 上下文
     * @param callBack 确认后的回调
     */
    fun showBlockUserDialog(context: Context, callBack: () -> Unit) {
        val pop = BlockUserPop(context, callBack)
        // Only shadow and blur are set. Outside-tap and Back handling stay at the XPopup.Builder
        // defaults.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .hasBlurBg(true)
            .asCustom(pop)
            .show()
    }

    /**
     * 当确认时执行回调
     *
     * @param callBack 回调
     * @param confirmed 是否确认
     */
    private fun invokeIfConfirmed(callBack: () -> Unit, confirmed: Boolean) {
        // A false result does nothing.
        if (confirmed) {
            callBack()
        }
    }

    /**
     * 当确认昵称更改时执行回调
     *
     * @param callBack 回调
     * @param confirmed 是否确认
     */
    private fun invokeIfConfirmedNickname(callBack: () -> Unit, confirmed: Boolean) {
        // Same rule as invokeIfConfirmed: only a true result runs callBack.
        if (confirmed) {
            callBack()
        }
    }

    /**
     * 当确认删除时执行回调
     *
     * @param callBack 回调
     * @param confirmed 是否确认
     */
    private fun invokeIfConfirmedDelete(callBack: () -> Unit, confirmed: Boolean) {
        // Same rule as invokeIfConfirmed: only a true result runs callBack.
        if (confirmed) {
            callBack()
        }
    }

    /**
     * 当未确认时执行回调
     *
     * @param callBack 回调
     * @param declined 是否确认
     */
    private fun invokeIfDeclined(callBack: () -> Unit, declined: Boolean) {
        // Inverted check: callBack runs only on a false result, which comes from the exit dialog's
        // non-confirm button.
        if (!declined) {
            callBack()
        }
    }

    /**
     * 空操作（用于只读弹窗）
     */
    private fun noOpConfirm(confirmed: Boolean) {
        // 只读提示，不需要处理
    }
}
