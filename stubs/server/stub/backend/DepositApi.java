/* Stand-in backend: the endpoints of the deposit area (seed data in seed-deposit.json). */
package stub.backend;

public final class DepositApi {
    private DepositApi() {
    }

    public static void register(Backend b) {
    }
}
