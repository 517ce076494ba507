/*
 * An eagerly created singleton with no state or behaviour beyond getInstance.
 */
package lib.game.support.ad.manager;

public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    public static AdLoader getInstance() {
        return instance;
    }
}
