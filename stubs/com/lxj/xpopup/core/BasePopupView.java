// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup laid over the activity's content: it inflates getImplLayoutId() on first show and has a
 * lifecycle of its own (resumed while shown, destroyed once dismissed).
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public boolean dismissOnBackPressed = true;
    public int navigationBarColor;
    public int maxWidth;
    public int maxHeight;

    /** The root of the layout that getImplLayoutId() names, once inflated. */
    protected android.view.View popupImplView;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Lays the popup over the activity's content. */
    public BasePopupView show() {
        Activity activity = activity();
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            popupImplView = getChildAt(0);
            LayoutParams params = (LayoutParams) popupImplView.getLayoutParams();
            if (maxWidth > 0 && (params.width < 0 || params.width > maxWidth)) {
                params.width = maxWidth;
            }
            if (maxHeight > 0 && params.height > maxHeight) {
                params.height = maxHeight;
            }
            onImplViewAdded(popupImplView);
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
            onCreateContent();
        }
        beforeShow();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (navigationBarColor != 0) {
            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        // onShow runs before show() returns, whereas XPopup calls it after its show animation.
        onShow();
        return this;
    }

    /** Takes the popup off the screen and ends its lifecycle. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        // These run at once, whereas XPopup calls onDismiss after its dismiss animation.
        onDismiss();
        onDestroy();
    }

    /** The popup is on the screen. */
    public boolean isShow() {
        return showing;
    }

    /** The popup is not on the screen. */
    public boolean isDismiss() {
        return !showing;
    }

    /** Places the layout's root in the popup. */
    protected void onImplViewAdded(android.view.View implView) {
    }

    /** The layout is inflated; find the views here. */
    protected void onCreate() {
    }

    /** Runs once the popup is off the screen. */
    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Runs once after onCreate: the content is set up here. */
    protected void onCreateContent() {
    }

    public android.view.View getPopupImplView() {
        return popupImplView;
    }

    /** Runs each time, before the popup is laid out on screen. */
    protected void beforeShow() {
    }

    /** Runs each time the popup is on screen. */
    protected void onShow() {
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
