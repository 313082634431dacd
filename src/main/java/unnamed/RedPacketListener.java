package unnamed;

/**
 * Hears a red-packet badge: another circle went round, and the reward can be claimed.
 */
public interface RedPacketListener {
    void onCircleAdvanced();

    void onRewardAvailable();
}
