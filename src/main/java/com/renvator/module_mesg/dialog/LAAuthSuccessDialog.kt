/*
 * Shows a push dialog for a successful authentication, with a toggle row asking whether to show
 * the school tag on the user's profile. setupContent hides the image, then parses schoolId,
 * circleId and schoolName from otherData while building the toggle row and appending it to the
 * dialog content. On the button click, if the toggle is still on and a schoolId was parsed, a
 * fire-and-forget IO coroutine asks UserRepository to show the label. Navigation then goes through
 * LAMessageNavigationUtil and the dialog is dismissed without waiting for that request.
 */
package com.renvator.module_mesg.dialog

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.chat.model.LAPushMessage
import app.resources2.ResourceIds
import app.resources4.R
import app.router.RouteNavigator
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.util.LAMessageNavigationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LAAuthSuccessDialog(
    activity: Activity,
    message: LAPushMessage
) : LAPushBaseDialog(activity, message) {

    private val TAG = "LAAuthSuccessDialog"

    // 单选状态
    private var isSchoolLabelSelected = true // 默认选中
    private var schoolId: String? = null
    private var circleId: String? = null

    override fun setupContent() {
        super.setupContent()
        // 隐藏图片区域
        hideImage()
        // 添加学校标签单选选项
        addSchoolTagRadioOption()
    }
    
    override fun setupButtons() {
        // 设置按钮文本为"去看看"
        setButtonText("去看看")
        
        // 设置按钮点击事件
        setButtonClickListeners(
            rightClickListener = {

                Log.d(TAG, "User clicked '去看看' button")

                // 处理学校标签设置逻辑
                if (isSchoolLabelSelected && !schoolId.isNullOrEmpty()) {
                    // setSchoolLabel only launches the coroutine and returns, so navigation and
                    // dismiss run immediately afterwards.
                    setSchoolLabel(schoolId!!, true)
                }

                // 使用LAMessageNavigationUtil进行跳转
                LAMessageNavigationUtil.handlePushMessageClick(activity, message)
                dismiss()
            }
        )
    }

    /**
     * 启动指定圈子页面
     */
    private fun startCirclePage(activity: Activity) {
        try {
            // 使用circleId跳转到指定圈子页面
            if (!circleId.isNullOrEmpty()) {
                // The cast throws ClassCastException when the activity is not a FragmentActivity,
                // and the catch below then applies the same user-main-page fallback.
                CircleRouter.openCircleDetail(activity as FragmentActivity, circleId)
                Log.d(TAG, "Successfully started circle page with circleId: $circleId")
            } else {
                Log.w(TAG, "CircleId is null or empty, cannot start circle page")
                // 备选方案：跳转到用户首页
                RouteNavigator.navigate("/user/UserMainFragment")
                Log.d(TAG, "Fallback to user main page")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error starting circle page", e)
            // 备选方案：跳转到用户首页
            try {
                RouteNavigator.navigate("/user/UserMainFragment")
                Log.d(TAG, "Fallback to user main page")
            } catch (e2: Exception) {
                Log.e(TAG, "Error navigating to user main page", e2)
                Toast.makeText(activity, "无法打开圈子页面", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 在内容下方添加单选选项
     */
    private fun addSchoolTagRadioOption() {
        try {
            // 解析otherDataJson获取学校信息
            val otherData = JSONObject(message.otherData)
            val schoolName = otherData.optString("schoolName", "学校")
            schoolId = otherData.optString("schoolId", "")
            circleId = otherData.optString("circleId", "")
            
            // 创建单选选项布局
            val radioView = createSchoolTagRadioLayout(schoolName)
            addRadioOptionToContent(radioView)
            
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing school data", e)
        }
    }
    
    /**
     * 添加单选选项到内容区域
     */
    private fun addRadioOptionToContent(radioView: View) {
        // 使用父类提供的方法添加到内容区域
        addExtraContent(radioView)
        Log.d(TAG, "School tag radio option added to dialog")
    }
    
    /**
     * 创建学校标签单选布局
     */
    private fun createSchoolTagRadioLayout(schoolName: String): View {
        val inflater = LayoutInflater.from(activity)
        // The view is inflated with a null parent, so the layout_ attributes on the XML root are
        // not applied at this point.
        val radioView = inflater.inflate(ResourceIds.LayoutIds.item_school_tag_radio, null)
        
        val tvText = radioView.findViewById<TextView>(ResourceIds.ViewIds.radio_label)
        val cbRadio = radioView.findViewById<ImageView>(ResourceIds.ViewIds.radio_icon)
        
        // 设置文案
        tvText.text = "在个人主页展示此学校标签"
        
        // 设置选中状态（默认选中）
        cbRadio.setImageResource(R.Drawable2.selector_radio)
        cbRadio.isSelected = isSchoolLabelSelected
        
        // 设置点击事件
        radioView.setOnClickListener {
            // Tapping anywhere on the row flips the flag and mirrors it onto the icon, which keeps
            // the view and the value read at click time in step.
            isSchoolLabelSelected = !isSchoolLabelSelected
            cbRadio.isSelected = isSchoolLabelSelected
        }
        
        return radioView
    }
    
    /**
     * 设置学校标签
     */
    private fun setSchoolLabel(schoolId: String, showFlag: Boolean) {
        // The fresh CoroutineScope is not tied to the dialog, so the request keeps running after
        // dismiss. Failures are only logged and the user is not told.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.d(TAG, "Setting school label: schoolId=$schoolId, showFlag=$showFlag")
                // The only caller passes showFlag as true, and the returned result is only logged.
                val isSuccess = UserRepository.fetchSchoolLabel(schoolId, showFlag).await()
                Log.d(TAG, "School label set successfully: $isSuccess")
            } catch (e: Exception) {
                Log.e(TAG, "Error setting school label", e)
                LogUtils.logString("学校标签设置失败: ${e.message}")
            }
        }
    }
}
