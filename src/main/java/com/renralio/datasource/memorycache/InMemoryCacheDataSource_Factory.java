/*
 * Supplies InMemoryCacheDataSource objects to Dagger: get delegates to newInstance, which builds a
 * new object on every call, while create always hands back the one shared factory.
 */
package com.renralio.datasource.memorycache;

import dagger.internal.Factory;

public final class InMemoryCacheDataSource_Factory implements Factory<InMemoryCacheDataSource> {
  @Override
  public InMemoryCacheDataSource get() {
    return newInstance();
  }

  public static InMemoryCacheDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryCacheDataSource newInstance() {
    return new InMemoryCacheDataSource();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so the factory is built
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final InMemoryCacheDataSource_Factory INSTANCE = new InMemoryCacheDataSource_Factory();
  }
}
