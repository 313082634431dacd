// Stand-in for the data-binding runtime (androidx.databinding), which the registry does not serve.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the generated binding classes: finds the layout's views, keeps the LiveData that the
 * binding expressions read observed, and runs executeBindings on the main thread when they change.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /** The layouts included by id; this app's bindings include none. */
    protected static class IncludedLayouts {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final LiveData<?>[] localFields;
    private final Observer<?>[] localObservers;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        localFields = new LiveData<?>[localFieldCount];
        localObservers = new Observer<?>[localFieldCount];
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Asks for executeBindings on the next pass of the main looper. */
    protected void requestRebind() {
        // The library waits for the next frame and skips the rebind while the lifecycle owner is
        // not yet started; this stub posts to the main looper without checking the owner's state.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindRunnable);
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The library also observes the owner so that pending bindings run when it starts; this
        // stub only moves the LiveData observers to the new owner.
        lifecycleOwner = owner;
        for (int i = 0; i < localFields.length; i++) {
            LiveData<?> data = localFields[i];
            if (data != null) {
                unregister(i);
                register(i, data);
            }
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Observes the LiveData that a binding expression reads in slot localFieldId. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (localFields[localFieldId] == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            register(localFieldId, observable);
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void register(int localFieldId, LiveData<?> data) {
        localFields[localFieldId] = data;
        if (lifecycleOwner == null) {
            return;
        }
        Observer observer = value -> {
            if (onFieldChange(localFieldId, data, 0)) {
                requestRebind();
            }
        };
        localObservers[localFieldId] = observer;
        data.observe(lifecycleOwner, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unregister(int localFieldId) {
        LiveData data = localFields[localFieldId];
        Observer observer = localObservers[localFieldId];
        if (data != null && observer != null) {
            data.removeObserver(observer);
        }
        localFields[localFieldId] = null;
        localObservers[localFieldId] = null;
    }

    protected void setRootTag(View view) {
        // The library stores the binding under its own view-tag id; this stub replaces the plain
        // tag, so a later DataBindingUtil.bind(View) finds no layout string and gives null.
        view.setTag(this);
    }

    public static boolean safeUnbox(@Nullable Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(@Nullable Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Finds the views of a layout: slot 0 is the root, a view tagged "binding_N" goes to slot N,
     * and a view whose id viewsWithIds names goes to that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, @Nullable IncludedLayouts includes,
            @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (view != bindings[0]) {
            Object tag = view.getTag();
            int index = -1;
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                index = Integer.parseInt(((String) tag).substring("binding_".length()));
            } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
                index = viewsWithIds.get(view.getId(), -1);
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapChildren(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(view, layoutId, (DataBindingComponent) bindingComponent);
    }
}
