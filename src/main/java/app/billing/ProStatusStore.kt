package app.billing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ProStatusStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.proDataStore
    val proFlow: Flow<Boolean> = dataStore.data.map { it[proKey] ?: false }
    val isPro: StateFlow<Boolean> =
        proFlow.stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Default), SharingStarted.Eagerly, false)

    companion object {
        val proKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_pro")
    }
}
