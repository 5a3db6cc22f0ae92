package app.theme.detail

import app.storage.ImageStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Lets the detail screen reach the image store outside Hilt injection. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ImageStoreEntryPoint {
    /**
     * Resolved from the application singleton component through
     * EntryPointAccessors.fromApplication.
     */
    fun imageStore(): ImageStore
}
