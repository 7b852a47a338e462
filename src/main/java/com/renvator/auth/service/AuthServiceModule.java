package com.renvator.auth.service;

import Kg.l;

import Vb.h;

import Xb.e;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renvator.module_common.services.SchoolAuthNavigator;

@h
@e(mc.a_2.class)
@StabilityInferred(parameters = 1)
public abstract class AuthServiceModule {
    public static final int STABILITY_FLAGS = 0x0;

    /**
     * Maps an AuthService parameter to the SchoolAuthNavigator return type; abstract, so no code
     * of its own runs.
     */
    @Vb.a_2
    @l
    public abstract SchoolAuthNavigator provideService(@l AuthService impl);
}
