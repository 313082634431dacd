/*
 * Holds the circle red packet dialog's views and its four bindable variables: a click handler, a
 * retry listener, a banner switch and a load resource. The views come in from the subclass
 * constructor, and the included status layout arrives as its own binding. The subclass implements
 * each setter to store the value, flag it dirty and schedule a rebind, while the getters here
 * return what was last set.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.databinding.LayoutStatusBinding;
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryListener;
import com.garrilix.common.network.Status;

/**
 * Typed entry points for the dialog_drama_circle_red layout: the circle red packet's texts, progress and video button.
 */
public abstract class DialogDramaCircleRedBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnWatchVideo;

    /**
     * A nested binding for the included status layout; the subclass shows or hides its root and
     * sets its statusText according to the resource.
     */
    @NonNull
    public final LayoutStatusBinding includeStatus;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMaxAmount;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTapTextOne;

    @NonNull
    public final TextView tvTapTextTwo;

    /**
     * Bindable fields are changed only through the setters, which keep the dirty flags in step;
     * writing a field directly would not trigger a rebind.
     */
    @Bindable
    protected DramaCircleRedDialog.ClickHandler mClick;

    @Bindable
    protected RetryListener mRetryListener;

    /**
     * A boxed Boolean, so it can be null; the subclass reads null as false and hides the banner.
     */
    @Bindable
    protected Boolean mShowBanner;

    @Bindable
    protected Resource mResource;

    protected DialogDramaCircleRedBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,TextView btnWatchVideo
         ,LayoutStatusBinding includeStatus
         ,ProgressBar progressBar
         ,TextView tvContent
         ,TextView tvMaxAmount
         ,TextView tvProgress
         ,TextView tvTapTextOne
         ,TextView tvTapTextTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWatchVideo = btnWatchVideo;
        this.includeStatus = includeStatus;
        this.progressBar = progressBar;
        this.tvContent = tvContent;
        this.tvMaxAmount = tvMaxAmount;
        this.tvProgress = tvProgress;
        this.tvTapTextOne = tvTapTextOne;
        this.tvTapTextTwo = tvTapTextTwo;
    }

    public abstract void setClick(@Nullable DramaCircleRedDialog.ClickHandler click);

    @Nullable
    public DramaCircleRedDialog.ClickHandler getClick() {
        return mClick;
    }

    public abstract void setRetryListener(@Nullable RetryListener retryListener);

    @Nullable
    public RetryListener getRetryListener() {
        return mRetryListener;
    }

    public abstract void setShowBanner(@Nullable Boolean showBanner);

    @Nullable
    public Boolean getShowBanner() {
        return mShowBanner;
    }

    public abstract void setResource(@Nullable Resource resource);

    @Nullable
    public Resource getResource() {
        return mResource;
    }
}
