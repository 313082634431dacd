/*
 * Declares the SMS login page's binding. The four views found by id are held in final fields set
 * once in the constructor. Two variables, a click proxy and a view model, are kept in protected
 * fields. The setters are abstract, so a subclass decides how storing a variable leads to a
 * rebind. The getters only read the fields and return null until a setter has run.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;
import com.hjq.bar.TitleBar;

/**
 * Typed entry points for the fragment_sms_verification layout: the title bar, the phone and code fields and the get-code button.
 */
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvGetCode;

    @Bindable
    protected SMSVerificationFragment.ClickProxy mClick;

    @Bindable
    protected SMSVerificationViewModel mViewModel;

    /**
     * The view arguments are positional, so a caller must pass them in this order: code field,
     * phone field, title bar, then get-code text.
     */
    protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
         ,EditText etCode
         ,EditText etPhone
         ,TitleBar titleBar
         ,TextView tvGetCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.titleBar = titleBar;
        this.tvGetCode = tvGetCode;
    }

    public abstract void setClick(@Nullable SMSVerificationFragment.ClickProxy click);

    @Nullable
    public SMSVerificationFragment.ClickProxy getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable SMSVerificationViewModel viewModel);

    @Nullable
    public SMSVerificationViewModel getViewModel() {
        return mViewModel;
    }
}
