package unnamed

import com.garrilix.common.manager.SoundPlayer

/**
 * The reward effects that wait on an animation: runPending plays the landing sound of the coins,
 * unless a reward dialog paused them.
 */
class TaskRunner private constructor() {
    private var paused = false

    /**
     * While paused, the sound is dropped, not held back. resume does not replay it.
     */
    fun runPending() {
        if (!paused) SoundPlayer.INSTANCE.playClickIfEnabled()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /**
     * One shared instance, so a pause from any screen silences every caller.
     */
    companion object {
        private val instance = TaskRunner()

        @JvmStatic
        fun getInstance() = instance
    }
}
