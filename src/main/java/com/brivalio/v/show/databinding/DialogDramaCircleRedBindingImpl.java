/*
 * Builds the dialog's binding and keeps its views in step with four variables. Each setter stores
 * its value, sets one dirty bit and schedules a rebind. executeBindings then updates only the
 * groups whose mask meets a set bit: the close and video listeners for click, the banner's
 * visibility for showBanner, and the status layer for resource or retryListener.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryListener;
import com.garrilix.common.network.Status;

/**
 * Binding for the drama circle red packet: the status layer shows a load running or failed (a tap then calls retryListener.retry()); close and the video go to click.
 */
public class DialogDramaCircleRedBindingImpl extends DialogDramaCircleRedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id here; mapBindings fills them from the layout, and the
        // constructor keeps them as close and banner.
        sViewsWithIds.put(R.id.btnWatchVideo, 3);
        sViewsWithIds.put(R.id.includeStatus, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
        sViewsWithIds.put(R.id.tvMaxAmount, 7);
        sViewsWithIds.put(R.id.tvProgress, 8);
        sViewsWithIds.put(R.id.tvTapTextOne, 9);
        sViewsWithIds.put(R.id.tvTapTextTwo, 10);
    }
    @NonNull
    private final android.view.View close;
    @NonNull
    private final android.view.View banner;
    // dirty flags: click 0x1L, retryListener 0x2L, showBanner 0x4L, resource 0x8L; flag 4 (0x10L): null
    private long mDirtyFlags = -1L;

    public DialogDramaCircleRedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogDramaCircleRedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , LayoutStatusBinding.bind((View) bindings[4])
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.close = (android.view.View) bindings[1];
        this.banner = (android.view.View) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks below (0x11, 0x14, 0x1a), so construction and every
                // invalidate rebind each group.
                mDirtyFlags = 0x10L;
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
        // Ids are matched against BR. An id that matches none of the four returns false, and a
        // value of the wrong type fails its cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((DramaCircleRedDialog.ClickHandler) variable);
        }
        else if (BR.retryListener == variableId) {
            setRetryListener((RetryListener) variable);
        }
        else if (BR.showBanner == variableId) {
            setShowBanner((Boolean) variable);
        }
        else if (BR.resource == variableId) {
            setResource((Resource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is set under the lock before requestRebind, so the scheduled executeBindings sees
     * it; notifyPropertyChanged tells this binding's observers that click changed.
     */
    public void setClick(@Nullable DramaCircleRedDialog.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setRetryListener(@Nullable RetryListener RetryListener) {
        this.mRetryListener = RetryListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.retryListener);
        super.requestRebind();
    }

    public void setShowBanner(@Nullable Boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showBanner);
        super.requestRebind();
    }

    public void setResource(@Nullable Resource Resource) {
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.resource);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during this pass sets its bit
            // again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The listeners read mClick when tapped, not when bound, so a later setClick takes
            // effect at once, and a null handler makes a tap do nothing.
            this.close.setOnClickListener(v -> {
                DramaCircleRedDialog.ClickHandler target = mClick;
                if (target != null) {
                    target.close();
                }
            });
            this.btnWatchVideo.setOnClickListener(v -> {
                DramaCircleRedDialog.ClickHandler target = mClick;
                if (target != null) {
                    target.watchVideo();
                }
            });
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns null into false, so a banner with no value set stays GONE.
            this.banner.setVisibility(safeUnbox(mShowBanner) ? View.VISIBLE : View.GONE);
        }
        // 0x1a is retryListener 0x2, resource 0x8 and the full rebind 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null resource counts as success, so the status layer stays hidden until a resource
            // is set.
            Status status = mResource == null ? Status.SUCCESS : mResource.getStatus();
            this.includeStatus.getRoot().setVisibility(status == Status.SUCCESS ? View.GONE : View.VISIBLE);
            // Any status other than LOADING gets the failure text, but on SUCCESS the layer is
            // hidden anyway; for example, ERROR shows the layer with the failure text.
            this.includeStatus.statusText.setText(status == Status.LOADING ? "加载中…" : "加载失败，点击重试");
            // Only ERROR gets a listener; every other status sets null, which clears a listener
            // left over from an earlier ERROR.
            this.includeStatus.getRoot().setOnClickListener(status != Status.ERROR ? null : v -> {
                RetryListener target = mRetryListener;
                if (target != null) {
                    target.retry();
                }
            });
        }
    }
}
