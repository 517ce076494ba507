/*
 * Static helpers that all read through the Game.instance application: a lazily parsed config.json,
 * the channel string resource, process exit, and dp-to-pixel conversion. Game.instance must be set
 * before any of them runs, or the call throws a NullPointerException.
 */
package app.mini.core.common;

import android.os.Process;

import com.braletor.game.Game;
import com.braletor.game.bean.JsonString;
import com.kaleidoscopics.midst.insinuate.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class AppConfig {
    private static JsonString config;

    /** The game's config, read once from the assets. */
    public static synchronized JsonString getConfig() {
        // The synchronized method and the null check parse the asset once; a failed read throws
        // and leaves config null, so the next call tries again.
        if (config == null) {
            try (InputStream in = Game.instance.getAssets().open("config.json")) {
                config = new JsonString(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("config.json can't be read", e);
            }
        }
        return config;
    }

    public static String getChannel() {
        return Game.instance.getString(R.string.app_channel);
    }

    public static void exit() {
        Process.killProcess(Process.myPid());
    }

    /** The player declined the first-run consent: the app ends. */
    public static void onDeclined() {
        exit();
    }

    public static int dp(float value) {
        // Scales by display density and rounds, e.g. 16 dp at density 2.75 gives 44 px.
        return Math.round(value * Game.instance.getResources().getDisplayMetrics().density);
    }
}
