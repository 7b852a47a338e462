/*
 * Shows a push dialog for a failed education-authentication result, with the word "失败" in the
 * title tinted red and the image area hidden. setupContent first parses the school and failure
 * fields from the message's otherData JSON into mutable fields, then styles the title. The single
 * button passes the raw message to LAMessageNavigationUtil and dismisses the dialog.
 * startAuthResultPage builds an explicit intent from the parsed fields. If launching fails, it
 * falls back to a route, and then to a toast.
 */
package com.renvator.module_mesg.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.Toast
import app.chat.model.LAPushMessage
import app.router.RouteNavigator
import auth.AuthStatusCode
import com.renvator.module_mesg.util.LAMessageNavigationUtil
import org.json.JSONObject

class LAAuthFailureDialog(
    activity: Activity,
    message: LAPushMessage
) : LAPushBaseDialog(activity, message) {
    
    private val TAG = "LAAuthFailureDialog"

    /**
     * If otherData is not valid JSON, the exception is logged and swallowed and all four fields
     * stay null. Missing keys give empty strings, or "学校" for schoolName.
     */
    private fun parseMessageData() {
        try {
            val otherData = JSONObject(message.otherData)
            schoolId = otherData.optString("schoolId", "")
            circleId = otherData.optString("circleId", "")
            schoolName = otherData.optString("schoolName", "学校")
            failReason = otherData.optString("failReason", "")
            Log.d(
                TAG,
                "Parsed message data: schoolId=$schoolId, circleId=$circleId, schoolName=$schoolName, failReason=$failReason"
            )
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing message data", e)
        }
    }

    /**
     * 启动认证结果页面
     */
    private fun startAuthResultPage(activity: Activity) {
        try {

            // The target is named by a class-name string, so no compile-time reference to it is
            // needed. If no such activity exists, startActivity throws ActivityNotFoundException
            // and the catch below takes over.
            val intent = Intent().apply {
                setClassName(
                    activity,
                    "com.renvator.module_user.ui.user.modify.education_auth.EducationAuthResultActivity"
                )
                putExtra("schoolFileResource", "auth_failure_dialog")
                putExtra("schoolId", schoolId)
                putExtra("schoolName", schoolName)
                putExtra("circleId", circleId)
                // Sends the failure value of AuthStatusCode alongside the reason. Any field left
                // null by a failed parse goes in as a null extra.
                putExtra("cruAuthState",  AuthStatusCode.FAILURE.value)
                putExtra("cruAuthFailureReason", failReason)
                putExtra("isLookSchoolAuthResult", true) // 查看模式
            }

            activity.startActivity(intent)
            Log.d(TAG, "Successfully started EducationAuthResultActivity via reflection")

        } catch (e: Exception) {
            Log.e(TAG, "Error starting auth result page via reflection", e)

            // 备用方案：跳转到用户首页
            try {
                // This is the second-level fallback, and the user sees a toast only if this
                // routing also throws.
                RouteNavigator.navigate("/user/UserMainFragment")
                Log.d(TAG, "Fallback to user main page")
            } catch (e2: Exception) {
                Log.e(TAG, "Error navigating to user main page", e2)
                Toast.makeText(activity, "无法打开认证结果页面", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setupContent() {
        super.setupContent()

        // 解析消息数据
        parseMessageData()
        
        // 设置标题文本，将"失败"设为红色
        val title = message.title
        val spannableString = SpannableString(title)
        // indexOf finds only the first "失败", so only that occurrence is coloured. Example: the
        // title "认证失败" gives failIndex 2 and a span over [2, 4). A title without the word is shown
        // uncoloured.
        val failIndex = title.indexOf("失败")
        if (failIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4D4F")),
                failIndex,
                failIndex + "失败".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTitle.text = spannableString

        // 隐藏图片区域
        hideImage()
    }

    /**
     * The click passes the whole message to LAMessageNavigationUtil, not the parsed school
     * fields, and then dismisses the dialog.
     */
    override fun setupButtons() {
        // 设置按钮文本为"查看详情"
        setButtonText("查看详情")

        // 设置按钮点击事件
        setButtonClickListeners(
            rightClickListener = {
                Log.d(TAG, "User clicked '查看详情' button")

                // 使用LAMessageNavigationUtil进行跳转
                LAMessageNavigationUtil.handlePushMessageClick(activity, message)
                dismiss()
            }
        )
    }


    /**
     * These are filled by parseMessageData and stay null until setupContent has run it.
     */
    private var schoolId: String? = null
    private var circleId: String? = null
    private var schoolName: String? = null
    private var failReason: String? = null
}
