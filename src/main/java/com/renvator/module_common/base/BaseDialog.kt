/*
 * Uses the same reflective binding setup as the bottom sheet base, but for an AppCompatDialog
 * styled with CommonDialogStyle. binding lazily calls the static inflate(LayoutInflater) of the
 * binding class, which is the first type argument of the subclass's generic superclass.
 */
package com.renvator.module_common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import res.R
import java.lang.reflect.ParameterizedType

open class BaseDialog<B : ViewBinding>(context: Context): AppCompatDialog(context,
    R.style.CommonDialogStyle) {
    /**
     * 获取viewBinding的方法
     */
    private fun inflateBinding(): B {
        @Suppress("UNCHECKED_CAST")
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let {
            it as Class<B>
            val method = it.getMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            method.invoke(null, LayoutInflater.from(context)) as B
        }
    }

    /**
     * 创建binding对象
     */
    val binding: B  by lazy {
        inflateBinding()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
