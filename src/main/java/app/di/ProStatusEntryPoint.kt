package app.di

import app.billing.ProStatusStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets composables outside Hilt injection read the pro status.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProStatusEntryPoint {
    /**
     * Served from the singleton component, so every caller reads the same binding.
     */
    fun proStatusStore(): ProStatusStore
}
