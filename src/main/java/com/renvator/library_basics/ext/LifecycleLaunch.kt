package com.renvator.library_basics.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun Context.launchInLifecycleScope(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    // Only a ComponentActivity has a lifecycleScope. Wrappers around one, such as a themed
    // context, are unwrapped to it; other contexts throw here.
    var activity = this
    while (activity !is ComponentActivity && activity is ContextWrapper) activity = activity.baseContext
    if (activity !is ComponentActivity) throw IllegalStateException("Context is not ComponentActivity")
    // The coroutine is cancelled when the activity's lifecycle is destroyed.
    activity.lifecycleScope.launch(context, block = block)
}

fun View.launchInViewScope(coroutineContext: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    context.launchInLifecycleScope(coroutineContext, block)
}
