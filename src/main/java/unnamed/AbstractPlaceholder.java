package unnamed;

/**
 * Declares no members and only serves as a type to extend.
 */
@kotlin.u95e
public abstract class AbstractPlaceholder {
}
