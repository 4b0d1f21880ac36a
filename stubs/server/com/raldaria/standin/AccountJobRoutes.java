package com.raldaria.standin;

import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;

/**
 * The stand-in server's data for the account jobs: whether a team's plan has expired, and the
 * app's version on the store (none by default, so the app offers no update), with helpers
 * that let tests set them.
 */
public class AccountJobRoutes {

    private static volatile AccountJobRoutes current;

    private final Store store;

    AccountJobRoutes(StandInServer server) {
        this.store = server.store;
    }

    void register() {
        current = this;
    }

    /** The account with the given id; for tests. */
    public static Account account(String id) {
        return current.store.account(id);
    }

    /** Makes a team owned by the account, as signing up elsewhere would; for tests. */
    public static Business addTeam(String name, Account owner) {
        return current.store.addBusiness(name, owner);
    }

    /** Sets whether the team's plan has expired; for tests. */
    public static void setPlanExpired(String businessId, boolean expired) {
        Business b = current.store.business(businessId);
        synchronized (current.store) {
            b.planExpired = expired;
        }
    }

    /** The app's version on the store; for tests. */
    public static String storeVersion() {
        return current.store.storeVersion;
    }

    /** Puts a version of the app on the store; for tests. */
    public static void setStoreVersion(String version) {
        current.store.storeVersion = version;
    }
}
