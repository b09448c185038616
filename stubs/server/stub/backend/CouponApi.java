/* Stand-in backend: the endpoints of the coupon area (seed data in seed-coupon.json). */
package stub.backend;

public final class CouponApi {
    private CouponApi() {
    }

    public static void register(Backend b) {
    }
}
