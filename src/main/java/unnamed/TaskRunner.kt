package unnamed

import com.garrilix.common.manager.SoundPlayer

/** The reward effects that wait on an animation: runPending plays the landing sound of the coins. */
class TaskRunner private constructor() {
    fun runPending() = SoundPlayer.INSTANCE.playClickIfEnabled()

    companion object {
        private val instance = TaskRunner()

        @JvmStatic
        fun getInstance() = instance
    }
}
