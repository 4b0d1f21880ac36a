/*
 * Holds the app's shared static state and helpers. Session values such as the token, the business
 * and user ids, the theme colour and cached lists (as Gson JSON) live in the default shared
 * preferences, through prefs, key and the typed get and put helpers, and every write is committed
 * at once. Project navigation state sits in plain static fields that last only as long as the
 * process. Service calls queue Volley requests with a Bearer header from GetAppToken, store the
 * answers in the local database or in CommonsTasks lists, and tell screens through local
 * broadcasts or the RefreshTasksList callback. The task dialogs edit a Tasks object and send it
 * through CallServiceForEditUpdateTask.
 */
package com.norlanix.Commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norlanix.Activities.ImageDisplayActivity;
import com.norlanix.Adapters.UserAssignTaskAdapter;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.CustomControls.EIRoundedImageView;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetAllProjectsResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTasksStatusAndSeveritiesResponse;
import com.norlanix.ServiceResponseModels.Tasks.TMProjectCustomStatusSeverity;
import com.norlanix.ServiceResponseModels.Tasks.TMProjectModelResponse;
import com.norlanix.ServiceResponseModels.Tasks.TMTasksGroupsListResponse;
import com.norlanix.ServiceResponseModels.Tasks.TMSeverity;
import com.norlanix.ServiceResponseModels.Tasks.TMStatus;
import com.norlanix.serviceRequestModels.Tasks.TaskDropDownOptions;
import com.norlanix.serviceRequestModels.LoginRequest;
import com.norlanix.serviceRequestModels.Tasks.EditUpdateTasksRequest;
import com.norlanix.serviceRequestModels.Tasks.GetTasksStatusAndSeverities;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.squareup.picasso.Picasso;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Static helpers shared by the whole app: session values kept in the default shared preferences,
 * theme colours, dialogs, dates, files and the service calls several screens share.
 */
public class CommonFunctions {

    /** Implemented by lists that reload after a task is edited through CallServiceForEditUpdateTask. */
    public interface RefreshTasksList {
        /**
         * Called after a task update succeeds, before the live task broadcast goes out.
         */
        void onRefresh();
    }

    /**
     * Holds a single listener. Registering another replaces it, and it stays held until it is
     * replaced.
     */
    private static RefreshTasksList refreshTasksList;
    /**
     * The one wait dialog. showWaitDialog closes any earlier one first, so these helpers keep at
     * most one open.
     */
    private static ProgressDialog waitDialog;
    /**
     * Starts at 0, so the first id handed out is 1. incrementAndGet keeps the ids distinct across
     * threads.
     */
    private static final AtomicInteger notificationId = new AtomicInteger(0);
    /**
     * Server date text with no zone, so each reader picks UTC or the device zone.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss";

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences prefs() {
        // Fetched on every call. The application instance is the context, so no screen is held by
        // it.
        return PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
    }

    private static String key(int resId) {
        // Preference keys come from string resources, so renaming one there moves where the value
        // is stored, and values saved under the old key are lost.
        return SMEAppController.getInstance().getString(resId);
    }

    private static String getString(String key) {
        // A missing key reads as "", never null, and the empty checks below rely on that.
        return prefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        // commit blocks until the value is written to storage, unlike apply.
        prefs().edit().putString(key, value).commit();
    }

    private static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static String GetAppToken() {
        return getString(key(R.string.AppToken));
    }

    public static void SetAppToken(String token) {
        putString(key(R.string.AppToken), token);
    }

    public static String GetBusinessId() {
        return getString(key(R.string.BusinessId));
    }

    public static void SetBusinessid(String businessId) {
        putString(key(R.string.BusinessId), businessId);
    }

    public static String getUserId() {
        return getString(key(R.string.UserId));
    }

    public static void SetUserId(String userId) {
        putString(key(R.string.UserId), userId);
    }

    /** The logged-in user's id as stored in USER_DETAIL, or the saved session id when that table is empty. */
    public static String getLocalUserId() {
        try {
            // A failed read, including a null answer that throws here, is logged and falls through
            // to the stored session id.
            String id = SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId();
            if (id != null && !id.isEmpty()) {
                return id;
            }
        } catch (Exception e) {
            Log.w("CommonFunctions", "user detail not readable: " + e);
        }
        // This is "" when no session id is stored either.
        return getUserId();
    }

    public static String getUserType() {
        return getString(key(R.string.UserType));
    }

    public static void SetUserType(String userType) {
        putString(key(R.string.UserType), userType);
    }

    public static String GetAppBackground() {
        return getString(key(R.string.AppBackground));
    }

    public static void SetAppBackground(String background) {
        putString(key(R.string.AppBackground), background);
    }

    public static String getFirebaseToken() {
        return getString(key(R.string.FirebaseToken));
    }

    /** Keeps the push token where getFirebaseToken reads it, so the next login sends it. */
    public static void setPushToken(String token) {
        // Null and "" are ignored, so a good stored token is never overwritten by an empty one.
        if (token != null && !token.isEmpty()) {
            putString(key(R.string.FirebaseToken), token);
        }
    }

    /** The installation id sent with every login; made on first use. */
    public static String getUniqueID() {
        String id = getString(key(R.string.UniqueID));
        // On a fresh install the stored value is "", so a new random UUID is stored, and every
        // later call reads that same value.
        if (id.isEmpty()) {
            setUniqueID();
            // Read back from the preferences, so the value returned is exactly what was stored.
            id = getString(key(R.string.UniqueID));
        }
        return id;
    }

    public static void setUniqueID() {
        putString(key(R.string.UniqueID), UUID.randomUUID().toString());
    }

    public static String getLastLoginId() {
        return getString(key(R.string.LastLoginId));
    }

    public static void setLastLogin(String email, String password) {
        // Only the SHA-256 of the password is kept, lower-cased like the hash callers send (see
        // getHash). Both keys go in one edit and one commit.
        prefs().edit().putString(key(R.string.LastLoginId), email)
                .putString(key(R.string.LastLoginPassword), getHash(password).toLowerCase()).commit();
    }

    /** The store version sent by the server at login; "" until one arrived. */
    public static String getAppVersion() {
        return getString(key(R.string.AppVersion));
    }

    public static void setAppVersion(String version) {
        // Null is stored as "", which keeps "" as the sign that no version has come.
        putString(key(R.string.AppVersion), version == null ? "" : version);
    }

