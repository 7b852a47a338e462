/*
 * Concrete manager with no behaviour of its own. Its constructor hands UserApi.INSTANCE to the
 * Manager.Base constructor.
 */
package com.renvator.module_common.manager;

import androidx.compose.runtime.internal.StabilityInferred;

import core.Manager;

@StabilityInferred(parameters = 0)
public final class DefaultManager extends Manager.Base {
    public static final int $stable = 8;

    public DefaultManager() {
        super(UserApi.INSTANCE);
    }
}
