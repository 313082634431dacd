/*
 * Connects the web layout's views to three values. Each setter stores its value, sets a dirty bit,
 * notifies observers and schedules a rebind. executeBindings later copies and clears the bits
 * under a lock, then updates only the views whose inputs changed. The error layout shows exactly
 * when errorText is non-empty, and the retry view's click listener is reinstalled whenever the
 * proxy changes.
 */
package com.garrilix.common.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.BR;
import com.garrilix.common.R;
import com.garrilix.common.network.RetryListener;

/**
 * Binding for the web page screen: a non-empty errorText shows the error over the page, and retry
 * calls proxy.retry().
 */
public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills, using slots 1 to 9,
        // with slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.content_root, 2);
        sViewsWithIds.put(R.id.fl_translucent, 3);
        sViewsWithIds.put(R.id.include_title_bar, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.web_view, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.tv_error, 8);
        sViewsWithIds.put(R.id.tv_retry, 9);
    }
    @NonNull
    private final View errorLayout;
    @NonNull
    private final android.widget.TextView tvError;
    @NonNull
    private final View tvRetry;
    // dirty flag 0 (0x1L): errorText; flag 1 (0x2L): isTransparent; flag 2 (0x4L): proxy;
    // flag 3 (0x8L): null
    private long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots: one for the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , IncludeWebContentBinding.bind((View) bindings[2])
            , (android.widget.FrameLayout) bindings[3]
            , IncludeTitleBarBinding.bind((View) bindings[4])
            , (android.widget.ProgressBar) bindings[5]
            , (com.garrilix.common.webview.LoadingWebView) bindings[6]
            );
        this.errorLayout = (View) bindings[7];
        this.tvError = (android.widget.TextView) bindings[8];
        this.tvRetry = (View) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8; both masks in executeBindings include that bit, so a full
                // invalidation refreshes the error views and the retry listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this binding does not know, so callers can tell the variable was
        // ignored.
        boolean variableSet = true;
        if (BR.errorText == variableId) {
            setErrorText((String) variable);
        }
        else if (BR.isTransparent == variableId) {
            // safeUnbox turns a null Boolean into false instead of throwing.
            setIsTransparent(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else if (BR.proxy == variableId) {
            setProxy((RetryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setErrorText(@Nullable String ErrorText) {
        this.mErrorText = ErrorText;
        synchronized(this) {
            // Setting the bit under the same lock that executeBindings uses keeps a concurrent
            // rebind from losing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorText);
        super.requestRebind();
    }

    public void setIsTransparent(boolean IsTransparent) {
        this.mIsTransparent = IsTransparent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isTransparent);
        super.requestRebind();
    }

    public void setProxy(@Nullable RetryListener Proxy) {
        this.mProxy = Proxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the field count is 0), so there is never a field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a setter that runs during the
            // view updates leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String errorText = mErrorText;
        // Mask 0x9 is errorText's bit or the invalidate-all bit; for example, after
        // setErrorText("") the text is cleared and the layout goes GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvError.setText(errorText);
            this.errorLayout.setVisibility(TextUtils.isEmpty(errorText) ? View.GONE : View.VISIBLE);
        }
        // Mask 0xc covers the proxy's bit and the invalidate-all bit.
        if ((dirtyFlags & 0xcL) != 0) {
            // The proxy is read when tapped, so a later setProxy(null) makes retry do nothing.
            this.tvRetry.setOnClickListener(v -> {
                RetryListener proxy = mProxy;
                if (proxy != null) {
                    proxy.retry();
                }
            });
        }
    }
}
