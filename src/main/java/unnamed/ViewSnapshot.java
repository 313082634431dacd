package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ViewSnapshot implements Comparable<ViewSnapshot> {
    public final Bitmap bitmap;
    public final int priority;
    public final Rect bounds = new Rect();

    public ViewSnapshot(View item) {
        this(item, 0);
    }

    public ViewSnapshot(View item, int priority) {
        bitmap = com.xujiaji.dmlib2.u11c4.न(item);
        this.priority = priority;
        // Bounds always start at the origin and match the bitmap size.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public int compareTo(ViewSnapshot o) {
        // Ordering uses priority only, ascending; equal priorities compare as 0, so a sorted set
        // keeps one snapshot per priority.
        if (this.priority > o.priority) {
            return 1;
        } else if (this.priority < o.priority) {
            return -1;
        } else {
            return 0;
        }
    }
}
