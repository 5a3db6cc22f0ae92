/*
 * Acts as two Hilt pieces, depending on the constructor used. As a component supplier it builds
 * SingletonCImpl around the application held in target. As a service component builder it records
 * the service, and build requires that service() was called first.
 */
package callback

import android.app.Service
import app.di.ServiceViewComponentMarker
import app.di.SingletonCImpl
import com.miui.xiaomi.themess.ThemessApplication
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * The application's component supplier (kind 3, target the application) and the service
 * component builder (kind 2).
 */
class AppCallback : ComponentSupplier, ServiceComponentBuilder {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Starts with no target; for the builder use, service() must fill it before build().
     */
    constructor(kind: Int, flag: Boolean) : super() {
        this.kind = kind
        this.target = null
    }

    override fun get(): Any {
        // The cast throws ClassCastException if target is not a ThemessApplication.
        return SingletonCImpl(ApplicationContextModule(target as ThemessApplication))
    }

    override fun service(service: Service): ServiceComponentBuilder {
        // Returning the same instance lets service(...).build() be chained.
        this.target = service
        return this
    }

    override fun build(): ServiceComponent {
        // Throws IllegalStateException with the message "…Service must be set" when no service was
        // given.
        checkNotNull(target as Service?) { "${Service::class.java.canonicalName} must be set" }
        return ServiceViewComponentMarker()
    }
}
