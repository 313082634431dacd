package unnamed;

/**
 * Receives text
 * */
public interface TextWriter {
    /**
     * Handles the given text
     * */
    void write(String out);
    /**
     * Does nothing by default
     * */
    default void close(){}
}
