package com.raldaria.standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The stand-in server's data, in memory: accounts, businesses (teams) and groups. */
public class Store {

    public static class Account {
        public final String id = UUID.randomUUID().toString();
        public String email, fullName, passwordHash, jobTitle;
        public String token;
        public String currentBusinessId;
        public String cellNumber = "", mood = "", selfDescription = "", profilePicture = "";
    }

    public static class Business {
        public final String id = UUID.randomUUID().toString();
        public String name, ownerId, background = "#3F51B5";
        /** What AddUpdateBusiness was sent (BusinessRoutes); the logo is the URL it is served at. */
        public String description = "", webAddress = "", logo = "", createDate = "";
        /** Whether the team's plan has expired (a new team's has not). */
        public boolean planExpired;
        public final List<String> memberIds = new ArrayList<>();
        /** When each member joined, by user id (the inbox dates the joins). */
        public final Map<String, Date> joined = new ConcurrentHashMap<>();
        /** The members invited as admins, and as external (client portal) members. */
        public final List<String> adminIds = new ArrayList<>(), externalIds = new ArrayList<>();

        /** Adds the member, dated now. */
        public void join(String userId) {
            memberIds.add(userId);
            joined.put(userId, now());
        }
    }

    public static class Group {
        public final String id = UUID.randomUUID().toString();
        public String businessId, name, description = "", createdBy;
        public final int associateId;
        public final List<String> memberIds = new ArrayList<>();
        /** When it was made (the inbox dates the groups). */
        public final Date made = now();

        Group(int associateId) {
            this.associateId = associateId;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Business> businesses = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    private final AtomicInteger associateIds = new AtomicInteger(1000);
    /** The app's version on the store, as StartUp reports it. */
    volatile String storeVersion = "";

    public synchronized Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byToken(String token) {
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account account(String id) {
        return accounts.get(id);
    }

    /** The stored form of a password: its SHA-256 in hex, as the app sends it. */
    static String passwordHash(String password) throws java.security.NoSuchAlgorithmException {
        byte[] hash = java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes());
        return String.format("%064x", new java.math.BigInteger(1, hash));
    }

    public synchronized Account addAccount(String email, String fullName, String passwordHash, String jobTitle) {
        Account a = new Account();
        a.email = email;
        a.fullName = fullName;
        a.passwordHash = passwordHash;
        a.jobTitle = jobTitle;
        a.token = UUID.randomUUID().toString();
        accounts.put(a.id, a);
        return a;
    }

    /** The time now, to the second, as the server's dates keep it. */
    static Date now() {
        return new Date(System.currentTimeMillis() / 1000 * 1000);
    }

    public synchronized Business addBusiness(String name, Account owner) {
        Business b = new Business();
        b.name = name;
        b.ownerId = owner.id;
        b.join(owner.id);
        businesses.put(b.id, b);
        owner.currentBusinessId = b.id;
        return b;
    }

    /** A new chat associate id, as a group or a portal gets. */
    public synchronized int nextAssociateId() {
        return associateIds.incrementAndGet();
    }

    public synchronized Group addGroup(Business business, String name, String description, Account creator, List<String> memberIds) {
        Group g = new Group(associateIds.incrementAndGet());
        g.businessId = business.id;
        g.name = name;
        g.description = description;
        g.createdBy = creator.id;
        g.memberIds.addAll(memberIds);
        groups.put(g.id, g);
        return g;
    }

    public synchronized List<Business> businessesOf(Account a) {
        List<Business> list = new ArrayList<>();
        for (Business b : businesses.values()) {
            if (b.memberIds.contains(a.id)) {
                list.add(b);
            }
        }
        return list;
    }

    public synchronized List<Account> members(Business b) {
        List<Account> list = new ArrayList<>();
        for (String id : b.memberIds) {
            list.add(accounts.get(id));
        }
        return list;
    }

    public synchronized List<Group> groupsOf(Business b) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.businessId.equals(b.id)) {
                list.add(g);
            }
        }
        return list;
    }

    public synchronized Business business(String id) {
        return id == null ? null : businesses.get(id);
    }
}
