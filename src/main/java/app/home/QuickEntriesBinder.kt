/*
 * Forwards home quick-entry data to the bound quick component; a null list is passed through
 * unchanged.
 */
package app.home

import com.talvirel.module_community.databinding.FragmentRecommendMainNewBinding
import com.renvator.module_common.data.response.home.HomeQuickResp

class QuickEntriesBinder(
    private val mBind: FragmentRecommendMainNewBinding
) {
    fun updateEntries(list: List<HomeQuickResp>?) {
        mBind.homeQuickComponent.updateItems(list)
    }
}
