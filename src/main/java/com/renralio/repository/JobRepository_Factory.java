/*
 * Builds JobRepository instances for Dagger. It holds a Provider of InMemoryCacheDataSource, and
 * each get() call pulls a data source from that provider and passes it to newInstance. newInstance
 * simply invokes the JobRepository constructor.
 */
package com.renralio.repository;

import com.renralio.datasource.memorycache.InMemoryCacheDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobRepository_Factory implements Factory<JobRepository> {
  private final Provider<InMemoryCacheDataSource> inMemoryCacheDataSourceProvider;

  public JobRepository_Factory(Provider<InMemoryCacheDataSource> inMemoryCacheDataSourceProvider) {
    this.inMemoryCacheDataSourceProvider = inMemoryCacheDataSourceProvider;
  }

  @Override
  public JobRepository get() {
    // A data source is requested anew on each get(), so sharing between repositories follows the
    // provider's scoping.
    return newInstance(inMemoryCacheDataSourceProvider.get());
  }

  public static JobRepository_Factory create(
      Provider<InMemoryCacheDataSource> inMemoryCacheDataSourceProvider) {
    return new JobRepository_Factory(inMemoryCacheDataSourceProvider);
  }

  /**
   * Static, so callers can construct a JobRepository without going through a provider.
   */
  public static JobRepository newInstance(InMemoryCacheDataSource inMemoryCacheDataSource) {
    return new JobRepository(inMemoryCacheDataSource);
  }
}
