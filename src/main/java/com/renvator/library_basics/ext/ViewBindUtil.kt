/*
 * Creates ViewBinding and ViewModel instances from the generic type arguments of activities and
 * fragments, found through CircleFailureScreen. createBinding obtains the binding class and passes
 * it to a factory lambda. The inflate helpers use that lambda to call the binding's static inflate
 * method by reflection, then give data bindings a lifecycle owner. The view model helpers fetch
 * the model class the same way and ask ViewModelProvider for it, scoped to the activity or the
 * fragment.
 */
package com.renvator.library_basics.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.base.BaseVmActivity
import com.renvator.library_basics.base.BaseVmFragment
import java.lang.reflect.InvocationTargetException

//相对于BaseActivity的inflate方法，封装的泛型 反射T 的方法返回
fun <VB : ViewBinding> Any.createBinding(create: (Class<VB>) -> VB): VB {
    try {
        //this就是对应的Activity或Fragment
        val clazz = CircleFailureScreen.getGenericClass(this, 1)//java层的泛型，
        @Suppress("UNCHECKED_CAST")
        return create(clazz as Class<VB>)
    } catch (e: NoSuchMethodException) {
        // Both lookup and cast failures are reported as a missing binding type argument.
        throw IllegalArgumentException("没有找到ViewBinding泛型")
    } catch (e: ClassCastException) {
        throw IllegalArgumentException("没有找到ViewBinding泛型")
    } catch (e: InvocationTargetException) {
        // The wrapper is removed so the exception thrown inside inflate reaches the caller.
        throw e.targetException
    }
}


//以下两个方法 是对 ViewModel泛型扩展方法
fun <VM : BaseViewModel> BaseVmActivity<VM>.getActivityViewModel(): VM {
    val modelClass = CircleFailureScreen.getViewModelClass(this)
    // ViewModelProvider returns the instance already stored for this owner and class.
    return ViewModelProvider(this).get(modelClass)
}

fun <VM : BaseViewModel> BaseVmFragment<VM>.getFragmentViewModel(useActivityScope: Boolean = false): VM {
    val modelClass = CircleFailureScreen.getViewModelClass(this)
    return if (useActivityScope) {
        // Activity scope makes this fragment share the instance with its activity and other
        // fragments that use that scope.
        ViewModelProvider(requireActivity()).get(modelClass)
    } else {
        ViewModelProvider(this).get(modelClass)
    }
}


// activity的ViewBinding, 在泛型下的ViewBinding 的扩展函数
@JvmName("inflateBinding")
fun <VB : ViewBinding> AppCompatActivity.inflateActivityBinding(): VB {
    // inflate is static, so it is invoked with a null receiver.
    val binding = createBinding<VB> { cls ->

        @Suppress("UNCHECKED_CAST")
        cls.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB

    }
    (binding as? ViewDataBinding)?.lifecycleOwner = this
    // Only data bindings get a lifecycle owner; plain ViewBindings are skipped by the safe cast.
    return binding
}

/**
 * Both helpers share the JVM name inflateBinding; their different receiver and parameter types
 * keep the signatures distinct.
 */
@JvmName("inflateBinding")
fun <VB : ViewBinding> Fragment.inflateFragmentBinding(
    inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
): VB {
    // Boolean::class.java is the primitive boolean type, matching the generated three-argument
    // inflate.
    val binding = createBinding<VB> { cls ->
        @Suppress("UNCHECKED_CAST")
        cls.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        ).invoke(null, inflater, container, attachToParent) as VB
    }
    (binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
    return binding
}
