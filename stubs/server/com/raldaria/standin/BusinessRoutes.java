package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Business;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's business screens (the app's CustomRequest calls, form bodies, answered in
 * the keys of AddBusinessResponse, BusinessLocationsResponse and MembersByLocationsResponse):
 * adding and updating a business (one of the store's businesses) and its locations, adding a
 * member to a location, and the members of a location. Location ids are numbers, as the app's
 * location list passes them on as row ids.
 */
class BusinessRoutes {

    /** A location of a business, with its members. */
    static class Location {
        String id, businessId, name, address, country, latitude, longitude, contactNumber, contactEmail, createDate;
        final List<Member> members = new ArrayList<>();
    }

    /** A member of a location, with what AddTeamMember was sent for them. */
    static class Member {
        String accountId, jobTitle, reportsTo, locationAdmin;
    }

    private final StandInServer server;
    private final Store store;
    private final Map<String, Location> locations = new LinkedHashMap<>();
    private int lastLocationId;

    BusinessRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "/api/AddUpdateBusiness", this::addUpdateBusiness);
        server.route("POST", "/api/AddUpdateLocation", this::addUpdateLocation);
        server.route("POST", "/api/AddTeamMember", this::addTeamMember);
        server.route("POST", "/api/GetAllMembersByLocation", this::membersByLocation);
    }

    /** A new business (no BusinessID) of the caller, with its first group as a new team has; or the owner's update. */
    private Object addUpdateBusiness(Call call) {
        Account a = call.account;
        if (a == null) {
            return AccountRoutes.unauthorized();
        }
        String name = call.param("BusinessName"), id = call.param("BusinessID");
        if (name == null || name.isBlank()) {
            return new Reply(400, StandInServer.message("A business name is required"));
        }
        Business b;
        synchronized (store) {
            if (id == null || id.isBlank()) {
                b = new Business();
                b.ownerId = a.id;
                b.join(a.id);
                b.createDate = now();
                store.businesses.put(b.id, b);
                store.addGroup(b, name, "", a, List.of(a.id));
            } else {
                b = store.business(id);
                if (b == null || !b.ownerId.equals(a.id)) {
                    return AccountRoutes.unauthorized();
                }
            }
            b.name = name;
            b.description = value(call.param("Description"));
            b.webAddress = value(call.param("WebAddress"));
            String logo = value(call.param("BusinessLogo"));
            if (!logo.isEmpty() && !logo.equals("null")) {
                b.logo = server.uploads.put("logo", Base64.getMimeDecoder().decode(logo));
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.addProperty("BusinessID", b.id);
        o.addProperty("BusinessName", b.name);
        o.addProperty("Description", b.description);
        o.addProperty("WebAddress", b.webAddress);
        o.addProperty("BusinessLogo", b.logo);
        o.addProperty("OwnerID", b.ownerId);
        o.addProperty("UserID", a.id);
        o.addProperty("CreateDate", b.createDate);
        o.addProperty("IsDeleted", "false");
        return o;
    }

    /** Adds a location to the business, or updates the business's location that LocationID names. */
    private Object addUpdateLocation(Call call) {
        Business b = store.business(call.param("BusinessID"));
        if (!mayManage(call, b)) {
            return AccountRoutes.unauthorized();
        }
        String name = value(call.param("LocationName"));
        if (name.isBlank()) {
            return new Reply(400, StandInServer.message("A location name is required"));
        }
        Location l;
        synchronized (this) {
            l = locations.get(String.valueOf(call.param("LocationID")));
            if (l == null || !l.businessId.equals(b.id)) {
                l = new Location();
                l.id = String.valueOf(++lastLocationId);
                l.businessId = b.id;
                l.createDate = now();
                locations.put(l.id, l);
            }
            l.name = name;
            l.address = value(call.param("Address"));
            l.country = value(call.param("Country"));
            l.latitude = value(call.param("Latitude"));
            l.longitude = value(call.param("Longitude"));
            l.contactNumber = value(call.param("ContactNumber"));
            l.contactEmail = value(call.param("ContactEmail"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("BusinessID", l.businessId);
        o.addProperty("LocationID", l.id);
        o.addProperty("LocationName", l.name);
        o.addProperty("Address", l.address);
        o.addProperty("Country", l.country);
        o.addProperty("Latitude", l.latitude);
        o.addProperty("Longitude", l.longitude);
        o.addProperty("ContactNumber", l.contactNumber);
        o.addProperty("ContactEmail", l.contactEmail);
        o.addProperty("CreateDate", l.createDate);
        o.addProperty("IsDeleted", "false");
        return o;
    }

    /** Adds the email's account (a new one when unknown) to the business's team and to the location. */
    private Object addTeamMember(Call call) {
        Business b = store.business(call.param("BusinessID"));
        Location l;
        synchronized (this) {
            l = locations.get(String.valueOf(call.param("LocationID")));
        }
        if (!mayManage(call, b) || l == null || !l.businessId.equals(b.id)) {
            return AccountRoutes.unauthorized();
        }
        String email = value(call.param("EmailAddress")).trim();
        if (email.isEmpty()) {
            return new Reply(400, StandInServer.message("An email address is required"));
        }
        String jobTitle = value(call.param("JobTitle"));
        Account m;
        synchronized (store) {
            m = store.byEmail(email);
            if (m == null) {
                m = store.addAccount(email, email.substring(0, Math.max(email.indexOf('@'), 0)), "", jobTitle);
                m.token = null;
            }
            if (!b.memberIds.contains(m.id)) {
                b.join(m.id);
            }
        }
        synchronized (this) {
            Member member = null;
            for (Member e : l.members) {
                if (e.accountId.equals(m.id)) {
                    member = e;
                }
            }
            if (member == null) {
                member = new Member();
                member.accountId = m.id;
                l.members.add(member);
            }
            member.jobTitle = jobTitle;
            member.reportsTo = value(call.param("ReportsTo"));
            member.locationAdmin = value(call.param("LocationAdmin"));
        }
        server.hubs.teamChanged(b.id);
        return AccountRoutes.status(AccountRoutes.OK);
    }

    private Object membersByLocation(Call call) {
        Location l;
        synchronized (this) {
            l = locations.get(String.valueOf(call.param("LocationID")));
        }
        Business b = l == null ? null : store.business(l.businessId);
        if (call.account == null || b == null || !b.memberIds.contains(call.account.id)) {
            return AccountRoutes.unauthorized();
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Member member : l.members) {
                Account m = store.account(member.accountId);
                JsonObject j = new JsonObject();
                j.addProperty("EmployeeID", m.id);
                j.addProperty("EmployeeName", m.fullName);
                j.addProperty("UserName", m.email);
                j.addProperty("CellNumber", m.cellNumber);
                j.addProperty("JobTitle", member.jobTitle);
                j.addProperty("Mood", m.mood);
                j.addProperty("ProfilePicture", m.profilePicture);
                list.add(j);
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.add("membersByLocationsResponse", list);
        return o;
    }

    /** Whether the caller is the business's owner or one of its admins. */
    private boolean mayManage(Call call, Business b) {
        return call.account != null && b != null && b.memberIds.contains(call.account.id)
                && AccountRoutes.OWNER.equals(AccountRoutes.userType(b, call.account));
    }

    private static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
