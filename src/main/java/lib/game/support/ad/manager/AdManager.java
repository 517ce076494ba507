package lib.game.support.ad.manager;

import lib.game.support.ad.callback.AdCallback;

public class AdManager {
    private static final AdManager instance = new AdManager();

    /** Gets the rewarded video's result; cleared once it is handed on. */
    public AdCallback callback;

    public static AdManager getInstance() {
        return instance;
    }
}
