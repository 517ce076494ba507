/*
 * Receives the TapTap sign-in result as an RxJava Observer: onNext passes the signed-in user's
 * object id to MainActivity.loginWithUserId, onError only logs, and subscribe and completion do
 * nothing.
 */
package app.mini.core;

import android.util.Log;

import com.braletor.game.MainActivity;
import com.tapsdk.bootstrap.account.TDSUser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** The anonymous TapTap login: the user's object id goes on to the anti-addiction start. */
public class LoginCallback implements Observer<TDSUser> {
    private final MainActivity activity;

    public LoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(TDSUser user) {
        // Only the object id goes on, so if no user is emitted the activity is never called.
        activity.loginWithUserId(user.getObjectId());
    }

    @Override
    public void onError(Throwable e) {
        Log.e("LoginCallback", "TapTap login failed", e);
    }

    @Override
    public void onComplete() {
    }
}
