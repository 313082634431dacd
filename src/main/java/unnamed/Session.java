package unnamed;

/** The session a SessionController holds. */
public class Session {
}
