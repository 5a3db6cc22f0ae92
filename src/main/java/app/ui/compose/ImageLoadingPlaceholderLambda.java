package app.ui.compose;

import kotlin.jvm.functions.Function4;

/**
 * The loading placeholders of ImageLoadingPlaceholders.kt as one lambda class: variant 0 is the
 * featured image's, 1 the related image's, any other the detail image's.
 */
public final class ImageLoadingPlaceholderLambda implements Function4 {
    public final int variant;

    public ImageLoadingPlaceholderLambda(int variant) {
        this.variant = variant;
    }

    /**
     * Each call fetches the placeholder again and passes all four arguments through unchanged.
     */
    @Override
    public final Object invoke(Object scope, Object state, Object composer, Object changed) {
        Function4 content;
        switch (this.variant) {
            case 0:
                content = ImageLoadingPlaceholdersKt.getFeaturedThemeLoading();
                break;
            case 1:
                content = ImageLoadingPlaceholdersKt.getRelatedThemeLoading();
                break;
            // Any variant other than 0 or 1, negatives included, falls back to the detail image's
            // placeholder.
            default:
                content = ImageLoadingPlaceholdersKt.getThemeDetailLoading();
                break;
        }
        return content.invoke(scope, state, composer, changed);
    }
}
