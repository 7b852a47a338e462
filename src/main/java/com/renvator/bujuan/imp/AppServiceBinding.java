package com.renvator.bujuan.imp;

import Kg.l;

import Vb.h;

import Xb.e;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.AppNavigator;

@h
@e(mc.a_2.class)
@StabilityInferred(parameters = 1)
public abstract class AppServiceBinding {
    public static final int STABLE = 0;

    /**
     * Abstract with no body; AppServiceBinding itself cannot be instantiated, only subclassed.
     */
    @Vb.a_2
    @l
    public abstract AppNavigator bindService(@l AppServiceImp service);
}
