/* Stand-in backend: the endpoints of the wallet area (seed data in seed-wallet.json). */
package stub.backend;

public final class WalletApi {
    private WalletApi() {
    }

    public static void register(Backend b) {
    }
}
