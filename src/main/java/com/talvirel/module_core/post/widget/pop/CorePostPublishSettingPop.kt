/*
 * Bottom popup that edits three publish settings (the comment mode switch, the original or
 * reprinted creator flag, and an optional scheduled publish time) and reports every change through
 * PublishSettingCallBack instead of saving it itself. onCreate builds the hour list for each date,
 * creates the two-column date/hour picker, binds views and listeners, and then applyConfig pushes
 * the stored config into the widgets, which also reports those starting values to the callback.
 * publishTime is the shared state: a picker confirm sets it, turning the switch off clears it, and
 * updatePublishTime turns it into switch state, row visibility and an Immediate or Delayed report.
 * The initial reports only arrive if publishSettingCallBack is assigned before onCreate runs.
 */
package com.talvirel.module_core.post.widget.pop

import com.bigkoo.pickerview.view.OptionsPickerView
import enums.CommentConfigEnum
import enums.CorePublishConfigEnum
import enums.CreatorFlagEnum
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.resources4.R
import app.util.Logger
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.util.TpTimeUtil
import java.util.Calendar
import picker.PickerViewUtil

/**
 * 发布设置弹窗
 * 包含评论设置、创作者标记、发布时间等配置
 */
@SuppressLint("ViewConstructor")
class CorePostPublishSettingPop(
    context: Context,
    private val publishConfig: CorePostPublishConfigDB? = null
) : BottomPopupView(context), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Checked maps to real_name_comments and unchecked to unlimited, both here and in applyConfig.
     */
    private var commentSwitch: SwitchCompat? = null//评论开关
    private var originalLayout: LinearLayout? = null  // 原创
    /**
     * Selection is shown through isSelected; selectCreatorFlag leaves exactly one of the two marks
     * selected.
     */
    private var originalCheck: AppCompatImageView? = null  // 原创
    private var reprintedLayout: LinearLayout? = null// 转载
    private var reprintedCheck: AppCompatImageView? = null// 转载

    private var timeSwitch : SwitchCompat? = null// 定时开关
    /**
     * Shown only while publishTime is non-empty; updatePublishTime toggles it.
     */
    private var timeLayout: RelativeLayout? = null
    private var timeText: AppCompatTextView? = null
    private var pickerFactory: PickerViewUtil? = null
    /**
     * Two columns, date then hour; it stays null until onCreate creates it, so every call on it is
     * null-safe.
     */
    private var pickerView: OptionsPickerView<Any>? = null
    
    // 日期列表
    private val dates = TpTimeUtil.getDatesFrom(CloudServerManager.getServerUrl(), 15)
    
    // 全量小时选项（用于默认显示）
    private val hours = TpTimeUtil.getAllHours()
    
    // 存储每个日期对应的可用小时列表（key=日期字符串，value=小时列表）
    private val hoursByDate = mutableMapOf<String, List<String>>()
    
    
    /**
     * Null or empty means publish immediately; otherwise it holds the string returned by
     * TpTimeUtil.normalizeToMinute, or the value copied from the config.
     */
    private var publishTime: String? = null

    var publishSettingCallBack: PublishSettingCallBack? = null

    // 记录上次选择的日期索引，用于判断日期是否变化
    var lastOptions1Index = 0



    override fun getImplLayoutId(): Int {
        return R.layout.pop_core_post_publish_setting
    }

    override fun onCreate() {
        super.onCreate()
        
        // 创建选项选择器
        pickerFactory = PickerViewUtil()
        
        // 先构建小时映射表，这样在选择器初始化时能正确显示小时列表
        buildHoursByDate()
        
        // 获取第一个日期对应的可用小时列表
        val firstDate = dates.firstOrNull()
        // The picker needs a starting hour column before any date is chosen. After
        // buildHoursByDate every date has an entry, so the full list is used only when dates is
        // empty.
        val firstDateHours = if (firstDate != null) {
            hoursByDate[firstDate] ?: hours
        } else {
            hours
        }
        
        // Hours from hoursByDate already end in "时", but the fallback list may not, so both "9"
        // and "9时" become "9时". The year is that of the picked date, counted from the start date
        // the date list was built on, so a January date picked in December falls in the next year.
        pickerView = pickerFactory?.createPicker(
            context = context,
            options1Items = dates,  // 直接使用日期字符串列表
            options2Items = firstDateHours,  // 第一个日期对应的可用小时列表
            onTimeSelect = { options1, option2, options3 ->
                val dateStr = dates[options1]
                val currentHours = hoursByDate[dateStr] ?: hours
                val hourStr = currentHours[option2]
                // 添加"时"字到小时选项
                val formattedHourStr = if (hourStr.endsWith("时")) hourStr else "${hourStr}时"
                // 构建时间字符串：所选日期的年份 + 日期 + 小时
                val year = TpTimeUtil.parseDateTime(CloudServerManager.getServerUrl())
                    ?.apply { add(Calendar.DAY_OF_YEAR, options1) }?.get(Calendar.YEAR)
                    ?: Calendar.getInstance().get(Calendar.YEAR)
                val timeStr = "${year}年${dateStr} $formattedHourStr:00分"
                publishTime = TpTimeUtil.normalizeToMinute(timeStr)
                updatePublishTime()
            },
            onOptionsSelect = { options1, _, _ ->
                // 在 onOptionsSelect 中同步 lastOptions1Index，用于判断日期是否变化
                if (options1 != lastOptions1Index) {
                    // The index is saved before the hour column is swapped. The hour is then reset
                    // to 0 because the old hour index may not exist in the new list, for example
                    // index 20 against a date that offers only 10 hours.
                    lastOptions1Index = options1
                    // 更新小时选项列表（根据选择的日期动态更新小时选项）
                    updateHourOptions(options1)
                    // 日期变化后，将小时选择重置到第一个选项
                    pickerView?.setSelectOptions(options1, 0)
                }
            },
            onCancel = {
                // 当点击取消按钮时，只有在未确定选过时间时，才清空时间并关闭开关
                if (TextUtils.isEmpty(publishTime)){
                    // This branch is reached when the timing switch was turned on only to open the
                    // picker; updatePublishTime turns the switch back off and reports Immediate.
                    publishTime = null
                    updatePublishTime()
                }
            }
        )

        // The picker is created before the views are bound, because the listeners and the time row
        // open it.
        bindViews()
        bindListeners()
        // Runs after the listeners are attached; the isChecked changes it makes are filtered out
        // by the isPressed check in onCheckedChanged.
        applyConfig()
    }
    
    override fun onDismiss() {
        super.onDismiss()
        // Every way of closing the popup, including the close button, reaches the caller through
        // this call.
        publishSettingCallBack?.onDismiss()
    }
    
    
    /**
     * 根据日期列表和服务器地址构建每个日期对应的可用小时列表
     */
    fun buildHoursByDate() {
        // The same value the date list was built from, so the hours match the listed dates.
        val serverUrl = CloudServerManager.getServerUrl()
        
        dates.forEach { dateStr ->
            // 获取可用小时列表
            val availableHours = TpTimeUtil.getAvailableHours(dateStr, serverUrl)
            
            // 转换为带"时"字的列表
            val formattedHours = availableHours.map { "${it}时" }
            // Every date gets an entry, even an empty list, so lookups fall back to the full hour
            // list only for a missing key. For example, hours "9" and "10" become "9时" and "10时".
            hoursByDate[dateStr] = formattedHours
        }
    }
    
    
    
     private fun bindViews() {
        commentSwitch = findViewById(R.id.switch_comment)

        originalLayout = findViewById(R.id.ll_original)
        originalCheck = findViewById(R.id.iv_original)

        reprintedLayout = findViewById(R.id.ll_reprinted)
        reprintedCheck = findViewById(R.id.iv_reprinted)

        timeSwitch = findViewById(R.id.switch_timing)

        timeLayout = findViewById(R.id.rl_publish_time)
        timeText = findViewById(R.id.tv_publish_time)
    }

     /**
      * Both switches share onCheckedChanged and the three rows share onClick, each of which
      * dispatches on the view id.
      */
     fun bindListeners() {
        commentSwitch?.setOnCheckedChangeListener(this)
        timeSwitch?.setOnCheckedChangeListener(this)

        // 创作者标记选择
        originalLayout?.setOnClickListener(this)
        reprintedLayout?.setOnClickListener(this)
        // 发布时间选择
        timeLayout?.setOnClickListener(this)
        // 关闭按钮
        findViewById<AppCompatTextView>(R.id.tv_close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun applyConfig() {
        // Any value other than unlimited, including a null config, turns the switch on, which
        // means real-name comments.
        if (CommentConfigEnum.unlimited.value ==publishConfig?.commentConfig){
            commentSwitch?.isChecked  = false
        }else{
            commentSwitch?.isChecked  = true
        }

        // Any flag other than original, including null, selects reprinted.
        if (CreatorFlagEnum.original.value ==publishConfig?.creatorFlag){
            selectCreatorFlag(CreatorFlagEnum.original.value)
        }else{
            selectCreatorFlag(CreatorFlagEnum.reprinted.value)
        }

        // A null or empty stored time leads updatePublishTime to report Immediate; otherwise it
        // reports Delayed with this value.
        publishTime = publishConfig?.publishTime
        updatePublishTime()
    }





    /**
     * The raw flag is reported before the marks change. Any value other than reprinted marks
     * original, but the callback still receives the value exactly as passed.
     */
    fun selectCreatorFlag(flag:String = CreatorFlagEnum.original.value) {
        // 更新UI：选中当前项，取消其他项
        publishSettingCallBack?.onCreatorFlagChanged(flag)
        if (flag == CreatorFlagEnum.reprinted.value){
            originalCheck?.isSelected=  false
            reprintedCheck?.isSelected  = true
        }else{
            originalCheck?.isSelected  = true
            reprintedCheck?.isSelected  = false
        }
    }


    /**
     * Setting isChecked here fires onCheckedChanged, which returns early because the switch is not
     * pressed, so the picker is not reopened and the time is not cleared again.
     */
    fun updatePublishTime() {
        if (publishTime.isNullOrEmpty()) {
            timeLayout.setGone()
            timeSwitch?.isChecked = false
            publishSettingCallBack?.onPublishTimeChanged(CorePublishConfigEnum.Immediate, null)
        } else {
            // The row shows the stored time reformatted with its weekday, while the callback
            // receives the unformatted publishTime.
            timeText?.text = TpTimeUtil.formatWithWeekday(publishTime)
            timeSwitch?.isChecked = true
            timeLayout.setVisible()
            publishSettingCallBack?.onPublishTimeChanged(CorePublishConfigEnum.Delayed,publishTime)
        }
    }

    /**
     * 更新小时选项列表
     * @param dateIndex 选择的日期索引
     */
    fun updateHourOptions(dateIndex: Int) {
        // An index outside the date list leaves the picker unchanged.
        if (dateIndex < 0 || dateIndex >= dates.size) return
        
        val selectedDate = dates[dateIndex]
        val availableHours = hoursByDate[selectedDate] ?: hours
        
        // 更新小时列表
        pickerView?.setNPicker(dates,availableHours , null)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.debugTagged("CorePostPublishSettingPop","onCheckedChanged===isChecked====="+isChecked)
        // Only a change made while the user is touching the switch goes on. Programmatic isChecked
        // changes from applyConfig and updatePublishTime are only tracked here.
        if (!buttonView.isPressed) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            return
        }
        when(buttonView.id){
            R.id.switch_comment ->
                if (isChecked){
                    publishSettingCallBack?.onCommentModeChanged(CommentConfigEnum.real_name_comments)
                }else{
                    publishSettingCallBack?.onCommentModeChanged(CommentConfigEnum.unlimited)
                }
            R.id.switch_timing ->
                if (isChecked){
                    // Turning the switch on does not set a time by itself; publishTime changes
                    // only when onTimeSelect runs, or is cleared by onCancel while it is still
                    // empty.
                    pickerView?.show()
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                    // Returns here so the click is tracked only once on this path.
                    return
                }else{
                    // Turning the switch off drops any chosen time and reports Immediate.
                    publishTime = null
                    updatePublishTime()
                }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_original -> selectCreatorFlag(CreatorFlagEnum.original.value)
            R.id.ll_reprinted -> selectCreatorFlag(CreatorFlagEnum.reprinted.value)
            // Reopens the picker to change an existing time without touching the switch.
            R.id.rl_publish_time -> pickerView?.show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    /**
     * 发布设置回调接口
     */
    interface PublishSettingCallBack {
        /**
         * 评论模式更改时调用
         */
        fun onCommentModeChanged(mode: CommentConfigEnum)
        
        /**
         * 发布时间更改时调用
         */
        fun onPublishTimeChanged(publishType: CorePublishConfigEnum, publishTime: String?)
        
        /**
         * 创作者标记更改时调用
         */
        fun onCreatorFlagChanged(flag: String)

        /**
         * Called from onDismiss each time the popup closes.
         */
        fun onDismiss()

    }
}
