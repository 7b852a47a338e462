/*
 * Shows the user's school list and lets the user add a school or open an existing one for editing
 * in AddSchoolInfoActivity. The launch extras are read once in initData into fields, and the click
 * handlers forward those fields on each click. Data is requested through
 * UserViewModel.requestWithMap on every onResume and whenever EventBus.userInfoChanged emits. The
 * schools LiveData feeds updateSchool, which refills the adapter and toggles the empty-state text
 * and the add button.
 */
package com.renvator.module_user.ui.user.modify

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_user.databinding.ActivityModifySchoolListBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserSchoolResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_user.adapter.UserSchoolListAdapter
import app.event.EventBus
import kotlinx.coroutines.launch

class ModifySchoolListActivity: BaseActivity<UserViewModel, ActivityModifySchoolListBinding>() {

    private var modifyFileAction: String? = null
    private var schoolInfoResource: String? = null
    var relationId: String? = null
    private var childName: String? = null
    // 需要重载数据源，true：需要，false：不需要
    private var needsRefresh = true

    companion object{

        /**
         * @param schoolInfoResource 完善信息是从哪进入
         * @param modifyFileAction 修改的是哪一项
         */
        fun start(
            context: AppCompatActivity,
            schoolInfoResource: String? = null,
            modifyFileAction:String? = null,
            relationId:String? = null,
            childName:String? = null
        ){
            // These extra keys must match the ones readIntentData reads. A null argument is stored
            // as a null extra and comes back as null.
            val intent = Intent(context,ModifySchoolListActivity::class.java)
            intent.putExtra("school_info_resource_key",schoolInfoResource)
            intent.putExtra("modify_school_file_action_key",modifyFileAction)
            intent.putExtra("user_relation_id_key",relationId)
            intent.putExtra("user_child_name_key",childName)
            context.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBarOnly()
        readIntentData()
        initView()
        initObservableListener()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * 通过intent得到学校列表的业务来源
     * */
    private fun readIntentData(){
        schoolInfoResource = intent.getStringExtra("school_info_resource_key")
        modifyFileAction = intent.getStringExtra("modify_school_file_action_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        childName = intent.getStringExtra("user_child_name_key")
    }

    private fun initView(){
        // The lazy adapter is created on this first access.
        binding.commonRecyclerview.recyclerView.adapter = adapter
        binding.shapeText.setOnClickListener {
            AddSchoolInfoActivity.start(
                this,
                schoolInfoResource,
                modifyFileAction,
                relationId,
                childName = childName)
        }

        // Tapping a row opens the same editor as the add button, but passes the tapped
        // UserSchoolResponse as originalInfo. The cast assumes every item is of that type.
        adapter.setOnItemClickListener { adapter, _, position ->
            val school = adapter.getItem(position) as UserSchoolResponse
            AddSchoolInfoActivity.start(
                this,
                sourceFrom = schoolInfoResource,
                modifyAction = modifyFileAction,
                relationId = relationId,
                originalInfo = school,
                childName = childName)
        }
    }

    private fun initObservableListener(){
        viewModel.schools.observe(this){
             updateSchool(it)
        }

        lifecycleScope.launch{
            // Each emission triggers a fresh request, so changes made on other screens reload this
            // list while the page is open. Collection runs in lifecycleScope.
            EventBus.userInfoChanged.collectResettable(false){
               reloadData()
            }
        }
    }

    private fun reloadData(){
        requestData()
    }

    fun requestData(){
        // A null relationId is left out of the map.
        val map = mutableMapOf<String, Any>()
        relationId?.let { map["relationId"] = it }
        viewModel.requestWithMap(map,needsRefresh)
    }

    private fun updateSchool(datas:List<UserSchoolResponse>){
        // The empty-state text and the add button read adapter.data after setList rather than
        // datas directly. The add button stays visible only while fewer than 10 schools exist: 9
        // shows it and 10 hides it.
        adapter.setList(datas)
        // 是否显示 无数据展示图
        if(adapter.data.isEmpty()){
            binding.textView.setVisible()
        }else{
            binding.textView.setGone()
        }
        // 是否显示 添加按钮
        binding.shapeText.setVisibleOrGone(adapter.data.size < 10)
    }

    private val adapter: UserSchoolListAdapter by lazy {
        UserSchoolListAdapter()
    }

    /**
     * 每次回到页面都要刷新数据
     */
    override fun onResume() {
        super.onResume()
        // Requesting here means that coming back from AddSchoolInfoActivity always reloads the
        // list. needsRefresh is cleared only after the first such request.
        requestData()
        needsRefresh = false
    }
}
