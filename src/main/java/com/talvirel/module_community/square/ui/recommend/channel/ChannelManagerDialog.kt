/*
 * Shows a full-height bottom sheet with two grids: the user's own channels and the channels not
 * yet added, both derived from the shared list viewModel.allChannels. Every display list is
 * recomputed from that pool: fixed channels (isFixed == 1) come first, then non-fixed channels
 * with added == true, while non-fixed channels with added == false fill the second grid. Tapping
 * the title toggles edit mode; in edit mode, taps on the first grid remove a channel and
 * long-press drags reorder it; otherwise a tap selects the channel and closes the sheet. Each add
 * or remove is applied locally only after the view model reports success, and it rewrites the pool
 * before both adapters are refreshed. bind must run before the view is created, because
 * onViewCreated and onDestroyView read the lateinit view model and callback.
 */
package com.talvirel.module_community.square.ui.recommend.channel

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvirel.module_community.databinding.DialogChannelManagerBinding
import com.talvirel.module_community.square.adapter.ChannelManagerAdapter
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.renvator.library_basics.ext.getString2
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.widget.loading.ConciseLoadingView
import app.util.Logger
import org.json.JSONObject
import res.ResourceIds

class ChannelManagerDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Calls bind right away, so the lateinit fields are set before onViewCreated reads them;
         * with onChannelSelected left null, a tap in normal mode only dismisses the sheet.
         */
        fun newInstance(
            viewModel: CoreRecommendViewModel,
            onChannelsChanged: (List<BaseChannelRes>) -> Unit,
            onChannelSelected: ((BaseChannelRes) -> Unit)? = null,
        ): ChannelManagerDialog =
            ChannelManagerDialog().also { it.bind(viewModel, onChannelsChanged, onChannelSelected) }
    }

    /**
     * Owns allChannels, the single pool that every list here is read from and written back to.
     */
    private lateinit var viewModel: CoreRecommendViewModel
    /**
     * Invoked from onDestroyView with the final list of My Channels.
     */
    private lateinit var onChannelsChanged: (List<BaseChannelRes>) -> Unit
    private var onChannelSelected: ((BaseChannelRes) -> Unit)? = null

    /** Hands in the view model and callbacks; the host hands them again to a dialog that the system recreated. */
    fun bind(
        viewModel: CoreRecommendViewModel,
        onChannelsChanged: (List<BaseChannelRes>) -> Unit,
        onChannelSelected: ((BaseChannelRes) -> Unit)?,
    ) {
        this.viewModel = viewModel
        this.onChannelsChanged = onChannelsChanged
        this.onChannelSelected = onChannelSelected
    }

    private lateinit var binding: DialogChannelManagerBinding

    private lateinit var myChannelAdapter: ChannelManagerAdapter
    private lateinit var recommendChannelAdapter: ChannelManagerAdapter
    /**
     * Read by the first grid's click callback, getMovementFlags and isLongPressDragEnabled; it
     * starts false, so drags stay off until the title is tapped.
     */
    private var isEditMode = false
    /**
     * Attached only to channelList; the second grid has no drag support.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChannelManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerViews runs before the others so both adapters exist before any listener,
        // retry callback or drag callback can touch them.
        setupOnShowListener()
        setupRecyclerViews()
        setupListeners()
        setupItemTouchHelper()
    }

    private fun setupOnShowListener() {
        // Styling waits for the show event because the sheet container is looked up on the shown
        // dialog.
        dialog?.setOnShowListener { di ->
            val sheetDialog = di as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // 手动计算高度
                val screenHeight = resources.displayMetrics.heightPixels
                val statusBarHeight = getStatusBarHeight()
                // Full screen height as both the height and the peekHeight, together with the
                // expanded state and dragging turned off, keeps the sheet pinned at full height.
                bottomSheet.layoutParams.height = screenHeight
                // 必须重新设置 LayoutParams
                bottomSheet.layoutParams = bottomSheet.layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = screenHeight
                behavior.isDraggable = false // 禁止拖拽
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimen, in which case this function
        // returns 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    private fun setupListeners() {
        binding.titleText.setOnClickListener {
            toggleEditMode()
        }

        binding.imageView.setOnClickListener {
            dismiss()
        }

        // 配置 loadingView
        binding.loadingView.apply {
            emptyText = "空空如也"
            errorText = getString2(ResourceIds.StringRes.errorTip)
            // Retry refetches only from ERROR; taps in any other state are ignored.
            onTryCallBack = object : ConciseLoadingView.OnTryCallBack {
                override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                    if (loadingState === ConciseLoadingView.LoadingState.ERROR) {
                        refreshData()
                    }
                }
            }
        }

        // 观察 ViewModel 的 loadState
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ConciseLoadingView.LoadingState.LOADING -> {
                    binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
                }

                ConciseLoadingView.LoadingState.ERROR -> {
                    binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
                }

                ConciseLoadingView.LoadingState.FINISH -> {
                    binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
                }

                else -> {
                    binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
                }
            }
        }
    }

    private fun setupRecyclerViews() {
        // 我的频道区域（支持拖拽）
        myChannelAdapter = ChannelManagerAdapter(
            editable = true,
        ) { channel ->
            Logger.log(
                "ChannelManagerDialog",
                "myChannelAdapter clicked: isEditMode=$isEditMode, channel=${channel.channelName}"
            )
            // Fixed channels ignore taps in edit mode; for the rest, local state changes only when
            // viewModel.removeChannel returns true, and false leaves both grids unchanged.
            if (isEditMode) {
                // 移除频道
                if (channel.isFixed != 1) {
                    context?.launchInLifecycleScope {
                        if (viewModel.removeChannel(channel.channelId)) {
                            removeChannel(channel)
                        }
                    }
                }
            } else {
                // 选择频道
                Logger.log("ChannelManagerDialog", "Invoking onChannelSelected for channel: ${channel.channelName}")
                // Passes the channel to the host and then dismisses, which makes onDestroyView
                // report My Channels.
                onChannelSelected?.invoke(channel)
                dismiss()
            }
        }
        binding.channelList.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = myChannelAdapter
        }

        // 更多频道区域（不支持拖拽）
        recommendChannelAdapter = ChannelManagerAdapter(
            editable = false
        ) { channel ->
            context?.launchInLifecycleScope {
                // The callback does not check edit mode; the channel moves into My Channels only
                // when viewModel.addChannel returns true.
                if (viewModel.addChannel(channel.channelId)) {
                    addChannel(channel)
                }
            }
        }
        binding.managerList.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = recommendChannelAdapter
        }
        // Initial load for both grids.
        refreshData()
    }


    /**
     * After fetchAllChannels returns, both adapters are replaced with lists freshly computed from
     * viewModel.allChannels.
     */
    private fun refreshData() {
        context?.launchInLifecycleScope {
            Logger.debug("ChannelManagerDialog: 00000")
            viewModel.fetchAllChannels()
            val combinedChannels = computeMyChannels()
            val moreChannels = computeRecommendChannels()
            myChannelAdapter.replaceChannels(combinedChannels)
            recommendChannelAdapter.replaceChannels(moreChannels)
        }
    }


    private fun setupItemTouchHelper() {
        val callback = object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The adapter position indexes computeMyChannels, whose order matches the adapter
                // only while both are in sync; during a drag the pool keeps its pre-drag order
                // until clearView rewrites it. getOrNull gives null for NO_POSITION or an
                // out-of-range index, and null isFixed is not 1, so such a holder counts as
                // draggable in edit mode.
                val position = viewHolder.bindingAdapterPosition
                val channel = computeMyChannels().getOrNull(position)
                return if (isEditMode) {
                    if (channel?.isFixed != 1) {
                        // All four directions because the items sit in a grid; the swipe flags are
                        // 0.
                        ItemTouchHelper.Callback.makeMovementFlags(
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                            0
                        )
                    } else {
                        // 0, 0 禁止拖拽
                        ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                    }
                } else {
                    // 0, 0 禁止拖拽
                    ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                val targetChannel = computeMyChannels().getOrNull(toPosition)

                // 禁止拖拽到 isFixed=1 的频道位置
                if (targetChannel?.isFixed == 1) {
                    return false
                }
                // 计算固定频道的数量
                val fixedCount = computeMyChannels().count {
                    it.isFixed == 1
                }

                // 确保目标位置不在固定项范围内
                if (toPosition < fixedCount) {
                    return false
                }
                // True tells ItemTouchHelper the adapter performed the move.
                return myChannelAdapter.moveChannel(fromPosition, toPosition)
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // 不支持滑动删除
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                // This runs after every drag ends. The new order only reaches
                // viewModel.allChannels here; it is sent to the view model's sortChannel only
                // when edit mode is left.
                saveChannelOrder()
            }

            // Long-press dragging is on only in edit mode.
            override fun isLongPressDragEnabled(): Boolean {
                return isEditMode
            }
        }

        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding.channelList)
        }
    }

    private fun saveChannelOrder() {
        // The adapter's order becomes My Channels. Because computeMyChannels always lists fixed
        // channels first, they keep leading wherever they sit in this list.
        val channels = myChannelAdapter.getChannels()
        val moreChannels = filterUnaddedChannels()
        replaceChannelLists(channels, moreChannels)
    }

    private fun toggleEditMode() {
        isEditMode = !isEditMode
        binding.titleText.text = if (isEditMode) "完成管理" else "管理频道"
        // Both adapters are told about the new mode.
        myChannelAdapter.setEditMode(isEditMode)
        recommendChannelAdapter.setEditMode(isEditMode)

        context?.launchInLifecycleScope {
            // The order is sent only when leaving edit mode, as ids in adapter order, fixed ones
            // included; entering edit mode sends nothing, and the result of sortChannel is not
            // used here.
            if (!isEditMode) {
                // 编辑完成，保存频道顺序
                val channels = myChannelAdapter.getChannels()
                val channelIds = channels.map { it.channelId }.toList()
                viewModel.sortChannel(channelIds)
            }
        }
    }

    // Removes the channel from My Channels and puts it first among the unadded channels with added=false.
    private fun removeChannel(channel: BaseChannelRes) {
        // Both lists are read from the pool before the change.
        val topChannels = computeMyChannels().toMutableList()
        val browseChannels = filterUnaddedChannels().toMutableList()
        // Matches by channelId; when nothing matches, no list, adapter or analytics event is
        // touched.
        if (topChannels.removeAll { it.channelId == channel.channelId }) {
            browseChannels.add(0, channel.copy(added = false))
            replaceChannelLists(topChannels, browseChannels)
            myChannelAdapter.replaceChannels(topChannels)
            // Recomputed from the rewritten pool, so the placeholder appears when the last unadded
            // channel is gone.
            recommendChannelAdapter.replaceChannels(computeRecommendChannels())
            val properties = JSONObject()
            properties.put("content_channel",channel.channelName)
            AnalyticsServiceProxy.track("homepage_channel_delete",properties)
        }
    }

    // Removes the channel from the unadded channels and appends it to My Channels with added=true.
    private fun addChannel(channel: BaseChannelRes) {
        val topChannels = computeMyChannels().toMutableList()
        val browseChannels = filterUnaddedChannels().toMutableList()
        if (browseChannels.removeAll { it.channelId == channel.channelId }) {
            // Appended after every existing channel in My Channels.
            topChannels.add(channel.copy(added = true))
            replaceChannelLists(topChannels, browseChannels)
            myChannelAdapter.replaceChannels(topChannels)
            recommendChannelAdapter.replaceChannels(computeRecommendChannels())
            val properties = JSONObject()
            properties.put("content_channel",channel.channelName)
            AnalyticsServiceProxy.track("homepage_channel_add",properties)
        }
    }

    private fun computeMyChannels(): List<BaseChannelRes> {
        // Example: a pool of [A fixed, B added, C fixed, D not added] gives [A, C, B], and D goes
        // to the second grid.
        val fixedChannels = viewModel.allChannels.filter { it.isFixed == 1 }
        val addedChannels = viewModel.allChannels.filter { it.isFixed != 1 && it.added == true }
        return fixedChannels + addedChannels
    }

    private fun filterUnaddedChannels(): List<BaseChannelRes> {
        return viewModel.allChannels
            .filter { it.isFixed != 1 && it.added == false }
    }

    private fun computeRecommendChannels(): List<BaseChannelRes> {
        val unaddedChannels = filterUnaddedChannels()
        if (unaddedChannels.isEmpty()) {
            // The placeholder exists only in the adapter and never enters the pool, so
            // filterUnaddedChannels never returns it.
            return listOf(
                BaseChannelRes(
                    "-99999999",
                    "暂无更多",
                    isFixed = 1,
                    added = false,
                    isDefaultLabel = true
                )
            )
        }
        return unaddedChannels
    }

    // Rebuilds the shared channel pool: My Channels first (added=true), then the rest (added=false).
    private fun replaceChannelLists(
        topChannels: List<BaseChannelRes>,
        browseChannels: List<BaseChannelRes>
    ) {
        // Cleared and refilled in place, so the view model's list object stays the same one.
        viewModel.allChannels.clear()
        // Fixed channels passed in here also get added=true; computeMyChannels still picks them by
        // isFixed alone.
        viewModel.allChannels.addAll(topChannels.map { it.copy(added = true) })
        viewModel.allChannels.addAll(browseChannels.map { it.copy(added = false) })
    }

    override fun onDestroyView() {
        // 将当前的我的频道回传
        val totalChannels = computeMyChannels()
        // Runs each time the view is destroyed, including the dismiss that follows a selection.
        onChannelsChanged(totalChannels)
        super.onDestroyView()
    }
}
