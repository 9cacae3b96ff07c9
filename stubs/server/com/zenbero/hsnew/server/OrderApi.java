// Stand-in for the app's backend, not the real one: the paths of checkout, payment, addresses and orders.
package com.zenbero.hsnew.server;

/** Paths of checkout, payment, addresses and orders (jobs E2-E4, F1-F5). */
final class OrderApi {
    private OrderApi() {
    }

    static void register(StubServer server) {
    }
}
