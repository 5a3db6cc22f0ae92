/*
 * A single function type whose behavior is chosen by variant: the three constructor values are
 * cast to whatever that branch needs, and the invoke argument supplies the per-call input.
 * Variants 0 and 2 add keyed rows to a lazy list, 1 attaches a lifecycle observer and returns an
 * ObserverDisposable for it, 3 handles a picked folder Uri for the detail view model, and 4 or any
 * other value forward an image painter state to UtilsKt. Each variant must be given values of the
 * matching types, or the casts fail.
 */
package app.catalog

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import components.FeaturedContentType
import components.FeaturedItemContent
import components.ObserverDisposable
import contenttypes.IndexedContentType
import detailactions.FolderAccepted
import detailactions.FolderRejected
import detailactions.FolderSelectionCancelled
import keys.IndexedKey
import kotlinx.coroutines.launch
import observers.StateObserver
import screen.ScreenCallback
import screen.ScreenState
import selectors.KeySelector

class CatalogScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> {
            val lazyListScope = value as LazyListScope

            // The single header row is emitted before the category rows, so it appears even when
            // the category list is empty.
            lazyListScope.item(
                key = "all_xiaomi_themes",
                content = composableLambdaInstance(-52537742, true, CategoryItemLambda(0, second as () -> Unit))
                        as @Composable LazyItemScope.() -> Unit
            )

            // Count, keys and content types all come from the same list, so they stay aligned by
            // index.
            val categories = (first as CategoriesState).categories
            val categoryKey = KeySelector(11)
            lazyListScope.items(
                count = categories.size,
                key = IndexedKey(5, categoryKey, categories),
                contentType = IndexedContentType(categories, 13),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    CategoryItemsLambda(categories, third as (Any?, Any?) -> Any?)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        1 -> {
            val screenState = second as ScreenState
            // The observer is registered before the disposable is built, so the disposable
            // receives one that is already attached.
            val observer = StateObserver(screenState, 2)
            val lifecycleOwner = first as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            ObserverDisposable(lifecycleOwner, observer, third as ScreenCallback, screenState)
        }

        2 -> {
            val lazyListScope = value as LazyListScope
            val itemKey = KeySelector(16)
            val items = first as List<Any?>
            // Same pattern as variant 0 without a header row; second is the callback and third the
            // Context handed to each featured item.
            lazyListScope.items(
                count = items.size,
                key = IndexedKey(7, itemKey, items),
                contentType = FeaturedContentType(items, 1),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    FeaturedItemContent(items, second as (Any?) -> Any?, third as Context, 1)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        3 -> {
            val context = third as Context
            // The state is set to true first, for every outcome including a cancelled pick.
            val selectedUri = value as Uri?
            (second as MutableState<Boolean>).value = true
            if (selectedUri != null) {
                // 3 = read and write permission flags
                runCatching {
                    // Any failure to persist the grant, such as a SecurityException, is swallowed,
                    // and validation below still runs.
                    context.contentResolver.takePersistableUriPermission(
                        selectedUri,
                        3
                    )
                }
            }
            val viewModel = first as ThemeDetailViewModel
            // Exactly one coroutine is launched: cancelled for a null Uri, rejected when the
            // repository validator refuses it, accepted otherwise.
            if (selectedUri == null) {
                viewModel.viewModelScope.launch(block = FolderSelectionCancelled(viewModel, null))
            } else {
                if (!viewModel.repository.validator.isValid(selectedUri)) {
                    viewModel.viewModelScope.launch(block = FolderRejected(viewModel, null))
                } else {
                    viewModel.viewModelScope.launch(block = FolderAccepted(viewModel, selectedUri, null))
                }
            }
            Unit
        }

        4 -> {
            // Variant 4 passes three functions along with the painter state; the else branch
            // passes three painters instead and covers every variant below 0 or above 4.
            val state = value as AsyncImagePainter.State
            UtilsKt.c(
                first as (Any?) -> Any?,
                second as (Any?) -> Any?,
                third as (Any?) -> Any?,
                state
            )
        }

        else -> {
            val state = value as AsyncImagePainter.State
            UtilsKt.b(
                first as Painter,
                second as Painter,
                third as Painter,
                state
            )
        }
    }
}
