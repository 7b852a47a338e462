package com.renvator.module_mesg.imp;

import Kg.l;

import Vb.h;

import Xb.e;

import com.renvator.module_common.services.ChatService;

import mc.a_2;

/**
 * The return type is what callers ask for, and the parameter type is what they receive.
 */
@h
@e(a_2.class)
public abstract class MessageServiceModule {
    // 将接口与实现绑定
    @Vb.a_2
    @l
    public abstract ChatService bindMessageService(@l MessageServiceImp userServiceImp);
}
