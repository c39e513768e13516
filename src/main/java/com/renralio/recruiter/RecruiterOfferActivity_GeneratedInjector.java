/*
 * Declares a single method for injecting dependencies into a RecruiterOfferActivity.
 */
package com.renralio.recruiter;

public interface RecruiterOfferActivity_GeneratedInjector {
  void injectRecruiterOfferActivity(RecruiterOfferActivity arg0);
}
