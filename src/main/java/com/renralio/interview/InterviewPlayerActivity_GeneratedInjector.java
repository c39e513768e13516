/*
 * Declares the method through which InterviewPlayerActivity's fields are injected.
 */
package com.renralio.interview;

public interface InterviewPlayerActivity_GeneratedInjector {
  void injectInterviewPlayerActivity(InterviewPlayerActivity interviewPlayerActivity);
}
