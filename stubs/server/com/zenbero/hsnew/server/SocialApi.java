// Stand-in for the app's backend, not the real one: the paths of reviews, posts, comments and the prize wheel.
package com.zenbero.hsnew.server;

/** Paths of reviews, posts, comments and the prize wheel (jobs G1-G6, M1). */
final class SocialApi {
    private SocialApi() {
    }

    static void register(StubServer server) {
    }
}
