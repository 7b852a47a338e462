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
import Q5.f
import R5.c
import q8.ResourceIds

/**
 * 描述：初始化刷新组件
 */
object RefreshInitUtil {
    /**
     * Registers static defaults shared by every SmartRefreshLayout; run it before refresh layouts
     * are created so they pick these defaults up.
     */
    fun initRefreshConfig() {
        Logger.debug("RefreshInitUtil------initRefreshConfig--------")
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
    private fun initLayout(context: Context, layout: f) {
        layout.M(true)
        layout.r(true)
        layout.a0(true)
        layout.b(true)
        layout.W(true)
        layout.H(ResourceIds.ColorTokens.refreshPrimary, ResourceIds.ColorTokens.refreshAccent)
        layout.h0(4f)
        layout.p(45f)
    }

    /**
     * Used for each layout that has no header of its own; the ClassicsHeader is the one returned
     * and shown.
     */
    private fun createHeader(context: Context, layout: f): Q5.d {
        layout.L(true)
        Logger.debug("RefreshInitUtil------setDefaultRefreshHeaderCreator--------")

        val myHeader = MaterialHeader(context)
        myHeader.r(ResourceIds.ColorTokens.refreshPrimary)
        myHeader.p(android.R.color.white)
        myHeader.o(getColor(ResourceIds.ColorTokens.refreshPrimary))

        val header4 = ClassicsHeader(context)
        header4.I(c.d)
        header4.V(RelativeDateFormat("更新于 %s"))
        return header4
    }

    /**
     * The footer gets the same I(c.d) call as the header so both are set up alike.
     */
    private fun createFooter(context: Context, layout: f): Q5.c {
        val footer = ClassicsFooter(context)
        footer.I(c.d)
        return footer
    }


}
