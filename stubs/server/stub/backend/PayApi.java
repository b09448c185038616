/* Stand-in backend: the endpoints of the pay area (seed data in seed-pay.json). */
package stub.backend;

public final class PayApi {
    private PayApi() {
    }

    public static void register(Backend b) {
    }
}
