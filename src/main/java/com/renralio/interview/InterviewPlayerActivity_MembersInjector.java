/*
 * Fills InterviewPlayerActivity's jobRepository field. injectMembers takes a JobRepository from
 * the stored Provider and passes it to the static injectJobRepository, which assigns the field
 * directly. That field must therefore be visible from this package.
 */
package com.renralio.interview;

import com.renralio.repository.JobRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterviewPlayerActivity_MembersInjector implements MembersInjector<InterviewPlayerActivity> {
  private final Provider<JobRepository> jobRepositoryProvider;

  public InterviewPlayerActivity_MembersInjector(Provider<JobRepository> jobRepositoryProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  public static MembersInjector<InterviewPlayerActivity> create(
      Provider<JobRepository> jobRepositoryProvider) {
    return new InterviewPlayerActivity_MembersInjector(jobRepositoryProvider);
  }

  @Override
  public void injectMembers(InterviewPlayerActivity instance) {
    // The Provider is asked again on every injection, so whether activities share one repository
    // depends on how the Provider is bound.
    injectJobRepository(instance, jobRepositoryProvider.get());
  }

  public static void injectJobRepository(InterviewPlayerActivity instance,
      JobRepository jobRepository) {
    instance.jobRepository = jobRepository;
  }
}
