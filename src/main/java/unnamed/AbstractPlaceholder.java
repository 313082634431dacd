package unnamed;

/**
 * Declares no members and only serves as a type to extend.
 */
public abstract class AbstractPlaceholder {
}
