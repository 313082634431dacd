package unnamed

/** Hears a full-screen ad: shown, closed after playing, or failed to show. */
interface FullScreenAdListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdFailed()
}
