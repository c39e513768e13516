/*
 * Tracks progress through the interview questions and posts each step for the activity to render.
 * The activity cycles through prepareForQuestion, startCountdown, startRecording and
 * onRecordQuestionFinished for each question, and the last call either starts the next question or
 * posts Save with every recording collected so far. When an apply is present, each shown question
 * is reported and each finished video is queued for upload.
 */
package com.renralio.interview

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renralio.model.Apply
import com.renralio.updateQuestionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterviewRecordingViewModel(
    app: Application,
    private val apply: Apply?,
    private val questions: List<String>
) : AndroidViewModel(app) {

    /**
     * Zero-based index into questions, also used by the activity for the video file name.
     */
    var currentQuestion = 0

    private val interviewRecordings = arrayListOf<InterviewRecording>()

    val step = MutableLiveData<InterviewRecordingStep>(InterviewRecordingStep.Intro)

    fun onRecordQuestionFinished(videoUri: Uri) {
        // The apply's question list must cover the same indices as questions, since both are read
        // with currentQuestion.
        val uploadPath = apply?.questions?.get(currentQuestion)?.uploadPath
        interviewRecordings.add(
            InterviewRecording(
                questions[currentQuestion],
                videoUri,
                uploadPath
            )
        )
        // Upload runs before the index is incremented, so it reads the id of the question just
        // recorded.
        uploadPath?.let { upload(it, videoUri) }


        // With three questions, finishing index 2 gives 3 < 3 false, so Save is posted.
        if (currentQuestion + 1 < questions.size) {
            currentQuestion += 1
            prepareForQuestion()
        } else {
            finishRecording()
        }
    }

    private fun upload(uploadPath: String, videoUri: Uri) {
        apply?.let {
            val questionId = it.questions[currentQuestion].id
            // One unique chain named "uploadVideo" with APPEND makes uploads run one after another
            // in the order they were queued.
            WorkManager
                .getInstance(getApplication())
                .enqueueUniqueWork(
                    "uploadVideo",
                    ExistingWorkPolicy.APPEND,
                    UploadVideo.createUploadWork(
                        videoUri,
                        uploadPath,
                        it.code,
                        questionId
                    )
                )
        }
    }

    fun prepareForQuestion() {
        // postValue is used because this is also reached from the camera executor thread via
        // onRecordQuestionFinished.
        step.postValue(
            InterviewRecordingStep.IntroQuestion(
                currentQuestion,
                questions[currentQuestion]
            )
        )
        apply?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val code = it.code
                val questionId = it.questions[currentQuestion].id
                updateQuestionState(code, questionId, "shown")
            }
        }
    }

    private fun finishRecording() {
        step.postValue(
            InterviewRecordingStep.Save(interviewRecordings)
        )
    }

    fun startCountdown() {
        step.postValue(InterviewRecordingStep.CountDown)
    }

    fun startRecording() {
        step.postValue(InterviewRecordingStep.Recording)
    }
}
