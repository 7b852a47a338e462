/*
 * Gives a pager navigator a title view that shows no content: it adds nothing to plain View, and
 * its selected, deselected, enter and leave callbacks are all empty, so page changes leave it as
 * it is.
 */
package com.renvator.module_common.widget;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.view.View;

public class GuideDummyPagerTitleView extends View implements IPagerTitleView {
    public GuideDummyPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
