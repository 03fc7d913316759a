/*
 * Stand-in for Cicerone 5 (ru.terrakok.cicerone, not served by any registry): where a screen
 * plugs in its Navigator while it is active (typically between onResume and onPause).
 */
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
