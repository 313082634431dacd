package unnamed;

/**
 * The data of an answer whose status alone matters.
 */
public class EmptyBean {
}
