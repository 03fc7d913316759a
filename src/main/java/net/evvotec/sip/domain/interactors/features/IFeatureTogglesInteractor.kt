/*
 * Contract for starting and stopping the application of feature toggles.
 */
package net.evvotec.sip.domain.interactors.features

public interface IFeatureTogglesInteractor {

    public fun start()
    public fun stop()
}
