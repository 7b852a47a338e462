/*
 * Supplies an AdService with its list item layout and with the title, content, image and button
 * views, each found by id in a BaseViewHolder.
 */
package app.ui.holder

import android.view.View
import android.view.ViewGroup
import app.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import view.inflate

class ViewHolderViews : AdService() {

    override fun getTitleView(holder: BaseViewHolder): View {
        return holder.getView(R.id.title_view)
    }

    override fun getContentView(holder: BaseViewHolder): View {
        return holder.getView(R.id.content_view)
    }

    override fun getImageView(holder: BaseViewHolder): View {
        return holder.getView(R.id.image_view)
    }

    override fun getButtonView(holder: BaseViewHolder): View {
        //获取按钮view
        return holder.getView(R.id.button_view)
    }

    override fun createView(parent: ViewGroup): View {
        // The getters look views up by id, so every one of those ids must exist in this layout.
        return parent.inflate(R.layout.item_holder_views)
    }
}
