// Stand-in for the app's own server (see Backend): registers each area's routes.
package backend;

class Routes {

    static void registerAll(Backend backend, Data data) {
        FRoutes.register(backend, data);
        DRoutes.register(backend, data);
        ERoutes.register(backend, data);
        GRoutes.register(backend, data);
        BRoutes.register(backend, data);
    }
}
