/*
 * Lets the user build a vote from a title and two to six text options, either blank or prefilled
 * from a VotePublishInfo passed in the launching intent. The options list is the model, and each
 * entry gets one inflated row in optionsContainer whose edits write back into that entry. initData
 * reads the extras and wires listeners, builds the rows, then loads recommended tags in a
 * coroutine. On submit, the title and the non-empty option texts are copied into the
 * VotePublishInfo, which is returned through setResult with the caller's result code.
 */
package com.talvirel.module_core.vote.ui

import com.blankj.utilcode.util.ToastUtils

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_core.databinding.CoreActivityCreateVotePageBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.db.model.post.VotePublishInfo
import app.resources4.R as CommonR
import dict.DictKey
import kotlinx.coroutines.launch
import app.resources4.R

class CreateVoteActivity : BaseActivity<GeneralBusinessViewModel, CoreActivityCreateVotePageBinding>() {

    /**
     * Echoed back in setResult; stays -1 when the caller passed no code.
     */
    private var resultCode = -1
    private var votePublishInfo: VotePublishInfo? = null
    /**
     * Mirrors the title field on each edit, but submit reads the EditText directly rather than
     * this value.
     */
    private var title: String = ""
    /**
     * Kept in the same order as the rows in optionsContainer; after refreshOptionViews each
     * entry's order equals its list index.
     */
    private val options = mutableListOf<VoteOptionData>()

    companion object {
        const val RESULT_CODE_KEY = "resultCodeKey"
        const val RESULT_DATA_KEY = "resultDataKey"
        const val VOTE_PUBLISH_INFO_KEY = "votePublishInfoKey"

        private const val MIN_OPTION_COUNT = 2
        private const val MAX_OPTION_COUNT = 6
        private const val MAX_TITLE_LENGTH = 15
        private const val MAX_OPTION_LENGTH = 14

        // Starts through the caller's launcher so the result is delivered there; the enter
        // animation is applied after the launch call.
        fun launch(context: FragmentActivity, launch: ActivityResultLauncher<Intent>, resultCode: Int, votePublishInfo: VotePublishInfo? = null) {
            Intent(context, CreateVoteActivity::class.java).apply {
                putExtra(RESULT_CODE_KEY, resultCode)
                putExtra(VOTE_PUBLISH_INFO_KEY, votePublishInfo)
                launch.launch(this)
            }
            context.overridePendingTransition(CommonR.anim.activity_enter, android.R.anim.fade_out)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        resultCode = intent.getIntExtra(RESULT_CODE_KEY, -1)
        // From API 33 the typed lookup is used; below it the untyped lookup plus a safe cast gives
        // null for a missing or foreign extra.
        votePublishInfo = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(VOTE_PUBLISH_INFO_KEY, VotePublishInfo::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableExtra<Parcelable>(VOTE_PUBLISH_INFO_KEY) as? VotePublishInfo
            }
        }
        setStatusView(binding.baseTitle.customTitleLayout, false)
        initImmersionBarOnly()
        initTitleBar()
        bindListeners()
        loadOptions()
        initVoteRecommendTagData()
        updateAddButtonVisibility()
    }

