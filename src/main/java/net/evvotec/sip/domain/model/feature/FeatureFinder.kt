/*
 * Finds a named feature in a tree of features keyed by name, searching depth-first. Null children
 * are skipped. FeatureNotFoundException signals that nothing matched.
 */
package net.evvotec.sip.domain.model.feature

import net.evvotec.sip.di.application.user.UserScope

@UserScope
object FeatureFinder {

    // Walks the feature tree, descending into a child whose name prefixes the desired one
    @JvmStatic
    @Throws(FeatureNotFoundException::class)
    fun findFeature(
        rootFeature: Feature,
        desiredFeatureName: String
    ): Feature {
        rootFeature.featureSet.forEach { (key, feature) ->
            if (feature != null) {
                if (desiredFeatureName == key) {
                    return feature
                }
                // This comparison is case-sensitive. The first key that prefixes the name wins,
                // and if its subtree fails the exception propagates without trying later siblings.
                if (desiredFeatureName.startsWith(key, false)) {
                    return findFeature(feature, desiredFeatureName)
                }
            }
        }
        throw FeatureNotFoundException("Feature $desiredFeatureName not found")
    }
}
