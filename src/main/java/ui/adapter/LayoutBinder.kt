/*
 * Base binder whose subclasses supply only a layout resource id. Each new view holder wraps a view
 * inflated from that layout into the parent through the inflate extension.
 */
package ui.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import view.inflate

/**
 * 使用XML布局文件的ItemBinder基类
 * 简化使用XML布局文件的ItemBinder实现
 * @param M 数据模型类型
 */
abstract class LayoutBinder<M> : BaseItemBinder<M, BaseViewHolder>() {
    
    /**
     * 获取布局ID
     * @return 布局资源ID
     */
    @LayoutRes
    abstract fun getLayoutId(): Int
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            parent.inflate(getLayoutId())
        )
    }
}
