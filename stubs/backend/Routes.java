// Stand-in for the app's own server (see Backend): registers each area's routes.
package backend;

class Routes {

    static void registerAll(Backend backend, Data data) {
        FRoutes.register(backend, data);
        ERoutes.register(backend, data);
        GRoutes.register(backend, data);
        // after G: search/searchProducts serves the goods of both areas with the filters the search screens send
        DRoutes.register(backend, data);
        BRoutes.register(backend, data);
    }
}
