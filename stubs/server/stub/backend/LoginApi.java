/* Stand-in backend: the endpoints of the login area (seed data in seed-login.json). */
package stub.backend;

public final class LoginApi {
    private LoginApi() {
    }

    public static void register(Backend b) {
    }
}
