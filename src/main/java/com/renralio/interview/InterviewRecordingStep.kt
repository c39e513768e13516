package com.renralio.interview

/**
 * Sealed class used to indicate the current recording step.
 */
sealed class InterviewRecordingStep {
    object Intro : InterviewRecordingStep()
    object CountDown : InterviewRecordingStep()
    object Recording : InterviewRecordingStep()
    /**
     * Holds every recording made, in the order the questions were asked.
     */
    class Save(val interview: List<InterviewRecording>) : InterviewRecordingStep()
    /**
     * questionNumber starts at 0.
     */
    class IntroQuestion(val questionNumber: Int, val question: String) : InterviewRecordingStep()
}
