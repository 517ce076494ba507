/*
 * A single-method callback through which ad code hands over an AdResult; VideoAdListener is one
 * implementation.
 */
package lib.game.support.ad.callback;

import lib.game.support.ad.manager.AdResult;

public interface AdCallback {
    void onResult(AdResult result);
}
