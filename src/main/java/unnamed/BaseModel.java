package unnamed;

/**
 * The base of the app's models.
 */
public abstract class BaseModel {
}
