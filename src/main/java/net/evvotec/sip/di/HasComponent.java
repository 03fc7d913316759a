package net.evvotec.sip.di;

/**
 * Implemented by holders that hand out a component of type C through getComponent.
 */
public interface HasComponent<C> {
    C getComponent();
}
