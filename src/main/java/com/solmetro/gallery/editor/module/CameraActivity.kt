/*
 * RecordButton's listener drives startRecording and stopRecording, and the recorder's completion
 * callback drives onRecordComplete. Between them they share the recording flag, the start time,
 * the pending output path and the discard flag. A main-looper Handler runs the 50 ms progress tick
 * and the max-length stop. onResume and onPause start and stop the camera view, and onPause also
 * ends an active recording. onDestroy cancels pending runnables and releases the camera view on
 * its GL thread.
 */
package com.solmetro.gallery.editor.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.solmetro.gallery.AppConfig
import com.solmetro.gallery.R
import com.solmetro.gallery.common.ActivityLauncher
import com.solmetro.gallery.common.BaseActivity
import com.solmetro.gallery.common.Logger
import com.solmetro.gallery.common.ToastUtils
import com.solmetro.gallery.common.util.setDebounceOnClickListener
import com.solmetro.gallery.editor.module.camera.CameraView
import com.solmetro.gallery.editor.module.camera.RecordButton
import com.solmetro.gallery.editor.module.camera.Recorder
import com.solmetro.gallery.editor.module.data.VideoInfo
import java.io.File

/**
 * Records a clip with the camera. Recording stops on the button or at the maximum length; a clip
 * shorter than the minimum length is dropped with a toast, a longer one opens the preview.
 */
class CameraActivity : BaseActivity() {

    companion object {
        private const val TAG = "CameraActivity"

        fun start(context: Context) {
            ActivityLauncher.startActivity(context, Intent(context, CameraActivity::class.java))
        }
    }

    private lateinit var cameraView: CameraView
    private lateinit var recordButton: RecordButton
    private lateinit var closeButton: ImageView
    private lateinit var switchLayout: View
    private lateinit var progressBar: ProgressBar

    /**
     * Main looper, so the posted runnables can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True from startRecording until stopRecording; it stops the progress tick and makes a second
     * stop a no-op.
     */
    private var recording = false
    private var recordStartAt = 0L
    /**
     * The path of the clip in progress until onRecordComplete takes it; null means no clip is
     * pending.
     */
    private var outputPath: String? = null
    /** Set when the clip was too short: the file is deleted once the recorder has finished it. */
    private var discardClip = false

    private val progressTick = object : Runnable {
        override fun run() {
            if (!recording) return
            // Progress is in milliseconds to match max; for example, with a 15 s maximum the bar's
            // max is 15000, and 3.2 s into a recording it shows 3200.
            progressBar.progress = (SystemClock.elapsedRealtime() - recordStartAt).toInt()
            // Reposts itself every 50 ms until recording is false or stopRecording removes it.
            handler.postDelayed(this, 50L)
        }
    }

    /** Stops at the maximum length as if the button had been pressed. */
    private val autoStop = Runnable { recordButton.stopRecord() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_activity_camera)

        cameraView = findViewById(R.id.camera_view)
        recordButton = findViewById(R.id.btn_record)
        closeButton = findViewById(R.id.img_close)
        switchLayout = findViewById(R.id.layout_camera_switch)
        progressBar = findViewById(R.id.progress_horizontal)

        // Seconds are converted to ms here, the same unit progressTick writes.
        progressBar.max = AppConfig.getRecordMaxSeconds() * 1000
        progressBar.progress = 0

