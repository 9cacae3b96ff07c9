// Stand-in for the app's backend, not the real one: the list of what the server stand-in answers.
package com.zenbero.hsnew.server;

/**
 * Every path the stand-in answers is registered here, one class per controller of the app's API
 * (LoginApi: /Api/login/...). A new endpoint: a method in its controller's class taking a Request
 * and returning a Reply computed from req.store(), plus one server.on(path, Class::method) line
 * in that class's register. A new controller class gets one line below.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        LoginApi.register(server);
        SyApi.register(server);
    }
}
