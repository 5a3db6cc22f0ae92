// Stand-in for the Crashlytics session subscriber type (firebase-crashlytics, see
// FirebaseCrashlytics.kt beside): app.session.Dependency only holds a reference to one.
package com.google.firebase.crashlytics.internal.common

class CrashlyticsAppQualitySessionsSubscriber
