/*
 * Combines two feature trees in place. merge walks the enabled children of dst, recursing where
 * src's matching child is enabled and calling disable where it is not; disable clears isEnabled
 * down a whole subtree.
 */
package net.evvotec.sip.data.model.feature

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.feature.FeatureNotFoundException
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class FeatureManager {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Features)

    fun disable(feature: Feature) {
        feature.isEnabled = false
        val children = feature.featureSet
        for (key in children.keys) {
            val child = children[key] ?: continue
            disable(child)
        }
    }

    fun merge(dst: Feature, src: Feature): Feature {
        // A disabled dst is returned untouched, whatever src holds.
        if (dst.isEnabled) {
            // filterValues builds a separate map, so assigning into dst.featureSet inside the loop
            // does not alter the map being iterated.
            val enabledChildren = dst.featureSet.filterValues { f: Feature -> f.isEnabled }
            for ((key, value) in enabledChildren) {
                try {
                    val feature = Feature.findFeature(key, src)
                    if (feature.isEnabled) {
                        merge(value, feature)
                        dst.featureSet[key] = value
                    } else {
                        try {
                            disable(Feature.findFeature(key, dst))
                        } catch (e: FeatureNotFoundException) {
                            logger.logThrowable(e, null)
                        }
                    }
                } catch (e: FeatureNotFoundException) {
                    logger.logDebug("Can not find feature '$key' in src feature.", null)
                }
            }
        }
        return dst
    }

}
