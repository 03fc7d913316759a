/*
 * Stand-in for Cicerone 5 (ru.terrakok.cicerone, not served by any registry): ties a Router to
 * the NavigatorHolder its commands go through.
 */
package ru.terrakok.cicerone;

public final class Cicerone<T extends Router> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return create(new Router());
    }

    public static <T extends Router> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.commandBuffer;
    }
}
