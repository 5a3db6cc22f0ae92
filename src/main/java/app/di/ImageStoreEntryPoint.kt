package app.di

import app.storage.ImageStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets composables outside Hilt injection reach the image store.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImageStoreEntryPoint {
    fun imageStore(): ImageStore
}
