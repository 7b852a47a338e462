package com.renvator.module_user.imp;

import Kg.l;

import Vb.h;

import Xb.e;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.UserNavigator;

import mc.a_2;

/**
 * Callers requesting UserNavigator receive the UserServiceImp passed here. Changing either type
 * changes what gets handed out.
 */
@h
@e(a_2.class)
@StabilityInferred(parameters = 1)
public abstract class UserServiceModule {
    public static final int stable = 0;

    // 将接口与实现绑定
    @Vb.a_2
    @l
    public abstract UserNavigator bindUserService(@l UserServiceImp userServiceImp);
}
