package app.splash

/** Start-up progress shown by the splash, from 0 to 1. */
data class SplashProgress(val progressPercent: Float)
