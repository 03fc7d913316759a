/*
 * Models a tree of feature toggles in which each node has an enabled flag, an optional version and
 * named child nodes, and findFeature searches that tree by name.
 */
package net.evvotec.sip.domain.model.feature

data class Feature(
    var isEnabled: Boolean = true,
    var version: Int? = null,
    val featureSet: MutableMap<String, Feature> = mutableMapOf()
) {
    companion object {
        fun findFeature(desiredFeatureName: String, rootFeature: Feature): Feature {
            for ((key, value) in rootFeature.featureSet) {
                when {
                    desiredFeatureName == key -> return value
                    // A key that is only a substring of the name sends the search into that child
                    // with the same full name, and an exception thrown there ends the search
                    // without trying later keys.
                    desiredFeatureName.contains(key) -> return findFeature(desiredFeatureName, value)
                }
            }
            // Reached when no key equals or is contained in the name, including when featureSet is
            // empty.
            throw FeatureNotFoundException("Feature $desiredFeatureName not found")
        }
    }
}
