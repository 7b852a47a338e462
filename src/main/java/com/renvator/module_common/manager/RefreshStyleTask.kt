package com.renvator.module_common.manager

import Q5.f
import android.content.Context
import boot.BootTask
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.toast.style.ToastStyleFirst
import app.toast.style.ToastStyleSecond
import app.toast.style.ToastStyleThird

/**
 * Refresh style initialization task.
 * Configures SmartRefreshLayout with classic headers/footers and sets up the a8.c builder.
 */
class RefreshStyleTask : BootTask(
    taskName = TASK_NAME,
    enabled = true
) {

    companion object {
        /**
         * Must match the "2" used in BootTaskFactory.
         */
        const val TASK_NAME = "2"

        /**
         * Configures SmartRefreshLayout default settings.
         */
        private val configureRefreshLayout: (Context, f) -> Unit = { context: Context, layout: f ->
            layout.Q(true)
            layout.k(0.6f)
        }

        /**
         * The layout argument is unused. Every refresh layout gets its own new header.
         */
        private val createHeader = { context: Context, layout: f ->
            ClassicsHeader(context)
        }

        private val createFooter = { context: Context, layout: f ->
            ClassicsFooter(context)
        }
    }

    /**
     * These static defaults are read when a layout is constructed. This task must therefore run
     * before any SmartRefreshLayout is inflated, or earlier layouts miss them.
     */
    override fun run(name: String) {
        // Configure SmartRefreshLayout defaults
        SmartRefreshLayout.setDefaultRefreshInitializer(configureRefreshLayout)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(createHeader)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(createFooter)

        // The three styles are passed in the order second, first, third.
        a8.c.b()
            .d(ToastStyleSecond())
            .d(ToastStyleFirst())
            .d(ToastStyleThird())
            .k(Z7.e::class.java)
            .g()
    }
}
