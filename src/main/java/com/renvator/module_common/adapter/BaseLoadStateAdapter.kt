/*
 * Renders a Paging load-state row through a ViewBinding type named by the concrete subclass. The
 * binding's static inflate method is found once by reflection at construction and is invoked for
 * each new holder. bindLoadState then fills the binding on every bind, and isEmpty is kept for
 * subclasses to consult.
 */
package com.renvator.module_common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseLoadStateAdapter<B : ViewBinding> : LoadStateAdapter<BaseLoadStateAdapter<B>.VH<B>>() {

    // While true, the footer is not shown
    var isEmpty: Boolean = true

    /**
     * Only stores the flag. LoadStateAdapter re-checks whether to show the row the next time its
     * loadState is assigned, not on this call.
     */
    fun setEmptyState(isEmpty: Boolean) {
        this.isEmpty = isEmpty
    }

    // Look up the binding class's static inflate method through reflection
    private val inflateMethod = let {
        // The binding class is read from the direct superclass, so a subclass must extend this one
        // with a concrete binding class.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        val type = superClass.actualTypeArguments[0]
        (type as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
    }

    final override fun onBindViewHolder(holder: VH<B>, loadState: LoadState) {
        holder.binding.bindLoadState(loadState)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH<B> {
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

    abstract fun B.bindLoadState(loadState: LoadState)

    inner class VH<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
