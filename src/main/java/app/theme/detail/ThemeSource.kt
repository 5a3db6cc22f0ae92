package app.theme.detail

/** An action queued behind the ad gate: import into a folder ([InApp]) or open a link ([External]). */
sealed interface ThemeSource
