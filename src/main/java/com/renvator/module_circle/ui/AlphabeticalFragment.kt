/*
 * Shows the circle list grouped under letter headers, with a side letter bar that follows
 * scrolling and can jump the list. Data comes from the shared view model's list LiveData into
 * submitCircles. That method switches between the empty and content states, fills the bar from the
 * keys of charToIndex and hands the rows to the BRV adapter. On scroll, the first visible position
 * is mapped through sectionIndices and indexToChar to a letter to highlight. Tapping a letter
 * looks up its row in charToIndex and pins that row to the top, with the letter shown in a bubble
 * until the touch ends.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.BRV
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.R
import com.renvator.module_circle.component.AllCircleCondEventHub
import com.renvator.module_circle.databinding.ModuleCircleFragmentAllBinding
import com.renvator.module_circle.databinding.ModuleCircleItemAlphabeticalCircleBindingImpl
import com.renvator.module_circle.databinding.ModuleCircleItemCharHeaderBindingImpl
import com.renvator.module_circle_data.vm.AllCircleViewModel
import com.renvator.module_common.base.BaseFragment
import binding.BR
import app.circle.mapping.CharFlag
import app.circle.mapping.CircleEntry

internal class AlphabeticalFragment :
    BaseFragment<AllCircleViewModel, ModuleCircleFragmentAllBinding>() {
    companion object {
        const val TAG: String = "AlphabeticalFragment"
    }

    override val shareViewModel: Boolean = true

    /**
     * Letter last highlighted from scrolling, so selectLetter runs only when the visible section
     * actually changes.
     */
    private var currentLetter: Char = 'A' // 当前选中字母

    /**
     * The first list emission after observing is dropped, and only later emissions update the
     * views.
     */
    private var skipFirstUpdate: Boolean = true


    override fun onInitData() {
        viewModel.getListData().observe(this) { item ->
            submitCircles(item)
        }
    }

    private fun submitCircles(item: List<Any>?) {
        if (skipFirstUpdate) {
            skipFirstUpdate = false
            return
        }
        // A null or empty list only shows the empty state and leaves the previous rows and letters
        // in place.
        if (item.isNullOrEmpty()) binding.loadingView.showEmpty() else binding.loadingView.showContent()
        if (!item.isNullOrEmpty()) {
            // Jumping to the top first keeps the list in step with the first letter selected
            // below.
            binding.primaryRecyclerView.scrollToPosition(0)
            // Letters appear in the key order of charToIndex, and keys.first() below throws if
            // that map is empty while the list is not.
            binding.alphabeticalView.setLetters(viewModel.charToIndex.keys.toList())
            // 默认选中顶部
            binding.alphabeticalView.selectLetter(viewModel.charToIndex.keys.first())
            binding.alphabeticalView.setVisible()
            binding.primaryRecyclerView.bindingAdapter.models = item
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AllCircleCondEventHub(viewModel, binding, 0)
        // 设置 BRV 数据绑定所用的 model 变量 ID
        BRV.modelId = BR.item
        // RecyclerView 设置（使用 BRV 框架）
        binding.primaryRecyclerView.linear().setup {
            // The adapter list mixes CharFlag headers with CircleEntry rows, so the positions in
            // the view model's index maps count both kinds.
            addType<CharFlag>(R.layout.module_circle_item_char_header)  // 字母标题 item
            addType<CircleEntry>(R.layout.module_circle_item_alphabetical_circle)      // 圈子 item
            // 绑定圈子点击事件
            onBind {
                // Rows bind through their generated classes: module_circle's data-binding mapper is left out (README).
                (DataBindingUtil.getBinding<ViewDataBinding>(itemView) ?: if (_data is CharFlag) ModuleCircleItemCharHeaderBindingImpl(null, itemView)
                else ModuleCircleItemAlphabeticalCircleBindingImpl(null, itemView)).run { setVariable(BR.item, _data); executePendingBindings() }
                // Only circle rows with a non-null circle get a click handler, and header rows
                // stay without one.
                getModelOrNull<CircleEntry>()?.circle?.let { circle ->
                    itemView.setClickListener {
                        CircleActivity.start(
                            context,
                            circle.circleId
                        )
                    }
                }
            }
        }
        // 滚动监听 → 更新右侧选中字母
        binding.primaryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisiblePos =
                    (binding.primaryRecyclerView.layoutManager as HoverLinearLayoutManager).findFirstVisibleItemPosition()
                updateCurrentLetter(firstVisiblePos)
            }
        })
        // 点击字母跳转监听
        binding.alphabeticalView.setOnLetterSelectedListener { letter ->
            binding.shapeTextView.text = letter.toString()
            binding.shapeTextView.setVisible()
            // A letter with no mapped row gives -1, so the bubble still shows but the list does
            // not move.
            val target = viewModel.charToIndex[letter] ?: -1
            // 精确跳转到顶部
            if (target != -1) (binding.primaryRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                target, 0
            )
        }
        // The bubble is hidden when the finger lifts from the letter bar.
        binding.alphabeticalView.setOnLetterTouchEndListener {
            binding.shapeTextView.setGone()
        }
    }

    /**
     * Picks the largest section start that is <= firstVisiblePos. sectionIndices must be
     * ascending. Example: starts [0, 5, 12] and pos 7 give 5, and pos 20 gives 12; a position
     * before the first start (-1, no row laid out) gives the first start.
     */
    private fun updateCurrentLetter(firstVisiblePos: Int) {
        // 找到当前可见项所属字母
        var index = 0
        for (i in viewModel.sectionIndices.indices) {
            if (firstVisiblePos >= viewModel.sectionIndices[i]) {
                index = viewModel.sectionIndices[i]
                continue
            }
            break
        }
        // letter!! requires indexToChar to hold every value index can take, including 0 when
        // sectionIndices is empty or the position lies before the first start.
        val letter = viewModel.indexToChar[index]
        // Skipping equal letters avoids calling selectLetter on every scrolled pixel.
        if (letter != currentLetter) {
            binding.alphabeticalView.selectLetter(letter!!)
            currentLetter = letter
        }
    }

    override fun onLazyLoad() {
        // The retry handler calls this method again, which shows the loading state once more and
        // repeats the request.
        binding.loadingView.onTry { onLazyLoad() }
        binding.loadingView.showLoading()
        viewModel.requestAlphabeticalCircles()
    }
}
