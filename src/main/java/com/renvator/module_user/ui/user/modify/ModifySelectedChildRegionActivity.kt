/*
 * Shows one level of a region picker: it lists the children of the UserRegionsResponse passed in,
 * and a tap either opens another instance of this screen for the next level or completes the
 * selection. Chosen ids and names build up in the fields and are forwarded through start. When
 * fromPageResource is "userInfoEditPage", the result goes out as a BaseModifyRegionEvent followed
 * by a BaseUserModifyRegionEvent, and finishUntilClass is called with ModifyRegionActivity.
 * Otherwise a MessageEvent carrying the tapped region is posted, and finishUntilClass is called
 * with EnterpriseIntroductionCenterActivity.
 */
package com.renvator.module_user.ui.user.modify

import enums.ModifyType
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.talvirel.module_user.databinding.ActivityUserSelectedChildRegionBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.data.response.UserAreaParams
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.event.BaseModifyRegionEvent
import com.renvator.module_common.event.BaseUserModifyRegionEvent
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.ModifyRegionListAdapter
import com.renvator.module_user.ui.enterprise.EnterpriseIntroductionCenterActivity
import app.util.ActivityStackManager
import events.EventBusHelper
import events.MessageEvent

class ModifySelectedChildRegionActivity :
    BaseActivity<UserViewModel, ActivityUserSelectedChildRegionBinding>() {

    companion object {
        fun start(
            context: AppCompatActivity,
            countryId: String? = null,
            country: String? = null,
            cityId: String? = null,
            city: String? = null,
            stateId: String? = null,
            state: String? = null,
            regionResponse: UserRegionsResponse? = null,
            isLastHierarchy: Boolean = false,
            fromPageResource: String? = "userInfoEditPage") {
            // These extra keys must match getUserParams. regionResponse goes in as a Parcelable
            // under obj_key.
            val intent = Intent(context, ModifySelectedChildRegionActivity::class.java).apply {
                this.putExtra("obj_key", regionResponse)
                this.putExtra("countryId", countryId)
                this.putExtra("country", country)
                this.putExtra("cityId", cityId)
                this.putExtra("city", city)
                this.putExtra("stateId", stateId)
                this.putExtra("state", state)
                this.putExtra("isLastHierarchy", isLastHierarchy)
                this.putExtra("fromPageResource", fromPageResource)
            }
            context.startActivity(intent)
        }
    }

    private var regionResponse: UserRegionsResponse? = null
    //选完州、城市后提交的提示文字
    private var modifyWord: String? = null
    //用于带回选中的地区用
    private var countryId: String? = null
    private var country: String? = null
    private var cityId: String? = null
    private var city: String? = null
    private var stateId: String? = null
    private var state: String? = null
    //是否是最后一层级
    private var isLastHierarchy: Boolean = false
    //此编辑页面来源
    private var fromPageResource: String = "userInfoEditPage"
    private val adapter: ModifyRegionListAdapter by lazy { ModifyRegionListAdapter() }
    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBarOnly()
        getUserParams()
        initViewObservable()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * 获取界面参数
     */
    private fun getUserParams() {
        regionResponse = intent.getParcelableExtra("obj_key")
        countryId = intent.getStringExtra("countryId")
        country = intent.getStringExtra("country")
        cityId = intent.getStringExtra("cityId")
        city = intent.getStringExtra("city")
        stateId = intent.getStringExtra("stateId")
        state = intent.getStringExtra("state")
        // Calling toString() on a missing extra gives the text "null". That text never equals
        // "userInfoEditPage", so taps then take the enterprise path. The default in start avoids
        // this unless null is passed explicitly.
        fromPageResource = intent.getStringExtra("fromPageResource").toString()
        //是否是最后一层级
        isLastHierarchy =
            intent.getBooleanExtra("isLastHierarchy", false)
        binding.titleLayout.titleText.text = "请选择你的地区"
        binding.titleLayout.actionText.setGone()
        // With no children the method stops here, so the list gets no adapter and the back icon
        // gets no click handler.
        if (regionResponse?.child.isNullOrEmpty()) return
        binding.titleLayout.iconImage.setOnClickListener {
            finish()
        }
        binding.listView.adapter = adapter
        binding.listView.addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
        adapter.setOnItemClickListener { adapter, view, position ->
            val childData = adapter.getItem(position) as UserRegionsResponse
            //是否已经选择到最后一个层级了
            if (isLastHierarchy) {
                // On the last level the tapped child always becomes the city, whatever the
                // country, and the selection is completed at once.
                cityId = childData.regionId
                city = childData.regionName
                if (fromPageResource == "userInfoEditPage"){
                    submitAreaModify()
                }else{
                    finishWithEnterpriseResult(childData)
                }
                return@setOnItemClickListener
            }
            //中国这一级选择的是州，其他国家选择的是城市
            if (country == "中国") {
                // For "中国" the level below the country is a state; for any other country it is a
                // city. This decides which pair of fields the tap fills.
                stateId = childData.regionId
                state = childData.regionName
            } else {
                cityId = childData.regionId
                city = childData.regionName
            }
            //子数据不为空就继续跳转到下下级
            if (!childData.child.isNullOrEmpty()) {
                // The next instance receives the tapped region as both its list source and its
                // state, with isLastHierarchy true. cityId and city are not passed, so the next
                // tap sets them on that screen.
                ModifySelectedChildRegionActivity.start(
                    context = this,
                    countryId = countryId,
                    country = country,
                    stateId = childData.regionId,
                    state = childData.regionName,
                    regionResponse = childData,
                    isLastHierarchy = true,
                    fromPageResource = fromPageResource
                )
                return@setOnItemClickListener
            }
            //没有子数据，则直接提交选择的内容
            if (fromPageResource == "userInfoEditPage"){
                submitAreaModify()
            }else{
                finishWithEnterpriseResult(childData)
            }

        }
        adapter.setList(regionResponse?.child)
    }
    private fun initViewObservable() {
        // A modifyUserResult emission leads to the same events and stack call as finishWithEvent,
        // carrying the current modifyWord.
        viewModel.modifyUserResult.observe(this) {
            onModifySuccess(it)
        }
    }
    /*
 * 提交信息修改成功
 * */
    private fun onModifySuccess(response: ModifyUserResultResponse) {
        EventBusHelper.post(
            BaseUserModifyRegionEvent(
                modifyWord
            )
        )
        ActivityStackManager.instance.finishUntilClass(
            ModifyRegionActivity::class.java
        )
        finish()
    }
    //--------------------------------------- inner method ------------------------------------------
    private fun builderRegionNames(
        country: String? = null,
        city: String? = null,
        state: String? = null
    ): String {
        // Parts are joined in the order country, state, city, not in the parameter order, and
        // empty or null parts are skipped. For example, country "A", state "B", city "C" gives "A
        // B C"; with city null it gives "A B " with a trailing space.
        val stringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(country)) {
            stringBuilder.append(country).append(" ")
        }
        if (!TextUtils.isEmpty(state)) {
            stringBuilder.append(state).append(" ")
        }
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(city)
        }
        return stringBuilder.toString()
    }
    private fun  submitAreaModify(){
        // modifyWord must be set before finishWithEvent runs, because the event posted there
        // carries it.
        modifyWord =
            builderRegionNames(country, city, state)
        val params = UserInfoParams().apply {
            modifyType = ModifyType.MODIFY_USER_AREA.value
            userArea = UserAreaParams().apply {
                // The qualified this is needed because, inside apply, the unqualified names would
                // resolve to the UserAreaParams properties of the same names instead of the
                // activity's fields.
                country = this@ModifySelectedChildRegionActivity.country
                countryId = this@ModifySelectedChildRegionActivity.countryId
                cityId = this@ModifySelectedChildRegionActivity.cityId
                city = this@ModifySelectedChildRegionActivity.city
                stateId = this@ModifySelectedChildRegionActivity.stateId
                state = this@ModifySelectedChildRegionActivity.state
            }
        }
        postRegionModify(params)
    }
    private fun postRegionModify(params: UserInfoParams?=null){
        // The params event is posted first. finishWithEvent then posts the display text and closes
        // the screens.
        EventBusHelper.post(BaseModifyRegionEvent(params))
        finishWithEvent()
    }

    private fun finishWithEvent(){
        EventBusHelper.post(
            BaseUserModifyRegionEvent(
                modifyWord
            )
        )
        // finishUntilClass is given ModifyRegionActivity, and finish() then closes this screen as
        // well.
        ActivityStackManager.instance.finishUntilClass(
            ModifyRegionActivity::class.java
        )
        finish()
    }

    //传入选中的region
    private fun  finishWithEnterpriseResult(region: UserRegionsResponse){
        var messageEvent = MessageEvent<UserRegionsResponse>("userEnterpriseIntroductionRegionSelectedEvent")
        messageEvent.data = region
        // customRegionName is set after data is assigned but before the event is posted. data
        // refers to the same object, so receivers of the event see the name.
        region.customRegionName =builderRegionNames(country, city, state)
        EventBusHelper.postMessage(messageEvent)
        // Here the stack call targets EnterpriseIntroductionCenterActivity instead of
        // ModifyRegionActivity, matching the enterprise caller.
        ActivityStackManager.instance.finishUntilClass(
            EnterpriseIntroductionCenterActivity::class.java
        )
        finish()
    }
}
