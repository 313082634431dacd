/*
 * Binds the sign-in balance dialog. btnLayout, tvGoRule and both close images send taps to the
 * stored ActionHandler, and a private videoMark view is shown only while flagId unboxes to true.
 * Each setter sets its own dirty bit: flagId 0x1, modeId 0x2, onClick 0x4. invalidateAll sets 0x8.
 * executeBindings tests one mask for the mark and one for the listeners, so each change touches
 * only its views.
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
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;

/**
 * Binding for the sign-in balance dialog: the button, the rules link and both closes go to onClick; flagId shows the video mark on the button.
 */
public class DialogUserSignInBalanceBindingImpl extends DialogUserSignInBalanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The eight id-mapped views take slots 2 to 9. Slot 1 has no id entry and is the private
        // videoMark view.
        sViewsWithIds.put(R.id.btnLayout, 2);
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.ivCloseOne, 4);
        sViewsWithIds.put(R.id.ivCloseTwo, 5);
        sViewsWithIds.put(R.id.tvAmount, 6);
        sViewsWithIds.put(R.id.tvBtn, 7);
        sViewsWithIds.put(R.id.tvCountDownNum, 8);
        sViewsWithIds.put(R.id.tvGoRule, 9);
    }
    @NonNull
    private final android.view.View videoMark;
    // dirty flags: flagId 0x1L, modeId 0x2L, onClick 0x4L; flag 3 (0x8L): null
    private long mDirtyFlags = -1L;

    public DialogUserSignInBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root, videoMark and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogUserSignInBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.videoMark = (android.view.View) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Bit 0x8 is in both masks, so the first pass sets the mark's visibility and all four
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Ids are checked in turn. An unknown id returns false, and a value of the wrong boxed or
        // handler type fails at its cast.
        if (BR.flagId == variableId) {
            setFlagId((Boolean) variable);
        }
        else if (BR.modeId == variableId) {
            setModeId((Integer) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((UserSignInBalanceDialog.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and hides the video mark on the next pass.
     */
    public void setFlagId(@Nullable Boolean FlagId) {
        this.mFlagId = FlagId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flagId);
        super.requestRebind();
    }

    public void setModeId(@Nullable Integer ModeId) {
        this.mModeId = ModeId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modeId);
        super.requestRebind();
    }

    /**
     * Taps pick up the new handler at once, because listeners read mOnClick when clicked. The
     * rebind replaces the listener objects.
     */
    public void setOnClick(@Nullable UserSignInBalanceDialog.ActionHandler OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x9 is the flagId bit plus the full-rebind bit. For example, setOnClick alone
        // gives 0x4 & 0x9 = 0, so visibility is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox maps null to false, so only a true flagId yields VISIBLE.
            this.videoMark.setVisibility(safeUnbox(mFlagId) ? View.VISIBLE : View.GONE);
        }
        // The mask 0xc is the onClick bit plus the full-rebind bit. For example, setFlagId alone
        // gives 0x1 & 0xc = 0, so no listener is rebuilt.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnLayout.setOnClickListener(v -> {
                UserSignInBalanceDialog.ActionHandler target = mOnClick;
                if (target != null) {
                    // This runs only when a handler is set. The handler is copied first, so a
                    // concurrent setOnClick(null) cannot cause a null call.
                    target.onPrimaryClick();
                }
            });
            this.tvGoRule.setOnClickListener(v -> {
                UserSignInBalanceDialog.ActionHandler target = mOnClick;
                if (target != null) {
                    target.onRuleClick();
                }
            });
            // One listener instance serves both close images, so either one calls onCloseClick.
            View.OnClickListener close = v -> {
                UserSignInBalanceDialog.ActionHandler target = mOnClick;
                if (target != null) {
                    target.onCloseClick();
                }
            };
            this.ivCloseOne.setOnClickListener(close);
            this.ivCloseTwo.setOnClickListener(close);
        }
    }
}
