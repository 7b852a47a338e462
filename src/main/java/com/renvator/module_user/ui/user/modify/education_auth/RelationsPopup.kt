/*
 * An attached popup that lists relations by user name and passes the tapped relation to the
 * callback. The adapter and its click binding are created when the popup is constructed. onCreate
 * finds the list in the layout given by getImplLayoutId, attaches the adapter and then supplies
 * the relations.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.res.AppResources
import com.lxj.xpopup.core.AttachPopupView
import com.talvirel.module_user.databinding.ItemRelationBinding
import com.renvator.library_basics.ext.setClickListener
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.data.response.UserRelationsResponse

class RelationsPopup(
    context: Context,
    val relations: List<UserRelationsResponse>,
    cb: (UserRelationsResponse) -> Unit
) : AttachPopupView(context) {

    /**
     * Each row shows userName, and a click on the row only invokes cb with that row's item; this
     * code does not dismiss the popup.
     */
    private val adapter = object : BaseBindingAdapter<ItemRelationBinding, UserRelationsResponse>() {
        override fun ItemRelationBinding.bindItem(item: UserRelationsResponse) {
            secondText.text = item.userName
            root.setClickListener {
                cb.invoke(item)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The list is looked up by id in pop_relations. Its adapter is attached before the
        // relations are supplied.
        findViewById<RecyclerView>(AppResources.Id.relations_list).adapter = adapter
        adapter.setList(relations)
    }

    /**
     * This layout must contain a view with the relations_list id, which onCreate looks up.
     */
    override fun getImplLayoutId() = AppResources.Layout2.pop_relations
}
