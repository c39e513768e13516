/*
 * Runs a camera interview: an intro screen, then for each question a preparation countdown, a
 * three-second "starting in" countdown and a timed front-camera recording, and finally a hand-off
 * of all recordings to an end screen. The view model's step LiveData drives the screen:
 * initViewModel observes it, each step calls one show or start method here, and those methods arm
 * lifecycleScope timers and button listeners that call back into the view model to post the next
 * step. CameraX is bound once the preview view is laid out, and that binding creates the
 * VideoCapture the Recording step needs. Each finished video's save callback passes its Uri to the
 * view model, which either moves to the next question or posts Save.
 */
package com.renralio.interview

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.renralio.AppInfos
import com.renralio.extentions.getParcelableExtraOrCrash
import com.renralio.finishAndStart
import com.renralio.interview.databinding.ActivityInterviewRecordingBinding
import com.renralio.model.Apply
import com.renralio.model.WishlistItem
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterviewRecordingActivity : AppCompatActivity() {

    private val TAG:String = "InterviewRecordingActiv"

    /**
     * Read lazily, so the "offer" extra is only looked up when the Save step forwards it to the
     * end screen.
     */
    private val offer: WishlistItem by lazy { getParcelableExtraOrCrash("offer") }
    /**
     * Same key as EXTRA_APPLY; questions dereferences it with !! in MODE_RECORDING, so that mode
     * requires this extra.
     */
    internal val apply: Apply? by lazy { intent.getParcelableExtra("apply") }

    /**
     * The factory only runs when the activity's ViewModel store has no instance yet, so after a
     * configuration change the existing view model, with its currentQuestion and recordings, is
     * reused.
     */
    private val viewModel: InterviewRecordingViewModel by lazy {
        val vm by viewModels<InterviewRecordingViewModel> {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return InterviewRecordingViewModel(
                        application,
                        apply,
                        questions
                    ) as T
                }
            }
        }

        return@lazy vm
    }



    /**
     * A missing mode extra falls back to training.
     */
    private val mode by lazy { intent.getIntExtra(EXTRA_MODE, MODE_TRAINING) }
    internal val questions: List<String>
            by lazy {
                // Training takes at most the first three questions; the list length must not
                // exceed the five number views, because initViewModel hides the surplus views and
                // selectRightNumber indexes that list by question index.
                if (mode == MODE_TRAINING)
                    AppInfos.questions(AppInfos.info()).take(3)
                else
                    apply!!.questions.map { it.question }
            }

    /**
     * Index i in this list is the indicator for question i, which selectRightNumber relies on.
     */
    private val questionNumbersViews: List<TextView> by lazy {
        listOf(
            binding.numbers.questionNumber1,
            binding.numbers.questionNumber2,
            binding.numbers.questionNumber3,
            binding.numbers.questionNumber4,
            binding.numbers.questionNumber5
        )
    }


    /**
     * Kept so a button press can cancel the matching timer before it fires its own step change.
     */
    private var preparationTimerJob: Job? = null
    private var startingInTimerJob: Job? = null
    private var recordingTimerJob: Job? = null

    /**
     * Video save callbacks run on this single background thread, not the main thread.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var videoCapture : VideoCapture

    private lateinit var binding: ActivityInterviewRecordingBinding

    /**
     * Replaced for every question by createFile; the save callback reads this field to get the
     * finished file.
     */
    private lateinit var file: File

    companion object {
        private const val PREPARATION_TIME: Long = 100000 / 10
        /**
         * Number of one-second ticks shown before recording starts.
         */
        private const val STARTING_IN_DURATION = 3
        /**
         * One timer tick per second; when the loop ends the recording is stopped automatically.
         */
        private const val RECORDING_DURATION: Int = 60 //seconds

        /**
         * Training mode, using the default practice questions
         */
        const val MODE_TRAINING = 0

        /**
         * Recording mode, recording the real interview for the apply
         */
        const val MODE_RECORDING = 1

        const val EXTRA_APPLY = "apply"
        const val EXTRA_MODE = "mode"

        /**
         * Milliseconds after the Recording step is posted before the button is enabled again.
         */
        private const val MINIMUM_DURATION_FOR_QUESTION = 5000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInterviewRecordingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any WorkManager work tagged with the apply's code is cancelled before a new recording of
        // that apply starts.
        apply?.let {
            WorkManager.getInstance(this).cancelAllWorkByTag(it.code)
        }


        cameraExecutor = Executors.newSingleThreadExecutor()

        // startCamera reads previewView.display for the target rotation, so it is deferred until
        // the view is attached and laid out.
        binding.previewView.post {

            // Wait for the views to be properly laid out
            startCamera()
        }
        binding.toolbar.setTitle(if (mode == MODE_TRAINING)R.string.candidate_training_title else R.string.candidate_interview_title)

        // The step LiveData starts at Intro, so observing it immediately shows the intro screen.
        initViewModel()


    }

    private fun initViewModel() {

        //hide the question numbers that we don't need (the last ones)
        questionNumbersViews.takeLast(questionNumbersViews.size - questions.size).forEach {
            // With three training questions, takeLast(5 - 3 = 2) hides numbers 4 and 5.
            it.visibility = View.GONE
        }

        // A LiveData observer receives the current value when it subscribes, so a recreated
        // activity re-runs the show method for the step already reached.
        viewModel.step.observe(this) { step ->
            when (step) {
                InterviewRecordingStep.Intro -> showIntro()

                is InterviewRecordingStep.IntroQuestion -> showIntroQuestion(
                    step.questionNumber,
                    step.question
                )

                InterviewRecordingStep.CountDown -> startCountdown()
                InterviewRecordingStep.Recording -> startRecording()
                is InterviewRecordingStep.Save -> {
                    // The recordings list is copied into a new ArrayList for the Intent extra,
                    // because the Save step holds the view model's own list.
                    val endActivity =
                        if (mode == MODE_RECORDING) RecordingEndActivity::class.java else TrainingEndActivity::class.java
                    finishAndStart(
                        Intent(
                            this,
                            endActivity
                        ).putExtra("offer", offer)
                            .putExtra("apply", apply)
                            .putParcelableArrayListExtra("interview", ArrayList(step.interview))
                    )
                }
            }

        }
    }

    /**
     * Every other overlay is hidden here; the button posts IntroQuestion for currentQuestion,
     * which is 0 on first entry.
     */
    private fun showIntro() {
        binding.tuto.visibility = View.VISIBLE
        binding.numbers.root.visibility = View.GONE
        binding.question.visibility = View.GONE
        binding.countdownPreparation.countdownPreparation.visibility = View.GONE
        binding.startingIn.root.visibility = View.GONE
        binding.timer.visibility = View.GONE
        binding.actionButton.applyOnButton {
            it.setText(R.string.candidate_training_ready_button)
        }
        binding.actionButton.setOnClickListener {
            viewModel.prepareForQuestion()
        }
    }

    /**
     * If the button is not pressed, the preparation timer calls startCountdown itself when it runs
     * out; pressing it cancels the timer first so the step is not posted twice.
     */
    private fun showIntroQuestion(number: Int, question: String) {
        binding.tuto.fadeOut()
        binding.waitOverlay.fadeIn()
        binding.numbers.root.fadeIn()
        binding.question.fadeIn()
        binding.countdownPreparation.root.fadeIn()

        binding.timer.fadeOut()

        // The clone requires the root layout to be a ConstraintLayout; a vertical bias of 0.8 puts
        // the question near the bottom during preparation.
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setVerticalBias(binding.question.id, 0.8f)
        set.applyTo(binding.root)


        binding.actionButton.applyOnButton {
            it.setText(R.string.candidate_training_start_recording_button)
        }
        binding.question.text = question

        startPreparationTimer()


        selectRightNumber(number)
        binding.actionButton.setOnClickListener {
            stopPreparationTimer()
            viewModel.startCountdown()
        }
    }

    /**
     * The numbers and question stay visible but are dimmed to 0.4 alpha and moved to the top (bias
     * 0) while recording is set up.
     */
    private fun startCountdown() {
        binding.waitOverlay.fadeOut()
        binding.numbers.root.alpha = 0.4f
        binding.question.alpha = 0.4f

        val set = ConstraintSet()
        set.clone(binding.root)
        set.setVerticalBias(binding.question.id, 0f)
        set.applyTo(binding.root)


        binding.countdownPreparation.root.fadeOut()
        binding.startingIn.root.fadeIn()
        binding.actionButton.applyOnButton {
            it.setText(R.string.candidate_training_next_question_button)
        }

        // This timer disables the action button and later posts the Recording step.
        startStartingInTimer()
    }


    private fun startRecording() {

        binding.startingIn.root.fadeOut()
        binding.timer.fadeIn()

        // The timer also calls onFinishInterviewQuestion when it expires, so recording stops
        // either on the button press or after RECORDING_DURATION seconds.
        startRecordingTimer()

        //recording Start.
        createFile()
        val outputFileOptions: VideoCapture.OutputFileOptions =
            VideoCapture.OutputFileOptions.Builder(file).build()
        // start recording
        videoCapture.startRecording(
            outputFileOptions,
            cameraExecutor,
            object : VideoCapture.OnVideoSavedCallback {
                // this is called when video recording has been completed
                override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                    Log.d(TAG, "onVideoSaved() called with: file = $file")

                    file.addToGallery(binding.root.context)

                    // Called from the camera executor thread; the view model posts its next step
                    // with postValue, which works from a background thread.
                    viewModel.onRecordQuestionFinished(file.toUri())
                }

                override fun onError(
                    videoCaptureError: Int,
                    message: String,
                    cause: Throwable?
                ) {
                    // onRecordQuestionFinished is not called, so the flow cannot move past this
                    // question: the failure is shown and the screen closed.
                    Log.e(
                        TAG,
                        "onError() called with: videoCaptureError = $videoCaptureError, message = $message, cause = $cause"
                    )
                    // The callback runs on the camera executor thread, while the Toast and finish
                    // in onCameraFailed run on the main thread.
                    runOnUiThread { onCameraFailed() }
                }
            }
        )

        // Stopping the capture is what later triggers onVideoSaved, which advances the flow.
        binding.actionButton.setOnClickListener {
            stopRecordingTimer()
            onFinishInterviewQuestion()
        }
    }


    /**
     * The name depends on the question index, e.g. question 0 writes "renralio-0.mp4"; an existing
     * file from an earlier run is deleted before recording over it.
     */
    private fun createFile() {

        file = File(
            getOutputDirectory(),
            "renralio-${viewModel.currentQuestion}.mp4"
        )
        if (file.exists()) file.delete()
    }

    /**
     * Uses a folder named after the app_name string inside the app's files directory, created if
     * missing, and falls back to the files directory itself if that folder still does not exist.
     */
    fun getOutputDirectory(): File {
                val mediaDir = filesDir?.let {
                    File(it, applicationContext.resources.getString(R.string.app_name)).apply { mkdirs() }
                }
                return if (mediaDir != null && mediaDir.exists()) {
                    mediaDir
                } else {
                    applicationContext.filesDir
                }
            }





    private fun onFinishInterviewQuestion() {
        videoCapture.stopRecording()
    }

    private fun startPreparationTimer() {

        preparationTimerJob = lifecycleScope.launch {
            // 100 ticks of 100 ms give 10 seconds; the label shows (100 - i) / 10, e.g. i = 0
            // gives "00:10", i = 35 gives "00:06" and i = 99 gives "00:00".
            for (i in 0 until 100) {
                binding.countdownPreparation.countdownPreparationProgress.setProgressMax(100f)
                binding.countdownPreparation.countdownPreparationProgress.setProgress(i)

                binding.countdownPreparation.countdownPreparationTimer.text =
                    String.format("00:%02d", (100 - i) / 10)

                delay(100)
            }
            // Runs only if the job was not cancelled by the button press.
            viewModel.startCountdown()
        }
    }

    private fun stopPreparationTimer() {
        preparationTimerJob?.cancel()
    }

    private fun startStartingInTimer() {
        // The button stays disabled through the three ticks and the first
        // MINIMUM_DURATION_FOR_QUESTION milliseconds of recording.
        binding.actionButton.isEnabled = false
        startingInTimerJob = lifecycleScope.launch {
            for (i in 0 until STARTING_IN_DURATION) {
                // Shows 3, 2, 1, one second apart.
                binding.startingIn.startingInTime.text = (STARTING_IN_DURATION - i).toString()
                delay(1000)
            }
            viewModel.startRecording()

            delay(MINIMUM_DURATION_FOR_QUESTION) // prevent the button to be pressed too quickly
            binding.actionButton.isEnabled = true
        }
    }

    private fun stopStartingInTimer() {
        startingInTimerJob?.cancel()
    }

    private fun startRecordingTimer() {
        binding.actionButton.startProgress(RECORDING_DURATION.toLong())
        recordingTimerJob = lifecycleScope.launch {
            for (i in 0 until RECORDING_DURATION) {

                // The label counts down from "00:60" at i = 0 to "00:01" at i = 59.
                binding.timer.text = String.format("00:%02d", (RECORDING_DURATION - i))

                delay(1000)
            }
            onFinishInterviewQuestion()
        }
    }

    /**
     * Cancels the auto-stop so it does not call stopRecording a second time after the button
     * already did.
     */
    private fun stopRecordingTimer() {
        binding.actionButton.stopProgress()
        recordingTimerJob?.cancel()
        binding.timer.text = "00:00"
    }

    /**
     * number is the zero-based question index; every indicator is reset to white before the
     * current one is highlighted.
     */
    private fun selectRightNumber(number: Int) {
        questionNumbersViews.forEach {
            it.setTextColor(Color.WHITE)
        }
        questionNumbersViews[number].setTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimary
            )
        )
    }

    private fun startCamera() {
        Log.w(TAG, "startCamera() called")
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            Log.w(TAG, "in addListener")
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider = cameraProviderFuture.get()
            Log.w(TAG, "got camera provider")

            // Preview
            val preview = Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setTargetRotation(binding.previewView.display.rotation)
                .build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)

            // Assigned here, so the Recording step must not be reached before this listener has
            // run.
            videoCapture = VideoCapture.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                .setMaxResolution(Size(720, 1280))
                .setVideoFrameRate(30)
                .build()


            // Use the front camera
            val cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

            // Unbind use cases before rebinding
            runCatching {
                // Unbinding first avoids binding the same use cases twice if this listener runs
                // again.
                cameraProvider.unbindAll()

                // Bind use cases to camera
               cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture)
            }.onFailure {
                Log.e(TAG, "Use case binding failed", it)
                // Binding failure shows a generic error and closes the screen, because no
                // recording could be made.
                onCameraFailed()
            }.onSuccess {
                Log.w(TAG, "Use case binding success")

            }

        }, ContextCompat.getMainExecutor(this))
    }

    private fun onCameraFailed() {
        Toast.makeText(this, R.string.common_error_message_unexpected, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDestroy() {
        // shutdown lets an already queued save callback run but accepts no new tasks.
        cameraExecutor.shutdown()
        super.onDestroy()
    }
}

/**
 * The start action sets alpha to 0 and makes the view visible before animating up to finalValue
 * over the platform's short animation time.
 */
fun View.fadeIn(finalValue: Float = 1f) {
    animate()
        .withStartAction {
            alpha = 0f
            visibility = View.VISIBLE
        }
        .alpha(finalValue)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}

/**
 * Visibility becomes GONE only after the alpha reaches 0, so the view keeps its layout space until
 * the fade ends.
 */
fun View.fadeOut() {
    animate()
        .withEndAction { visibility = View.GONE }
        .alpha(0f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .start()
}
