package net.evvotec.sip.db;

/**
 * Declares adding, removing, checking and clearing string URIs, as EmptyUriHolder implements.
 */
public interface IEmptyUriHolder {
    void removeEmptyUri(String uri);

    void notifyEmptyUri(String uri);

    boolean isEmptyUri(String uri);

    void clear();
}