    /** True when the store version is newer than the installed one, compared number by number ("7.3.9" < "7.3.10"). */
    public static boolean checkForUpdate(String installed, String store) {
        // Example: "7.3.9" against "7.3.10" compares 7 with 7, then 3 with 3, then 9 with 10, so
        // it returns true. "7.3" against "7.3.0" pads the missing part with 0 and returns false.
        String[] a = installed.trim().split("\\.");
        String[] b = store.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseVersionPart(a[i]) : 0;
            int y = i < b.length ? parseVersionPart(b[i]) : 0;
            if (x != y) {
                // The first part that differs decides, and equal versions fall through to false.
                return y > x;
            }
        }
        return false;
    }

    private static int parseVersionPart(String s) {
        try {
            // Non-digits are stripped first, so "10-beta" reads as 10. A part with no digits, or
            // one too long for an int, reads as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAppShareUrl() {
        return getString(key(R.string.AppShareUrl));
    }

    public static void setAppShareUrl(String url) {
        putString(key(R.string.AppShareUrl), url);
    }

    /** Id of the running task timer, 0 when none runs. */
    public static int getTimerId() {
        return getInt(key(R.string.TimerId), 0);
    }

    public static void setTimerId(int timerId) {
        putInt(key(R.string.TimerId), timerId);
    }

    /** Theme colour picked in Settings, 1 to 10. */
    public static int getColorPosition() {
        // Defaults to 1 when nothing is stored, which returnColorCode maps to theme_color1.
        return getInt(key(R.string.ColorPosition), 1);
    }

    public static void setColorPosition(int position) {
        putInt(key(R.string.ColorPosition), position);
    }

    public static String getCurrentTimeUserSession() {
        return getString(key(R.string.UserSessionTime));
    }

    public static void setCurrentTimeForUserSession(String time) {
        putString(key(R.string.UserSessionTime), time);
    }

    public static void SetSelectedTabNumber(int tab) {
        putInt(key(R.string.SelectedTabNumber), tab);
    }

    /** True when no recent chat is stored, so the dashboard lists the team instead. */
    public static boolean getIsRecentEmpty() {
        return SMEAppController.getDBAdapter().getChatRecentList().isEmpty();
    }

    /**
     * A list never saved ("") and a stored JSON null both give a new empty list, so callers can
     * loop without a null check.
     */
    private static <T> ArrayList<T> getList(String key, TypeToken<ArrayList<T>> type) {
        String json = getString(key);
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // The TypeToken carries the element type, which Gson needs because the list's generic type
        // is erased at runtime.
        ArrayList<T> list = new Gson().fromJson(json, type.getType());
        return list == null ? new ArrayList<T>() : list;
    }

    private static void putList(String key, ArrayList<?> list) {
        // Overwrites the whole list. An empty list is stored as "[]", and a null one as "null",
        // which getList reads back as an empty list.
        putString(key, new Gson().toJson(list));
    }

    public static ArrayList<Tasks> getMyTasks() {
        return getList("MyTasks", new TypeToken<ArrayList<Tasks>>() {
        });
    }

    public static void setMyTasks(ArrayList<Tasks> tasks) {
        putList("MyTasks", tasks);
    }

    public static ArrayList<Projects> getTopThreeRecentProjects() {
        return getList("TopThreeProjects", new TypeToken<ArrayList<Projects>>() {
        });
    }

    public static void setTopThreeRecentProjects(ArrayList<Projects> projects) {
        putList("TopThreeProjects", projects);
    }

    public static ArrayList<AllSection> getRecentFiles() {
        return getList("RecentFiles", new TypeToken<ArrayList<AllSection>>() {
        });
    }

    public static void setRecentFiles(ArrayList<AllSection> sections) {
        putList("RecentFiles", sections);
    }

    public static ArrayList<TMTasksGroupsListResponse> getsharedGroup() {
        // Unlike the other cached lists, its key comes from a string resource.
        return getList(key(R.string.SharedGroup), new TypeToken<ArrayList<TMTasksGroupsListResponse>>() {
        });
    }

    public static void setSharedGroup(ArrayList<TMTasksGroupsListResponse> groups) {
        putList(key(R.string.SharedGroup), groups);
    }

    // ---------------------------------------------------------------- project level state

    private static int projectId, level, levelOneProjectId, levelTwoProjectId, levelThreeProjectId;
    /**
     * Static fields, so they reset when the process dies and are shared by every screen. Each
     * screen must set them before code that reads them, for example setProjectId before
     * setStatusAndSeverity, and until then the ids are 0 and the names "".
     */
    private static String levelOneProjectName = "", levelTwoProjectName = "", levelThreeProjectName = "",
            projectNameForTaskFragment = "";

    public static int getProjectId() {
        return projectId;
    }

    public static void setProjectId(int id) {
        projectId = id;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int projectLevel) {
        level = projectLevel;
    }

    public static int getLevelOneProjectId() {
        return levelOneProjectId;
    }

    public static void setLevelOneProjectId(int id) {
        levelOneProjectId = id;
    }

    public static int getLevelTwoProjectID() {
        return levelTwoProjectId;
    }

    public static void setLevelTwoProjectId(int id) {
        levelTwoProjectId = id;
    }

    public static void setLevelthreeProjectId(int id) {
        levelThreeProjectId = id;
    }

    public static String getLevelOneProjectName() {
        return levelOneProjectName;
    }

    public static void setLevelOneprojectName(String name) {
        levelOneProjectName = name;
    }

    public static String getLevelTwoProjectName() {
        return levelTwoProjectName;
    }

    public static void setLevelTwoprojectName(String name) {
        levelTwoProjectName = name;
    }

    public static String getLevelThreeProjectName() {
        return levelThreeProjectName;
    }

    public static void setLevelThreeprojectName(String name) {
        levelThreeProjectName = name;
    }

    public static String getProjectNameForTaskFragment() {
        return projectNameForTaskFragment;
    }

    public static void setprojectNameFroTaskFragment(String name) {
        projectNameForTaskFragment = name;
    }

    /** Colour of a project level's marker: level 1 the theme colour, then two fixed shades. */
    public static int getProjectLevelColor(int projectLevel) {
        Context c = SMEAppController.getInstance();
        switch (projectLevel) {
            case 2:
                return ContextCompat.getColor(c, R.color.taskcolor);
            case 3:
                return ContextCompat.getColor(c, R.color.pin_item_color);
            // Level 1 and any other value, such as 0 or 4, take the theme colour.
            default:
                return ContextCompat.getColor(c, returnColorCode());
        }
    }

    /** Names from the given project up to its root (leaf first); empty when the project is not stored. */
    public static ArrayList<String> getProjectHierachy(int projectId, Context context, boolean withSelf) {
        // Example: for root A with child B and grandchild C, starting at C gives [B, A] when
        // withSelf is false and [C, B, A] when it is true.
        ArrayList<String> names = new ArrayList<>();
        Projects project = SMEAppController.getDBAdapter().getProjectsById(projectId);
        // Caps the walk at 10 projects, so a parent cycle in the stored data cannot loop forever.
        int guard = 0;
        while (project != null && project.getProjectName() != null && guard++ < 10) {
            // guard is already incremented here, so guard > 1 leaves out only the starting
            // project.
            if (withSelf || guard > 1) {
                names.add(project.getProjectName());
            }
            // A parent id of 0 or below marks a root.
            if (project.getProjectParentId() <= 0) {
                break;
            }
            project = SMEAppController.getDBAdapter().getProjectsById(project.getProjectParentId());
        }
        return names;
    }

    public static ArrayList<String> reverseString(ArrayList<String> list) {
        ArrayList<String> reversed = new ArrayList<>();
        // Builds a new list and leaves the input unchanged. For example, it turns
        // getProjectHierachy's leaf-first order into root-first.
        for (int i = list.size() - 1; i >= 0; i--) {
            reversed.add(list.get(i));
        }
        return reversed;
    }

    public static int getSubProjectCount(int projectId) {
        return SMEAppController.getDBAdapter().getAllProjectsByParentId(projectId).size();
    }

    /** Index of the user among the members of CommonsTasks.projectId_AssignedMember, -1 if absent. */
    public static int getSelectedUserIndex(String userId) {
        // The project comes from the shared CommonsTasks.projectId_AssignedMember, which must be
        // set before this is called.
        ArrayList<ProjectsMembers> members = SMEAppController.getDBAdapter()
                .getProjectMembersByProjectId(CommonsTasks.projectId_AssignedMember);
        for (int i = 0; i < members.size(); i++) {
            // Returns the first match in the database's member order. A null id in the table is
            // skipped, not matched.
            if (members.get(i).getUserId() != null && members.get(i).getUserId().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    public static void setRefreshTasksList(RefreshTasksList listener) {
        refreshTasksList = listener;
    }

    /** Reloads the project's statuses and severities from the database into CommonsTasks. */
    public static void setStatusAndSeverity() {
        CommonsTasks.StatusList = SMEAppController.getDBAdapter().GetProjectStatus(getProjectId());
        CommonsTasks.SeverityList = SMEAppController.getDBAdapter().GetProjectSeverity(getProjectId());
    }

    // ---------------------------------------------------------------- task dialogs

    private static String[] assigneesOf(Tasks task) {
        // Always a non-null array, so the update request never gets null assignees from these
        // dialogs.
        return task.getAssigneesList() == null ? new String[0]
                : task.getAssigneesList().toArray(new String[0]);
    }

    private static void showMemberPicture(Context context, String userId, ImageView imageView) {
        if (imageView == null || userId == null) {
            return;
        }
        String url = SMEAppController.getDBAdapter().getTeamMemberById(userId).getProfilePicture();
        // Without a URL the view keeps whatever it showed before.
        if (url != null && !url.isEmpty()) {
            // Loads in the background, with lock_thumb in the view until the image arrives.
            Picasso.with(context).load(url).placeholder(R.drawable.lock_thumb).into(imageView);
        }
    }

    /** Multi-choice dialog over the task project's members; OK stores the picks and sends the update. */
    private static void memberDialog(final Context context, final Tasks task, final ImageView imageView,
                                     final TextView nameView, final boolean send) {
        // When the task has no project id (0 or below), the current getProjectId() is used
        // instead.
        final ArrayList<ProjectsMembers> members = SMEAppController.getDBAdapter()
                .getProjectMembersByProjectId(task.getProjectId() > 0 ? task.getProjectId() : getProjectId());
        if (members.isEmpty()) {
            Toast.makeText(context, "Please Add Member(s) First", Toast.LENGTH_SHORT).show();
            return;
        }
        final CharSequence[] names = new CharSequence[members.size()];
        final boolean[] checked = new boolean[members.size()];
        ArrayList<String> current = task.getAssigneesList() == null ? new ArrayList<String>() : task.getAssigneesList();
        for (int i = 0; i < members.size(); i++) {
            names[i] = members.get(i).getUserName();
            // contains uses equals, so an id must match exactly, case included, to be checked.
            checked[i] = current.contains(members.get(i).getUserId());
        }
        new AlertDialog.Builder(context)
                .setTitle("Select Member to Assign")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The array only records taps while the dialog is open. Nothing changes
                        // until OK, and Cancel leaves the task as it was.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> ids = new ArrayList<>();
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < members.size(); i++) {
                            if (checked[i]) {
                                ids.add(members.get(i).getUserId());
                                // Picks are joined in member order: checking members 0 and 2 gives
                                // the ids [id0, id2] and the text "name0, name2".
                                text.append(text.length() > 0 ? ", " : "").append(members.get(i).getUserName());
                            }
                        }
                        task.setAssigneesList(ids);
                        // The first picked id becomes the single assigned user, or "" with no
                        // picks, and CommonsTasks.selectedUserId takes the same value.
                        task.setAssignedTo(ids.isEmpty() ? "" : ids.get(0));
                        CommonsTasks.selectedUserId = task.getAssignedTo();
                        if (nameView != null) {
                            // An empty choice puts the "Assign To" label back.
                            nameView.setText(text.length() > 0 ? text.toString() : "Assign To");
                        }
                        showMemberPicture(context, task.getAssignedTo(), imageView);
                        // The local task changes either way, but the server is called only when
                        // send is true.
                        if (send) {
                            CallServiceForEditUpdateTask(context, task.getTaskId(), task.getTaskName(),
                                    task.getAssignedTo(), task.getSeverity(), task.getStatus(),
                                    task.getTaskDescription(), task.getDueDate(), task.getProjectId(),
                                    assigneesOf(task), task.getStatusId(), task.getSeverityId());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void AddAssignToMemberDialog(Context context, Tasks task, EIRoundedImageView imageView) {
        // For a task that already exists: it sends at once and updates only the picture.
        memberDialog(context, task, imageView, null, true);
    }

    /** For a task not created yet: only fills it and the views, sends nothing. */
    public static void AddAssignToMemberDialogWithText(Activity activity, Tasks task,
                                                       EIRoundedImageView imageView, TextView textView) {
        memberDialog(activity, task, imageView, textView, false);
    }

    public static void AddPriorityDialog(final Context context, final Tasks task, final UserAssignTaskAdapter.ViewHolder holder) {
        // The options come from the task's own project, not from the current getProjectId().
        final ArrayList<Severity> severities = SMEAppController.getDBAdapter().GetProjectSeverity(task.getProjectId());
        CharSequence[] names = new CharSequence[severities.size()];
        int selected = -1;
        for (int i = 0; i < severities.size(); i++) {
            names[i] = severities.get(i).getName();
            // Ids compare without case. With no match, selected stays -1 and the dialog opens with
            // nothing checked.
            if (severities.get(i).getId().equalsIgnoreCase(task.getSeverityId())) {
                selected = i;
            }
        }
        // A one-element array, so the anonymous listeners can change it. They may only read final
        // locals.
        final int[] pick = {selected};
        new AlertDialog.Builder(context)
                .setTitle("Set Task Priority")
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pick[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK with nothing picked, still -1, changes nothing and sends nothing.
                        if (pick[0] >= 0) {
                            Severity severity = severities.get(pick[0]);
                            task.setSeverityId(severity.getId());
                            task.setSeverity(severity.getName());
                            // The severity colour must be text Color.parseColor accepts, such as
                            // "#FF0000".
                            holder.taskPriority.setBackgroundColor(Color.parseColor(severity.getColor()));
                            // Sends the new severity name and id together with the rest of the
                            // task as it stands now.
                            CallServiceForEditUpdateTask(context, task.getTaskId(), task.getTaskName(),
                                    task.getAssignedTo(), severity.getName(), task.getStatus(),
                                    task.getTaskDescription(), task.getDueDate(), task.getProjectId(),
                                    assigneesOf(task), task.getStatusId(), severity.getId());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void AddStatusDialog(final Context context, final Tasks task, final UserAssignTaskAdapter.ViewHolder holder) {
        final ArrayList<Status> statuses = SMEAppController.getDBAdapter().GetProjectStatus(task.getProjectId());
        CharSequence[] names = new CharSequence[statuses.size()];
        int selected = -1;
        for (int i = 0; i < statuses.size(); i++) {
            names[i] = statuses.get(i).getName();
            // Matched the same way as in AddPriorityDialog: ignoring case, with -1 when no status
            // matches.
            if (statuses.get(i).getId().equalsIgnoreCase(task.getStatusId())) {
                selected = i;
            }
        }
        final int[] pick = {selected};
        new AlertDialog.Builder(context)
                .setTitle("Set Tasks Status")
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pick[0] = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pick[0] >= 0) {
                            Status status = statuses.get(pick[0]);
                            task.setStatusId(status.getId());
                            task.setStatus(status.getName());
                            int color = Color.parseColor(status.getColor());
                            // The icon resource is set before tinting, so the colour always lands
                            // on bg_bottom_icon, whatever a reused holder showed.
                            holder.Status_ImageView_Task.setImageResource(R.drawable.bg_bottom_icon);
                            holder.Status_ImageView_Task.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            holder.taskStatus.setText(status.getName());
                            // A status view without a background is skipped rather than tinted.
                            if (holder.statusImageView.getBackground() != null) {
                                holder.statusImageView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                            // Sends the new status name and id with the current severity and
                            // assignees.
                            CallServiceForEditUpdateTask(context, task.getTaskId(), task.getTaskName(),
                                    task.getAssignedTo(), task.getSeverity(), status.getName(),
                                    task.getTaskDescription(), task.getDueDate(), task.getProjectId(),
                                    assigneesOf(task), status.getId(), task.getSeverityId());
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    // ---------------------------------------------------------------- services

    /**
     * Gson to JSON, then Jackson to a map, as the request screens do inline. The map is sent as a
     * form body, so every value becomes its text (2 -> "2", a list -> "[a, b]").
     */
    public static Map<String, String> convertToJson(Object request) {
        String json = new Gson().toJson(request);
        Map<String, String> params = new HashMap<>();
        try {
            Map<String, Object> map = new ObjectMapper().readValue(json,
                    TypeFactory.mapType(HashMap.class, String.class, Object.class));
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Null values are skipped, so each field is either sent as text or left out.
                if (entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        } catch (IOException e) {
            // readValue throws before anything is added, so on a parse failure the caller gets an
            // empty map.
            e.printStackTrace();
        }
        return params;
    }

    /** SHA-256 of the text as upper-case hex; callers lower-case it before sending. */
    public static String getHash(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            byte[] data = digest.digest(password.getBytes());
            // BigInteger(1, data) reads the bytes as a positive number. The width is twice the
            // byte count, so 32 bytes always give 64 hex digits, with leading zeros kept.
            return String.format("%0" + (data.length * 2) + "X", new BigInteger(1, data));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must offer SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) SMEAppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void printNetwotkNotAvailable() {
        Toast.makeText(SMEAppController.getInstance(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
    }

    /** Refreshes the login data (user, team, groups, portals); CustomRequest handles the answer. */
    public static void CallLoginService(Context context) {
        isNetworkAvailable();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setBussinesId(GetBusinessId());
        loginRequest.setDeviceToken(getFirebaseToken());
        loginRequest.setInstallationId(getUniqueID());
        loginRequest.setPlatform(2);
        ConstantVars.serviceCalled = 1;
        CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceURLUserLogin,
                convertToJson(loginRequest));
    }

    private static Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Called from getHeaders when Volley sends the request, so the token in force at send time
        // is used.
        headers.put("Authorization", "Bearer " + GetAppToken());
        return headers;
    }

    private static void queue(Request<?> request) {
        // Every request made through queue gets this policy, so changing it here changes all of
        // those calls.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }

    /** A JSON request with the Bearer header; an empty 200 body counts as success (null response). */
    private static void jsonRequest(int method, String url, JSONObject body,
                                    final Response.Listener<JSONObject> listener, final String tag) {
        queue(new JsonObjectRequest(method, url, body, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's JSON request cannot parse an empty body. This message text marks that
                // case, which then reaches the listener as a null response. Any other failure is
                // only logged, so listeners never hear of it and screens get no error callback.
                if (error instanceof ParseError && String.valueOf(error.getMessage()).contains("End of input at character 0")) {
                    listener.onResponse(null);
                } else {
                    Log.w(tag, "Failed " + error);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return authHeaders();
            }
        });
    }

    /** Loads every project (three levels) with members, statuses and shared groups into the local store. */
    public static void CallServiceToGetAllProjects() {
        String url = CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected=" + GetBusinessId()
                + "&userId=" + getUserId();
        jsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response, from an empty body, leaves the stored projects untouched.
                if (response == null) {
                    return;
                }
                JsonObject json = JsonParser.parseString(response.toString()).getAsJsonObject();
                GetAllProjectsResponse result = new Gson().fromJson(json, GetAllProjectsResponse.class);
                // Returns before anything is truncated, so an answer without a project list keeps
                // the old data.
                if (result.getUserAllProjects() == null) {
                    return;
                }
                // All four tables are emptied before refilling, so projects removed on the server
                // also vanish locally.
                SMEAppController.getDBAdapter().TruncateProjectstable();
                SMEAppController.getDBAdapter().truncateProjectMemberTable();
                SMEAppController.getDBAdapter().TruncateProjectStatus();
                SMEAppController.getDBAdapter().TruncateProjectSeverity();
                CommonsTasks.shareGroupList.clear();
                CommonsTasks.projects.clear();
                for (TMProjectModelResponse project : result.getUserAllProjects()) {
                    // Top-level projects are level 1, and storeProject goes down into their sub
                    // projects itself. Only top-level projects go into CommonsTasks.projects.
                    CommonsTasks.projects.add(storeProject(project, 1));
                    if (project.getGroupsList() != null) {
                        // Only top-level projects' groups are collected, because storeProject does
                        // not read groups.
                        for (TMTasksGroupsListResponse group : project.getGroupsList()) {
                            CommonsTasks.shareGroupList.add(group);
                        }
                    }
                }
                // Saved so getsharedGroup returns them after a restart.
                setSharedGroup(CommonsTasks.shareGroupList);
                // Sent only after every table is filled, so receivers read complete data.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                        .sendBroadcast(new Intent("BCRALLPROJECTS_RECIEVER"));
            }
        }, "Getting Projects");
    }

    private static Projects storeProject(TMProjectModelResponse source, int projectLevel) {
        Projects project = new Projects();
        project.setBusinessId(source.getBussinessId());
        project.setProjectId(source.getProjectId());
        project.setProjectParentId(source.getParentProjectId());
        project.setProjectName(source.getProjectName());
        project.setProjectDescription(source.getProjectDescription());
        project.setStatus(source.getStatus());
        project.setCreatedBy(source.getCreatedBy());
        project.setProjectLogoUrl(source.getProjectLogoUrl());
        project.setCreateDate(source.getCreateDate());
        project.setClosedDate(source.getClosedDate());
        project.setModifiedDate(source.getModifiedDate());
        project.setDeleted(source.isDeleted());
        project.setCompleted(source.isCompleted());
        project.setPersonal(source.isPersonel());
        project.setTaskCount(source.getTasksCount());
        project.setProjectLevel(projectLevel);
        project.setFavourite(source.isFvrt());
        // A missing sub-project array counts as none, giving a count of 0.
        TMProjectModelResponse[] subProjects = source.getSubProjects() == null
                ? new TMProjectModelResponse[0] : source.getSubProjects();
        project.setNumberOfSubprojects(subProjects.length);
        // The project row goes in before its members, statuses and severities, which are all keyed
        // by its project id.
        SMEAppController.getDBAdapter().AddProjects(project);
        if (source.getMembersList() != null) {
            for (int i = 0; i < source.getMembersList().length; i++) {
                ProjectsMembers member = new ProjectsMembers();
                member.setUserName(source.getMembersList()[i].getUserName());
                member.setUserId(source.getMembersList()[i].getUserId());
                member.setProfilePicture(source.getMembersList()[i].getProfilePicture());
                member.setProjectId(source.getProjectId());
                SMEAppController.getDBAdapter().addProjectMembers(member);
            }
        }
        TMProjectCustomStatusSeverity custom = source.getProjectCustomStatusSeverity();
        if (custom != null) {
            if (custom.getStatus() != null) {
                for (TMStatus status : custom.getStatus()) {
                    SMEAppController.getDBAdapter().addProjectStatus(status, source.getProjectId());
                }
            }
            if (custom.getSeverity() != null) {
                for (TMSeverity severity : custom.getSeverity()) {
                    SMEAppController.getDBAdapter().addProjectSeverity(severity, source.getProjectId());
                }
            }
        }
        // Recursion stops at level 3. A level-3 project still records how many sub projects it
        // has, but they are not stored.
        if (projectLevel < 3) {
            for (TMProjectModelResponse sub : subProjects) {
                storeProject(sub, projectLevel + 1);
            }
        }
        // Only this level's object is returned. Its children are found in the database by parent
        // id.
        return project;
    }

    /** Fills CommonsTasks.taskStatusList / taskSeverityList with the business's options. */
    public static void CallServiceToGetStatusAndSeverity() {
        // The request passes through convertToJson, so every value goes into the JSON body as a
        // string.
        jsonRequest(Request.Method.POST, CommunicationConstants.KWebServiceGetTasksStatusAndSeverity,
                new JSONObject(convertToJson(new GetTasksStatusAndSeverities())),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            return;
                        }
                        GetTasksStatusAndSeveritiesResponse result = new Gson().fromJson(
                                JsonParser.parseString(response.toString()), GetTasksStatusAndSeveritiesResponse.class);
                        // Cleared only after a non-null answer, so a failed or empty call keeps
                        // the previous options.
                        CommonsTasks.taskStatusList.clear();
                        CommonsTasks.taskSeverityList.clear();
                        if (result.getTasksStatusList() != null) {
                            for (TaskDropDownOptions option : result.getTasksStatusList()) {
                                CommonsTasks.taskStatusList.add(option);
                            }
                        }
                        if (result.getTasksSeveritiesList() != null) {
                            for (TaskDropDownOptions option : result.getTasksSeveritiesList()) {
                                CommonsTasks.taskSeverityList.add(option);
                            }
                        }
                    }
                }, "Getting Tasks Status");
    }

    /** Sends a task's edited fields; on success the registered task list reloads. */
    public static void CallServiceForEditUpdateTask(Context context, int taskId, String taskName, String assignedTo,
                                                    String severity, String status, String description, String dueDate,
                                                    final int projectId, String[] assignees, String statusId, String severityId) {
        EditUpdateTasksRequest request = new EditUpdateTasksRequest();
        request.setTaskId(taskId);
        request.setTaskName(taskName);
        request.setAssignedTo(assignedTo);
        request.setSeverity(severity);
        request.setStatus(status);
        request.setTaskDescription(description);
        request.setDueDate(dueDate);
        request.setProjectId(projectId);
        request.setStatusId(statusId);
        request.setSeverityId(severityId);
        ArrayList<String> list = new ArrayList<>();
        if (assignees != null) {
            for (String id : assignees) {
                // Blank ids and the text "[]" are dropped, and kept ids are trimmed: {" u1 ", "",
                // "[]"} sends ["u1"].
                if (id != null && !id.trim().isEmpty() && !id.trim().equals("[]")) {
                    list.add(id.trim());
                }
            }
        }
        request.setAssignees(list.toArray(new String[0]));
        JSONObject body;
        try {
            // Gson writes the request and org.json reads it back for Volley. Unlike convertToJson,
            // numbers keep their type here.
            body = new JSONObject(new Gson().toJson(request));
        } catch (JSONException e) {
            Log.w("Updating Tasks", e);
            // A serialisation failure is logged, and nothing is sent.
            return;
        }
        jsonRequest(Request.Method.POST, CommunicationConstants.KWebServiceEditUpdateTasks, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Also runs for an empty 200 body, which jsonRequest passes as null. The
                        // response content is never read.
                        if (refreshTasksList != null) {
                            refreshTasksList.onRefresh();
                        }
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance())
                                .sendBroadcast(new Intent("BCRGETTASKLIVE_RECIEVER"));
                    }
                }, "Updating Tasks");
    }

    /**
     * Loads the user's recent files and folders, as DashBoardAdapter does, into getRecentFiles(),
     * then runs done (on the main thread) so the dashboard's Files card can show them.
     */
    public static void callServiceToGetUserRecentFilesAndFolders(final Runnable done) {
        String url = CommunicationConstants.KWebServicesGetUserRecentFilesAndFolders + "?businessId=" + GetBusinessId();
        queue(new RaldariaJsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<AllSection> files = new ArrayList<>();
                // A bad entry is logged and skipped, so the rest still reach the list.
                for (int j = 0; j < response.length(); j++) {
                    try {
                        JSONObject file = response.getJSONObject(j);
                        AllSection section = new AllSection();
                        section.setSectionID(file.getString("id"));
                        section.setSectionName(file.getString("name"));
                        section.setModifiedDate(file.getString("modifiedDate"));
                        // Set to an empty list rather than left unset.
                        section.setTotalMemberSharedWith(new ArrayList<>());
                        files.add(section);
                    } catch (JSONException e) {
                        Log.w("Recent Files", e);
                    }
                }
                // Replaces the whole stored list, even with an empty one when no entry parsed.
                setRecentFiles(files);
                // done must not be null. It runs after the list is stored, so it reads the new
                // one.
                done.run();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure done never runs, and the stored files stay as they were.
                Log.w("Recent Files", "Failed " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return authHeaders();
            }
        });
    }

    /**
     * Loads the business's recent projects, as DashBoardAdapter does, into
     * getTopThreeRecentProjects() (the stored projects of the ids answered, kept only when one is
     * stored), then runs done (on the main thread) so the dashboard's Projects card can show them.
     */
    public static void callServiceToGetUserRecentProjects(final Runnable done) {
        String url = CommunicationConstants.KWebServicesGetUserRecentProjects + "?businessId=" + GetBusinessId();
        queue(new RaldariaJsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<Projects> projects = new ArrayList<>();
                for (int j = 0; j < response.length(); j++) {
                    try {
                        Projects project = SMEAppController.getDBAdapter().getProjectsById(response.getJSONObject(j).getInt("id"));
                        // getProjectsById answers an empty project for an id that is not stored.
                        if (project.getProjectName() != null) {
                            projects.add(project);
                        }
                    } catch (JSONException e) {
                        Log.w("Recent Projects", e);
                    }
                }
                // An answer with no known project keeps the list stored before, unlike recent
                // files, which are always replaced.
                if (projects.size() > 0) {
                    setTopThreeRecentProjects(projects);
                }
                // Runs even when nothing new was stored.
                done.run();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Recent Projects", "Failed " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return authHeaders();
            }
        });
    }

    /** Sent when the server's pins have been stored, for the pages that show them. */
    public static final String BCRPINS_STORED = "BCRPINS_STORED";

    /** Reloads the pinned items of this user and business into PINNED_ITEM. */
    public static void callServiceToGetPin() {
        String url = CommunicationConstants.KWebServicesGetPins + "?businessId=" + GetBusinessId() + "&userId=" + getUserId();
        queue(new RaldariaJsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The whole array is parsed first, so malformed text throws before any pin is
                // deleted.
                Get_Pin_Item[] pins = new Gson().fromJson(response.toString(), Get_Pin_Item[].class);
                // The table and CommonsTasks.getPinItems are rebuilt from the same answer, so both
                // hold the same pins.
                SMEAppController.getDBAdapter().Delete_Pinned_Items();
                CommonsTasks.getPinItems.clear();
                for (Get_Pin_Item pin : pins) {
                    SMEAppController.getDBAdapter().Add_Get_Pinned_Items(pin);
                    CommonsTasks.getPinItems.add(pin);
                }
                // Sent only after the table and the list are filled.
                LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent(BCRPINS_STORED));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w("Getting Pins", "Failed " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return authHeaders();
            }
        });
    }

    public static void callService_SavePin(String targetId1, String targetId2, String type, String title) {
        JSONObject body = new JSONObject();
        try {
            body.put("UserId", getUserId());
            body.put("BusinessId", GetBusinessId());
            body.put("TargetID1", targetId1);
            body.put("TargetID2", targetId2);
            body.put("Type", type);
            body.put("Title", title);
        } catch (JSONException e) {
            Log.w("Saving Pin", e);
        }
        jsonRequest(Request.Method.POST, CommunicationConstants.KWebServicesSavePin, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On success the full pin list is fetched again instead of patching the local
                // table, so the table follows the server.
                callServiceToGetPin();
            }
        }, "Saving Pin");
    }

    public static void callService_DeletePin(int pinId) {
        JSONObject body = new JSONObject();
        try {
            body.put("PinID", pinId);
            body.put("UserId", getUserId());
            body.put("BusinessId", GetBusinessId());
        } catch (JSONException e) {
            Log.w("Deleting Pin", e);
        }
        jsonRequest(Request.Method.POST, CommunicationConstants.KWebServicesDeletePin, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // As after saving: a fresh fetch, not a local delete, removes the pin from the
                // table.
                callServiceToGetPin();
            }
        }, "Deleting Pin");
    }

    /** Records a session (app version and device) and restarts the 30-minute session window. */
    public static void callServiceForSaveUserSession(String version, String device) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", getUserId());
            body.put("businessId", GetBusinessId());
            body.put("appVersion", version);
            body.put("deviceName", device);
            body.put("platform", 2);
        } catch (JSONException e) {
            Log.w("Saving Session", e);
        }
        jsonRequest(Request.Method.POST, CommunicationConstants.KWebServiceSaveUserSession, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A SimpleDateFormat in the device zone writes local time in the server pattern,
                // and getCurrentTimeUserSession returns that text.
                setCurrentTimeForUserSession(new SimpleDateFormat(SERVER_DATE).format(new Date()));
            }
        }, "Saving Session");
    }

    // ---------------------------------------------------------------- database

    /** Empties the tables the login answer rebuilds. */
    public static void DeleteAllRecordsFromDatabase() {
        // Only the tables below are emptied. Preference values such as the token and the ids stay.
        com.norlanix.Database.DBAdapter db = SMEAppController.getDBAdapter();
        db.TruncateUserTable();
        db.TruncateUserDetailTable();
        db.TruncateTeamMembersDetailTable();
        db.TruncateGroupTable();
        db.TruncateGroupMembersDetailTable();
        db.TruncateLocationMembersTable();
    }

    /** Empties the rest of the cached business data (chats, feeds, files, projects, pins, timers). */
    public static void DeleteFurtherRecords() {
        com.norlanix.Database.DBAdapter db = SMEAppController.getDBAdapter();
        db.TruncateUserSectionsTable();
        db.TruncateUserSectionsDetailTable();
        db.TruncateFeedTable();
        db.TruncateFeedImagesTable();
        db.TruncateChatTeamTable();
        db.TruncateChatMessagesTable();
        db.TruncateChatRecentTable();
        db.TruncateUserUnreadMessageCount();
        db.TruncateClientPortal();
        db.TruncateProjectstable();
        db.TruncateProjectStatus();
        db.TruncateProjectSeverity();
        db.truncateProjectMemberTable();
        db.truncateProjectGroupTable();
        db.DeleteCustomFields();
        db.DeleteCustomFieldsValue();
        db.DeleteTasksLog();
        db.DeleteSections();
        db.DeleteAreaDetail();
        db.DeleteSharedGroup();
        db.DeleteRecentFile();
        db.Delete_Recent_Tasks();
        db.Delete_Pinned_Items();
        db.DeleteTaskTimer();
        db.Delete_Timer_Log();
        db.Delete_Calendar_Events();
    }

    /** Stored form of a nested chat message (CHAT_MESSAGES.oMessage). */
    public static String setChatMessage(ChatMessageModel message) {
        // Null becomes "", which getChatMessage turns back into null, so a missing message
        // survives the round trip.
        return message == null ? "" : new Gson().toJson(message);
    }

    public static ChatMessageModel getChatMessage(String stored) {
        if (stored == null || stored.isEmpty()) {
            return null;
        }
        // Malformed text makes Gson throw, and nothing here catches it.
        return new Gson().fromJson(stored, ChatMessageModel.class);
    }

    public static boolean isContainTeam(String associateId) {
        // True only when the lookup returns a non-null object for the id.
        return SMEAppController.getDBAdapter().getTeamMemberByAssociatedId(associateId) != null;
    }

    public static boolean isContainGroup(String associateId) {
        return SMEAppController.getDBAdapter().getGroupsAssociateId(associateId) != null;
    }

    /** Moves the chat (1 team member, 2 group) to the end of CHAT_RECENT, the newest place. */
    public static void updateRecentChat(String associateId, int userOrGroupBit) {
        RecentChats recent = new RecentChats();
        recent.setAssociateId(associateId);
        recent.setUserOrGroupBit(userOrGroupBit);
        // Deleting first keeps one row per chat, and adding again puts it last: updating A in [A,
        // B, C] gives [B, C, A].
        SMEAppController.getDBAdapter().DeleteChatRecentMember(associateId);
        SMEAppController.getDBAdapter().AddChatRecent(recent);
    }

    public static String getTeamMemberName(String userId) {
        if (userId == null || userId.isEmpty()) {
            return "";
        }
        TeamMemberModelResponse member = SMEAppController.getDBAdapter().getTeamMemberById(userId);
        // A null full name gives "".
        return member.getUserNameComplete() == null ? "" : member.getUserNameComplete();
    }

    public static int ConvertBoolToInt(Boolean value) {
        // A null Boolean counts as false and gives 0.
        return value != null && value ? 1 : 0;
    }

    public static String returnCommaSeperatedString(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            // ["a", "b"] gives "a, b", and an empty list gives "".
            sb.append(sb.length() > 0 ? ", " : "").append(s);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- UI and theme

    public static void showWaitDialog(String message, Context context) {
        try {
            // The earlier dialog is closed first, so a second call replaces it instead of stacking
            // another.
            dismissWaitDialog(context);
            // Theme 0 means the context's default dialog theme.
            waitDialog = new ProgressDialog(context, 0);
            waitDialog.setMessage(message);
            waitDialog.setCancelable(false);
            // A finishing activity gets a dialog that is built but never shown, and
            // dismissWaitDialog later just drops it.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                waitDialog.show();
            }
        } catch (Exception e) {
            // Any window error while building or showing is logged, not thrown to the caller.
            Log.w("CommonFunctions", "wait dialog not shown: " + e);
        }
    }

    public static void dismissWaitDialog(Context context) {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        } catch (Exception e) {
            Log.w("CommonFunctions", "wait dialog not dismissed: " + e);
        }
        // Cleared even when dismissing failed, so the next call starts fresh.
        waitDialog = null;
    }

    /** The colour resource of the theme colour picked in Settings. */
    public static int returnColorCode() {
        // Positions 2 to 10 map to their own colour. Position 1 and any other value, such as 0 or
        // 11, give theme_color1.
        switch (getColorPosition()) {
            case 2:
                return R.color.theme_color2;
            case 3:
                return R.color.theme_color3;
            case 4:
                return R.color.theme_color4;
            case 5:
                return R.color.theme_color5;
            case 6:
                return R.color.theme_color6;
            case 7:
                return R.color.theme_color7;
            case 8:
                return R.color.theme_color8;
            case 9:
                return R.color.theme_color9;
            case 10:
                return R.color.theme_color10;
            default:
                return R.color.theme_color1;
        }
    }

    private static int themeColor(Context context) {
        return ContextCompat.getColor(context, returnColorCode());
    }

    public static void setStatusBarColor(Activity activity) {
        if (activity != null) {
            // A fixed dark colour, not the theme colour; setCustomStatusBarColor is the themed
            // variant.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.md_btn_selected_dark));
        }
    }

    public static void setCustomStatusBarColor(Activity activity) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(themeColor(activity));
        }
    }

    public static void setCustomColor(View view, Context context) {
        if (view != null) {
            view.setBackgroundColor(themeColor(context));
        }
    }

    public static void setImageColor(ImageView imageView, Context context) {
        if (imageView != null) {
            imageView.setColorFilter(themeColor(context), PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setTextViewColor(TextView textView, Context context) {
        if (textView != null) {
            textView.setTextColor(themeColor(context));
        }
    }

    /** Tints the view's background shape with the theme colour, or paints it when it has none. */
    public static void selectedColorChange(View view, Context context) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background resource.
            background.mutate().setColorFilter(themeColor(context), PorterDuff.Mode.SRC_IN);
        } else {
            view.setBackgroundColor(themeColor(context));
        }
    }

    public static void setTabLayoutColor(TabLayout tabLayout, Context context, View controlLayout) {
        int color = themeColor(context);
        tabLayout.setBackgroundColor(color);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // Unselected tabs are gray_light_2 and the selected tab is white, over the theme
        // background.
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.gray_light_2), Color.WHITE);
        if (controlLayout != null) {
            controlLayout.setBackgroundColor(color);
        }
    }

    public static int dpToPx(int dp, Context context) {
        // 16 dp at a display density of 2.0 gives 32 px, rounded to the nearest whole pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // A view whose layout params carry no margins is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Needed so the new margins apply on the next layout pass.
            view.requestLayout();
        }
    }

    public static void hideSoftKeyboard(Context context) {
        // Only an activity has a focused view to read, so other contexts do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Search needs the server: it is enabled only while the network is available. */
    public static void enable_disable_searchView(SearchView searchView, Context context) {
        if (searchView == null) {
            return;
        }
        boolean online = isNetworkAvailable();
        searchView.setEnabled(online);
        // Half alpha marks the search view as disabled.
        searchView.setAlpha(online ? 1f : 0.5f);
        if (!online) {
            // Offline, the query is cleared without submitting (false) and focus is dropped.
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
    }

    /** Hides the add button while the list is scrolled to its last row. */
    public static void hideAddTaskButtonWhenScrollToEnd(ListView listView, final View addButton) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 20 rows, the first visible at 12 and 8 visible, 12 + 8 = 20, so the button
                // hides. An empty list keeps it shown.
                boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                addButton.setVisibility(atEnd ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** Toggles a chat message's delete/edit bar. */
    public static void showHideDeleteLayout(View layout) {
        // Flips between VISIBLE and GONE. An INVISIBLE bar becomes VISIBLE.
        layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Hides the bar but keeps its space (used on a chat's last row). */
    public static void invisibleDeleteLayout(View layout) {
        layout.setVisibility(View.INVISIBLE);
    }

    /** Only an admin (user type "1") sees the delete button, and never on his own profile. */
    public static void authenticateUser(View deleteButton, String userId) {
        // The target id must be non-null and differ from the stored user id. "1".equals also copes
        // with a missing type.
        boolean canDelete = "1".equals(getUserType()) && userId != null && !userId.equals(getUserId());
        deleteButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);
    }

    /** Opens this app's system settings page, where a permission denied for good can be granted. */
    public static void openSetting(Activity activity) {
        // The package Uri points the settings page at this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean permissionCheck(int[] grantResults) {
        // Android gives an empty result when the request was cancelled, and that counts as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the permission was asked before and Android will no longer show its dialog. */
    public static boolean neverAskAgainSelected(Activity activity, String permission) {
        SharedPreferences p = prefs();
        // The first call for a permission stores it as asked and returns false, since it was not
        // asked before.
        boolean askedBefore = p.getBoolean("asked_" + permission, false);
        p.edit().putBoolean("asked_" + permission, true).commit();
        // All three must hold: asked before, still not granted, and no rationale to show. Before a
        // first request the rationale is also false, which is why the stored flag is needed.
        return askedBefore && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Shows an image from the file store in the app's image screen. */
    public static void imageViewer(Context context, Uri uri) {
        Intent intent = new Intent(context, ImageDisplayActivity.class);
        intent.putExtra("url", uri.toString());
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows an image from elsewhere with the device's image viewer. */
    public static void imageViewer1(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Lets the viewer read a content Uri it could not open by itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Suggests the group's members after "@" in the chat box. */
    public static void setmentionables(Context context, MultiAutoCompleteTextView editText, String groupId) {
        ArrayList<String> names = new ArrayList<>();
        for (GroupMemberDetail member : SMEAppController.getDBAdapter().getGroupsMember(groupId)) {
            names.add(member.getGroupMemberName());
        }
        editText.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, names));
        // Suggestions start after one typed character.
        editText.setThreshold(1);
        editText.setTokenizer(new MultiAutoCompleteTextView.Tokenizer() {
            @Override
            public int findTokenStart(CharSequence text, int cursor) {
                int i = cursor;
                // Walks back to just after the nearest '@' before the cursor. In "hi @jo" with the
                // cursor at the end (6), it stops at 4, so "jo" is the token.
                while (i > 0 && text.charAt(i - 1) != '@') {
                    i--;
                }
                // With no '@' before the cursor, i reaches 0 and the cursor itself is returned, so
                // the token is empty and nothing completes.
                return i > 0 ? i : cursor;
            }

            @Override
            public int findTokenEnd(CharSequence text, int cursor) {
                int i = cursor;
                // The token runs to the next space or to the end of the text.
                while (i < text.length() && text.charAt(i) != ' ') {
                    i++;
                }
                return i;
            }

            @Override
            public CharSequence terminateToken(CharSequence text) {
                // A space follows each picked name, so typing goes on after it.
                return text + " ";
            }
        });
    }

    // ---------------------------------------------------------------- files and media

    /** Downloads an image (blocking, call off the main thread); null when it cannot be read. */
    public static Bitmap getBitmapFromURL(String src) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data that is not an image, and that null is passed on.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (IOException e) {
            Log.w("CommonFunctions", "image not loaded: " + e);
            return null;
        }
    }

    public static int GetNotificationId() {
        // Ids start again at 1 whenever the process restarts.
        return notificationId.incrementAndGet();
    }

    /** Scales the image down to at most 1280 px on its longer side and writes it as JPEG; returns the new path. */
    public static String compressImage(String filePath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample until the longer side fits: a 4000 px side tries 2 (2000 px), then 4
        // (1000 px), so 4 is used.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // When the file cannot be decoded, the original path is returned unchanged.
            return filePath;
        }
        // The millisecond timestamp gives each output its own name.
        File out = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // JPEG at quality 80, so PNG or other input is converted too.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            Log.w("CommonFunctions", "image not compressed: " + e);
            return filePath;
        }
        return out.getAbsolutePath();
    }

    /** Re-encodes a camera picture in place at a smaller size; returns its path. */
    public static String saveBitmapToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap != null) {
            // Opening the stream empties the original file, but only after the bitmap is already
            // decoded into memory.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            } catch (IOException e) {
                Log.w("CommonFunctions", "image not saved: " + e);
            }
        }
        // The path is returned even when nothing was rewritten.
        return file.getAbsolutePath();
    }

    /** An empty JPEG file in the app's pictures folder, for the camera to write into. */
    public static File createImageFile(Context context) throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when external storage is not available.
            dir = context.getFilesDir();
        }
        // createTempFile adds a unique part to the name, so two pictures taken in the same second
        // do not collide.
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
    }

    /** Bytes of a local file path or a content: Uri. */
    public static byte[] getFileBytesFromUri(Uri uri) throws IOException {
        InputStream input = "content".equals(uri.getScheme())
                ? SMEAppController.getInstance().getContentResolver().openInputStream(uri)
                : new java.io.FileInputStream(new File(uri.getPath()));
        // openInputStream can return null, and that becomes an IOException like any other read
        // failure.
        if (input == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Closed even when reading fails.
            input.close();
        }
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 JPEG. Base64.DEFAULT breaks the output into lines of 76 characters.
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The file's name: the text after the last '/' of the URL, without a query. */
    public static String getFileName(String url) {
        // ".../docs/a.pdf?x=1" gives "a.pdf". A URL with no '/' is returned whole, without its
        // query.
        String name = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        return name.substring(name.lastIndexOf('/') + 1);
    }

    private static String extension(String url) {
        if (url == null) {
            return "";
        }
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", and a name with no dot gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** True for video files. */
    public static boolean getFileTypeFromURL(String url) {
        switch (extension(url)) {
            // Case does not matter, since extension lower-cases the text: "MP4" matches.
            case "mp4": case "3gp": case "mkv": case "webm": case "mov": case "avi": case "m4v":
                return true;
            default:
                return false;
        }
    }

    public static boolean getImageTypeFromURL(String url) {
        switch (extension(url)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return true;
            default:
                return false;
        }
    }

    /** True for documents a web view can show. */
    public static boolean getDocFileTypeFromURL(String url) {
        switch (extension(url)) {
            case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx":
            case "txt": case "rtf": case "csv":
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- dates

    private static Date parseServerDate(String value, boolean utc) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE, Locale.US);
        if (utc) {
            // Without UTC, the text is read in the device's zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.parse(value);
    }

    /** Now in UTC as the chat stores dates: "MM/dd/yyyy hh:mm:ss a". */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        return format.format(new Date());
    }

    /** A UTC server date as milliseconds since 1970, in text (the inbox pages send it back); "" when unreadable. */
    public static String getMiliSecondsFromDate(String date) {
        long millis = millis(date);
        // Failures come back from millis as 0 and show as "". The epoch instant itself also reads
        // as 0 and gives "".
        return millis == 0 ? "" : String.valueOf(millis);
    }

    private static long millis(String date) {
        try {
            return parseServerDate(date, true).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static Date convertStringToDate(String date) {
        try {
            return parseServerDate(date, false);
        } catch (ParseException | NullPointerException e) {
            // Unreadable or null input gives new Date(0), the epoch, so callers always get a Date.
            return new Date(0);
        }
    }

    /** A UTC server date shown in local time as "dd MMM yyyy hh:mm a". */
    public static String gettimeFormater(String date) {
        try {
            // Read as UTC and written in the device zone and default locale.
            return new SimpleDateFormat("dd MMM yyyy hh:mm a").format(parseServerDate(date, true));
        } catch (ParseException | NullPointerException e) {
            // Unreadable text is shown as it is, and null becomes "".
            return date == null ? "" : date;
        }
    }

    public static String getTimeAgo(String date, Context context) {
        long time = millis(date);
        // Unreadable or missing text gives "".
        if (time == 0) {
            return "";
        }
        // MINUTE_IN_MILLIS makes minutes the smallest unit, so seconds are never shown.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** A UTC server date as local "dd MMM". */
    public static String convertUTCtoLocal(String date) {
        try {
            return new SimpleDateFormat("dd MMM").format(parseServerDate(date, true));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** A UTC server date as local "dd/MM/yyyy". */
    public static String convertUTCtoWithNewFormat(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").format(parseServerDate(date, true));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** The local time of a UTC server date: "hh:mm a" when forDisplay, else "HH:mm". */
    public static String ChangeTimeFormat(String date, boolean forDisplay) {
        try {
            // In a zone at UTC+2, a server time of 14:30 gives "04:30 PM" for display and "16:30"
            // otherwise.
            return new SimpleDateFormat(forDisplay ? "hh:mm a" : "HH:mm").format(parseServerDate(date, true));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** "yyyy-MM-dd HH:mm" in local time to the UTC "HH:mm". */
    public static String ChangeTimeFormatLocalToUTC(String localDateTime) {
        try {
            // Read in the device zone and written in UTC: at UTC+2, local 16:30 gives "14:30".
            // Only the time is returned, so a change of day is lost.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(localDateTime);
            SimpleDateFormat out = new SimpleDateFormat("HH:mm");
            out.setTimeZone(TimeZone.getTimeZone("UTC"));
            return out.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /** The current time as "HH:mm". */
    public static String convertDateNewFormat() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /** A Date.toString() text as "dd-MMM-yyyy". */
    public static String ChangeGMTTimeFormat(String dateText) {
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(dateText);
            return new SimpleDateFormat("dd-MMM-yyyy").format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getDateFormat(String value, String pattern) {
        try {
            // pattern is any SimpleDateFormat pattern. Unlike the UTC helpers above, the server
            // text is read in the device zone.
            return new SimpleDateFormat(pattern).format(parseServerDate(value, false));
        } catch (ParseException | NullPointerException e) {
            // Unreadable text is returned unchanged, and null as "".
            return value == null ? "" : value;
        }
    }

    /** True when the text holds something (the callers read a date only then). */
    public static boolean IsEmpty(String value) {
        // Null, "" and text of only spaces give false; anything else gives true.
        return value != null && !value.trim().isEmpty();
    }
}
