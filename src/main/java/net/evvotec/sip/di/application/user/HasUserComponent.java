package net.evvotec.sip.di.application.user;

/**
 * Implementers hand out their UserComponent through getUserComponent.
 */
public interface HasUserComponent {
    UserComponent getUserComponent();
}
