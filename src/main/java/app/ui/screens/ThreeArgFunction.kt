package app.ui.screens

import androidx.compose.runtime.Composable

/** Composable content of three arguments, as ThreeArgContentLambda's bodies take them. */
interface ThreeArgFunction {
    /**
     * All three arguments arrive untyped and nullable; each implementation casts them as its body
     * needs.
     */
    @Composable
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any
}
