package app.ads;

import Kg.l;

import Vb.h;

import Xb.e;

import com.renvator.module_common.services.AdInjector;

@h
@e(mc.a_2.class)
public abstract class ServiceModule {
    /**
     * Abstract with no body, so its signature alone ties AdServiceImpl to AdInjector.
     */
    @Vb.a_2
    @l
    public abstract AdInjector provideService(@l AdServiceImpl impl);
}
