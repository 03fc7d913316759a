/*
 * Exception raised by Feature.findFeature when a name matches no node in the tree.
 */
package net.evvotec.sip.domain.model.feature

class FeatureNotFoundException(message: String) : Exception(message)
