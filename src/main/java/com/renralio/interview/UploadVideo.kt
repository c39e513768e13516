/*
 * Uploads one recorded answer video as a WorkManager coroutine worker. createUploadWork packs the
 * file URI, storage path, interview code and question id into the input data. It also requires a
 * connected network and tags the request with the code. doWork reads the four values back and
 * marks the question as uploading. It then uploads the file with PROTECTED storage access. A
 * success logs an analytics event, and any thrown error is recorded and retried with linear
 * backoff.
 */
package com.renralio.interview

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.amplifyframework.storage.StorageAccessLevel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.renralio.Analytics
import com.renralio.CandidateEvent
import com.renralio.extentions.upload
import com.renralio.updateQuestionState
import java.util.concurrent.TimeUnit

class UploadVideo(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing input returns failure(), which WorkManager does not retry, because a retry
        // could never supply the data.
        val code = inputData.getString("code") ?: return Result.failure()
        val questionId = inputData.getString("questionId") ?: return Result.failure()
        val fileToUpload = inputData.getString("fileToUpload")?.toUri()?.toFile() ?: return Result.failure()
        val uploadPath = inputData.getString("uploadPath") ?: return Result.failure()

        // runCatching covers both steps, so a failure in the state update also skips the upload
        // and leads to a retry.
        return runCatching {
            Firebase.crashlytics.log("[Upload] update question state")
            // This runs on every attempt, so each retry sets the state to uploading again before
            // uploading.
            updateQuestionState(code, questionId, "uploading")

            Firebase.crashlytics.log("[Upload] upload video")
            upload(uploadPath, fileToUpload, StorageAccessLevel.PROTECTED)
        }.fold(
            {
                Analytics.trackCandidate(CandidateEvent.Interview_Uploaded)
                Result.success()
            },
            { error ->
                Firebase.crashlytics.recordException(error)
                Analytics.trackCandidate(CandidateEvent.Interview_Upload_Error, mapOf("error" to error.toString()))
                // With the LINEAR 10000 ms backoff set below, WorkManager waits 10 s, then 20 s,
                // then 30 s, and so on between attempts.
                Result.retry()
            }
        )
    }

    companion object {
        fun createUploadWork(fileToUpload: Uri, uploadPath: String, code: String, questionId: String): OneTimeWorkRequest {
            // Tagging with the interview code lets all uploads of one interview be queried or
            // cancelled together by that tag.
            return OneTimeWorkRequestBuilder<UploadVideo>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "code" to code,
                        "questionId" to questionId,
                        "fileToUpload" to fileToUpload.toString(),
                        "uploadPath" to uploadPath
                    )
                )
                .addTag(code)
                .build()
        }
    }
}
