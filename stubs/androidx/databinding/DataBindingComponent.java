// Stand-in for the data-binding runtime (androidx.databinding), which the registry does not serve.
package androidx.databinding;

/** Marker for the component that generated bindings may be handed. */
public interface DataBindingComponent {
}
