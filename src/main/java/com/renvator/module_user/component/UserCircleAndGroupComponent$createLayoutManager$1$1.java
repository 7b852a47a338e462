/*
 * Span-size rule for a grid. Every item takes one span when compact is true and two spans
 * otherwise, whatever its position.
 */
package com.renvator.module_user.component;

import androidx.recyclerview.widget.GridLayoutManager;

public final class UserCircleAndGroupComponent$createLayoutManager$1$1 extends GridLayoutManager.SpanSizeLookup {
    public final boolean compact;

    public UserCircleAndGroupComponent$createLayoutManager$1$1(boolean compact) {
        super();
        this.compact = compact;
    }

    @Override
    public int getSpanSize(int position) {
        return this.compact ? 1 : 2;
    }
}
