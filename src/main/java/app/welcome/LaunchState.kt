package app.welcome

/** What the app shows once the splash is gone. */
sealed interface LaunchState

/** First launch: the welcome screen. */
data object Welcome : LaunchState

/** Welcome done in this run: the main screen, which opens the welcome paywall once. */
data class PaywallLaunch(val shouldExposureReport: Boolean) : LaunchState

/** The main screen. */
data object Ready : LaunchState

/** Whether the splash still shows. */
data class SplashState(val visible: Boolean)
