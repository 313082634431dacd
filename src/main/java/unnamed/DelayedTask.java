package unnamed;

/**
 * A piece of work handed to TaskScheduler, to run on the main thread now or after a delay.
 */
public abstract class DelayedTask implements Runnable {
}
