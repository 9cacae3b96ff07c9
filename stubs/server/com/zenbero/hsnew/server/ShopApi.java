// Stand-in for the app's backend, not the real one: the paths of goods, categories, pavilions, suppliers, the cart and merchant goods tools.
package com.zenbero.hsnew.server;

/** Paths of goods, categories, pavilions, suppliers, the cart and merchant goods tools (jobs D1-D5, E1, J1-J9). */
final class ShopApi {
    private ShopApi() {
    }

    static void register(StubServer server) {
    }
}
