/*
 * Static one-line wrappers around Android platform calls for window bar contrast, TLS session
 * tickets and RenderNode setup.
 */
package app.ui.compat;

import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public abstract class PlatformCompat {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    /**
     * Places the node at the origin, so (100, 50) gives bounds left 0, top 0, right 100, bottom
     * 50.
     */
    public static void setNodeSize(RenderNode renderNode, int w, int h) {
        renderNode.setPosition(0, 0, w, h);
    }

    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
