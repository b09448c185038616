/* Stand-in backend: the endpoints of the more area (seed data in seed-more.json). */
package stub.backend;

public final class MoreApi {
    private MoreApi() {
    }

    public static void register(Backend b) {
    }
}
