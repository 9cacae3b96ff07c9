// Stand-in for the app's backend, not the real one: the paths of the home shell, settings, news and help.
package com.zenbero.hsnew.server;

/** Paths of the home shell, settings, news and help (jobs A2-A6, B8, B9). */
final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
    }
}
