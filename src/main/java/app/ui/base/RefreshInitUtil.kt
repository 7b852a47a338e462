/*
 * Sets app-wide SmartRefreshLayout defaults: initRefreshConfig registers static callbacks, after
 * which each new layout is configured by initLayout and given the header from createHeader and the
 * footer from createFooter. Because the callbacks are global, call it once before any refresh
 * layout is built.
 */
package app.ui.base

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.util.RelativeDateFormat
import app.util.Logger
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import app.res.ResourceIds

/**
 * 描述：初始化刷新组件
 */
object RefreshInitUtil {
    fun initRefreshConfig() {
        Logger.debug("RefreshInitUtil------initRefreshConfig--------")
        // Turns on AppCompat vector drawables loaded from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            initLayout(context, layout)
        }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createHeader(context, layout)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createFooter(context, layout)
        }
    }


    // 全局刷新布局的默认配置
    private fun initLayout(context: Context, layout: RefreshLayout) {
        // Loading more starts by itself when the list scrolls to its end.
        layout.setEnableAutoLoadMore(true)
        layout.setEnableOverScrollBounce(true)
        // Load more is allowed even when the items do not fill the screen.
        layout.setEnableLoadMoreWhenContentNotFull(true)
        layout.setEnableScrollContentWhenRefreshed(true)
        layout.setEnableScrollContentWhenLoaded(true)
        layout.setPrimaryColorsId(ResourceIds.ColorTokens.refreshPrimary, ResourceIds.ColorTokens.refreshAccent)
        // The footer can be dragged up to 4 times its height: 4 × 45dp = 180dp.
        layout.setFooterMaxDragRate(4f)
        layout.setFooterHeight(45f)
    }

    private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // Content moves down along with the header while it is pulled.
        layout.setEnableHeaderTranslationContent(true)
        Logger.debug("RefreshInitUtil------setDefaultRefreshHeaderCreator--------")

        val myHeader = MaterialHeader(context)
        myHeader.setColorSchemeResources(ResourceIds.ColorTokens.refreshPrimary)
        myHeader.setProgressBackgroundColorSchemeResource(android.R.color.white)
        myHeader.setColorSchemeColors(getColor(ResourceIds.ColorTokens.refreshPrimary))

        val classicsHeader = ClassicsHeader(context)
        // FixedFront keeps the header in a fixed position drawn in front of the content.
        classicsHeader.setSpinnerStyle(SpinnerStyle.FixedFront)
        // The last-update time is shown through RelativeDateFormat, with the relative time filling
        // the %s slot.
        classicsHeader.setTimeFormat(RelativeDateFormat("更新于 %s"))
        return classicsHeader
    }

    /**
     * The footer gets the same setSpinnerStyle call as the header so both are set up alike.
     */
    private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        val footer = ClassicsFooter(context)
        footer.setSpinnerStyle(SpinnerStyle.FixedFront)
        return footer
    }


}
