/*
 * Holds one mutable static string, null until some code assigns it.
 */
package unnamed;

public final class StringConstants {
    public static String VALUE;
}
