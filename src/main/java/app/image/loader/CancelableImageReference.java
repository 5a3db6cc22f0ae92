/*
 * Implements the Div image LoadReference so a pending load can be cancelled; the variant chosen at
 * construction fixes which static call cancel makes.
 */
package app.image.loader;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class CancelableImageReference implements LoadReference {
    public final int variant;

    public CancelableImageReference(int variant) {
        this.variant = variant;
    }

    @Override // com.yandex.div.core.images.LoadReference
    public final void cancel() {
        // Variant 0 goes to SvgDivImageLoader; any other value goes to the stub class.
        switch (this.variant) {
            case 0:
                SvgDivImageLoader.c();
                break;
            default:
                DivRequestExecutor$Companion$STUB$1.a();
                break;
        }
    }
}
