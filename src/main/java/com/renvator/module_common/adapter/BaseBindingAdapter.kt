package com.renvator.module_common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * Base RecyclerView Adapter for ViewBinding
 * Simplifies the process of creating adapters with ViewBinding
 * No need to define ViewHolder classes anymore
 */
abstract class BaseBindingAdapter<VB : ViewBinding, T> :
    BaseQuickAdapter<T, BaseBindingAdapter<VB, T>.VH<VB>>(0) {

    inner class VH<B : ViewBinding>(val binding: B) : BaseViewHolder(binding.root)

    // Look up the binding class's static inflate method through reflection
    val inflateMethod: Method = let {
        /**
         * genericSuperclass is cast to ParameterizedType, so the concrete subclass must extend
         * BaseBindingAdapter directly with real type arguments, or construction throws.
         */
        val superClass = javaClass.genericSuperclass as ParameterizedType
        /**
         * Index 0 is VB. It must be a binding class with a static inflate(LayoutInflater,
         * ViewGroup, boolean), or getMethod throws.
         */
        val type = superClass.actualTypeArguments[0]
        (type as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
    }

    /**
     * The layout id passed to the base is 0, so item views come only from this inflate call.
     */
    final override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH<VB> {
        @Suppress("UNCHECKED_CAST")
        return VH(
            inflateMethod.invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as VB
        )
    }

    final override fun convert(holder: VH<VB>, item: T) {
        holder.binding.bindItem(item)
    }

    abstract fun VB.bindItem(item: T)
}
