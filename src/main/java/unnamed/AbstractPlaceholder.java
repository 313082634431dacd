/*
 * Empty abstract class carrying Kotlin metadata and declaring no members.
 */
package unnamed;

@kotlin.Metadata
public abstract class AbstractPlaceholder {
}
