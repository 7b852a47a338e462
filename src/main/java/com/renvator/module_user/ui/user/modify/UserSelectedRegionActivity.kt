/*
 * Lets the user pick a region, either by tapping an entry in a list or by accepting the place
 * found from the device location. initData reads the calling page from the intent, wires the views
 * and observers, and starts a data request. Once the message queue goes idle it asks for location
 * permission, and the located coordinates are turned into a readable region. The caller decides
 * the outcome: a user-info edit posts region-modify events, while the enterprise flow posts a
 * message event carrying the chosen region. Either way the page then closes.
 */
package com.renvator.module_user.ui.user.modify

import enums.ModifyType
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import location.DialogServiceLocator
import app.model.CustomRegionInfo
import app.util.ActivityStackManager
import com.talvirel.module_user.databinding.ActivityUserSelectedRegionBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.UserAreaParams
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.viewmodel.RegionViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.event.BaseModifyRegionEvent
import com.renvator.module_common.event.BaseUserModifyRegionEvent
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.ModifyRegionListAdapter
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionCenterActivity
import events.EventBusHelper
import events.MessageEvent
import kotlinx.coroutines.launch
import res.ResourceIds
import permission.PermissionHelper

/**
 * 修改用户地区
 */
public class UserSelectedRegionActivity :
    BaseActivity<UserViewModel, ActivityUserSelectedRegionBinding>() {

    companion object {
        /**
         * fromPage is stored as an extra. It picks the branch taken when a region is chosen, and
         * the default is the user-info edit page.
         */
        public fun start(context: AppCompatActivity, fromPage: String? = "userInfoEditPage") {
            context.startActivity(
                Intent(
                    context,
                    UserSelectedRegionActivity::class.java,
                ).apply {
                    putExtra(FROM_PAGE_RESOURCE_KEY, fromPage)
                },
            )
        }

        public const val FROM_PAGE_RESOURCE_KEY: String = "fromPageResource"
    }


    private var userInfo: UserInfoResponse? = null

    /**
     * Set on every list tap, whether the region has child regions or not. submitAreaModify reads
     * it.
     */
    private var selectedRegion: UserRegionsResponse? = null

    private var locationPermitted: Boolean = false

    /**
     * Written only by a successful updateLocationText. It must be non-empty before the location
     * card reacts to taps.
     */
    private var customRegionName: String? = null

    /**
     * Holds the located address. joinRegionNames overwrites its country, locality and subLocality
     * with the looked-up names, which findRegion later reads.
     */
    private var address: Address? = null

    private val regionAdapter: ModifyRegionListAdapter by lazy { createAdapter() }

    private fun createAdapter(): ModifyRegionListAdapter {
        return ModifyRegionListAdapter()
    }

    /**
     * Carried by every BaseUserModifyRegionEvent. It is set from a tapped leaf region or from the
     * joined names in applyRegionInfo.
     */
    private var regionName: String? = ""

    private var fromPage: String = "userInfoEditPage"

    override fun initData(bundle: Bundle?) {
        // When the extra is absent, toString() on null gives the text "null". That matches neither
        // page key checked below.
        fromPage = intent.getStringExtra(FROM_PAGE_RESOURCE_KEY).toString()
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        initListeners()
        initViewsObservable()
        initViews()
        mViewModel.requestWithFlags(true)
        // 在 MessageQueue 空闲时执行一次定位权限检查
        Looper.myQueue().addIdleHandler {
            checkLocationPermission()
            false
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    private fun initViews() {
        binding.titleLayout.iconImage.setGone()
        binding.titleLayout.actionText.setVisible()
        binding.titleLayout.subtitleText.setGone()
        binding.titleLayout.actionText.text = "取消"
        binding.titleLayout.titleText.text = "选择你的地区"
        binding.recyclerView.adapter = regionAdapter
        binding.recyclerView.addItemDecoration(BaseCustomItemDecoration.Builder().build())
        regionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UserRegionsResponse
            // An entry with a null or empty child list counts as a final choice. Any other entry
            // opens the next level.
            if (item.child.isNullOrEmpty()) {
                // 没有下级地区，直接选中
                selectedRegion = item
                regionName = selectedRegion?.regionName
                // Only the exact "userInfoEditPage" submits a user-area change. Every other value,
                // including "null", takes the enterprise path.
                if (fromPage == "userInfoEditPage") {
                    submitAreaModify()
                } else {
                    notifyEnterpriseRegionSelected(item)
                }
            } else {
                // 有下级地区，进入下级地区选择
                selectedRegion = item
                // Passes the tapped item and fromPage on, so the child page gets the same caller
                // context.
                ModifySelectedChildRegionActivity.start(
                    this, item.regionId, item.regionName,
                    regionResponse = selectedRegion,
                    fromPageResource = fromPage,
                )
            }
        }
    }

    private fun initListeners() {
        binding.titleLayout.actionText.setOnClickListener {
            closePage()
        }

        binding.shapeLayout.setOnClickListener {
            // Needs both a located address and a name from a successful lookup. Until then, taps
            // on the location card do nothing.
            if (!TextUtils.isEmpty(customRegionName) && address != null) {
                // Here only the exact enterprise key takes the enterprise path, and every other
                // value submits a user-area change. This is the reverse of the check used for list
                // taps.
                if (fromPage == "enterpriseIntroductionRegionPage") {
                    val region = UserRegionsResponse(selected = false)
                    region.customRegionName = customRegionName
                    region.regionName = customRegionName
                    notifyEnterpriseRegionSelected(region)
                } else {
                    lifecycleScope.launch {
                        // Regions are loaded before the lookup. findRegion matches the names that
                        // joinRegionNames wrote into address, and a null match leaves the page
                        // open with nothing posted.
                        RegionViewModel.loadRegions()
                        RegionViewModel.findRegion(address?.countryName, address?.locality, address?.subLocality)
                            ?.let { applyRegionInfo(it) }
                    }
                }
            }
        }
    }

    private fun initViewsObservable() {
        mViewModel.userDetail.observe(this) {
            userInfo = UserManager.resolveUserInfo(it)
            // A null or empty region list leaves the adapter's current contents as they are.
            if (userInfo?.regions?.isNotEmpty() == true) {
                showRegions(userInfo?.regions.orEmpty())
            }
        }
        mViewModel.modifyUserResult.observe(this) {
            // 保存地区信息成功后发事件
            EventBusHelper.post(BaseUserModifyRegionEvent(regionName))
            closePage()
        }
    }

    private fun requestLocation() {
        DialogServiceLocator.getInstance().startLocation(object : DialogServiceLocator.OnLocationListener {
            override fun onLocated(
                locationManager: LocationManager?,
                location: Location?,
                rawLongitude: Double,
                rawLatitude: Double,
                rawAddress: Address?,
                gdLongitude: Double,
                gdLatitude: Double,
                gdAddress: Address?,
            ) {
                // The work runs in lifecycleScope, which uses the main dispatcher, so the view
                // updates below are made on the UI thread and stop once the activity is destroyed.
                lifecycleScope.launch {
                    // Only the gd address and gd coordinates are used; the raw location values are
                    // ignored.
                    address = gdAddress
                    if (null == address) {
                        updateLocationText("", "定位失败", false)
                    } else {
                        if (null != address?.latitude) {
                            if (null != address?.longitude) {
                                // Coordinates are passed as strings, longitude first.
                                val list = viewModel.byCoordinate(
                                    gdLongitude.toString(),
                                    gdLatitude.toString(),
                                )
                                val region = joinRegionNames(list)
                                // An empty joined name counts as a failed location, so the failure
                                // text is shown.
                                val errorMessage = if (TextUtils.isEmpty(region)) {
                                    "定位失败"
                                } else {
                                    ""
                                }
                                updateLocationText(region, errorMessage, false)
                            } else {
                                updateLocationText("", "定位失败", false)
                            }
                        } else {
                            updateLocationText("", "定位失败", false)
                        }
                    }
                }
            }

            override fun onLocateFailed(message: String?) {
                // permanent is false, so a null or empty message falls back to the default hint.
                updateLocationText("", message, false)
            }
        })
    }

    public fun closePage() {
        finish()
    }

    /**
     * Sorts the regions by level and joins the non-empty names with single spaces. As a side
     * effect it writes the names into address. For example, levels 2 "Guangzhou", 1 "China" and 3
     * "Tianhe" give "China Guangzhou Tianhe", and address gets the country, locality and
     * subLocality set in that order.
     */
    public fun joinRegionNames(list: List<UserRegionsResponse>? = null): String {
        if (list.isNullOrEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        // A null level sorts as 1, but it matches none of the level checks below. Such an entry
        // appears in the text but sets no address field.
        list.sortedBy { it.level ?: 1 }.forEachIndexed { index, regionsResponse ->
            if (!TextUtils.isEmpty(regionsResponse.regionName)) {
                if (regionsResponse.level == 1) {
                    address?.countryName = regionsResponse.regionName
                } else if (regionsResponse.level == 2) {
                    address?.locality = regionsResponse.regionName
                } else if (regionsResponse.level == 3) {
                    address?.subLocality = regionsResponse.regionName
                }
                // The separator depends on the position in the sorted list, not on how many names
                // were appended. If the first entry has an empty name, the result starts with a
                // space.
                if (index != 0) {
                    builder.append(" ")
                }
                builder.append(regionsResponse.regionName)
            }
        }
        return builder.toString()
    }

    public fun showRegions(list: List<UserRegionsResponse>) {
        regionAdapter.setList(list)
    }

    /**
     * 更新定位地址
     * 若定位到地区，则显示具体地区
     * 若未定位到地区，则显示无法获取您的位置信息及失败提示
     *
     * @param region 定位到的地区名
     * @param message 定位失败提示
     * @param permanent 为 true 时显示默认的开启定位提示
     */
    public fun updateLocationText(
        region: String? = null,
        message: String? = null,
        permanent: Boolean = true,
    ) {
        // On failure customRegionName is left unchanged, so a name from an earlier success still
        // enables the location card.
        if (TextUtils.isEmpty(region)) {
            binding.imageView.setImageResource(ResourceIds.Drawable.iconLocationFailed)
            binding.primaryText.text = "无法获取您的位置信息"
            binding.secondaryText.setVisible()
            // With permanent true, the message argument is ignored and the fixed settings hint is
            // always shown.
            if (permanent) {
                binding.secondaryText.text = "定位失败，你可以在设置-隐私-定位服务中开启定位。"
            } else {
                binding.secondaryText.text =
                    if (TextUtils.isEmpty(message)) "定位失败，你可以在设置-隐私-定位服务中开启定位。" else message
            }
        } else {
            binding.secondaryText.setGone()
            binding.imageView.setImageResource(ResourceIds.Drawable.iconLocationSucceeded)
            binding.primaryText.text = region
            customRegionName = region
        }
    }

    /**
     * Fills only the country fields, using the selected region's name and id whatever its level.
     * With keepCountry false the area is sent empty, and a null selectedRegion sends nothing.
     */
    public fun submitAreaModify(keepCountry: Boolean = true) {
        selectedRegion?.let {
            val info = UserInfoParams()
            info.modifyType = ModifyType.MODIFY_USER_AREA.value
            val area = UserAreaParams()
            if (keepCountry) {
                area.country = it.regionName
                area.countryId = it.regionId
            }
            info.userArea = area
            submitModifyParams(info)
        }
    }

    private fun submitModifyParams(params: UserInfoParams? = null) {
        // Posts the params first and then the region name, then closes the page without waiting
        // for any reply.
        EventBusHelper.post(BaseModifyRegionEvent(params))
        postUserRegionEvent()
    }

    private fun postUserRegionEvent() {
        EventBusHelper.post(BaseUserModifyRegionEvent(regionName))
        closePage()
    }

    private fun notifyEnterpriseRegionSelected(region: UserRegionsResponse) {
        // The apply block runs before posting, so receivers see customRegionName already copied
        // from regionName.
        EventBusHelper.postMessage(
            MessageEvent<UserRegionsResponse>("userEnterpriseIntroductionRegionSelectedEvent")
                .apply {
                    data = region
                    region.customRegionName = region.regionName
                },
        )
        // Clears activities back to the enterprise introduction page, then closes this page as
        // well.
        ActivityStackManager.getInstance().finishUntilClass(EnterpriseIntroductionCenterActivity::class.java)
        closePage()
    }

    public fun applyRegionInfo(region: CustomRegionInfo) {
        val info = UserInfoParams()
        info.modifyType = ModifyType.MODIFY_USER_AREA.value
        val area = UserAreaParams()
        area.country = region.country
        // countryId takes the region's regionId, while city and state keep their own ids.
        area.countryId = region.regionId
        area.cityId = region.cityId
        area.city = region.city
        area.stateId = region.stateId
        area.state = region.state
        info.userArea = area
        // regionName has to be set before submitModifyParams, because the event posted there
        // carries it.
        regionName = RegionViewModel
            .joinRegionNames(region.country, region.city, region.state)
        submitModifyParams(info)
    }

    public fun checkLocationPermission() {
        // Both fine and coarse location are requested. Location starts only when every permission
        // is granted, so a partial grant does nothing here.
        PermissionHelper.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
            callback = object : IAbstractPermissionRequestResult() {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    super.onGranted(permissions, allGranted)
                    if (allGranted) {
                        // 存在权限，初始化定位
                        requestLocation()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // permanent is true, so the fixed hint about enabling location in settings is
                    // shown.
                    updateLocationText("", "", true)
                }
            },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the location service started in requestLocation, so no callbacks reach a destroyed
        // page.
        DialogServiceLocator.getInstance().stopLocation()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed and closes the page through the same path as the cancel action.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
