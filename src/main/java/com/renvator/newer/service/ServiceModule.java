package com.renvator.newer.service;

import Kg.l;

import Vb.h;

import Xb.e;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.GuideNavigator;

@h
@e(mc.a_2.class)
@StabilityInferred(parameters = 1)
public abstract class ServiceModule {
    public static final int stable = 0;

    // 将接口与实现绑定
    @Vb.a_2
    @l
    public abstract GuideNavigator bindService(@l NewerServiceImpl userServiceImp);
}
