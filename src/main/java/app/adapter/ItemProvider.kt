/*
 * Base class for one view type in a multi-type list adapter. A subclass supplies its view type and
 * layout and binds items in convert. It may also override the click, long-click, attach/detach and
 * payload hooks, whose defaults do nothing or return false. The adapter is held only through a
 * weak reference, so getAdapter returns null before setAdapter is called or once the adapter has
 * been collected.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import view.inflate

abstract class ItemProvider<T> {

    /**
     * This is lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null
    /**
     * Each list is created on first access without synchronization, so it must only be touched
     * from one thread. add does no duplicate check, so registering an id twice stores it twice.
     */
    private val childClickIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }
    private val childLongClickIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    open fun getAdapter(): BaseProviderMultiAdapter<T>? = adapterRef?.get()

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        adapterRef = WeakReference(adapter)
    }

    abstract fun getItemViewType(): Int

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) = Unit

    /**
     * Returning false from the long-click hooks reports the event as not consumed.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    open fun onViewAttachedToWindow(holder: BaseViewHolder) = Unit

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) = Unit

    /**
     * Builds the holder from getLayoutId() alone, and this default ignores the viewType argument.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflate(getLayoutId()))
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertWithPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) = Unit

    open fun onItemStateChanged(viewHolder: BaseViewHolder, position: Int) = Unit

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childClickIds.add(viewId)
        }
    }

    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childLongClickIds.add(viewId)
        }
    }

    /**
     * Returns the backing list itself rather than a copy, so changes made through it alter the
     * registered ids.
     */
    fun getChildClickViewIds(): ArrayList<Int> = childClickIds

    fun getChildLongClickViewIds(): ArrayList<Int> = childLongClickIds
}
