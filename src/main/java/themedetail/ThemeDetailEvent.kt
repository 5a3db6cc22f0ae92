package themedetail

/**
 * A one-off message from the detail view model to its screen; the screen reacts to the kinds it
 * knows and ignores the others.
 */
interface ThemeDetailEvent {
    data class ShowMessage(val message: String) : ThemeDetailEvent
    /** No themes folder is granted yet: the screen explains, then asks for one. */
    data object RequestFolderAccess : ThemeDetailEvent
    data object PickFolder : ThemeDetailEvent
    data object ConfirmApply : ThemeDetailEvent
    data object ConfirmDelete : ThemeDetailEvent
    data object ShowPaywall : ThemeDetailEvent
    /** The queued action waits for an ad; the screen shows it and then runs the action. */
    data object ShowAd : ThemeDetailEvent
    data class SaveImage(val url: String) : ThemeDetailEvent
    /** Enough applies were counted for the in-app review prompt. */
    data object ShowReviewRequest : ThemeDetailEvent
}

/** Wraps a step of a running import. */
data class UiEvent(val event: ThemeDetailEvent) : ThemeDetailEvent

/**
 * The import and ad steps below are top-level types, not members of ThemeDetailEvent, so they are
 * named without the interface prefix.
 */
data object ApplyStarted : ThemeDetailEvent

/** The theme file was written under [fileName]. */
data class ApplySuccess(val fileName: String) : ThemeDetailEvent

/**
 * Carries only text to show, not the throwable, so no stack trace travels with the event.
 */
data class ApplyError(val message: String) : ThemeDetailEvent

data object AdShown : ThemeDetailEvent

data object AdError : ThemeDetailEvent

data object AdDismissed : ThemeDetailEvent

/** A toast whose text the screen picks. */
data object ShowToast : ThemeDetailEvent

/** The favourite hint, sent while the ad delegate reports an ad loaded. */
data object FavoriteHintEvent : ThemeDetailEvent
