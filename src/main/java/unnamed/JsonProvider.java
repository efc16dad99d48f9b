package unnamed;

import com.google.gson.Gson;

/**
 * The one Gson instance the app shares for its JSON columns, preferences and backups. Gson is
 * thread-safe, so a single instance serves all callers.
 */
public final class JsonProvider {
    private static final Gson GSON = new Gson();

    private JsonProvider() {
    }

    public static Gson gson() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
