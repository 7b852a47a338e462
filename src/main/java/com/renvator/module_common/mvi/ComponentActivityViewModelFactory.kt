/*
 * Creates a view model from an activity and its launch arguments, using the key that keyFactory
 * gives on each invoke.
 */
package com.renvator.module_common.mvi

import androidx.activity.ComponentActivity
import kotlin.reflect.KClass

class ComponentActivityViewModelFactory<VM : MviViewModel<*>>(
    private val viewModelClass: KClass<VM>,
    private val thisActivity: ComponentActivity,
    private val keyFactory: () -> String
) : () -> MviViewModel<*> {
    override fun invoke(): VM {
        // Arguments are the intent extra under a fixed key, or null when the intent has no extras
        // or lacks that entry.
        return viewModelClass.java.createViewModel(
            MviState::class.java,
            ActivityViewModelContext(
                thisActivity,
                thisActivity.intent.extras?.get("mx_mvi:arg")
            ),
            keyFactory()
        )
    }
}
