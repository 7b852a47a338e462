/*
 * Bottom popup that binds a phone number to the current user: the user picks an area, enters a
 * number, requests an SMS code and confirms. onCreate finds the views, wires their listeners and
 * loads the stored area into loginUserParam. Its region and area then feed the validity checks,
 * the phone max length, the SMS request and the bind request. Tapping the get-code view starts a
 * 60-second countdown that locks and recolors it, and a CountryCodeEvent from the event bus
 * reloads the area. A successful bind marks the cached user as bound, dismisses the popup and
 * reports true through bindPhoneCallBack.
 */
package com.talvirel.module_login.widget.dialog

import sms.SmsBusinessCode
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import event.CountryCodeEvent
import com.lxj.xpopup.core.BottomPopupView
import com.talvirel.module_login.data.response.LoginUserParam
import com.talvirel.module_login.ui.LetterIndexActivity
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.callback.BooleanCallback
import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.UrlUtils
import com.renvator.module_common.widget.edit.SpecialInputEditText
import events.EventBusHelper
import kotlinx.coroutines.launch
import login.LoginPopups
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resource.ids.ResourceIds
import theme.ResourceIds as ThemeResourceIds

/**
 * bindPhoneCallBack may be null; it only ever receives true, after a successful bind, and is not
 * called when the bind result is null.
 */
