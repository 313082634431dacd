package unnamed;

/**
 * A result handed to its caller.
 */
public interface Callback<P, R> {
    R invoke(P param);
}
