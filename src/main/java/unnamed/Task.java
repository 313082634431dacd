/*
 * Declares a single no-argument action to be run.
 */
package unnamed;

public interface Task {
    void run();
}
