/*
 * A Robolectric shadow that replaces Retrofit's static Platform.findPlatform. It loads the nested
 * Platform$Android class by name, opens its private no-argument constructor and returns a new
 * instance.
 */
package com.galtatia

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * On a device Retrofit picks its Android platform, which hands enqueued calls' results to the main
 * thread; on the JVM it would hand them to OkHttp's threads, where LiveData refuses them. With
 * retrofit2 instrumented (robolectric.properties), this gives every test the device's platform.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
class RetrofitAndroidPlatform {
    companion object {
        @JvmStatic
        @Implementation
        fun findPlatform(): Any =
            Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    }
}
