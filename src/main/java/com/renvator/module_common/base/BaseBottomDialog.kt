/*
 * Gives bottom sheet dialogs a ViewBinding that is created by reflection the first time binding is
 * read. The binding class is taken from the runtime class's generic superclass. Its static
 * inflate(LayoutInflater) is then invoked with an inflater built from the dialog's context.
 */
package com.renvator.module_common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import res.R
import java.lang.reflect.ParameterizedType

open class BaseBottomDialog<B : ViewBinding>(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogStyle) {
    // 获取viewBinding的方法
    fun inflateBinding(): B {
        // 获取到ParameterizedType
        val type = javaClass.genericSuperclass as ParameterizedType
        // 获取ViewBinding的class
        @Suppress("UNCHECKED_CAST")
        val aClass = type.actualTypeArguments[0] as Class<B>
        val method = aClass.getMethod("inflate", LayoutInflater::class.java)
        // 通过反射调用ViewBinding的inflate方法
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, LayoutInflater.from(context)) as B
    }
    // 创建binding对象
    val binding: B by lazy {
        inflateBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
