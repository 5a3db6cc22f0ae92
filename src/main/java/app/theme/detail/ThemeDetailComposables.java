/*
 * Static holders for composable blocks used as button labels and dialog text on the theme detail
 * screen. Each field wraps a small lambda object, picked by its integer variant, in a
 * ComposableLambda created once when the class initializes. Every composition therefore shares the
 * same instance instead of allocating a new block. Other classes in this package pass these
 * holders as the content slot of TextButton, for example closeButtonText, retryButtonText and
 * installButtonText in DetailButtonsContent.
 */
package app.theme.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.catalog.ComposableLambda2;
import app.di.LambdaDispatcher;
import app.ui.compose.ImageLoadingPlaceholderLambda;

/**
 * Abstract and never instantiated; only its static fields are used.
 */
public abstract class ThemeDetailComposables {
    /**
     * The first argument is a fixed key identifying the group, and false marks the instance as not
     * tracked, which suits a block that never changes after creation.
     */
    public static final ComposableLambda cancelButtonText = ComposableLambdaKt.composableLambdaInstance(1764012268, false, new LambdaDispatcher(22));
    public static final ComposableLambda closeButtonText = ComposableLambdaKt.composableLambdaInstance(1605009508, false, new ComposableLambda2(3));
    public static final ComposableLambda confirmButtonText = ComposableLambdaKt.composableLambdaInstance(-445112213, false, new LambdaDispatcher(21));
    public static final ComposableLambda dialogTitle = ComposableLambdaKt.composableLambdaInstance(455662154, false, new ImageLoadingPlaceholderLambda(2));
    public static final ComposableLambda downloadButtonText = ComposableLambdaKt.composableLambdaInstance(1624403297, false, new LambdaDispatcher(18));
    public static final ComposableLambda folderAccessFooter = ComposableLambdaKt.composableLambdaInstance(-1362341699, false, new LambdaDispatcher(20));
    public static final ComposableLambda folderAccessHint = ComposableLambdaKt.composableLambdaInstance(579836766, false, new LambdaDispatcher(19));
    /**
     * folderAccessTitle and folderAccessMessage are the labels that FolderAccessButton places on
     * its two buttons.
     */
    public static final ComposableLambda folderAccessMessage = ComposableLambdaKt.composableLambdaInstance(-734507773, false, new ComposableLambda2(8));
    public static final ComposableLambda folderAccessTitle = ComposableLambdaKt.composableLambdaInstance(-1145118139, false, new ComposableLambda2(7));
    public static final ComposableLambda folderButtonText = ComposableLambdaKt.composableLambdaInstance(1728291174, false, new ComposableLambda2(9));
    public static final ComposableLambda previewButtonText = ComposableLambdaKt.composableLambdaInstance(806198790, false, new LambdaDispatcher(17));
    public static final ComposableLambda retryButtonText = ComposableLambdaKt.composableLambdaInstance(-2065882803, false, new ComposableLambda2(4));
    public static final ComposableLambda shareButtonText = ComposableLambdaKt.composableLambdaInstance(572033783, false, new ComposableLambda2(6));
    public static final ComposableLambda applyButtonText = ComposableLambdaKt.composableLambdaInstance(411914197, false, new LambdaDispatcher(16));
    public static final ComposableLambda deleteButtonText = ComposableLambdaKt.composableLambdaInstance(-842867820, false, new LambdaDispatcher(15));
    public static final ComposableLambda installButtonText = ComposableLambdaKt.composableLambdaInstance(443681231, false, new ComposableLambda2(5));
}
