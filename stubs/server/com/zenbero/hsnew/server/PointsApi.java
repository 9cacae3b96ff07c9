// Stand-in for the app's backend, not the real one: the paths of points and fuel beans.
package com.zenbero.hsnew.server;

/** Paths of points and fuel beans (jobs I1-I10). */
final class PointsApi {
    private PointsApi() {
    }

    static void register(StubServer server) {
    }
}
