package com.renralio;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of RenralioApp in place of the one Hilt's Gradle plugin would generate: holds the app's
 * SingletonC component, built by Dagger from RenralioApp_HiltComponents.
 */
public abstract class Hilt_RenralioApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerRenralioApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RenralioApp.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((RenralioApp_GeneratedInjector) generatedComponent()).injectRenralioApp(UnsafeCasts.<RenralioApp>unsafeCast(this));
    }
    super.onCreate();
  }
}
