package com.raldaria.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldaria.standin.StandInServer.Call;
import com.raldaria.standin.StandInServer.Part;
import com.raldaria.standin.StandInServer.Reply;
import com.raldaria.standin.Store.Account;
import com.raldaria.standin.Store.Group;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.raldaria.standin.TaskRoutes.now;

/**
 * The stand-in server's document store: sections (shared with groups), the folders, notes and
 * uploaded files in them, the legacy wiki's view of the same sections, pins and favourites. The
 * JSON keys are those of the app's Files, Wiki, Pin and Favourite models.
 */
public class FileRoutes {

    static class Section {
        final String id = UUID.randomUUID().toString();
        String businessId, name, description = "", createdBy, modified;
        final List<String> groupIds = new ArrayList<>();
    }

    static class Item {
        final String id = UUID.randomUUID().toString();
        String parentId, businessId, name, description = "", url = "", html = "", extension = "", createdBy, modified;
        boolean folder;
        String size = "";
    }

    static class Pin {
        int id;
        String userId, businessId, target1, target2, type, title, date;
    }

    private final StandInServer server;
    private final Store store;
    /** The instance the server runs (the inbox reads its sections). */
    static volatile FileRoutes current;
    final Map<String, Section> sections = new LinkedHashMap<>();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final List<Pin> pins = new ArrayList<>();
    /** Favourite section and item ids, by user id. */
    private final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    /** The section of each client portal's documents, by portal id. */
    private final Map<String, String> portalSections = new LinkedHashMap<>();
    private int pinIds = 0;

    FileRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        current = this;
    }

    /** Pins an item for a user, as the app on another device does; for tests. */
    public static void addPin(String userId, String businessId, String target1, String target2, String type, String title) {
        Pin p = new Pin();
        p.userId = userId;
        p.businessId = businessId;
        p.target1 = target1;
        p.target2 = target2;
        p.type = type;
        p.title = title;
        p.date = now().substring(0, 16);
        synchronized (current) {
            p.id = ++current.pinIds;
            current.pins.add(p);
        }
    }

    /** The names of the groups a section (by name) is shared with; for tests. */
    public static List<String> sharedWith(String businessId, String sectionName) {
        List<String> names = new ArrayList<>();
        synchronized (current) {
            for (Section s : current.sections.values()) {
                if (s.businessId.equals(businessId) && s.name.equals(sectionName)) {
                    for (String g : s.groupIds) {
                        names.add(current.store.groups.get(g).name);
                    }
                }
            }
        }
        return names;
    }

    /** A note in the client portal's section, as the team adds one there; for tests. */
    public static void addPortalNote(String portalId, String name) {
        PortalRoutes.Portal p = PortalRoutes.portal(portalId);
        current.addItem(current.store.account(p.createdBy), current.portalSection(p).id, name, "", false).extension = "RTF";
    }

    /** A note in a new section of the account's, shared with no one; for tests. */
    public static void addOwnNote(String accountId, String sectionName, String name) {
        Account a = current.store.account(accountId);
        Section s = current.addSection(a.currentBusinessId, sectionName, a.id);
        current.addItem(a, s.id, name, "", false).extension = "RTF";
    }

    void register() {
        for (String wiki : new String[]{"Wiki", "wiki"}) {
            authed("GET", "/api/" + wiki + "/GetListOfSection", call -> sectionList(call, "allSections", true));
            authed("GET", "/api/" + wiki + "/GetListOfSharedSectionGroup", call -> sectionList(call, "allSharedSections", false));
        }
        authed("POST", "/api/Wiki/AddThisSection", call -> {
            Section s = saveSection(call, new Section());
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.addProperty("isNewDocSection", true);
            o.addProperty("sectionId", s.id);
            return o;
        });
        authed("POST", "/api/Wiki/EditThisSection", call -> {
            Section s = section(call.param("SectionID"));
            if (s == null) {
                return new Reply(404, StandInServer.message("No such section"));
            }
            saveSection(call, s);
            JsonObject o = new JsonObject();
            if (!s.groupIds.isEmpty()) {
                Group g = store.groups.get(s.groupIds.get(0));
                o.addProperty("GroupId", g.id);
                o.addProperty("GroupName", g.name);
            }
            return o;
        });
        // The app deletes its copy only on an empty answer.
        authed("POST", "/api/Wiki/DeleteThisSection", call -> {
            synchronized (this) {
                Section s = sections.remove(call.param("SectionID"));
                return s == null ? new Reply(404, StandInServer.message("No such section")) : null;
            }
        });
        // The legacy wiki's row buttons carry the token in the body, as its folder call does.
        server.route("POST", "/api/AddToFavourite", call -> {
            Account a = byBodyToken(call);
            if (a == null) {
                return AccountRoutes.unauthorized();
            }
            synchronized (this) {
                favouritesOf(a).add(call.param("sectionId"));
            }
            return AccountRoutes.status(AccountRoutes.OK);
        });
        server.route("POST", "/api/DeleteSections", call -> {
            Account a = byBodyToken(call);
            if (a == null) {
                return AccountRoutes.unauthorized();
            }
            synchronized (this) {
                Section s = sections.remove(call.param("sectionId"));
                return s == null ? new Reply(404, StandInServer.message("No such section")) : AccountRoutes.status(AccountRoutes.OK);
            }
        });
        // A client portal member's Files tab: the portal's section, made by the portal's creator
        // and named after the portal the first time it is asked for.
        authed("GET", "/api/Client/GetSectionDetailOfExternalClient", call -> {
            PortalRoutes.Portal p = PortalRoutes.portal(call.param("groupId"));
            if (p == null || !PortalRoutes.isMember(p.id, call.account.id)) {
                return new Reply(404, StandInServer.message("No such portal"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("sectionId", portalSection(p).id);
            return o;
        });
        authed("POST", "/api/Wiki/SetSectionFavourite", call -> favourite(call, true));
        authed("POST", "/api/Wiki/UnsetSectionFavourite", call -> favourite(call, false));
        authed("POST", "/api/Wiki/SetSectionDetailItemToFaviourite", call -> favourite(call, true));
        authed("POST", "/api/Wiki/SetSectionDetailItemToUnfaviourite", call -> favourite(call, false));
        authed("GET", "/api/Wiki/GetAreaDetail", this::areaDetail);
        authed("POST", "/api/Wiki/AddNewFolder", call -> {
            Item i = addItem(call.account, call.param("ParentID"), call.param("ItemName"), call.param("ItemDescription"), true);
            return item(i);
        });
        // A note, new (the empty GUID or an unknown id) or edited.
        authed("POST", "/api/CreateUpdateWysiWygDocument", call -> {
            Item i;
            synchronized (this) {
                i = items.get(call.param("itemID"));
            }
            if (i == null) {
                i = addItem(call.account, call.param("parentID"), call.param("itemName"), call.param("itemDescription"), false);
                i.extension = "RTF";
            }
            i.name = call.param("itemName");
            i.description = String.valueOf(call.param("itemDescription"));
            i.html = String.valueOf(call.param("htmlString"));
            i.modified = now();
            return item(i);
        });
        authed("POST", "/api/Wiki/UploadDocuments", this::upload);
        // Documents in the sections whose ids are sent.
        authed("POST", "/api/Wiki/SearchDocs", call -> {
            String text = String.valueOf(call.param("searchTxt")).toLowerCase();
            Set<String> sectionIds = new HashSet<>();
            if (call.param("sectionIds") != null) {
                com.google.gson.JsonParser.parseString(call.param("sectionIds")).getAsJsonArray().forEach(id -> sectionIds.add(id.getAsString()));
            }
            JsonArray list = new JsonArray();
            for (Item i : itemsOf(call.account.currentBusinessId)) {
                if (i.name.toLowerCase().contains(text) && sectionIds.contains(sectionOf(i))) {
                    JsonObject j = item(i);
                    j.addProperty("ID", 0);
                    j.addProperty("HTMLString", i.html);
                    j.addProperty("SectionId", sectionOf(i));
                    list.add(j);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list_sections", list);
            return o;
        });
        // The dashboard's "New Files": files and notes changed on the days from the start date's
        // to the end date's (the app sends "today" as the same time for both).
        authed("POST", "/api/DashBoard/NewFilesForDashBoard", call -> {
            SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
            JsonArray list = new JsonArray();
            for (Item i : changedOnDays(call.param("buisnessSelected"), f.parse(call.param("startDate")), f.parse(call.param("endDate")))) {
                JsonObject j = new JsonObject();
                j.addProperty("id", i.id);
                j.addProperty("modifiedDate", i.modified);
                j.addProperty("description", i.description);
                j.addProperty("htmlString", i.html);
                j.addProperty("fileExtension", i.extension);
                j.addProperty("name", i.name);
                j.addProperty("parentId", i.parentId);
                j.addProperty("url", i.url);
                j.addProperty("type", i.folder);
                list.add(j);
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("response_data", list);
            return o;
        });
        // Home's recent files: files and notes changed on the days from startDate's to endDate's.
        authed("POST", "/api/Dashboard/RecentFilesForDashBoard", call -> {
            SimpleDateFormat f = TaskRoutes.utc("MM/dd/yyyy HH:mm:ss");
            JsonArray list = new JsonArray();
            Set<String> mine = favouritesOf(call.account);
            for (Item i : changedOnDays(call.param("buisnessSelected"), f.parse(call.param("startDate")), f.parse(call.param("endDate")))) {
                JsonObject j = new JsonObject();
                j.addProperty("id", i.id);
                j.addProperty("type", i.folder);
                j.addProperty("name", i.name);
                j.addProperty("description", i.description);
                j.addProperty("url", i.url);
                j.addProperty("userId", i.createdBy);
                j.addProperty("createDate", i.modified);
                j.addProperty("formatedCreatedDate", i.modified);
                j.addProperty("modifiedBy", i.createdBy);
                j.addProperty("modifiedDate", i.modified);
                j.addProperty("formatedModifiedDate", i.modified);
                j.addProperty("fileExtension", i.extension);
                j.addProperty("parentId", i.parentId);
                j.addProperty("isFvrt", mine.contains(i.id));
                list.add(j);
            }
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.add("response_data", list);
            return o;
        });
        // The dashboard's Files card: the files and folders the caller made or changed last, newest first.
        authed("GET", "/api/Wiki/GetUserRecentFilesAndFolders", call -> {
            List<Item> mine = new ArrayList<>();
            for (Item i : itemsOf(call.param("businessId"))) {
                if (i.createdBy.equals(call.account.id)) {
                    mine.add(i);
                }
            }
            mine.sort((a, b) -> b.modified.compareTo(a.modified));
            JsonArray list = new JsonArray();
            for (Item i : mine) {
                JsonObject j = new JsonObject();
                j.addProperty("id", i.id);
                j.addProperty("modifiedDate", i.modified);
                j.addProperty("name", i.name);
                j.addProperty("url", i.url);
                list.add(j);
            }
            return list;
        });
        authed("GET", "/api/Pin/GetPins", call -> {
            JsonArray list = new JsonArray();
            synchronized (this) {
                for (Pin p : pins) {
                    if (p.userId.equals(call.account.id) && p.businessId.equals(call.param("businessId"))) {
                        list.add(pin(p));
                    }
                }
            }
            return list;
        });
        authed("POST", "/api/Pin/SavePin", call -> {
            Pin p = new Pin();
            p.userId = call.account.id;
            p.businessId = call.param("BusinessId");
            p.target1 = call.param("TargetID1");
            p.target2 = call.param("TargetID2");
            p.type = call.param("Type");
            p.title = call.param("Title");
            p.date = now().substring(0, 16);
            synchronized (this) {
                p.id = ++pinIds;
                pins.add(p);
            }
            return pin(p);
        });
        authed("POST", "/api/Pin/DeletePin", call -> {
            boolean removed;
            synchronized (this) {
                removed = pins.removeIf(p -> p.userId.equals(call.account.id) && String.valueOf(p.id).equals(call.param("PinID")));
            }
            return removed ? AccountRoutes.status(AccountRoutes.OK) : new Reply(404, StandInServer.message("No such pin"));
        });
        authed("GET", "/api/Pin/GetPinnedFileUrl", call -> {
            Item i;
            synchronized (this) {
                i = items.get(call.param("itemId"));
            }
            if (i == null) {
                return new Reply(404, StandInServer.message("No such file"));
            }
            JsonObject o = new JsonObject();
            // Notes as "RTF", files as ".png", ".jpg"...: the forms the viewer chooser compares.
            o.addProperty("FileExtension", i.folder || "RTF".equals(i.extension) ? i.extension : "." + i.extension.toLowerCase());
            o.addProperty("FileUrl", i.url);
            o.addProperty("FileHtmlString", i.html);
            o.addProperty("IsEditable", editable(i));
            return o;
        });
        authed("GET", "/api/Common/GetMyFavourite", this::myFavourites);
        // The legacy wiki: the same sections, and each one's tree.
        authed("POST", "/api/UserWikiSections", call -> {
            JsonObject o = sectionList(call, "userSections", true);
            o.add("userSharedSections", sectionList(call, "x", false).get("x"));
            return o;
        });
        authed("POST", "/api/CreateWikiSection", call -> {
            Section s = section(call.param("SectionID"));
            s = saveSection(call, s == null ? new Section() : s);
            JsonObject o = AccountRoutes.status(AccountRoutes.OK);
            o.addProperty("sectionId", s.id);
            return o;
        });
        // The legacy wiki's folder call carries the token in its body instead of the header.
        server.route("POST", "/api/CreateRenameFolder", call -> {
            Account a = byBodyToken(call);
            if (a == null) {
                return AccountRoutes.unauthorized();
            }
            Item i;
            synchronized (this) {
                i = items.get(call.param("itemID"));
            }
            if (i == null) {
                i = addItem(a, call.param("parentID"), call.param("itemName"), call.param("itemDescription"), true);
            }
            i.name = call.param("itemName");
            i.description = String.valueOf(call.param("itemDescription"));
            i.modified = now();
            return item(i);
        });
        authed("POST", "/api/WikiSectionDetail", call -> {
            JsonObject o = new JsonObject();
            o.add("userSectionDetails", tree(call.param("SectionID")));
            return o;
        });
    }

    private void authed(String method, String path, StandInServer.Route route) {
        server.route(method, path, call -> call.account == null ? AccountRoutes.unauthorized() : route.handle(call));
    }

    /** The caller, by the header's token or else the body's "token". */
    private Account byBodyToken(Call call) {
        return call.account != null ? call.account : call.param("token") == null ? null : store.byToken(call.param("token"));
    }

    private synchronized Section portalSection(PortalRoutes.Portal p) {
        Section s = sections.get(portalSections.get(p.id));
        if (s == null) {
            s = addSection(p.businessId, p.name, p.createdBy);
            portalSections.put(p.id, s.id);
        }
        return s;
    }

    /** A new section of the team's, shared with no one. */
    private synchronized Section addSection(String businessId, String name, String createdBy) {
        Section s = new Section();
        s.businessId = businessId;
        s.name = name;
        s.createdBy = createdBy;
        s.modified = now();
        sections.put(s.id, s);
        return s;
    }

    private synchronized Section section(String id) {
        return id == null ? null : sections.get(id);
    }

    private Section saveSection(Call call, Section s) {
        synchronized (this) {
            s.businessId = call.param("BusinessId") != null ? call.param("BusinessId") : call.account.currentBusinessId;
            s.name = call.param("SectionName");
            s.description = String.valueOf(call.param("SectionDescription"));
            if (s.createdBy == null) {
                s.createdBy = call.account.id;
            }
            s.modified = now();
            s.groupIds.clear();
            String shared = call.param("SharedWith");
            if (shared != null) {
                for (String g : shared.split(",")) {
                    Group group = store.groups.get(g.trim());
                    if (group != null && group.businessId.equals(s.businessId)) {
                        s.groupIds.add(g.trim());
                    }
                }
            }
            sections.put(s.id, s);
        }
        return s;
    }

    /** The caller's own sections of the business, or those shared with a group the caller is in. */
    private JsonObject sectionList(Call call, String key, boolean own) {
        String business = call.param("buisnessSelected") != null ? call.param("buisnessSelected") : call.param("businessId");
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Section s : sections.values()) {
                if (!s.businessId.equals(business)) {
                    continue;
                }
                boolean shared = false;
                for (String g : s.groupIds) {
                    Group group = store.groups.get(g);
                    shared |= group != null && group.memberIds.contains(call.account.id);
                }
                if (own ? s.createdBy.equals(call.account.id) : shared && !s.createdBy.equals(call.account.id)) {
                    list.add(section(s, call.account));
                }
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.add(key, list);
        return o;
    }

    private JsonObject section(Section s, Account viewer) {
        JsonObject j = new JsonObject();
        j.addProperty("SectionID", s.id);
        j.addProperty("SectionName", s.name);
        j.addProperty("SectionDescription", s.description);
        j.addProperty("SectionColor", "#3F51B5");
        j.addProperty("Favourite", favouritesOf(viewer).contains(s.id));
        int folders = 0, files = 0;
        for (Item i : items.values()) {
            if (s.id.equals(i.parentId)) {
                if (i.folder) {
                    folders++;
                } else {
                    files++;
                }
            }
        }
        j.addProperty("TotalFolders", folders);
        j.addProperty("TotalFiles", files);
        JsonArray groups = new JsonArray();
        for (String g : s.groupIds) {
            JsonObject gj = new JsonObject();
            gj.addProperty("GroupId", g);
            gj.addProperty("GroupName", store.groups.get(g).name);
            groups.add(gj);
        }
        j.add("TotalMemberSharedWith", groups);
        j.addProperty("CreatedBy", s.createdBy);
        j.addProperty("ModifiedDate", s.modified);
        j.addProperty("CreateDate", s.modified);
        j.addProperty("FormattedDateTime", s.modified);
        j.addProperty("IsShared", !s.groupIds.isEmpty());
        return j;
    }

    private Item addItem(Account a, String parentId, String name, String description, boolean folder) {
        Item i = new Item();
        i.parentId = parentId;
        i.businessId = a.currentBusinessId;
        i.name = name;
        i.description = description == null ? "" : description;
        i.folder = folder;
        i.createdBy = a.id;
        i.modified = now();
        synchronized (this) {
            items.put(i.id, i);
        }
        return i;
    }

    private Object areaDetail(Call call) {
        String parent = call.param("ParentID");
        JsonArray list = new JsonArray(), favs = new JsonArray();
        synchronized (this) {
            Set<String> mine = favouritesOf(call.account);
            for (Item i : items.values()) {
                if (i.parentId != null && i.parentId.equalsIgnoreCase(parent)) {
                    list.add(item(i));
                    JsonObject f = new JsonObject();
                    f.addProperty("ItemId", i.id);
                    f.addProperty("IsFavourite", mine.contains(i.id));
                    favs.add(f);
                }
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        o.add("areaDetail", list);
        o.add("areaDetailFavourite", favs);
        return o;
    }

    private JsonObject item(Item i) {
        JsonObject j = new JsonObject();
        Account creator = store.account(i.createdBy);
        j.addProperty("ItemID", i.id);
        j.addProperty("ItemName", i.name);
        j.addProperty("ItemDescription", i.description);
        j.addProperty("Type", i.folder);
        j.addProperty("ParentID", i.parentId);
        j.addProperty("FileUrl", i.url);
        j.addProperty("HTMLstring", i.html);
        j.addProperty("FileExtension", i.extension);
        j.addProperty("ModifiedDateString", i.modified);
        j.addProperty("ModifiedDate", i.modified);
        j.addProperty("CreateDate", i.modified);
        j.addProperty("IsImage", i.extension.matches("(?i)png|jpe?g|gif"));
        j.addProperty("IsEditable", editable(i));
        j.addProperty("EnviourmentUrl", server.url() + "/");
        j.addProperty("CreatedBy", i.createdBy);
        j.addProperty("CreatedByName", creator == null ? "" : creator.fullName);
        j.addProperty("Locked", false);
        j.addProperty("FileSize", i.size);
        j.addProperty("BusinessID", i.businessId);
        j.addProperty("ItemOrderNumber", 0);
        return j;
    }

    /** The business's files and notes changed on the days (UTC) from the start's to the end's. */
    private List<Item> changedOnDays(String businessId, Date startDate, Date endDate) {
        String start = TaskRoutes.format(startDate).substring(0, 10), end = TaskRoutes.format(endDate).substring(0, 10);
        List<Item> list = new ArrayList<>();
        for (Item i : itemsOf(businessId)) {
            String day = i.modified.substring(0, 10);
            if (!i.folder && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                list.add(i);
            }
        }
        return list;
    }

    private synchronized List<Item> itemsOf(String businessId) {
        List<Item> list = new ArrayList<>();
        for (Item i : items.values()) {
            if (i.businessId.equals(businessId)) {
                list.add(i);
            }
        }
        return list;
    }

    /** The section an item lies in, following its parents up. */
    private synchronized String sectionOf(Item i) {
        String id = i.parentId;
        while (items.containsKey(id)) {
            id = items.get(id).parentId;
        }
        return id;
    }

    /** The legacy wiki's tree of a section's items. */
    private synchronized JsonArray tree(String parentId) {
        JsonArray list = new JsonArray();
        for (Item i : items.values()) {
            if (i.parentId != null && i.parentId.equalsIgnoreCase(parentId)) {
                JsonObject j = new JsonObject();
                j.addProperty("itemID", i.id);
                j.addProperty("itemName", i.name);
                j.addProperty("itemDescription", i.description);
                j.addProperty("type", String.valueOf(i.folder));
                j.addProperty("parentID", i.parentId);
                j.addProperty("fileURL", i.url);
                j.addProperty("htmlString", i.html);
                j.addProperty("fileExtension", i.extension);
                j.addProperty("formattedModifiedDate", i.modified);
                j.addProperty("isImage", String.valueOf(i.extension.matches("(?i)png|jpe?g|gif")));
                j.addProperty("isEditable", String.valueOf(editable(i)));
                j.addProperty("createDate", i.modified);
                j.addProperty("createdBy", i.createdBy);
                j.add("wikiSectionDetailList", tree(i.id));
                list.add(j);
            }
        }
        return list;
    }

    /** Multipart: the "file" part becomes an item under ParentID, served at the returned url. */
    private Object upload(Call call) {
        Map<String, Part> parts = call.parts();
        if (parts == null) {
            return new Reply(400, StandInServer.message("A multipart body is required"));
        }
        Part file = parts.get("file");
        if (file == null) {
            return new Reply(400, StandInServer.message("No file part"));
        }
        String name = file.name();
        int dot = name.lastIndexOf('.');
        Item i = addItem(call.account, call.param("ParentID"), dot < 0 ? name : name.substring(0, dot), "", false);
        i.extension = dot < 0 ? "" : name.substring(dot + 1).toUpperCase();
        i.size = String.valueOf(file.data.length);
        i.url = server.uploads.put(name, file.data);
        JsonObject o = new JsonObject();
        o.addProperty("url", i.url);
        return o;
    }

    private Object favourite(Call call, boolean on) {
        synchronized (this) {
            Set<String> mine = favouritesOf(call.account);
            if (on) {
                mine.add(call.param("ItemId"));
            } else {
                mine.remove(call.param("ItemId"));
            }
        }
        return AccountRoutes.status(AccountRoutes.OK);
    }

    private synchronized Set<String> favouritesOf(Account a) {
        return favourites.computeIfAbsent(a.id, k -> new HashSet<>());
    }

    /** Favourite sections and documents; tasks and projects from DashboardRoutes, which keeps them. */
    private synchronized Object myFavourites(Call call) {
        JsonArray docs = new JsonArray(), secs = new JsonArray();
        for (String id : favouritesOf(call.account)) {
            Section s = sections.get(id);
            Item i = items.get(id);
            JsonObject j = new JsonObject();
            if (s != null && s.businessId.equals(call.param("businessId"))) {
                j.addProperty("title", s.name);
                j.addProperty("sectionId", s.id);
                j.addProperty("createdDate", s.modified);
                secs.add(j);
            } else if (i != null && i.businessId.equals(call.param("businessId"))) {
                j.addProperty("title", i.name);
                j.addProperty("parentId", i.parentId);
                j.addProperty("itemId", i.id);
                j.addProperty("createdDate", i.modified);
                docs.add(j);
            }
        }
        JsonObject o = AccountRoutes.status(AccountRoutes.OK);
        JsonObject tasksAndProjects = DashboardRoutes.favourites(call.account, call.param("businessId"));
        o.add("FavouritesTasksList", tasksAndProjects.get("FavouritesTasksList"));
        o.add("FavouritesProjectsList", tasksAndProjects.get("FavouritesProjectsList"));
        o.add("FavouritesDocsList", docs);
        o.add("FavouritesSectionsList", secs);
        return o;
    }

    private synchronized JsonObject pin(Pin p) {
        JsonObject j = new JsonObject();
        j.addProperty("PinID", p.id);
        j.addProperty("TargetID1", p.target1);
        j.addProperty("TargetID2", p.target2);
        // A section's pin is titled with the section's current name.
        Section s = sections.get(p.target1);
        j.addProperty("PinItemTitle", s != null ? s.name : p.title);
        j.addProperty("PinItemType", p.type);
        j.addProperty("PinnedDate", p.date);
        j.addProperty("BusinessId", p.businessId);
        // A file's pin carries the file's URL; no pinned kind here has unread messages.
        Item i = items.get(p.target1);
        if (i != null) {
            j.addProperty("PinURL", i.url);
        }
        j.addProperty("PinOrderNumber", p.id);
        return j;
    }

    /** Notes are edited in the app's editor; folders and uploaded files are not. */
    private static boolean editable(Item i) {
        return "RTF".equals(i.extension);
    }
}
