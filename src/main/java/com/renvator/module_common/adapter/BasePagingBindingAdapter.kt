/*
 * Binds paged items to a ViewBinding type named by the concrete subclass, using the given
 * comparator for diffing. The binding's static inflate method is found once by reflection and
 * invoked for every new holder, and bindItem then receives each item with its position.
 */
package com.renvator.module_common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BasePagingBindingAdapter<B : ViewBinding, T : Any>(
    comparator: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, BasePagingBindingAdapter<B, T>.VH<B>>(comparator) {

    // Look up the binding class's static inflate method through reflection
    private val inflateMethod = let {
        // Type argument 0 of the direct superclass is the binding class, so subclasses must name a
        // concrete binding there.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        val type = superClass.actualTypeArguments[0]
        (type as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
    }

    final override fun onBindViewHolder(holder: VH<B>, position: Int) {
        // getItem returns null for placeholders, so !! makes a loaded item a precondition, and a
        // null slot throws here.
        holder.binding.bindItem(getItem(position)!!, position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<B> {
        @Suppress("UNCHECKED_CAST")
        return VH(
            inflateMethod.invoke(
                null,
                LayoutInflater.from(parent.context),
                parent,
                false
            ) as B
        )
    }

    abstract fun B.bindItem(item: T, position: Int)

    inner class VH<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
