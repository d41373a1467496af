package com.alnodor.wandkit.core.data.networking

/** Gives the Retrofit service that it was made for, created on first use. */
internal class WandKitApi<T : Any>(create: () -> T) {
    /**
     * Created once, on the first get() rather than when the container is built.
     */
    private val service by lazy(create)

    fun get(): T = service
}
