// Stand-in for the app's backend, not the real one: the paths of the wallet: cash, withdrawals, ledgers, recharge, transfers, dividends.
package com.zenbero.hsnew.server;

/** Paths of the wallet: cash, withdrawals, ledgers, recharge, transfers, dividends (jobs H1-H9). */
final class WalletApi {
    private WalletApi() {
    }

    static void register(StubServer server) {
    }
}
