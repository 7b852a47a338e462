/*
 * Lets the user edit a company's founding year and choose how that entry is displayed, working on
 * an enterprise introduction object taken from UserManager through deepCopy. loadInitialData must
 * run before setupViews, because setupViews reads both the page item and the introduction. Each
 * style choice immediately rewrites the introduction's key-path lists and value maps for the
 * item's key path. Submitting validates the year, writes the current input into the introduction,
 * sends the whole introduction as JSON through the view model, and on success caches it in the
 * user info and closes the activity.
 */
package com.renvator.module_user.ui.enterprise.introduction

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.icu.util.Calendar
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_user.databinding.FragmentEstablishmentTimeBinding
import com.renvator.library_basics.ext.MessageHelper
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.AboutDisplayItemKeyPathInfoListResponse
import com.renvator.module_common.data.response.EnterpriseInfoParams
import com.renvator.module_common.data.response.EnterpriseIntroductionInfoResponse
import com.renvator.module_common.data.response.GrossPageItemModels
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.ClickThrottle
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_user.component.EnterpriseDisplayMethodComponent
import enums.ModifyType
import app.model.DisplayStyle

/**
 * 企业 - 创办时间
 */
class EstablishmentTimeFragment: BaseFragment<UserViewModel, FragmentEstablishmentTimeBinding>() {

