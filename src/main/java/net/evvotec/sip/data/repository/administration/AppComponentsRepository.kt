/*
 * Enables or disables the app's router activity components through PackageManager according to a
 * feature tree. Each component maps to a list of feature id paths and is enabled when any of those
 * features is enabled. A per-instance map of the last applied states skips PackageManager calls
 * when a component's state has not changed.
 */
package net.evvotec.sip.data.repository.administration

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.feature.FeatureNotFoundException
import net.evvotec.sip.domain.model.feature.FeaturesAndComponents
import net.evvotec.sip.domain.repository.administration.IAppComponentsRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class AppComponentsRepository(private val context: Context) : IAppComponentsRepository {

    private val logger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Features)

    /**
     * Maps a component class name to the last state that was successfully applied. An absent entry
     * means the state is unknown, so the first call for a component always reaches PackageManager.
     */
    private val componentStates = LinkedHashMap<String, Boolean>()

    /**
     * Applies the feature to the component, enabling or disabling it.
     * If any of the related features is enabled, the component is enabled.
     * It does that for each component to enable desired activities.
     * @param rootFeature root feature in the feature tree
     */
    override fun applyFeature(rootFeature: Feature) {
        for ((componentClass, siblingFeatures) in FeaturesAndComponents.routerActivityFeatures) {
            try {
                // For example, sibling features that are disabled, enabled and disabled give true.
                // Every path is looked up first, so one missing feature throws, skips this
                // component and leaves its state untouched.
                val isComponentEnabled = siblingFeatures.map { siblingFeatureIdPath ->
                    val feature = Feature.findFeature(siblingFeatureIdPath, rootFeature)
                    feature.isEnabled
                }.contains(true)
                setComponentEnabled(
                    componentClass = componentClass,
                    isEnabled = isComponentEnabled
                )
            } catch (e: FeatureNotFoundException) {
                // The error is logged for this component only, and the loop continues with the
                // next one.
                logger.logThrowableWithObject(
                    throwable = e,
                    any = "[cannot find feature related to component: $componentClass]"
                )
            }
        }
    }

    fun setComponentEnabled(componentClass: String, isEnabled: Boolean) {
        // PackageManager is called only when the state is unknown or differs from the cached one.
        if (componentStates[componentClass] == null ||
            isEnabled != componentStates[componentClass]
        ) {
            try {
                val componentName = ComponentName(
                    context.packageName,
                    componentClass
                )
                // DONT_KILL_APP asks the system not to stop the running app when the component
                // state changes.
                context.packageManager.setComponentEnabledSetting(
                    componentName,
                    if (isEnabled) {
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    } else {
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    },
                    PackageManager.DONT_KILL_APP
                )
                // The state is cached only after the call succeeds, so a failed change is
                // attempted again on the next request.
                componentStates[componentClass] = isEnabled
            } catch (exception: Exception) {
                logger.logThrowableWithObject(
                    throwable = exception,
                    any = "[cannot change component state for componentClass:$componentClass, isEnabled:$isEnabled]"
                )
            }
        }
    }
}
