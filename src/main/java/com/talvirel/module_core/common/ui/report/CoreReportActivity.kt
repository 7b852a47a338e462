/*
 * Lets the user report a business item by picking a reason from a list and optionally writing a
 * description. The start helper passes a list type, a business id and a business type as extras.
 * initData reads them, wires the views and observers, and then asks the view model for the reason
 * list. Picking a reason or editing the text recomputes whether submit is enabled: type "11" also
 * needs non-blank text, while any other type needs only a selection. Submitting serializes a
 * CoreReportResponse to JSON for the view model, and each emission of eventLiveData closes the
 * screen.
 */
package com.talvirel.module_core.common.ui.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import enums.ReportTarget
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_core.common.adapter.CoreReportListAdapter
import com.talvirel.module_core.common.data.response.CoreReportResponse
import com.talvirel.module_core.databinding.CoreActivityReportBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import app.view.ext.applyTextState
import app.view.ext.hasText

class CoreReportActivity : BaseActivity<UserViewModel, CoreActivityReportBinding>() {

    companion object {
        const val OTHER_TYPE_VALUE = "11" // 该举报类型需填写描述才能提交
        const val MAX_DESC_LENGTH = 200

        const val TYPE_KEY = "typeKey"
        const val BIZ_ID_KEY = "bizIdKey"
        const val BIZ_TYPE_KEY = "bizTypeKey"

        /**
         * 启动举报Activity
         * @param context Context
         * @param type 举报类型
         * @param bizId 举报的业务id
         * @param bizType 举报的业务类型
         */
        fun start(context: Context, type: String? = null, bizId: String? = null, bizType: String? = null) {
            // Null arguments are still put as extras, so initData reads them back as null.
            val intent = Intent(context, CoreReportActivity::class.java).apply {
                putExtra(TYPE_KEY, type)
                putExtra(BIZ_ID_KEY, bizId)
                putExtra(BIZ_TYPE_KEY, bizType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the key used to fetch the reason list, not the reason the user picks, which is kept in
     * reportType.
     */
    private var typeValue: String? = null

    // 举报原因
    private var reportType: String? = null

    // 举报的业务id
    private var bizId: String? = null
    // 举报的业务类型（对应bizId）
    private var bizType: String? = null

    private val adapter: CoreReportListAdapter by lazy { CoreReportListAdapter() }

    override fun isAutoLoadEnabled(): Boolean = true

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Submit starts disabled because no reason is selected yet; only a list click or a text
        // change can enable it.
        binding.baseBtnView.goButton.text = "提交"
        binding.baseBtnView.goButton.isEnabled = false

        // 根据业务类型获取标题
        binding.toolBar.setCenterTitleText(ReportTarget.from(bizType))

        binding.optionList.adapter = adapter
        binding.optionList.addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
        // The counter shows the current length against the limit, for example 37 characters gives
        // "37/200"; in this class the constant only feeds this text.
        binding.edReason.addAfterTextChanged { text ->
            binding.txtDes.text = "${text.length}/${MAX_DESC_LENGTH}"
            // Only type "11" makes the button depend on the text. Any other type passes true,
            // while no reason picked yet passes false.
            binding.baseBtnView.goButton.applyTextState(reportType != null && (if (OTHER_TYPE_VALUE == reportType) text.hasText() else true))
        }
        binding.baseBtnView.goButton.setOnClickListener {
            submitReport()
        }

        // The submit button is hidden while the soft keyboard has a positive height and shown
        // again when the height drops to zero.
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight: Int ->
            if (keyboardHeight > 0) {
                binding.baseBtnView.goButton.setGone()
            } else {
                binding.baseBtnView.goButton.setVisible()
            }
        }
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight: Int ->
            if (keyboardHeight > 0) {
                binding.baseBtnView.goButton.setGone()
            } else {
                binding.baseBtnView.goButton.setVisible()
            }
        }

        // The adapter keeps the clicked item as its selection, and reportType takes its value.
        // Example: choosing "11" with an empty description disables submit, while choosing any
        // other value enables it whatever the text.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val clickedItem = baseAdapter.getItem(position) as AppCommonDictResponse
            adapter.setSelectedItem(clickedItem)
            reportType = clickedItem.itemValue
            binding.baseBtnView.goButton.applyTextState(if (OTHER_TYPE_VALUE == reportType) binding.edReason.text?.toString().hasText() else true)
        }

    }

    /**
     * 提交举报
     */
    private fun submitReport() {
        // The request is built from the current screen state at click time, so the description is
        // sent for every reason type, not only for "11".
        val reportRequest = CoreReportResponse()
        reportRequest.reportType = reportType
        reportRequest.description = "${binding.edReason.text}"
        reportRequest.bizId = bizId
        reportRequest.bizType = bizType
        val json = GsonParamUtil.toJson(reportRequest)
        // The JSON string is the only payload handed to the view model for submission.
        viewModel.requestJsonParams(json)
    }

    /**
     * 获取举报原因列表
     */
    private fun loadReportTypes() {
        // typeValue may be null when the screen was started without a type.
        viewModel.requestWithParam(typeValue)
    }

    private fun observeViewModel() {
        // 观察举报类型列表响应
        viewModel.dictList.observe(this) { list ->
            list?.let {
                // A null list is ignored; a non-null one replaces the adapter's contents.
                adapter.setList(it)
            }
        }

        // 观察举报提交结果
        viewModel.eventLiveData.observe(this) { success ->
            LogUtils.logString("已收到您的举报，我们将尽快核实")
            finish()
        }
    }

    override fun initData(bundle: Bundle?) {
        // 获取传入的类型值
        typeValue = intent.getStringExtra(TYPE_KEY)
        bizId = intent.getStringExtra(BIZ_ID_KEY)
        bizType = intent.getStringExtra(BIZ_TYPE_KEY)

        setStatusView(binding.toolBar)
        initImmersionBarOnly()

        setupViews()
        observeViewModel()
        loadReportTypes()
    }
}
