/*
 * Wraps a PlayerDelegate that plays one clip onto a Surface, keeps playback inside a start to end
 * range and reports progress to a listener. On the player's looper, playbackHandler runs two
 * messages. Message 1 seeks back to rangeStart once the position passes rangeEnd. Message 2 reads
 * the duration and position and passes them to callbackHandler on the main looper, which calls the
 * listener and re-posts message 2 after 20 ms, so polling loops between the two handlers. setRange
 * should come before setVideoInfo, because the start position and repeat flag are taken from
 * rangeStart at prepare time. release and stop clear both queues.
 */
package com.solmetro.gallery.editor.module.edit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import com.solmetro.gallery.editor.module.data.VideoInfo
import com.solmetro.player.GoodPlaybackException
import com.solmetro.player.PlayerDelegate
import com.solmetro.player.PlayerFactory
import com.solmetro.player.PlayerListener
import com.solmetro.player.VideoSource

class VideoPlayer(mContext: Context) {
	companion object {
		/**
		 * Numbers each player created so that their names differ.
		 */
		private var instanceCount = 0
	}

	interface ProgressListener {
		fun onProgress(duration: Int, progress: Int)
	}

	private val player: PlayerDelegate
	private var videoInfo: VideoInfo? = null

	private val playbackHandler: Handler
	private val callbackHandler: Handler

	/**
	 * Range bounds are in milliseconds, and a rangeEnd of 0 turns off the range check in
	 * scheduleTick.
	 */
	private var rangeStart: Long = 0
	private var rangeEnd: Long = 0
	private var listener: ProgressListener? = null
	private val playerListener: PlayerListener

	/**
	 * Dropping both queues ends the progress loop as well as any pending range check.
	 */
	fun release() {
		player.stop()
		playbackHandler.removeCallbacksAndMessages(null)
		callbackHandler.removeCallbacksAndMessages(null)
	}

	/**
	 * An unchanged range returns early without seeking again.
	 */
	fun setRange(start: Long, end: Long) {
		if (rangeStart == start && rangeEnd == end) {
			return
		}

		rangeStart = start
		rangeEnd = end
		player.seekTo(rangeStart)
		scheduleTick(1000L)
	}

	/**
	 * At most one range check is pending, since any earlier one is removed first. With rangeEnd at
	 * 0 none is posted, so no range is enforced.
	 */
	private fun scheduleTick(delay: Long) {
		playbackHandler.removeMessages(1)
		if (rangeEnd > 0) {
			playbackHandler.sendEmptyMessageDelayed(1, delay)
		}
	}

	fun setSurface(surface: Surface) {
		player.setSurface(surface)
	}

	fun setVideoInfo(videoInfo: VideoInfo) {
		this.videoInfo = videoInfo
		// Playback starts at rangeStart and loops on its own only when the range starts at 0. A
		// later start relies on message 1 to jump back instead.
		val src = VideoSource.VideoSourceBuilder()
			.setFilePath(videoInfo.path)
			.setPlayWhenReady(true)
			.setStartPositionMs(rangeStart)
			.setRepeat(rangeStart == 0L)
			.build()
		player.prepare(src)
		scheduleTick(1000L)
		// Starts the progress polling loop.
		playbackHandler.sendEmptyMessage(2)
	}

	fun setListener(listener: ProgressListener) {
		this.listener = listener
	}

	/**
	 * play follows release, whose stop dropped the player's clip and listener, so a clip already
	 * set is prepared again with the listener given back.
	 */
	fun play() {
		videoInfo?.let {
			player.addListener(playerListener)
			setVideoInfo(it)
		}
		player.start()
		// Checks the range right away instead of after the one-second delay that setVideoInfo
		// scheduled.
		scheduleTick(0L)
		playbackHandler.sendEmptyMessage(2)
	}

	fun stop() {
		player.reset()
		playbackHandler.removeCallbacksAndMessages(null)
		callbackHandler.removeCallbacksAndMessages(null)
	}

	init {
		val factory: PlayerFactory = PlayerFactory.getInstance(mContext, PlayerFactory.DEFAULT_PLAYER)
		// Each instance gets a distinct player name from the shared counter.
		player = factory.createPlayer("VideoPlayer" + instanceCount++, Looper.getMainLooper())
		// message 1 keeps playback inside the range, message 2 polls the progress
		playbackHandler = Handler(player.looper, object : Handler.Callback {
			override fun handleMessage(msg: Message): Boolean {
				if (msg.what == 1) {
					val position = player.currentPosition
					// For example, with the range 2000 to 5000, a position of 5100 seeks to 2000
					// and checks again after 3000 ms. A position of 3500 checks again after 1500
					// ms, and near the end the wait never drops below 20 ms.
					if (position >= rangeEnd) {
						player.seekTo(rangeStart)
						scheduleTick(rangeEnd - rangeStart)
					} else {
						val t = Math.max(20L, rangeEnd - position)
						scheduleTick(t)
					}
				} else if (msg.what == 2) {
					// Times are narrowed to Int to fit the Message args, which holds up to about
					// 24 days in milliseconds.
					val duration = player.duration.toInt()
					val position = player.currentPosition.toInt()
					val m = callbackHandler.obtainMessage(2, duration, position)
					m.sendToTarget()
				}
				return true
			}
		})

		callbackHandler = object : Handler(Looper.getMainLooper()) {
			override fun handleMessage(msg: Message) {
				if (msg.what == 2) {
					val duration = msg.arg1
					val position = msg.arg2
					listener?.onProgress(duration, position)
					// Re-posting only after the listener has run paces the polling at about 20 ms
					// plus the delivery time.
					playbackHandler.sendEmptyMessageDelayed(2, 20L)
				}
			}
		}

		playerListener = object : PlayerListener {
			override fun onLoadingChanged(state: Boolean) {
				// Every loading change, whether it starts or ends, seeks to rangeStart when the
				// range begins after 0.
				if (rangeStart > 0) {
					player.seekTo(rangeStart)
				}
			}

			override fun onRenderedFirstFrame() {}

			override fun onPlayerError(e: GoodPlaybackException?) {}

			override fun onVideoSizeChanged(width: Int, height: Int) {}

			override fun onPlaybackStarted() {}

			override fun onPlaybackEnded() {}

			override fun onCompletion() {}
		}
		// Registered once here; play adds it again when a clip is already set.
		player.addListener(playerListener)
	}
}
