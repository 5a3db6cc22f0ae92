/*
 * Click handler bound to a ThemeDetailViewModel: variant 0 does nothing, and any other variant
 * asks the view model to flush its pending event.
 */
package app.theme.detail;

import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int variant;
    public final ThemeDetailViewModel viewModel;

    public ViewModelAction(ThemeDetailViewModel themeDetailViewModel, int variant) {
        this.variant = variant;
        this.viewModel = themeDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // This variant performs no action.
                return Unit.INSTANCE;
            default:
                // Every nonzero variant, not just 1, reaches this call.
                this.viewModel.flushPendingEvent();
                return Unit.INSTANCE;
        }
    }
}
