/*
 * Coroutine continuation for ThemeDetailViewModel.applyTheme. On resumption it records the result
 * and calls applyTheme again with itself, so that function can continue from the state kept in
 * these fields.
 */
package app.theme.detail;

import android.net.Uri;

import com.miui.xiaomi.themess.domain.model.Theme;
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeDetailContinuation extends ContinuationImpl {
    public Object firstResult;
    public int labelFlags;
    public Object result;
    public Theme theme;
    public Uri uri;
    public final ThemeDetailViewModel viewModel;

    public ThemeDetailContinuation(ThemeDetailViewModel themeDetailViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = themeDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower label bits intact while marking this continuation
        // as being resumed.
        this.labelFlags |= Integer.MIN_VALUE;
        return ThemeDetailViewModel.applyTheme(this.viewModel, null, null, this);
    }
}
