// Stand-in for the TapTap SDK (sign-in, TapDB, anti-addiction): no TapTap service is reached.
// An anonymous login makes a user with a new random object id and makes it current.
package com.tapsdk.bootstrap.account;

import java.util.UUID;

import cn.leancloud.LCObject;
import io.reactivex.Observable;

public class TDSUser extends LCObject {
    private static TDSUser currentUser;

    public static TDSUser getCurrentUser() {
        return currentUser;
    }

    public static Observable<TDSUser> logInAnonymously() {
        return Observable.fromCallable(() -> {
            TDSUser user = new TDSUser();
            user.objectId = UUID.randomUUID().toString();
            currentUser = user;
            return user;
        });
    }
}
