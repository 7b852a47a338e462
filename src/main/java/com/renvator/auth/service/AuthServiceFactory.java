/*
 * Dagger factory that supplies AuthServiceImpl instances. get() and createInstance() each build a
 * new object with the no-argument constructor, and getInstance() returns one shared factory held
 * in InstanceHolder.
 */
package com.renvator.auth.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AuthServiceFactory implements Factory<AuthServiceImpl> {

    public static AuthServiceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static AuthServiceImpl createInstance() {
        return new AuthServiceImpl();
    }

    @Override
    public AuthServiceImpl get() {
        return createInstance();
    }

    public static final class InstanceHolder {
        public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();
    }
}
