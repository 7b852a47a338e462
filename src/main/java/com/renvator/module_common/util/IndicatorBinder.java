/*
 * Relays page events from a ViewPager or ViewPager2 to a MagicIndicator, so the indicator follows
 * scrolling and selection. Each bind method registers one listener that passes the scroll,
 * selection and scroll-state callbacks through unchanged. A null indicator or pager makes the call
 * do nothing.
 */
package com.renvator.module_common.util;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 指示器与 ViewPager / ViewPager2 的绑定工具
 */
public class IndicatorBinder {
    /**
     * 将指示器绑定到 ViewPager 上
     */
    public static void bindViewPager(final MagicIndicator indicator, ViewPager viewPager) {
        if (indicator == null || viewPager == null) {
            return;
        }
        // The listener is added, never set or removed here, so binding the same pair twice
        // delivers every event to the indicator twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 将指示器绑定到 ViewPager2 上，绑定的效果是：将 ViewPager 的滚动情况告知到 指示器中
     */
    public static void bindViewPager2(final MagicIndicator indicator, ViewPager2 viewPager) {
        if (indicator == null || viewPager == null) {
            return;
        }
        // registerOnPageChangeCallback also adds rather than replaces, so calling this twice for
        // one pager registers a second relay.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each override runs the base callback first, then hands the same arguments to the
                // indicator.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // 滚动时
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 选中某页时
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 滚动状态改变
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
