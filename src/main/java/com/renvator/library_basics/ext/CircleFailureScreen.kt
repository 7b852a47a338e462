/*
 * Finds, by reflection, the concrete class a screen passes as a type argument to its generic base,
 * climbing the class chain until a parameterized superclass has enough arguments.
 */
package com.renvator.library_basics.ext

import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.base.BaseVmActivity
import com.renvator.library_basics.base.BaseVmFragment
import java.lang.reflect.ParameterizedType

/** Finds the type arguments that a screen class gives its generic base (view model, binding). */
object CircleFailureScreen {
    fun getGenericClass(obj: Any, index: Int): Class<*> {
        var type = obj.javaClass.genericSuperclass
        var cls: Class<*>? = obj.javaClass
        // Example: for index 0, a class extending BaseVmActivity<X> stops at once, while a
        // subclass of that class climbs one step first.
        while (type !is ParameterizedType || type.actualTypeArguments.size <= index) {
            // Past Object the superclass is null, so finding no match throws.
            cls = cls?.superclass ?: throw ClassCastException("no type argument $index")
            type = cls.genericSuperclass
        }
        return type.actualTypeArguments[index] as Class<*>
    }

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getViewModelClass(activity: BaseVmActivity<VM>): Class<VM> = getGenericClass(activity, 0) as Class<VM>

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getViewModelClass(fragment: BaseVmFragment<VM>): Class<VM> = getGenericClass(fragment, 0) as Class<VM>
}
