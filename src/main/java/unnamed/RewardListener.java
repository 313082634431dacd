package unnamed;

/**
 * Hears a reward dialog's choice: 0 closed, 1 take all (with the video), 2 take the small amount, 3 close.
 */
public interface RewardListener {
    /**
     * 0 and 3 both close, while 1 and 2 both take a reward.
     */
    void onAction(int action);
}
