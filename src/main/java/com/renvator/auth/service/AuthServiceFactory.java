package com.renvator.auth.service;

import Ac.e;
import Ac.h;
import Ac.w;
import Ac.x;

@e
@w
@x
public final class AuthServiceFactory implements h<AuthService> {

    /**
     * Returns the single shared factory held by InstanceHolder.
     */
    public static AuthServiceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AuthService createInstance() {
        return new AuthService();
    }

    @Override
    public AuthService get() {
        // Builds a fresh AuthService on every call; nothing is cached here.
        return createInstance();
    }

    /**
     * Java class initialisation creates INSTANCE lazily, on first use, and thread-safely.
     */
    public static final class InstanceHolder {
        public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();
    }
}
