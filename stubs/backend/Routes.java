// Stand-in for the app's own server (see Backend): registers each area's routes.
package backend;

class Routes {

    static void registerAll(Backend backend, Data data) {
        MineRoutes.register(backend, data);
        CartRoutes.register(backend, data);
        CommunityRoutes.register(backend, data);
        // after the community's routes: search/searchProducts serves the goods of both areas with the filters the
        // search screens send
        MainRoutes.register(backend, data);
        UpdateRoutes.register(backend, data);
    }
}
