/*
 * Feeds dictionary entries to a RecyclerView as an endless loop: with two or more entries the
 * count is Int.MAX_VALUE and each bound position wraps back onto the real list. Each row shows
 * itemName, is coloured selected or normal by comparing itemValue with
 * ActivityServiceProxy.selectedValue(), and forwards clicks to one listener.
 */
package com.renvator.module_common.widget.tip

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_common.databinding.ModuleCommonItemScrollTipBinding
import res.ResourceIds
import support.ActivityServiceProxy

class ScrollTipAdapter : RecyclerView.Adapter<ScrollTipAdapter.ViewHolder>() {

    companion object {
        const val maxItemCount = Int.MAX_VALUE
    }
    /**
     * 提示数据列表
     * 设置新数据时会自动刷新列表
     */
    var items: List<AppCommonDictResponse> = emptyList()
        /**
         * Every assignment, even of the same list, redraws all rows, since the adapter cannot tell
         * which entries changed.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemClickListener: ((View, Int, AppCommonDictResponse) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int, AppCommonDictResponse) -> Unit) {
        itemClickListener = listener
    }

    /**
     * A single entry is reported once so it does not repeat, and zero entries give an empty list.
     */
    override fun getItemCount(): Int =
        if (items.size > 1) Int.MAX_VALUE else items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (CollectionUtils.isEmpty(items)) return
        // Wraps the virtual position onto the data: for example, with three entries, position 7
        // binds entry 7 % 3 = 1.
        val actualPosition = position % items.size
        holder.bind(items[actualPosition], actualPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ModuleCommonItemScrollTipBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * 列表项视图持有者
     * 负责单个提示项的显示和点击事件处理
     */
    inner class ViewHolder(
        val binding: ModuleCommonItemScrollTipBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AppCommonDictResponse, position: Int) {
            binding.tvScrollTip.text = item.itemName
            if (ActivityServiceProxy.selectedValue() == item.itemValue){
                binding.tvScrollTip.setTextColor(getColor(ResourceIds.ColorTokens.text_selected))
            }else{
                binding.tvScrollTip.setTextColor(getColor(ResourceIds.ColorTokens.text_normal))
            }
            binding.tvScrollTip.setOnClickListener {
                // Passes the wrapped index rather than the adapter position, so it always lies
                // within items.
                itemClickListener?.invoke(binding.tvScrollTip, position, item)
            }
        }
    }
}
