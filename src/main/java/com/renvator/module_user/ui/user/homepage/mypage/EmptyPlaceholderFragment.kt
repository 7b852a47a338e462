/*
 * Shows a single line of text as a placeholder page. Callers create it with newInstance, which
 * puts the message in the arguments bundle so it survives fragment recreation. onCreateView
 * inflates the layout and fills the text view from that bundle.
 */
package com.renvator.module_user.ui.user.homepage.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.res.AppResources

class EmptyPlaceholderFragment : Fragment() {

    companion object {

        const val ARG_DESC = "ARG_DESC"

        const val DEFAULT_DESC = "暂无收藏的内容"

        @JvmStatic
        fun newInstance(desc: String): EmptyPlaceholderFragment =
            EmptyPlaceholderFragment().apply {
                arguments = bundleOf(ARG_DESC to desc)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(AppResources.Layout2.fragment_empty_placeholder, container, false)
        // If the arguments are missing, the key is missing or the string is empty, the text falls
        // back to DEFAULT_DESC.
        val desc = arguments?.getString(ARG_DESC).orEmpty()
            .ifEmpty { DEFAULT_DESC }
        view.findViewById<TextView>(
            AppResources.Id.empty_text
        ).text = desc
        return view
    }
}
