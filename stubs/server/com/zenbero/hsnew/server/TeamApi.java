// Stand-in for the app's backend, not the real one: the paths of team, referral and the warehouse partner.
package com.zenbero.hsnew.server;

/** Paths of team, referral and the warehouse partner (CK) tools (jobs K1-K5, L1-L7). */
final class TeamApi {
    private TeamApi() {
    }

    static void register(StubServer server) {
    }
}
