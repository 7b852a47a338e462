package com.renvator.module_user.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_user.adapter.CertificationListAdapter
import document.DocumentTypes
import app.user.model.CertificateEntity
import userres.R

/**
 * Built in code only, as it lacks the XML constructor.
 */
@SuppressLint("ViewConstructor")
class CertificateListPop(
        context: Context,
        val callback: ((CertificateEntity) -> Unit)? = null
) : BottomPopupView(context) {

    // 使用懒加载适配器
    private val adapter by lazy { CertificationListAdapter() }

    /**
     * Items come from DocumentTypes.INSTANCE.listDocumentTypes(false); a tap passes the tapped item to the
     * callback before dismiss(), and the cast to CertificateEntity throws if an item is of another type.
     */
    override fun onCreate() {
        super.onCreate()

        // 初始化RecyclerView
        findViewById<RecyclerView>(R.id.recyclers).adapter = adapter

        // 加载证件类型数据
        adapter.setList(DocumentTypes.INSTANCE.listDocumentTypes(false))

        // 设置列表项点击监听器
        adapter.setOnItemClickListener { itemAdapter, _, position -> onItemClick(itemAdapter, position) }
    }

    /**
     * 列表项点击事件处理
     * @param position 点击位置
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // 执行回调并传递选中项
        callback?.invoke(
            (adapter.getItem(position) as CertificateEntity)
        )

        // 关闭弹窗
        dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.user_pop_certification_list_type
}
