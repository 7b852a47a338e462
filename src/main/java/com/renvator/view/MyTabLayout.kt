/*
 * Builds a row of tabs from a list of titles, styles the selected one, and keeps it in step with
 * an optional ViewPager2. setTabs inflates one item per title and then wires click handlers, which
 * also mark tab 0 selected. Taps and page changes both go through selectTab, which restyles only
 * the old and new tabs. selectedIndex is the shared state, with -1 meaning no tab.
 */
package com.renvator.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.renvator.tablayout.databinding.ItemTabBinding

import java.lang.ref.WeakReference

class MyTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // Called with the index of the tapped tab
    private var tabSelectListener: ((Int) -> Unit)? = null

    /**
     * Index of the child drawn as selected, or -1 when there are no tabs; selectTab and
     * attachClickListeners keep it in sync with the styling.
     */
    private var selectedIndex = -1
    /**
     * Held weakly so this view does not keep the pager from being collected; if get() returns
     * null, a tap simply skips the pager update.
     */
    private var pagerRef: WeakReference<ViewPager2?> = WeakReference(null)

    init {
        setupListener()
    }

    // Default listener: only updates the selected tab
    private fun setupListener() {
        tabSelectListener = { index ->
            selectTab(index)
        }
    }


    private fun attachClickListeners() {
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener {
                tabSelectListener?.invoke(i)
                // With the default listener, this call finds the index already selected and
                // returns at once; a listener set through setTabSelectListener replaces the
                // default, so this line is what still restyles the tab.
                selectTab(i)

                // Keep the bound ViewPager2 (if any) in sync
                pagerRef.get()?.setCurrentItem(i, false)
            }
        }
        if (childCount == 0) {
            selectedIndex = -1
            return
        }
        // The children were just inflated by setTabs, so there is no old tab to restyle, and
        // selectedIndex is assigned directly instead of going through selectTab.
        updateTabStyle(0, true) // first tab is selected by default
        selectedIndex = 0
    }

    /**
     * Binds a ViewPager2 so that paging updates the tab styles.
     */
    fun bindPager(pager: ViewPager2) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        pagerRef = WeakReference(pager)
    }

    /**
     * Selects the tab at [index] and updates the tab styles.
     */
    fun selectTab(index: Int) {
        // Reselecting the current tab does nothing. index must be a valid child index (0 to 2 with
        // three tabs); any other value makes the cast in updateTabStyle throw.
        if (index == selectedIndex) return
        updateTabStyle(index, true)
        // On the first selection selectedIndex is still -1, and updateTabStyle skips it.
        updateTabStyle(selectedIndex, false)
        selectedIndex = index
    }

    private fun updateTabStyle(index: Int, selected: Boolean) {
        if (index == -1) return

        // Expects each tab item to hold a ViewGroup first, with the title TextView at position 0
        // and the indicator at position 1; any other item layout makes these casts throw.
        val item = getChildAt(index) as ViewGroup
        val container = item.getChildAt(0) as ViewGroup
        val title = container.getChildAt(0) as TextView
        val indicator = container.getChildAt(1)

        if (selected) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            title.typeface = Typeface.DEFAULT_BOLD
            title.setTextColor(Color.parseColor("#252525"))
            indicator.visibility = VISIBLE
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            title.typeface = Typeface.DEFAULT
            title.setTextColor(Color.parseColor("#999999"))
            indicator.visibility = INVISIBLE
        }
    }

    fun setTabSelectListener(listener: (Int) -> Unit) {
        tabSelectListener = listener
    }

    fun setTabs(vararg titles: String) {
        removeAllViews()
        titles.forEach { title ->
            val binding = ItemTabBinding.inflate(LayoutInflater.from(context))
            binding.titleView.text = title
            addView(binding.root)
        }
        attachClickListeners()
    }
}
