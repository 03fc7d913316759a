package net.evvotec.sip.ui.fragments;

/**
 * Told when a pager page has finished animating out and has been removed.
 */
public interface PageTransitionListener {
    void onAnimationComplete();
}