    private fun initTitleBar() {
        binding.baseTitle.apply {
            ivBackLeft.setImageResource(R.drawable.ic_back)
            tvTitle.text = "创建投票"
            tvSave.text ="创建"
            tvSave.isSelected = true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadOptions() {
        binding.optionsContainer.removeAllViews()
        options.clear()
        // With no saved info or no saved options, two blank, undeletable rows are built; otherwise
        // the title and counter are prefilled and each saved option gets a row, deletable only
        // from the third on.
        if(votePublishInfo?.options.isNullOrEmpty()){
            for (i in 0 until MIN_OPTION_COUNT) {
                val option = VoteOptionData(
                    id = "option_$i",
                    order = i,
                    text = "",
                    isDeletable = false
                )
                options.add(option)
                addOptionView(option)
            }
        } else{
            binding.edPostContent.setText(votePublishInfo?.title)
            // Shows the current length against the limit, e.g. a 6-character title gives "6/15".
            binding.tvSubmit.text ="${votePublishInfo?.title?.length ?: 0}/$MAX_TITLE_LENGTH"
            votePublishInfo?.options?.forEachIndexed { index, s -> val option = VoteOptionData(
                id = "option_$index",
                order = index,
                text = s,
                isDeletable = index > 1
            )
                options.add(option)
                addOptionView(option)
            }

        }

    }

    private fun initVoteRecommendTagData(){
        binding.layoutAddTag.removeAllViews()
        lifecycleScope.launch {
            // Each dictionary entry becomes a tag that adds its itemName as an option; a null or
            // empty result hides the whole recommendation section.
            val dictData =viewModel.getCommitDictData(DictKey.VOTE_OPTIONS.key)
            if (dictData.isNullOrEmpty()){
                binding.llVoteChoice.setGone()
            }else{
                dictData.forEach { response ->
                    val tagView = LayoutInflater.from(this@CreateVoteActivity).inflate(R.layout.core_item_vote_tag, binding.layoutAddTag, false)
                    val tagContainer = tagView.findViewById<ShapeLinearLayout>(R.id.ll_tag)
                    tagView.findViewById<ShapeTextView>(R.id.tv_tag).text = response.itemName
                    tagView.setOnClickListener {
                        addRecommendOption(response)
                    }
                    binding.layoutAddTag.addView(tagView)
                }
                // Recomputed here because the call in initData ran before any tag existed, when
                // childCount was still 0 and the section stayed hidden.
                updateAddButtonVisibility()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun addOptionView(option: VoteOptionData) {
        // Inflated without a parent, so the row's root layout params from XML are dropped and
        // addView supplies defaults.
        val optionView = LayoutInflater.from(this).inflate(R.layout.core_item_vote_option, null)
        val tvOrder = optionView.findViewById<ShapeTextView>(R.id.tv_order)
        val etOption = optionView.findViewById<AppCompatEditText>(R.id.et_option)
        val ivDelete = optionView.findViewById<AppCompatImageView>(R.id.iv_delete)
        tvOrder.text = "观点${option.order + 1}"
        // Text is set before the listener is attached, so prefilled text does not trigger a
        // write-back.
        etOption.setText(option.text)
        if (option.isDeletable) {
            ivDelete.setVisible()
            ivDelete.setOnClickListener {
                // Reads option.order when clicked, not when bound, so it matches the list index
                // after any earlier renumbering.
                removeOption(option.order)
            }
        } else {
            ivDelete.setGone()
        }
        etOption.addAfterTextChanged {
            it?.let { text ->
                option.text = text.toString()
                onOptionsChanged()
            }
        }
        optionView.tag = option
        binding.optionsContainer.addView(optionView)
    }

    private fun removeOption(index: Int) {
        // The first two options are never removed; their rows also have no delete button.
        if (index < MIN_OPTION_COUNT) return
        options.removeAt(index)
        // All rows are rebuilt because later entries shift down. Removing index 2 of five moves
        // the old index 3 to order 2, id option_2, with its label renumbered.
        refreshOptionViews()
        updateAddButtonVisibility()
        onOptionsChanged()
    }


    @SuppressLint("SetTextI18n")
    private fun refreshOptionViews() {
        binding.optionsContainer.removeAllViews()
        options.forEachIndexed { index, option ->
            option.order = index
            option.id = "option_$index"
            option.isDeletable = index >= MIN_OPTION_COUNT
            addOptionView(option)
        }
    }

    private fun updateAddButtonVisibility() {
        // At six options both the add button and the tags are hidden. Below six the add button is
        // shown, and the tags only if any were inflated.
        if (options.size >= MAX_OPTION_COUNT) {
            binding.llChoiceMedia.setGone()
            binding.llVoteChoice.setGone()
        } else {
            binding.llChoiceMedia.setVisible()
            if (binding.layoutAddTag.childCount > 0) binding.llVoteChoice.setVisible()
        }
    }

    /**
     * Called after each title or option change; the body is empty.
     */
    private fun onOptionsChanged() {
    }

    override fun isAutoLoadEnabled() = true

    /**
     * submit fills votePublishInfo before this runs, so the result carries the edited title and
     * options.
     */
    private fun deliverResult() {
        val resultData = Intent()
        resultData.putExtra(RESULT_DATA_KEY, votePublishInfo)
        setResult(resultCode, resultData)
        finish()
    }

    /**
     * The exit animation applies on every close, whether from the back arrow or after delivering
     * the result.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,CommonR.anim.activity_exit)
    }

    private fun validateInput(): Boolean {
        if (TextUtils.isEmpty(binding.edPostContent.text.toString())) {
            ToastUtils.showShort("请填写投票标题")
            return false
        }
        if (options.size < MIN_OPTION_COUNT) {
            ToastUtils.showShort("至少提供两个选项")
            return false
        }
        // Counts only non-empty texts. Three rows holding "A", "" and "" fail this check even
        // though the list size passes.
        if (options.filter { !TextUtils.isEmpty(it.text) }.size < MIN_OPTION_COUNT) {
            ToastUtils.showShort("至少提供两个选项")
            return false
        }
        return true
    }

    private fun submit(){
        if (validateInput().not()) return
        // The passed-in instance is edited in place when present; otherwise a new one is created.
        if(votePublishInfo == null){
            votePublishInfo = VotePublishInfo()
        }
        votePublishInfo?.apply {
            title = binding.edPostContent.text.toString()
        }
        // Empty rows are dropped, so rows "A", "", "B" are stored as ["A", "B"].
        votePublishInfo?.options = options.filter {
            !TextUtils.isEmpty(it.text)
        }.map { it.text!! }.toMutableList()
        KeyboardUtils.hideSoftInput(binding.edPostContent)
        // The keyboard is hidden first. Handler() binds to the calling thread's looper, which is
        // the main thread for this click, and deliverResult runs 100 ms later.
        Handler().postDelayed({
            deliverResult()
        },100)
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        binding.baseTitle.ivBackLeft.setOnClickListener { finish() }
        binding.baseTitle.tvSave.setOnClickListener { submit() }
        binding.edPostContent.addAfterTextChanged {
            it?.let { text ->
                title = text.toString()
                binding.tvSubmit.text ="${text.length}/$MAX_TITLE_LENGTH"
                onOptionsChanged()
            }
        }
        binding.llChoiceMedia.setOnClickListener { addOption() }
    }

    @SuppressLint("SetTextI18n")
    private fun addOption() {
        // The id and order continue from the current count. With three options, the new one is
        // option_3 at order 3 and is labeled as the fourth.
        if (options.size >= MAX_OPTION_COUNT) return
        val newOption = VoteOptionData(
            id = "option_${options.size}",
            order = options.size,
            text = "",
            isDeletable = true
        )
        options.add(newOption)
        addOptionView(newOption)
        updateAddButtonVisibility()
    }

    private fun addRecommendOption(data: AppCommonDictResponse) {
        // Same path as addOption but prefilled with the tag's itemName. The tag stays in place, so
        // tapping it again adds another option with the same text.
        if (options.size >= MAX_OPTION_COUNT) return
        val newOption = VoteOptionData(
            id = "option_${options.size}",
            order = options.size,
            text = data.itemName,
            isDeletable = true
        )
        options.add(newOption)
        addOptionView(newOption)
        updateAddButtonVisibility()
        onOptionsChanged()
    }

}