        cameraView.recorder.setCallback(object : Recorder.Callback2 {
            override fun onComplete() {
                onRecordComplete()
            }
        })
        recordButton.setRecordButtonListener(object : RecordButton.RecordButtonListener {
            override fun onRecordStart() {
                startRecording()
            }

            override fun onRecordStop() {
                stopRecording()
            }
        })
        // Debounced, so a double tap does not finish or switch cameras twice.
        closeButton.setDebounceOnClickListener { finish() }
        switchLayout.setDebounceOnClickListener { cameraView.switchCamera() }
    }

    private fun newOutputFile(): File {
        // getExternalFilesDir can return null, for example when external storage is unavailable;
        // app-internal storage is then used. mkdirs on an existing directory does no harm.
        val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
        dir.mkdirs()
        // The current time in milliseconds keeps file names distinct between recordings.
        return File(dir, "gallery_record_" + System.currentTimeMillis() + ".mp4")
    }

    private fun startRecording() {
        val path = newOutputFile().absolutePath
        Logger.withTag(TAG).info("startRecording: $path")
        outputPath = path
        // Reset for each clip, so a short earlier clip does not cause this one to be discarded.
        discardClip = false
        recording = true
        // elapsedRealtime is unaffected by wall-clock changes, so the measured duration stays
        // correct.
        recordStartAt = SystemClock.elapsedRealtime()
        cameraView.recorder.startRecording(path)
        // Close and switch are hidden while recording; resetControls shows them again.
        closeButton.visibility = View.GONE
        switchLayout.visibility = View.GONE
        handler.post(progressTick)
        // For example, a 15 s maximum schedules autoStop 15000 ms from now.
        handler.postDelayed(autoStop, AppConfig.getRecordMaxSeconds() * 1000L)
    }

    private fun stopRecording() {
        // Both autoStop and a button tap can reach this; only the first one does anything.
        if (!recording) return
        recording = false
        // Both runnables are removed so neither fires after this stop.
        handler.removeCallbacks(progressTick)
        handler.removeCallbacks(autoStop)
        // The duration is measured from startRecording's timestamp, not read from the file.
        val recordedMs = SystemClock.elapsedRealtime() - recordStartAt
        Logger.withTag(TAG).info("stopRecording: ${recordedMs}ms")
        cameraView.recorder.stopRecording()
        // No new clip until the recorder has finished this one.
        recordButton.setRecordEnable(false)
        // For example, with a 3 s minimum, a stop after 2500 ms gives 2500 < 3000, so the clip is
        // only marked for deletion; onRecordComplete deletes the file once the recorder has
        // finished it.
        if (recordedMs < AppConfig.getRecordMinSeconds() * 1000L) {
            discardClip = true
            ToastUtils.showToast(getString(R.string.gallery_toast_record_too_short, AppConfig.getRecordMinSeconds()))
        }
    }

    private fun resetControls() {
        // Undoes what startRecording hid and what stopRecording disabled.
        progressBar.progress = 0
        closeButton.visibility = View.VISIBLE
        switchLayout.visibility = View.VISIBLE
        recordButton.setRecordEnable(true)
    }

    /** The recorder has closed the file. */
    private fun onRecordComplete() {
        // Without a pending clip the callback is ignored, and the controls are not reset.
        val path = outputPath ?: return
        // Cleared before anything else, so a second completion for the same clip does nothing.
        outputPath = null
        resetControls()
        if (discardClip) {
            File(path).delete()
            return
        }
        val videoInfo = VideoInfo.fromPath(path)
        Logger.withTag(TAG).info("onRecordComplete: $videoInfo")
        // A file that VideoInfo cannot read is deleted and never reaches the preview.
        if (videoInfo.hasError) {
            File(path).delete()
            ToastUtils.showToast(R.string.gallery_toast_file_read_error)
            return
        }
        // Marks the clip as camera-made before handing it to the preview.
        videoInfo.fromCamera = true
        PreviewActivity.start(this, videoInfo)
    }

    override fun onResume() {
        super.onResume()
        // The camera view is started again on every resume.
        cameraView.onActivityStart()
    }

    override fun onPause() {
        // A recording in progress ends with the screen; the recorder finishes the file when the
        // camera view draws again.
        if (recording) {
            // Goes through the button, the same route as autoStop, so the button and the listener
            // stay in step.
            recordButton.stopRecord()
        }
        // Called after any recording has been stopped.
        cameraView.onActivityStop()
        super.onPause()
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, including progressTick and autoStop.
        handler.removeCallbacksAndMessages(null)
        // The drawer's GL objects belong to the GL thread; they exist only once its surface was
        // created.
        cameraView.queueEvent {
            try {
                cameraView.onActivityDestroy()
            } catch (e: UninitializedPropertyAccessException) {
                Logger.withTag(TAG).info("camera surface was never created")
            }
        }
        super.onDestroy()
    }
}
