/*
 * Persists named boolean flags in the private "feature_flags" SharedPreferences file through a
 * static Store. load must run before store is used, and calling it again replaces store with a new
 * wrapper over the same file.
 */
package lib.game.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.braletor.game.Game;

/** Flags that last across launches ("new_people", "permission"). */
public class FeatureFlags {
    public static Store store;

    public static void load() {
        store = new Store(Game.instance.getSharedPreferences("feature_flags", Context.MODE_PRIVATE));
    }

    public static class Store {
        private final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean isEnabled(String flag) {
            // A flag that was never written reads as false.
            return prefs.getBoolean(flag, false);
        }

        public void setEnabled(String flag, boolean enabled) {
            prefs.edit().putBoolean(flag, enabled).apply();
        }
    }
}
