/*
 * Wraps the parsed config JSON and exposes each known key through its own getter. Every getter
 * uses optString, so a missing key yields an empty string rather than an exception, and a
 * non-string value comes back in its string form.
 */
package com.braletor.game.bean;

import org.json.JSONObject;

/** The game's config (assets/config.json). */
public class JsonString {
    /**
     * Stored as given and read afresh on every getter call; nothing here checks which keys are
     * present.
     */
    private final JSONObject json;

    public JsonString(JSONObject json) {
        this.json = json;
    }

    public String getText_exist() { return json.optString("text_exist"); }
    public String getUrl_game() { return json.optString("url_game"); }
    public String getJs_name() { return json.optString("js_name"); }
    public String getJs_home() { return json.optString("js_home"); }
    public String getJs_age() { return json.optString("js_age"); }
    public String getJs_video() { return json.optString("js_video"); }
    public String getJs_insert() { return json.optString("js_insert"); }
    public String getJs_close() { return json.optString("js_close"); }
    public String getTap_id() { return json.optString("tap_id"); }
    public String getTap_token() { return json.optString("tap_token"); }
    public String getTap_url() { return json.optString("tap_url"); }
    public String getLog_header() { return json.optString("log_header"); }
    public String getLog_event_active() { return json.optString("log_event_active"); }
    public String getLog_event_video() { return json.optString("log_event_video"); }
    public String getSplash_tips() { return json.optString("splash_tips"); }
    public String getSplash_permission_title() { return json.optString("splash_permission_title"); }
    public String getSplash_permission_tips() { return json.optString("splash_permission_tips"); }
    /**
     * The bar height also comes back as text, so a caller that needs a number must parse it.
     */
    public String getText_bar_height() { return json.optString("text_bar_height"); }
    public String getAd_loading() { return json.optString("ad_loading"); }
    public String getAd_id_error() { return json.optString("ad_id_error"); }
    public String getAd_develop() { return json.optString("ad_develop"); }
}
