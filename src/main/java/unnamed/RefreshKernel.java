/*
 * Declares the calls a refresh component can make on its host: moving the spinner, reporting
 * component movement or completion, finishing a refresh, and reading or changing the refresh
 * state. Most return the kernel so calls can be chained.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

    ValueAnimator animateSpinner(int endTranslationY);

    RefreshKernel finishRefresh(int delayed, boolean true_OR_false_Finish);

    RefreshKernel onComponentMove(@NonNull RefreshComponent component, int translationY);

    RefreshKernel onComponentFinish(@NonNull RefreshComponent component, boolean true_OR_false_Finish);

    @NonNull
    RefreshContent getRefreshContent();

    RefreshKernel resetState();

    RefreshKernel setState(@NonNull RefreshState state);
}