class BindPhonePop(context: Context, val bindPhoneCallBack: BooleanCallback? = null) :
    BottomPopupView(context) {

    /**
     * These view references stay null until initViews runs from onCreate, which is why every use
     * goes through ?. calls.
     */
    var llCountryCode: LinearLayout? = null
    var tvCountryCode: TextView? = null
    var etPhone: SpecialInputEditText? = null
    var etCode: EditText? = null
    var tvGetCode: TextView? = null
    var btnConfirm: TextView? = null

    /**
     * Holds the selected region and area, plus the mobile sent for the SMS code; loadCountryCode
     * fills it and every validity check reads its area.
     */
    private val loginUserParam by lazy {
        LoginUserParam()
    }

    private val countdownMillis = 60_000L
    /**
     * Counts down 60 seconds in 1-second ticks; restartCountDown cancels before starting, so a
     * repeated tap resets the countdown rather than running two.
     */
    private val countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
        override fun onFinish() {
            updateGetCodeColor(true)
            tvGetCode?.text = context.getString(ResourceIds.StringIds.getCode)
            tvGetCode?.isEnabled = true
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value: with 59_400 ms left, second is 59 and the text
            // shows 59 followed by the suffix; below 1000 ms it becomes 0.
            val second = millisUntilFinished / 1000
            tvGetCode?.isEnabled = false
            // At 0 the text and color return to the get-code state, but the view stays disabled
            // until onFinish re-enables it.
            if (second.toInt() == 0) {
                tvGetCode?.text = context.getString(ResourceIds.StringIds.getCode)
                updateGetCodeColor(true)
            } else {
                tvGetCode?.text = second.toString() + context.getString(ResourceIds.StringIds.secondsSuffix)
            }
        }
    }

    private var activity: ComponentActivity? = null
    private var userViewModel: UserViewModel? = null

    init {
        // A context that is not a ComponentActivity leaves activity and userViewModel null, so the
        // ?. calls below skip both the SMS request and the bind coroutine.
        if (context is ComponentActivity) {
            activity = context
            userViewModel = UserViewModel()
        }
        setBackgroundColor(Color.TRANSPARENT)
        // Registered here and unregistered in onDismiss, which also cancels the countdown so its
        // ticks stop writing to the views.
        EventBusHelper.register(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Views must be found first, otherwise loadCountryCode's writes to tvCountryCode and the
        // phone max length would silently do nothing.
        initViews()
        loadCountryCode()
        initExtra()
    }

    override fun onDismiss() {
        super.onDismiss()
        countDownTimer.cancel()
        EventBusHelper.unregister(this)
    }

    private fun initViews() {
        val checkBox: CheckBox = findViewById(ResourceIds.ViewIds.cbAgreement)
        val protocolView: TextView = findViewById(ResourceIds.ViewIds.tvProtocol)
        llCountryCode = findViewById(ResourceIds.ViewIds.llCountryCode)
        tvCountryCode = findViewById(ResourceIds.ViewIds.tvCountryCode)
        val ivClear: ImageView = findViewById(ResourceIds.ViewIds.ivClear)
        btnConfirm = findViewById(ResourceIds.ViewIds.btnConfirm)
        etPhone = findViewById(ResourceIds.ViewIds.etPhone)
        etCode = findViewById(ResourceIds.ViewIds.etCode)
        tvGetCode = findViewById(ResourceIds.ViewIds.tvGetCode)

        btnConfirm?.text = "确定"
        btnConfirm?.setOnClickListener {
            // An unchecked agreement box routes through the privacy popup, whose callback then
            // runs bindUserPhone.
            if (!checkBox.isChecked) {
                LoginPopups.showLoginPrivacyPop(context) { bindUserPhone() }
            } else {
                bindUserPhone()
            }
        }
        tvGetCode?.setOnClickListener { sendMobileAuthSms() }
        llCountryCode?.setOnClickListener { LetterIndexActivity.start(context) }
        ivClear.setOnClickListener {
            etPhone?.text = null
            ivClear.visibility = View.GONE
            refreshConfirmButton()
        }
        // The clear icon shows only for a number valid for the current area, not for any non-empty
        // text.
        etPhone?.addAfterTextChanged {
            if (!TextUtils.isEmpty(it) && UrlUtils.INSTANCE.isValidPhone(it, loginUserParam.area)) {
                ivClear.visibility = View.VISIBLE
            } else {
                ivClear.visibility = View.GONE
            }
            refreshConfirmButton()
        }
        etCode?.addAfterTextChanged {
            refreshConfirmButton()
        }

        LoginPopups.showCtccAgreements(context, protocolView)
    }

    override fun getImplLayoutId(): Int {
        return ResourceIds.LayoutIds.popBindPhone
    }

    /**
     * Keeps the previous region and area when UserManager returns no country code;
     * onCountryCodeEvent reuses it to refresh the area text and the phone max length.
     */
    fun loadCountryCode() {
        val countryCode = UserManager.getCountryCode()
        countryCode?.let {
            loginUserParam.region = it.region
            loginUserParam.area = it.area
        }
        tvCountryCode?.text = loginUserParam.area
        applyPhoneMaxLength()
    }

    // Numbers for the +86 area use cnMax, all other areas use wideMax
    fun applyPhoneMaxLength(cnMax: Int = 11, wideMax: Int = 15) {
        etPhone?.maxTextLength = if ("+86" == loginUserParam.area) cnMax else wideMax
    }

    fun sendMobileAuthSms() {
        // Trimmed before validation and later stored into loginUserParam.mobile for the SMS
        // parameters.
        val phone = etPhone?.text.toString().trim()
        if (TextUtils.isEmpty(phone) || !UrlUtils.INSTANCE.isValidPhone(phone, loginUserParam.area)) {
            LogUtils.logString("请输入正确手机号")
            return
        }
        // The get-code view is greyed and the countdown starts before the request is issued,
        // whatever its outcome turns out to be.
        updateGetCodeColor(false)
        restartCountDown()
        // The block copies the phone, region, area and bind-phone business code into
        // PhoneSmsParams and hands sendPhoneSms to rxHttpRequest as onRequest.
        userViewModel?.rxHttpRequest {
            loginUserParam.mobile = phone
            val phoneSmsParams = PhoneSmsParams()
            phoneSmsParams.mobile = loginUserParam.mobile
            phoneSmsParams.region = loginUserParam.region
            phoneSmsParams.area = loginUserParam.area
            phoneSmsParams.businessCode = SmsBusinessCode.BIND_PHONE.code
            onRequest = { userViewModel?.sendPhoneSms(phoneSmsParams) }
        }
    }

    fun bindUserPhone() {
        val phone = etPhone?.text.toString()
        // Needs a number valid for the current area and a 6-character code; either failure logs a
        // message and stops.
        val phoneOk = !TextUtils.isEmpty(phone) && UrlUtils.INSTANCE.isValidPhone(phone, loginUserParam.area)
        val inputCodeText = etCode?.text.toString()
        val codeOk = !TextUtils.isEmpty(inputCodeText) && inputCodeText.length == 6

        if (!phoneOk) {
            LogUtils.logString("请输入正确手机号")
            return
        }
        if (!codeOk) {
            LogUtils.logString("请输入正确验证码")
            return
        }

        val bindPhoneParams = BindPhoneParams();
        bindPhoneParams.randomStr = inputCodeText;
        bindPhoneParams.businessCode = SmsBusinessCode.BIND_PHONE.code;
        bindPhoneParams.phone = phone;
        bindPhoneParams.region = loginUserParam.region;
        bindPhoneParams.area = loginUserParam.area;
        // Runs in the activity's lifecycle scope; a null bind result ends the coroutine without
        // dismissing, logging or calling the callback.
        activity?.lifecycleScope?.launch {
            val result = userViewModel?.bindPhoneAsync(bindPhoneParams);
            if (result != null) {
                val userInfo = userViewModel?.fetchUserInfo();
                // The local hasBindPhone flag is set only if refreshed user info came back; either
                // way the popup proceeds to dismiss() and the callback.
                if (userInfo != null) {
                    // Flags the cached user and writes it back through setUserInfo, so the stored
                    // copy also records the binding.
                    UserManager.getUserInfo()?.hasBindPhone = true;
                    UserManager.setUserInfo(UserManager.getUserInfo());
                }
                dismiss();
                LogUtils.logString("绑定成功");
                bindPhoneCallBack?.onResult(true);
            }
        }
    }

    private fun restartCountDown() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodeEvent(countryCodeEvent: CountryCodeEvent) {
        loadCountryCode()
    }

    fun updateGetCodeColor(allow: Boolean) {
        // true picks the enabled color token and false the disabled one; only the text color
        // changes, never isEnabled.
        val color = if (allow) ThemeResourceIds.ColorTokens.colorEnabled else ThemeResourceIds.ColorTokens.colorDisabled
        tvGetCode?.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Applies the same checks as bindUserPhone: a number valid for the area and a code of exactly
     * 6 characters. isSelected is true only when both pass, so a valid number with a 5-character
     * code leaves it false.
     */
    fun refreshConfirmButton() {
        val phone = etPhone?.text.toString()
        val phoneOk = !TextUtils.isEmpty(phone) && UrlUtils.INSTANCE.isValidPhone(phone, loginUserParam.area)
        val code = etCode?.text.toString()
        val codeOk = !TextUtils.isEmpty(code) && code.length == 6
        if (phoneOk && codeOk) {
            btnConfirm?.isEnabled = true
            btnConfirm?.isSelected = true
        } else {
            btnConfirm?.isEnabled = true
            btnConfirm?.isSelected = false
        }
    }

    fun initExtra() {

    }
}
