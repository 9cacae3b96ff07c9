// Stand-in for the app's backend, not the real one: the paths of account and profile: log-in, registration, passwords, real name.
package com.zenbero.hsnew.server;

/** Paths of account and profile: log-in, registration, passwords, real name (jobs B1-B7, C1-C3). */
final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer server) {
    }
}
