/*
 * Host contract: a map keyed by Dependencies class, read by the extension lookups.
 */
package net.evvotec.anymeeting.common.di

import androidx.annotation.Keep

interface HasDependencies {
    @get:Keep
    val dependencies: Map<Class<out Dependencies>, Dependencies>
}
