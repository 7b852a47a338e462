/*
 * Hilt entry point in the singleton component whose inject method lets the component fill
 * AppApplication's injected members.
 */
package com.renvator.bujuan.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = AppApplication.class)
@GeneratedEntryPoint
public interface AppInjector {
  void inject(AppApplication application);
}
