/*
 * Exposes the fragment_drama_detail views as final fields and declares two bindable variables, a
 * click handler and a view model. Three of the fields, addMoneyAnim, bottomBinding and topBinding,
 * are nested bindings for included layouts. inflate builds the concrete subclass through
 * DataBindingUtil. That subclass passes every view to the protected constructor once and
 * implements the abstract setters so they flag the change and schedule a rebind, while the getters
 * only return the stored variable.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.AddMoneyAnimBinding;
import com.brivalio.v.show.databinding.DramaDetailBottomBinding;
import com.brivalio.v.show.databinding.TopGoldYbBinding;
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment;
import com.brivalio.v.show.viewmodel.DPDramaDetailViewModel;

/**
 * Typed entry points for the fragment_drama_detail layout: the player, its top and bottom bars and the reward layer.
 */
public abstract class FragmentDramaDetailBinding extends ViewDataBinding {

    @NonNull
    public final AddMoneyAnimBinding addMoneyAnim;

    /**
     * The subclass sets its tap listener on bottomBinding.getRoot(), so the whole included bar
     * acts as one tap target.
     */
    @NonNull
    public final DramaDetailBottomBinding bottomBinding;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final TopGoldYbBinding topBinding;

    /**
     * The subclass's listeners read this field at tap time, so a null value makes those taps do
     * nothing.
     */
    @Bindable
    protected DPDramaDetailFragment.EpisodeSelector mClick;

    @Bindable
    protected DPDramaDetailViewModel mVm;

    protected FragmentDramaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,AddMoneyAnimBinding addMoneyAnim
         ,DramaDetailBottomBinding bottomBinding
         ,FrameLayout flContainer
         ,FrameLayout flStatusBar
         ,ImageView ivPause
         ,TopGoldYbBinding topBinding
    ) {
        // The fields are final, so each reference is fixed for the binding's life and does not
        // follow views that are later swapped in the hierarchy.
        super(_bindingComponent, _root, _localFieldCount);
        this.addMoneyAnim = addMoneyAnim;
        this.bottomBinding = bottomBinding;
        this.flContainer = flContainer;
        this.flStatusBar = flStatusBar;
        this.ivPause = ivPause;
        this.topBinding = topBinding;
    }

    public abstract void setClick(@Nullable DPDramaDetailFragment.EpisodeSelector click);

    @Nullable
    public DPDramaDetailFragment.EpisodeSelector getClick() {
        return mClick;
    }

    public abstract void setVm(@Nullable DPDramaDetailViewModel vm);

    @Nullable
    public DPDramaDetailViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentDramaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout id picks the binding class that DataBindingUtil creates, and the result is
        // returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_drama_detail, root, attachToRoot);
    }
}
