/*
 * Session lifecycle controller with a state setter, a readiness check, start and stop callbacks
 * and a Session getter, all final.
 */
package unnamed;

@kotlin.Metadata
public class SessionController {
    public final void setState(int state) {
        throw null;
    }

    public final boolean isReady() {
        throw null;
    }

    public final void onStart() {
        throw null;
    }

    public final void onStop() {
        throw null;
    }

    public final Session getSession() {
        throw null;
    }
}
