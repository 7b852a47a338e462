/*
 * Material pull-to-refresh header whose spinner colors and circle background come from the shared
 * color tokens. Both constructors apply them after the superclass has set itself up, so they
 * replace its defaults.
 */
package com.renvator.module_common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.MaterialHeader;

import commonres.ResourceIds;

public class BaseRefreshMaterialHeader extends MaterialHeader {

    public BaseRefreshMaterialHeader(Context context) {
        super(context);
        applyColors();
    }

    public BaseRefreshMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColors();
    }

    private void applyColors() {
        setColorSchemeResources(ResourceIds.ColorTokens.refreshIndicatorColor);
        setProgressBackgroundColorSchemeResource(ResourceIds.ColorTokens.refreshBackgroundColor);
    }
}
