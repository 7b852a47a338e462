/*
 * Keeps a process-wide registry, with shared view models stored by SHARE_ID in a concurrent map
 * and other view models in a copy-on-write list. Each model can carry share entries identified by
 * share id, class and key. getShareValue scans the shared models first and then the list,
 * returning the first entry whose three fields all match. When a shared view model registers,
 * entries for its id held by any registered model are moved into it through addShareItem, so
 * values posted before their target existed are handed over.
 */
package com.renvator.module_common.mvi

import androidx.lifecycle.ViewModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MviShareManager {

    private val mShareViewModelMap = ConcurrentHashMap<String, SharedViewModel>()
    private val mViewModelList = CopyOnWriteArrayList<ViewModel>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getShareValue(shareId: String, clazz: Class<T>, key: String?): T? {
        // The map's iteration order is unspecified, so which matching value is returned is not
        // fixed. A matching entry with a null value looks the same as no match.
        mShareViewModelMap.forEach { (_, _model) ->
            _model.getOtherFragmentShareList().forEach { entry ->
                if (entry.shareId == shareId && entry.clazz == clazz && entry.key == key) {
                    return entry.value as T?
                }
            }
        }
        // 其他viewmodel中挂载了共享值
        mViewModelList.forEach { _model ->
            _model.getOtherFragmentShareList().forEach { entry ->
                if (entry.shareId == shareId && entry.clazz == clazz && entry.key == key) {
                    return entry.value as T?
                }
            }
        }
        return null
    }

    fun getShareViewModel(id: String): SharedViewModel? = mShareViewModelMap[id]

    fun registerSharedViewModel(viewModel: SharedViewModel) {
        // Registering an id that is already present replaces the earlier model in the map.
        mShareViewModelMap[viewModel.SHARE_ID] = viewModel
        mShareViewModelMap.forEach { (_, _model) ->
            val otherFragmentShareList = _model.getOtherFragmentShareList()
            otherFragmentShareList.forEach {
                if (it.shareId == viewModel.SHARE_ID) {
                    viewModel.addShareItem(it)
                    otherFragmentShareList.remove(it)
                }
            }
        }
        // 残留其他viewmodel中挂载了共享值
        mViewModelList.forEach { _model ->
            val otherFragmentShareList = _model.getOtherFragmentShareList()
            otherFragmentShareList.forEach {
                if (it.shareId == viewModel.SHARE_ID) {
                    viewModel.addShareItem(it)
                    otherFragmentShareList.remove(it)
                }
            }
        }
    }

    fun registerViewModel(viewModel: ViewModel) {
        // Duplicates are kept; adding a model twice stores two entries, and unRegisterViewModel
        // removes only the first.
        mViewModelList.add(viewModel)
    }

    fun unRegisterSharedViewModel(id: String) {
        // Entries the removed model had absorbed leave with it, and getShareValue no longer finds
        // them.
        mShareViewModelMap.remove(id)
    }

    fun unRegisterViewModel(viewModel: ViewModel) {
        mViewModelList.remove(viewModel)
    }
}
