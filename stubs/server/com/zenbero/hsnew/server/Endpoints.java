// Stand-in for the app's backend, not the real one: the list of what the server stand-in answers.
package com.zenbero.hsnew.server;

/**
 * Every path the stand-in answers is registered here, one class per area of the app (LoginApi and
 * SyApi: the start-up ad and the shop home feed; the others by the part of the app they serve). A
 * new endpoint: a method in its area's class taking a Request and returning a Reply computed from
 * req.store(), plus one server.on(path, Class::method) line in that class's register. A path is
 * registered once.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        LoginApi.register(server);
        SyApi.register(server);
        HomeApi.register(server);
        AccountApi.register(server);
        ShopApi.register(server);
        OrderApi.register(server);
        SocialApi.register(server);
        WalletApi.register(server);
        PointsApi.register(server);
        TeamApi.register(server);
    }
}
