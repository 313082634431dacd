// Stand-in for the data-binding runtime (androidx.databinding), which the registry does not serve.
package androidx.databinding;

/** An object whose bindable properties tell their observers when they change. */
public class BaseObservable {

    /** Nothing in this app observes a binding's own properties, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
