/* Stand-in backend: reading and changing the text-valued figures kept in its JSON state. */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class Values {
    private Values() {
    }

    /** The key's text, or "" when it is absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal money(String s) {
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.replace("+", ""));
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Adds delta to the figure under key (0.00 when absent). */
    static void add(JsonObject o, String key, BigDecimal delta) {
        o.addProperty(key, fmt(money(str(o, key)).add(delta)));
    }
}
