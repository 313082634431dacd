// Stand-in for the data-binding runtime (androidx.databinding), which the registry does not serve:
// the binding adapter that sets a TextView's text.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already the same, as the binding adapter does. */
    public static void setText(TextView view, CharSequence text) {
        // Null over empty text still resets it here; the real adapter skips that.
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
