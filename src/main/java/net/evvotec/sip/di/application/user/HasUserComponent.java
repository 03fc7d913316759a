package net.evvotec.sip.di.application.user;

/**
 * Implementers hand out their UserComponent through getUserComponent2.
 */
public interface HasUserComponent {
    UserComponent getUserComponent2();
}
