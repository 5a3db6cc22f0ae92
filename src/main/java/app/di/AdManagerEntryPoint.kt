package app.di

import app.ads.RegionalAdManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets composables outside Hilt injection reach the ad facade.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdManagerEntryPoint {
    /**
     * Served from the singleton component, so every caller gets the application's binding.
     */
    fun adManager(): RegionalAdManager
}
