package unnamed;

/**
 * Hears a red-packet badge and the video under it: a circle went round or the reward can be
 * claimed (the drama badge); the video paused or went on, the feed turned (1 forward, 2 back),
 * the badge asks for its red packet, its small amount or an interstitial's tick (the feed's badge).
 */
public interface RedPacketListener {
    /**
     * Every method has an empty default, so a listener overrides only the events its badge raises.
     */
    default void onCircleAdvanced() {
    }

    default void onRewardAvailable() {
    }

    default void onCommentClick() {
    }

    default void onRedPause() {
    }

    default void onRedResume() {
    }

    default void onRedResult(int code) {
    }

    default void onRedRefresh() {
    }

    default void onRedRequest() {
    }

    default void onSspCpTick() {
    }
}