    /**
     * Working introduction that every add/remove helper edits and that is sent on submit; if
     * UserManager returns null here, all those `?.` writes are silently dropped.
     */
    private var introductionInfo: EnterpriseIntroductionInfoResponse? = null
    /**
     * Page item from the arguments; its display style is changed in place and then written back
     * into the introduction's grossPageItemModels.
     */
    private var grossPageItem: GrossPageItemModels? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initImmersionBar()
        loadInitialData()
        setupViews()
        observeSaveResult()
    }

    private fun onPageUpdated() {

    }

    private fun loadInitialData() {
        arguments?.getParcelable<GrossPageItemModels?>("grossPageTypeKey")?.let {
            grossPageItem = it
        }
        // This instance, not UserManager's, is what gets serialized on submit and cached after
        // success.
        introductionInfo = UserManager.getEnterpriseIntroduction()?.deepCopy()
    }

    private fun observeSaveResult(){
        // Fires after a successful save: it clears the old introduction object, stores the sent
        // introduction as extInfo JSON, persists the user info and closes the screen.
        viewModel.modifyUserResult.observe(this){
            //清除本地以前创业介绍的缓存
            UserManager.getUserInfo()?.enterpriseIntroductionInfoObj = null
            // Same JSON payload that submitEstablishmentTime sent as enterpriseInfo.extInfo.
            UserManager.getUserInfo()?.extInfo = GsonUtils.toJson(introductionInfo)
            UserManager.setUserInfo(UserManager.getUserInfo())
            mActivity.finish()
        }
    }

    private fun setupViews(){
        binding.titleLayout.apply {
            iconImage.setOnClickListener { mActivity.finish() }
            ClickThrottle.setThrottledClickListener(actionText) {
                submitEstablishmentTime()
            }
            subtitleText.text = grossPageItem?.navTitle
            actionText.isSelected = true
        }
        grossPageItem?.let { page ->
            val year = getFoundingYearText(page)
            // Shown only when a year exists; the text listener below keeps it in sync while
            // typing.
            binding.valueText.setVisibleOrGone(year.isNotBlank())
            binding.editText.setText(year)
        }
        binding.editText.addAfterTextChanged { text ->
            binding.valueText.setVisibleOrGone(text.isNotBlank())
        }
        //展示模版
        val displayStyle = DisplayStyle.fromValue(grossPageItem?.displayInUserCenterStyle)
        // A Null style hides the selector entirely. Otherwise each selection calls
        // setDisplayStyle, which changes only the local introduction until the user submits.
        if(displayStyle==DisplayStyle.Null) {
            setAllGone(binding.component)
        }else{
            setAllVisible(binding.component)
            binding.component.apply {
                setCruDisplayInUserCenterStyle(grossPageItem?.displayInUserCenterStyle)
                setDisplayStyle(displayStyle)
                onDisplayTypeListener = object:EnterpriseDisplayMethodComponent.DisplayTypeListener{
                    override fun onDisplayTypeSelected(displayInUserCenterStyle: DisplayStyle) {
                        setDisplayStyle(displayInUserCenterStyle)
                    }
                }
            }
        }
    }

    /**
     * Adds the year suffix to the raw input, e.g. "2015" becomes "2015年"; blank input gives "".
     */
    fun getInputYearText():String{
        val input = binding.editText.text.toString()
        if(input.isBlank()) return ""
        return "${input}年"
    }

    fun getFoundingYearText(item:GrossPageItemModels):String{
        val showKeyPathValueMap = UserManager.getEnterpriseIntroduction()?.showKeyPathValueMap
        // The stored display value for the key path wins over item.foundingDate; the text before
        // "年" is kept, so "2015年" becomes "2015". This reads UserManager's introduction, not the
        // working copy.
        val year = showKeyPathValueMap?.get(item.keyPath) ?: item.foundingDate ?: return ""
        return try {
            year.split("年")[0]
        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
    }

    /**
     * Records the style code and immediately re-applies the current input text under that style.
     */
    fun setDisplayStyle(style: DisplayStyle){
        grossPageItem?.displayInUserCenterStyle = style.code
        saveGrossPage()
    }

    private fun saveGrossPage() {
        grossPageItem?.let { page ->
            updatePageByStyle(page)
            replaceGrossPageItem(page)
            onPageUpdated()
        }
    }

    /**
     * Only the TAG style takes the tag path; every other style, Null included, is handled as a
     * plain value.
     */
    private fun updatePageByStyle(item:GrossPageItemModels){
        if (item.displayInUserCenterStyle == DisplayStyle.TAG.code) {
            addTagPage(item)
        } else {
            addValuePage(item)
        }
    }

    /**
     * Appends a new entry only when no entry with this key path exists. A missing list is created
     * and assigned back so the addition is kept.
     */
    private fun addAboutDisplayItem(item: GrossPageItemModels) {
        (introductionInfo?.aboutDisplayItemKeyPathInfoList?: arrayListOf()).let { aboutDisplayItemKeyPathInfoList ->  
            aboutDisplayItemKeyPathInfoList.firstOrNull { it.keyPath == item.keyPath }.let { exitItem ->  
                if(exitItem==null){
                    AboutDisplayItemKeyPathInfoListResponse().apply {
                        keyPath=item.keyPath
                        title=item.keyTitle
                    }.apply {
                        aboutDisplayItemKeyPathInfoList.add(this)
                    }
                }  
            }
            introductionInfo?.aboutDisplayItemKeyPathInfoList=aboutDisplayItemKeyPathInfoList
        }
    }

    private fun removeAboutDisplayKeyPath(keyPath:String){
        introductionInfo?.aboutDisplayItemKeyPathInfoList?.removeAll { it.keyPath==keyPath }
    }

    private fun addTagValueKeyPath(keyPath: String){
        // Skips duplicates. The list is assigned back only when something was added, which is what
        // turns a newly created list into the stored one.
        val tagValueKeyPaths = introductionInfo?.tagValueKeyPaths ?: arrayListOf()
        tagValueKeyPaths.let {
            if(!it.contains(keyPath)){
                it.add(keyPath)
                introductionInfo?.tagValueKeyPaths = it
            }
        }
    }

    private fun removeTagValueKeyPath(keyPath: String){
        introductionInfo?.tagValueKeyPaths?.remove(keyPath)
    }

    private fun removeTagShowValue(keyPath:String){
        introductionInfo?.tagShowKeyPathValueMap?.remove(keyPath)
    }

    /**
     * Tag mode: the key path leaves the about list, joins tagValueKeyPaths, and its value is
     * written to both maps.
     */
    private fun addTagPage(item: GrossPageItemModels){
        removeAboutDisplayKeyPath(item.keyPath)
        addTagValueKeyPath(item.keyPath)
        saveShowValue(item)
        saveTagShowValue(item)
    }

    /**
     * Value mode reverses this: the key path joins the about list and drops out of the tag list
     * and the tag map, but keeps its plain value.
     */
    private fun addValuePage(item: GrossPageItemModels){
        addAboutDisplayItem(item)
        removeTagValueKeyPath(item.keyPath)
        saveShowValue(item)
        removeTagShowValue(item.keyPath)
    }

    private fun replaceGrossPageItem(item: GrossPageItemModels){
        // Matches by type, not key path. If no item matches, nothing is replaced and nothing is
        // appended.
        val index = introductionInfo?.grossPageItemModels?.indexOfFirst { it.type==item.type } ?: -1
        if(index!=-1){
            introductionInfo?.grossPageItemModels?.let { grossPageItemModels ->
                grossPageItemModels[index] = item
            }
        }
    }

    /**
     * Stores the suffixed input under the key path, or "" when the input is blank.
     */
    private fun saveShowValue(item: GrossPageItemModels){
        (introductionInfo?.showKeyPathValueMap?: mutableMapOf()).apply {
            set(item.keyPath, getInputYearText())
            introductionInfo?.showKeyPathValueMap=this
        }
    }

    /**
     * Stores a one-element list such as ["2015年"], or an empty list when the input is blank.
     */
    private fun saveTagShowValue(item: GrossPageItemModels){
        (introductionInfo?.tagShowKeyPathValueMap?: mutableMapOf()).apply {
            val values = arrayListOf<String>().apply {
                val item = getInputYearText()
                if(item.isNotBlank()) add(item)
            }
            put(item.keyPath, values)
            introductionInfo?.tagShowKeyPathValueMap=this
        }
    }

    private fun submitEstablishmentTime(){
        val input = binding.editText.text.toString()
        // Blank input is accepted and clears the year. Any other input must pass isValidYear.
        if(input.isNotBlank() && !isValidYear(input)){
            MessageHelper.showMessage("创办年份不合法, 请重新输入")
            return
        }
        // Must come before serialization so the introduction holds the current text and style.
        saveGrossPage()
        UserInfoParams().apply {
            modifyType = ModifyType.OPERATE_ENTERPRISE.code
            enterpriseInfo = EnterpriseInfoParams()
            enterpriseInfo?.extInfo=GsonUtils.toJson(introductionInfo)
        }.let { params ->
            viewModel.saveJsonParams(GsonParamUtil.toJson(params), showLoading = true)
        }
    }

    /**
     * Accepts integers from 1000 to the current year inclusive. For example, "abc" or " 2015" fail
     * to parse and return false, and "999" is out of range.
     */
    fun isValidYear(input:String):Boolean{
        return try {
            input.toInt()
            val startYear = 1000
            val endYear = Calendar.getInstance().get(Calendar.YEAR)
            input.toInt() in startYear..endYear
        }catch (e:Exception){
            e.printStackTrace()
            false
        }
    }

    companion object {

        const val TAG = "EstablishmentTimeFragment"

        /**
         * The bundle key must match the one read in loadInitialData.
         */
        fun newInstance(grossPageTypeKey: GrossPageItemModels?=null): Fragment {
            return EstablishmentTimeFragment().apply {
                val args = Bundle()
                arguments = args.apply {
                    putParcelable("grossPageTypeKey", grossPageTypeKey)
                }
            }
        }
    }
}
