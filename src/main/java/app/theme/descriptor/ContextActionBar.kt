/*
 * Defines an abstract action-bar contract whose instances also carry a label and a checked flag.
 * The constructor used fixes kind: 1 for the no-argument form and 0 for the labelled form.
 * toString shows the label only for kind 0, and compareVisibility orders instances by their
 * entries in VisibilityOrder.ranks.
 */
package app.theme.descriptor

import android.view.MenuInflater
import android.view.View

abstract class ContextActionBar {
    val kind: Int

    open fun asSelf(): ContextActionBar {
        return this
    }

    @JvmField
    var label: Any? = null
    var checked: Boolean = false

    constructor() {
        kind = 1
    }

    constructor(label: String, checked: Boolean) {
        kind = 0
        this.label = label
        this.checked = checked
    }

    /**
     * Returns 0 for the same instance and the rank difference when both ranks exist and differ, so
     * ranks 3 and 1 give 2. It returns null when either rank is missing or the two ranks tie.
     */
    open fun compareVisibility(visibility: ContextActionBar): Int? {
        if (this === visibility) return 0
        val ownRank = VisibilityOrder.ranks[this]
        val otherRank = VisibilityOrder.ranks[visibility]
        return if (ownRank != null && otherRank != null && ownRank != otherRank) {
            ownRank - otherRank
        } else {
            null
        }
    }

    /**
     * The cast fails for a null or non-String label, so only instances built with the labelled
     * constructor can rely on it.
     */
    open fun displayName(): String = label as String

    override fun toString(): String {
        return when (kind) {
            0 -> displayName()
            else -> super.toString()
        }
    }

    abstract fun finish()
    abstract var customView: View?
    abstract val menu: m.m_2?
    abstract val menuInflater: MenuInflater?
    abstract fun getSubtitle(): CharSequence?
    abstract fun getTitle(): CharSequence?
    abstract fun invalidate()
    abstract fun isTitleOptional(): Boolean
    abstract fun setSubtitle(resId: Int)
    abstract fun setSubtitle(subtitle: CharSequence?)
    abstract fun setTitle(resId: Int)
    abstract fun setTitle(title: CharSequence?)
    abstract fun setTitleOptionalHint(titleOptional: Boolean)
}
