/*
 * Creates MVI view models by reflection when ViewModelProvider calls create. createViewModel picks
 * the class, using the restorer's class when it has one, and createDefaultViewModel builds the
 * instance. It prefers a public one-parameter constructor whose parameter type accepts the
 * argument, and otherwise uses a class whose only public constructor takes no parameters. If the
 * context has an activity, the new model gets a share id from that activity's shared view model
 * and then onCreate is called. The result is wrapped in MviViewModelWrapper and returned cast to
 * the requested type.
 */
package com.renvator.module_common.mvi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

class MviFactory<VM, S>(
    private val viewModelClass: Class<out VM>,
    private val viewModelContext: ViewModelContext,
    private val key: String,
    private val stateRestorer: StateRestorer<VM, S>?,
    private val forExistingViewModel: Boolean = false, // 是否要求已存在的 ViewModel
) : ViewModelProvider.Factory where VM : MviViewModel<S>, S : MviState {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This throws only when an existing model is required and no restorer was supplied; in
        // every other case a new model is built.
        if(stateRestorer == null && forExistingViewModel){
            throw IllegalStateException("ViewModel of type ${viewModelClass.name} for ${viewModelContext.owner}[${key}] does not exist yet!")
        }
        // The cast to T is unchecked, so nothing here verifies that T is the MviViewModelWrapper
        // type actually returned.
        return createViewModel(
            viewModelContext, viewModelClass, stateRestorer, viewModelContext.args
        ) as T
    }

    private fun createDefaultViewModel(c: Class<out VM>, arg: Any?): MviViewModel<S>? {
        var ins: MviViewModel<S>? = null
        // A null argument skips constructor matching and goes straight to the single no-argument
        // constructor path.
        val constructor: Constructor<*>? = if (arg == null) {
            null
        } else {
            val clz = arg::class.java
            // Only public constructors with exactly one parameter are candidates, and the first
            // one that accepts the argument's runtime class wins; for example, an Integer argument
            // matches an int parameter.
            c.constructors.find {
                // 检查参数类型，使用更安全的自定义判断逻辑
                when (it.parameterTypes.size) {
                    1 -> isAssignableTo(clz, it.parameterTypes[0])

                    else -> false
                }
            }
        }

        if (constructor != null) {
            val vm = constructor.newInstance(arg)
            if (vm is MviViewModel<*>) {
                @Suppress("UNCHECKED_CAST")
                ins = vm as MviViewModel<S>
            }
            // This runs when the matched constructor produced something that is not an
            // MviViewModel. For a public class a no-argument instance comes from
            // Class.newInstance; otherwise the first public no-argument constructor is made
            // accessible. Any failure, or a null result, becomes an IllegalStateException.
            if (ins == null) {
                try {
                    ins = if (Modifier.isPublic(c.modifiers)) {
                        c.newInstance()
                    } else {
                        c.constructors.find { it.parameterCount == 0 }?.apply {
                            isAccessible = true
                        }?.newInstance() as? MviViewModel<S>
                    }
                } catch (t: Throwable) {
                    throw IllegalStateException("创建viewmodel 失败", t)
                }
                if (ins == null) {
                    throw IllegalStateException("创建viewmodel 失败 ")
                }
            }
            // The share id and onCreate are applied only when the context has an activity; an
            // activity that is not a FragmentActivity still gets onCreate, but with a null share
            // id.
            if (viewModelContext.activity != null) {
                ins.setActivityShareId(if (viewModelContext.activity is FragmentActivity) {
                    (viewModelContext.activity as FragmentActivity).createSharedViewModel().SHARE_ID
                } else null)
                ins.onCreate()
            }
            return ins
        } else {
            // Without a matching one-argument constructor, the class must declare exactly one
            // public constructor and it must take no parameters; otherwise null is returned.
            if (c.constructors.size == 1) {
                val constructor = c.constructors[0]
                if (constructor.parameterTypes.isEmpty()) {
                    // 确保构造函数是 accessible 的
                    if (!constructor.isAccessible) {
                        try {
                            constructor.isAccessible = true
                        } catch (e: SecurityException) {
                            // 如果因安全限制无法设置为 accessible，说明构造函数是 private 或 protected
                            throw IllegalStateException("ViewModel 类未声明为 public，无法访问其主构造函数。", e)
                        }
                    }
                    // 使用主构造函数创建实例
                    val viewModelInstance = constructor.newInstance()

                    if (viewModelInstance is MviViewModel<*>) {
                        @Suppress("UNCHECKED_CAST")
                        ins = viewModelInstance as MviViewModel<S>
                        if (viewModelContext.activity != null) {
                            ins.setActivityShareId(
                                if (viewModelContext.activity is FragmentActivity) {
                                    (viewModelContext.activity as FragmentActivity).createSharedViewModel().SHARE_ID
                                } else null)
                            ins.onCreate()
                        }
                    }
                }
            }
        }
        // This is null when no usable constructor was found or the no-argument product is not an
        // MviViewModel, and createViewModel then throws.
        return ins
    }

    private fun createViewModel(
        context: ViewModelContext,
        c: Class<out VM>,
        restorer: StateRestorer<VM, S>?,
        arg: Any?
    ): MviViewModelWrapper<VM, S> {
        var usingVMClass = c
        // A non-null class from the restorer replaces the requested class.
        if (restorer != null) {
            restorer.viewModelClass?.let {
                usingVMClass = it
            }
        }

        // A null from createDefaultViewModel ends here with the error naming the two accepted
        // constructor shapes.
        val value = createDefaultViewModel(usingVMClass, arg) as? VM
            ?: throw IllegalArgumentException(
                "$" + usingVMClass.name + " 必须拥有无参主构造函数" + "，或者一个单个非可选参数主构造函数"
            )

        return MviViewModelWrapper(value)
    }

    /**
     * Maps each primitive class, such as int, to its boxed class, such as Integer, for
     * isPrimitiveWrapperOf.
     */
    internal val primitiveWrapperMap = mapOf(
        Boolean::class.java to Boolean::class.javaObjectType,
        Byte::class.java to Byte::class.javaObjectType,
        Char::class.java to Char::class.javaObjectType,
        Double::class.java to Double::class.javaObjectType,
        Float::class.java to Float::class.javaObjectType,
        Int::class.java to Int::class.javaObjectType,
        Long::class.java to Long::class.javaObjectType,
        Short::class.java to Short::class.javaObjectType
    )

    /**
     * Tries to match two Param Types. In case of a primitive value Param type is matched against its wrapper type.
     */
    internal fun isAssignableTo(from: Class<*>, to: Class<*>): Boolean {
        // Plain assignability covers subclass and interface matches, for example Integer to
        // Number.
        return if (to.isAssignableFrom(from)) {
            true
        } else {
            if (from.isPrimitive) {
                isPrimitiveWrapperOf(to, from)
            } else if (to.isPrimitive) {
                isPrimitiveWrapperOf(from, to)
            } else {
                false
            }
        }
    }

    internal fun isPrimitiveWrapperOf(targetClass: Class<*>, primitive: Class<*>): Boolean {
        if (!primitive.isPrimitive) {
            throw IllegalArgumentException("First argument has to be primitive type")
        }
        // This uses equality rather than assignability, so int matches Integer but not Number.
        return primitiveWrapperMap[primitive] == targetClass
    }
}
