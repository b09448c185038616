/* Stand-in backend: the endpoints of the money area (seed data in seed-money.json). */
package stub.backend;

public final class MoneyApi {
    private MoneyApi() {
    }

    public static void register(Backend b) {
    }
}
