/*
 * Packs many small two-argument function bodies into one callable, with the body chosen by an
 * integer kind fixed at construction. Kinds 1 through 7 are fold and merge steps over coroutine
 * context elements. Kinds 11 and 12 build kotlinx.serialization serializers from a class and its
 * type arguments, and every other kind renders a piece of Compose UI. For the UI kinds, invoke
 * wraps the private Content function in a composable lambda and calls it with the Composer and
 * change flags passed in as its two arguments. Arguments are cast without checks, so passing the
 * wrong types for a kind throws a ClassCastException.
 */
package app.di

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.catalog.IconSlotSize

import app.root.AppRoot

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.serializer

/**
 * Two-argument lambda bodies merged into one class; [kind] selects the body.
 * Every kind not handled in [invoke] is Compose content, called with the
 * Composer and the change flags.
 */
class LambdaDispatcher(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Returns whatever the selected branch yields: a Boolean, an Int, a context, an element, a
     * serializer, or Unit for UI kinds. Kinds 0, 8, 9, 10, 13 and up, and negative kinds all reach
     * the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Passes the Boolean accumulator through unchanged. p2 is cast only to require that it
            // is a context element, and its value is dropped.
            1 -> {
                val result = (p1 as Boolean)
                p2 as CoroutineContext.Element
                result
            }

            // Adds the element to the context; by CoroutineContext.plus, an element whose key is
            // already present replaces the old one. Kind 3 has exactly the same body, so either
            // kind gives this merge step.
            2 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            3 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            // Compares with equals, so two nulls count as equal, as do two distinct objects that
            // equals treats as the same.
            4 -> p1 == p2

            // Counting fold step: each element adds one whatever its type, so folding a context of
            // three elements from 0 gives 3.
            5 -> {
                val n = p1 as Int
                p2 as CoroutineContext.Element
                n + 1
            }

            // Fold step over context elements: a non-ThreadContextElement passes the accumulator through
            // unchanged. For a ThreadContextElement, a non-Int accumulator counts as 1 and the result is count +
            // 1, so the first ThreadContextElement after the initial value yields 2; an accumulator of 0 is
            // replaced by the element itself instead of a count.
            6 -> {
                val el = p2 as CoroutineContext.Element
                if (el is ThreadContextElement<*>) {
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) el else count + 1
                } else {
                    p1
                }
            }

            // Keeps the first ThreadContextElement seen: once the accumulator holds one, later elements are
            // ignored; until then a non-ThreadContextElement element leaves it null.
            7 -> {
                // The cast accepts null, so the fold has to start from null or from a
                // ThreadContextElement; any other non-null accumulator throws here.
                val result = p1 as ThreadContextElement<*>?
                val el = p2 as CoroutineContext.Element
                result ?: (el as? ThreadContextElement<*>)
            }

            // A type argument with no serializer throws. Kind 11 returns the class's serializer as
            // is.
            11 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                // Each type argument is resolved in list order, and the serializers are passed on
                // in that same order.
                val serializers = types.map { serializer(it) }
                serializer(clazz, serializers, false)
            }

            // Same lookup as kind 11, and the result is the nullable serializer.
            12 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                val serializers = types.map { serializer(it) }
                serializer(clazz, serializers, true)
            }

            else -> {
                // A composable lambda compiles to a function of (Composer, changed flags)
                val content: @Composable () -> Unit = { Content() }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
                Unit
            }
        }
    }

    @Composable
    private fun Content() {
        when (kind) {
            // Kind 0 reaches here because invoke has no branch of its own for it.
            0 -> {
                AppRoot(null)
            }

            // The image is sized to IconSlotSize before clipping, so the 10dp rounded corners
            // follow the final bounds. Crop fills the box and cuts off overflow instead of leaving
            // empty bands.
            9 -> {
                Image(
                    painter = painterResource(id = 2131165329),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSlotSize)
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop,
                )
            }

            // Kinds 10, 17, 23, 25 and 27 draw the same back arrow with the same description
            // resource. Each is a separate branch, so editing one leaves the others as they are.
            10 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(2131689501),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            13 -> {
                Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = stringResource(2131689508),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            // Height fills the parent and width follows from the 240:520 ratio, so a 520dp-tall
            // slot gets a 240dp-wide column. The padding is applied inside that width, leaving
            // 220dp for the centred title.
            14 -> {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(240f / 520f)
                        .padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(2131689625),
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            15 -> {
                Text(stringResource(2131689526))
            }

            16 -> {
                Text(stringResource(2131689525))
            }

            17 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(2131689501),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            18 -> {
                Icon(
                    imageVector = Icons.Outlined.Share,
                    contentDescription = stringResource(2131689509),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            // Kinds 19 and 21 show the same string resource.
            19 -> {
                Text(stringResource(2131689609))
            }

            20 -> {
                Text(stringResource(2131689607))
            }

            21 -> {
                Text(stringResource(2131689609))
            }

            22 -> {
                Text(stringResource(2131689587))
            }

            23 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(2131689501),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            24 -> {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = stringResource(2131689507),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            25 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(2131689501),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            26 -> {
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = stringResource(2131689503),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            27 -> {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(2131689501),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            // Uses onSurfaceVariant rather than the primary colour that the icon branches use.
            28 -> {
                Text(
                    text = stringResource(2131689827),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            else -> {
                // Any kind without its own branch here, such as 8 or numbers above 28, shows the
                // same search icon as kind 13.
                Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = stringResource(2131689508),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
