/*
 * Fills the jobRepository field of a RecruiterOfferActivity from a Dagger Provider. create or the
 * constructor stores the provider. injectMembers asks it for a JobRepository on each call and
 * assigns the result through the static injectJobRepository.
 */
package com.renralio.recruiter;

import com.renralio.repository.JobRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecruiterOfferActivity_MembersInjector implements MembersInjector<RecruiterOfferActivity> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public RecruiterOfferActivity_MembersInjector(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  public static MembersInjector<RecruiterOfferActivity> create(
      Provider<JobRepository> jobRepositoryProvider) {
    return new RecruiterOfferActivity_MembersInjector(jobRepositoryProvider);
  }

  @Override
  public void injectMembers(RecruiterOfferActivity instance) {
    // Calls get() again on every injection. Whether each activity receives a fresh or a shared
    // JobRepository depends on the provider's scope.
    injectJobRepository(instance, jobRepositoryProvider.get());
  }

  public static void injectJobRepository(RecruiterOfferActivity instance,
      JobRepository jobRepository) {
    // Direct field assignment requires jobRepository to be non-private on RecruiterOfferActivity.
    instance.jobRepository = jobRepository;
  }
}
