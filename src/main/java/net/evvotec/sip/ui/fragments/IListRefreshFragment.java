/*
 * Contract for fragments whose list can be asked to reload its contents on demand.
 */
package net.evvotec.sip.ui.fragments;

public interface IListRefreshFragment {
    void refreshList();
}
