package com.renvator.module_common.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** A value shared under a share id, by type and optional key (MviShareManager). */
data class ShareItem(val shareId: String, val clazz: Class<*>, val key: String?, val value: Any?)

/** An activity's or fragment's shared view model: the values shared under its SHARE_ID gather here. */
class SharedViewModel : ViewModel() {
    val SHARE_ID: String = UUID.randomUUID().toString()
    internal val shareItems = CopyOnWriteArrayList<ShareItem>()
    internal val otherFragmentShareList = CopyOnWriteArrayList<ShareItem>()

    fun addShareItem(item: ShareItem) {
        shareItems.add(item)
    }

    override fun onCleared() {
        MviShareManager.unRegisterSharedViewModel(SHARE_ID)
    }
}

/** The values a view model holds for share ids whose shared view model is elsewhere. */
fun ViewModel.getOtherFragmentShareList(): MutableList<ShareItem> = when (this) {
    is MviViewModel<*> -> otherFragmentShareList
    is SharedViewModel -> otherFragmentShareList
    else -> mutableListOf()
}

/** The owner's shared view model, registered with MviShareManager when it is first made. */
fun ViewModelStoreOwner.createSharedViewModel(): SharedViewModel {
    val viewModel = ViewModelProvider(this)[SharedViewModel::class.java]
    if (MviShareManager.getShareViewModel(viewModel.SHARE_ID) == null) {
        MviShareManager.registerSharedViewModel(viewModel)
    }
    return viewModel
}
