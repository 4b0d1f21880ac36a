/*
 * Maps the app's data-model objects to rows in a local SQLite database and back, with one table
 * for each kind of record: user profile, team and chat members, chat messages and unread counts,
 * groups, businesses and locations, menu sections, file areas, projects with their statuses and
 * severities, tasks with assets, custom fields, timers, feeds, pins and calendar events. Every
 * database method first calls openDatabase, which refreshes a single static handle shared by all
 * instances, then runs one insert, update, delete or query on it and leaves the handle open. Write
 * methods copy getters into ContentValues by column name. Read methods rebuild models by cursor
 * position, so either the reader's own column array or the table's declared column order fixes
 * which index holds which field. Some readers run further queries for each row, such as projects
 * loading their statuses and severities, or sections loading their shared groups.
 */
package com.norlanix.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.DataModels.Business;
import com.norlanix.DataModels.BusinessLocations;
import com.norlanix.DataModels.Calendar.Create_Calendar_Event;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.DashBoard_Home.Recent_File;
import com.norlanix.DataModels.DashBoard_Home.Recent_Task;
import com.norlanix.DataModels.FeedImages;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Files.AreaDetail;
import com.norlanix.DataModels.Files.TotalMemberSharedWith;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.LeftMenuSection;
import com.norlanix.DataModels.LeftMenuSubSection;
import com.norlanix.DataModels.LocationMembers;
import com.norlanix.DataModels.Tasks.Get_Task_Timer_Log;
import com.norlanix.DataModels.Tasks.ProjectCustomStatusSeverity;
import com.norlanix.DataModels.Tasks.ProjectGroups;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.ProjectsMembers;
import com.norlanix.DataModels.Tasks.Severity;
import com.norlanix.DataModels.Tasks.Status;
import com.norlanix.DataModels.Tasks.TMDynamicFieldModel;
import com.norlanix.DataModels.Tasks.TMDynamicFieldValueModel;
import com.norlanix.DataModels.Tasks.TaskAssetsModel;
import com.norlanix.DataModels.Tasks.TaskTimerModel;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.Tasks.Taskslog;
import com.norlanix.DataModels.Team.GroupMemberModel;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.DataModels.UserDetails;
import com.norlanix.DataModels.UserFeed;
import com.norlanix.DataModels.UserSectionDetail;
import com.norlanix.DataModels.UserSections;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse;
import com.norlanix.ServiceResponseModels.Chat.UserUnreadMessageCountsModel;
import com.norlanix.ServiceResponseModels.Tasks.TMSeverity;
import com.norlanix.ServiceResponseModels.Tasks.TMStatus;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.Tasks.TaskDropDownOptions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no cached records of its own: every read goes to SQLite and builds fresh model objects, so
 * two calls for the same row return two separate objects, and a change to a returned model reaches
 * the database only through one of the update or add methods.
 */
public class DBAdapter {


    /**
     * Static, so every DBAdapter in the process works through the same handle. A closeDatabase
     * call on any instance closes it for all of them, which is why each method reassigns it
     * through openDatabase before use instead of trusting the state another call left behind.
     */
    private static SQLiteDatabase database;
    /**
     * Each instance keeps its own helper; openDatabase stores whatever this helper returns into
     * the shared static handle, so the handle in use at any moment is the one produced by
     * whichever instance opened last.
     */
    private DBHelper dbHelper;



    /**
     * Construction runs one open and close cycle, so the helper opens the database once before any
     * read or write happens; the adapter then holds no open handle of its own until its first
     * method call reopens it.
     */
    public DBAdapter(Context context) {
        dbHelper = new DBHelper(context);



        openDatabase();
        closeDatabase();
    }

    /**
     * Called at the start of every database method. It reassigns the shared handle each time
     * rather than checking whether it is already open, so callers never open the adapter
     * themselves and a handle closed by another instance is replaced before the next statement
     * runs.
     */
    public void openDatabase() {
        database = dbHelper.getReadableDatabase();

    }

    /**
     * The null and isOpen checks make repeated calls harmless: a second close, or a close before
     * anything was ever opened, does nothing. Apart from the constructor, nothing in this class
     * closes the handle, so every database method leaves it open until some caller runs this.
     */
    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }



    // Database : USER_DETAIL
    public void addUser(UserDetails obj) {
        // Plain insert with no key check, so calling it twice stores two USER_DETAIL rows, while
        // getUserDetails reads only the first row its cursor returns. Running
        // TruncateUserDetailTable first keeps the table at one row, the one that reader then
        // returns.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("CELL_NUMBER", obj.getCellNumber());                                                             // 0
        values.put("FIRST_NAME", obj.getFirstName());                                                               // 1
        values.put("LAST_NAME", obj.getLastName());                                                                 // 2
        values.put("USER_TYPE", obj.getUserType());                                                                 // 3
        values.put("JOB_TITLE", obj.getJobTitle());                                                                 // 4
        values.put("Mood", obj.getMood());                                                                          // 5
        values.put("REPORTS_TO", obj.getReportsTo());                                                               // 6
        values.put("PROFILE_PICTURE", obj.getProfilePicture());                                                     // 7
        values.put("ADDRESSLINE1", obj.getAddressLine1());                                                          // 8
        values.put("ADDRESSLINE2", obj.getAddressLine2());                                                          // 9
        values.put("CONTACTNUMBER", obj.getContactNumber());                                                        // 10
        values.put("COUNTRY", obj.getCountry());                                                                    // 11
        values.put("MANAGEMENTDESCRIPTION", obj.getManagementDescription());                                        // 12
        values.put("SELVESDESCRIPTION", obj.getSelvesDescription());                                                // 13
        values.put("EMAIL_ADDRESS", obj.getEmailAddress());                                                         // 14
        values.put("USER_ID", obj.getLoginedUserId());                                                              // 15
        values.put("BUSINESS_SELECTED", obj.getBusinessSelected());                                                 // 16


        // insert returns the new row id, or -1 when SQLite rejects the row, for example because a
        // key names a column the table lacks. The result is dropped, so a rejected profile leaves
        // the table unchanged without any signal to the caller.
        database.insert("USER_DETAIL", null, values);

    }

    // Database : TEAM_MEMBER_DETAIL
    public void addTeamMembers(TeamMemberModelResponse obj) {

        // Only confirmed members are stored. For an unconfirmed one nothing is opened or written,
        // so the call has no effect at all and that member never reaches TEAM_MEMBER_DETAIL
        // through this method.
        if (obj.getConfirmed()) {
            openDatabase();
            ContentValues values = new ContentValues();


            values.put("EMPLOYEE_ID", obj.getUserId());                                                 // 0
            values.put("EMPLOYEE_NAME_FIRST", obj.getUserFirstName());                                  // 1
            values.put("EMPLOYEE_NAME_LAST", obj.getUserLastName());                                    // 2
            values.put("User_Email", obj.getUserEmail());                                               // 3
            values.put("CONTACT_NUMBER", obj.getContactNumber());                                       // 4
            values.put("Self_Description", obj.getSelvesDescription());                                 // 5
            values.put("User_Country", obj.getCountry());                                               // 6
            values.put("CELL_NUMBER", obj.getCellNumber());                                             // 7
            values.put("CELL_NUMBER", obj.getCellNumber());                                             // 8
            values.put("MOOD", obj.getMood());                                                          // 9
            // The confirmation flag goes in as a Boolean, which SQLite receives as 1 or 0; the
            // readers turn it back with convertIntegerToBoolean, and getAllTeamMembers uses it to
            // skip unconfirmed rows.
            values.put("isConfirmed", obj.getConfirmed());                                              // 10
            values.put("nameInitials", obj.getNameInitials());                                          // 11
            values.put("PROFILE_PICTURE", obj.getProfilePicture());                                     // 12
            values.put("reportsTo", obj.getReportsTo());                                                // 13
            values.put("ManagementDescription", obj.getManagementDescription());                        // 14
            values.put("JOB_TITLE", obj.getJobTitle());                                                 // 15
            values.put("USER_TYPE", obj.getUserType());                                                 // 16
            values.put("UserNameComplete", obj.getUserNameComplete());                                  // 17
            values.put("ADDRESS", obj.getAddress());                                                    // 18
            values.put("BusinessID", obj.getBusinessId());                                              // 19
            values.put("LocationId", obj.getLocationId());                                              // 20
            values.put("ConnectionId", obj.getConnectionID());                                          // 21
            values.put("OnlineStatus", obj.getIsOnline());                                              // 22
            values.put("AssociatedId", obj.getAssociateId());                                           // 23
            values.put("blink", obj.getIsBlink());                                                      // 24
            values.put("AlreadyGetHistory", obj.getAlreadyGetHistory());                                // 25
            values.put("AlreadyShared", obj.getAlreadyShared());                                        // 26
            values.put("isWeb", obj.getIsWeb());                                                        // 27
            values.put("isMobile", obj.getIsMobile());                                                  // 28
            values.put("isDesktop", obj.getIsDesktop());                                                // 29
            // No EMPLOYEE_ID check before inserting, so adding the same member twice leaves two
            // rows. updateTeamMemberStatus would then rewrite both, and getTeamMemberById would
            // return whichever of them its cursor reads last.
            database.insert("TEAM_MEMBER_DETAIL", null, values);
        }

    }

    // Database : CHAT_TEAM
    public void addChatTeamMember(TeamListChatModelResponse obj) {

        // Update first, then insert only when the update changed nothing: an upsert keyed on
        // USER_ID that keeps CHAT_TEAM at one row per user without a separate existence query.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("USER_ID", obj.getUserId());
        values.put("FIRST_NAME", obj.getFirstName());
        values.put("PROFILE_PICTURE", obj.getProfilePicture());
        values.put("CONNECTION_ID", obj.getConnectionID());
        // These three flags are stored as the text "true" or "false" through String.valueOf, and
        // getOnlineUserList decodes them with Boolean.valueOf, so only a stored "true" in any
        // letter case reads back as true and every other stored text reads as false.
        values.put("ONLINE_STATUS", String.valueOf(obj.isOnlineStatus()));
        values.put("ASSOCIATED_ID", obj.getAssociateId());
        values.put("BLINK", String.valueOf(obj.isBlink()));
        values.put("ALREADY_GET_HISTORY", String.valueOf(obj.isAlreadyGetHistory()));
        values.put("USER_TYPE", obj.getUserType());
        values.put("UserMood", obj.getMood());


        // update returns how many rows it changed. A user already present gives 1 and the method
        // ends; a user not yet stored gives 0 and falls through to the insert, so each user id is
        // inserted at most once by this path.
        int i = database.update("CHAT_TEAM", values, "USER_ID = ?",
                new String[]{String.valueOf(obj.getUserId())});

        if (i == 0) {
            database.insert("CHAT_TEAM", null, values);
        }

    }

    // Database : TEAM_MEMBER_DETAIL
    public void updateTeamMemberStatus(TeamMemberModelResponse obj) {

        // Rewrites every column of the member rows whose EMPLOYEE_ID matches. Unlike
        // addChatTeamMember there is no insert fallback, so a member never added stays absent.
        // Writing isConfirmed as false here is the only way a stored member becomes hidden from
        // getAllTeamMembers.
        openDatabase();

        ContentValues values = new ContentValues();

        values.put("EMPLOYEE_ID", obj.getUserId());                              // 0
        values.put("EMPLOYEE_NAME_FIRST", obj.getUserFirstName());               // 1
        values.put("EMPLOYEE_NAME_LAST", obj.getUserLastName());                 // 2
        values.put("User_Email", obj.getUserEmail());                            // 3
        values.put("CONTACT_NUMBER", obj.getContactNumber());                    // 4
        values.put("Self_Description", obj.getSelvesDescription());              // 5
        values.put("User_Country", obj.getCountry());                            // 6
        values.put("CELL_NUMBER", obj.getCellNumber());                          // 7
        values.put("MOOD", obj.getMood());                                       // 8
        values.put("isConfirmed", obj.getConfirmed());                           // 9
        values.put("nameInitials", obj.getNameInitials());                       // 10
        values.put("PROFILE_PICTURE", obj.getProfilePicture());                  // 11
        values.put("reportsTo", obj.getReportsTo());                             // 12
        values.put("ManagementDescription", obj.getManagementDescription());     // 13
        values.put("JOB_TITLE", obj.getJobTitle());                              // 14
        values.put("USER_TYPE", obj.getUserType());                              // 15
        values.put("UserNameComplete", obj.getUserNameComplete());               // 16
        values.put("ADDRESS", obj.getAddress());                                 // 17
        values.put("BusinessID", obj.getBusinessId());                           // 18
        values.put("LocationId", obj.getLocationId());                           // 19
        values.put("ConnectionId", obj.getConnectionID());                       // 20
        values.put("OnlineStatus", obj.getIsOnline());                           // 21
        values.put("AssociatedId", obj.getAssociateId());                        // 22
        values.put("blink", obj.getIsBlink());                                   // 23
        values.put("AlreadyGetHistory", obj.getIsAlreadyGetHistory());           // 24
        values.put("AlreadyShared", obj.getAlreadyShared());                     // 25
        values.put("isWeb", obj.getIsWeb());                                     // 26
        values.put("isMobile", obj.getIsMobile());                               // 27
        values.put("isDesktop", obj.getIsDesktop());                             // 28


        // The key goes through String.valueOf, so a null user id binds as the text "null" and can
        // only match a row whose EMPLOYEE_ID holds that exact text; no row with a real id is
        // touched in that case.
        database.update("TEAM_MEMBER_DETAIL", values, "EMPLOYEE_ID = ?",
                new String[]{String.valueOf(obj.getUserId())});
        // The log line is written whether or not any row matched, because the row count that
        // update returns is not checked.
        Log.w("DB", "Updated\'");


    }

    // Database : GROUPS
    public void addGroups(Groups obj) {

        // Plain insert for each group with no duplicate check. Refilling the list without
        // TruncateGroupTable first would leave two rows per group, and getGroupsAssociateId would
        // then return the last matching row its cursor reads.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("GROUP_ID", obj.getGroupId());
        values.put("GROUP_BACKGROUND", obj.getBackgroundImage());
        values.put("GROUP_NAME", obj.getGroupName());
        values.put("CREATED_BY", obj.getCreatedBy());
        values.put("CREATED_DATE", obj.getCreatedDate());
        values.put("IS_DELETED", obj.getIsDeleted());
        values.put("GROUP_DESCRIPTION", obj.getGroupDescription());
        values.put("TOTAL_MEMBERS", obj.getTotalMembers());
        values.put("ASSOCIATE_ID", obj.getAssociateId());


        database.insert("GROUPS", null, values);

    }

    // Database : GROUP_MEMBER_DETAIL
    public void addGroupMembers(GroupMemberDetail obj) {

        // Rows land in GROUP_MEMBER_DETAIL, the table getGroupsMember reads. addGroupMemberDetail
        // writes the separate GROUP_MEMBER_DETAILS table with its own column set, so the two
        // member lists are filled and cleared independently.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("GROUP_MEMBER_DETAIL_ID", obj.getGroupMemberDetailId());
        values.put("GROUP_ID", obj.getGroupId());
        values.put("GROUP_MEMBER_ID", obj.getGroupMemberId());
        values.put("GROUP_MEMBER_NAME", obj.getGroupMemberName());
        values.put("GROUP_MEMBER_NAME_INITIALS", obj.getGroupMemberNameInitials());
        values.put("PROFILE_PICTURE", obj.getProfilePicture());
        values.put("IS_DELETED", obj.getIsDeleted());
        values.put("JOBTITLE", obj.getJobTitle());


        database.insert("GROUP_MEMBER_DETAIL", null, values);

    }

    // Database : BUSINESS
    public void addBusiness(Business obj) {

        // WEB_ADDRESS and USER_ID are not written here; only updateBusiness fills them.
        // getBusinessById selects both, so for a business that was only added they come back as
        // whatever default the table gives those columns.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("CREATE_DATE", obj.getCreateDate());                             //0
        values.put("BUSINESS_NAME", obj.getBusinessName());                         //1
        values.put("BUSINESS_ID", obj.getBusinessID());                             //2
        values.put("DESCRIPTION", obj.getDescription());                            //3
        values.put("OWNER_ID", obj.getOwnerID());                                   //4
        values.put("IS_DELETED", obj.getIsDeleted());                               //5
        values.put("BUSINESS_LOGO", obj.getBusinessLogo());                         //6

        database.insert("BUSINESS", null, values);

    }

    // Database : BUSINESS_LOCATION
    public void addBusinessLocations(BusinessLocations obj) {

        openDatabase();
        ContentValues values = new ContentValues();

        values.put("ADDRESS", obj.getAddress());                                    //0
        // The location model's business id is stored in LOCATION_ID and its location id in
        // BUSINESS_ID. getAllBusinessesLocations, getBusinessLocationById and
        // updateBusinessLocations apply the same crossing, so values round-trip unchanged;
        // altering the mapping on only one side would swap the two ids on the next read.
        values.put("LOCATION_ID", obj.getBusinessID());                             //1
        values.put("CONTACT_EMAIL", obj.getContactEmail());                         //2
        values.put("CONTACT_NUMBER", obj.getContactNumber());                       //3
        values.put("CREATE_DATE", obj.getCreateDate());                             //4
        values.put("IS_PUBLIC", obj.getIsPublic());                                 //5
        values.put("IS_DELETED", obj.getIsDeleted());                               //6
        values.put("LATITUDE", obj.getLatitude());                                  //7
        values.put("BUSINESS_ID", obj.getLocationID());                             //8
        values.put("LONGITUDE", obj.getLongitude());                                //9
        values.put("LOCATION_NAME", obj.getLocationName());                         //10

        database.insert("BUSINESS_LOCATION", null, values);

    }

    // Database : LOCATION_MEMBERS
    public void addLocationMembers(LocationMembers obj) {

        // Plain insert for one member of one location; getMembersByLocationId later finds it
        // through the BUSINESS_ID column written at the end of this block.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("EMPLOYEE_ID", obj.getEmployeeId());                             //0
        values.put("EMPLOYEE_NAME", obj.getEmployeeName());                         //1
        values.put("USER_NAME", obj.getUserName());                                 //2
        values.put("ADDRESS", obj.getAddress());                                    //3
        values.put("CONTACT_NUMBER", obj.getContactNumber());                       //4
        values.put("CELL_NUMBER", obj.getCellNumber());                             //5
        values.put("JOB_TITLE", obj.getJobTitle());                                 //6
        values.put("MOOD", obj.getMood());                                          //7
        values.put("PROFILE_PICTURE", obj.getProfilePicture());                     //8
        // BUSINESS_ID receives the member's location id, and getMembersByLocationId filters that
        // column with a location id, so this column is what ties a member to a location.
        values.put("BUSINESS_ID", obj.getLocationId());                             //9


        database.insert("LOCATION_MEMBERS", null, values);

    }

    // Database : LEFT_MENU_SECTION
    public void addLeftMenuSections(LeftMenuSection obj) {

        // Appends one menu section. getLeftMenuSections applies no ORDER BY, so SECTION_ORDER
        // reaches the caller only as a string field and does not decide the order rows come back
        // in.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("SECTION_ID", obj.getSectionID());                                    //0
        values.put("SECTION_NAME", obj.getSectionName());                                //1
        values.put("SECTION_ORDER", obj.getSectionOrder());                              //2
        values.put("TOTAL_SUBSECTIONS", obj.getTotalSubSections());                      //3


        database.insert("LEFT_MENU_SECTION", null, values);

    }

    // Database : LEFT_MENU_SUBSECTION
    public void addLeftMenuSubSections(LeftMenuSubSection obj) {

        // A sub-section links to its section only through SECTION_ID; nothing here checks that the
        // section exists, so sub-sections can be stored before their sections or after those
        // sections are cleared.
        openDatabase();
        ContentValues values = new ContentValues();


        values.put("SUBSECTION_ID", obj.getSubSectionID());
        values.put("SUBSECTION_NAME", obj.getSubSectionName());
        values.put("SUBSECTION_ORDER", obj.getSubSectionOrder());
        values.put("SECTION_ID", obj.getSectionID());


        database.insert("LEFT_MENU_SUBSECTION", null, values);

    }

    // Database : USER_SECTIONS
    public void addUserSections(UserSections obj) {

        openDatabase();
        ContentValues values = new ContentValues();

        values.put("SECTION_ID", obj.getSectionID());                                                               // 0
        values.put("SECTION_NAME", obj.getSectionName());                                                           // 1
        values.put("SECTION_COLOR", obj.getSectionColor());                                                         // 2
        values.put("SECTION_DESCRIPTION", obj.getSectionDescription());                                             // 3
        values.put("CREATE_DATE", obj.getCreateDate());                                                             // 4
        values.put("FORMATTEDDATETIME", obj.getFormattedDateTime());                                                // 5
        values.put("FOLDERCOUNT", obj.getFoldersCount());                                                           // 6
        values.put("FILESCOUNT", obj.getFilesCount());                                                              // 7
        // Stored as the text "true" or "false"; getAllUserSections reads these two columns back
        // with Boolean.valueOf, which turns only "true", in any letter case, into true.
        values.put("ISFAVOURITE", String.valueOf(obj.isFavourite()));                                               // 8
        values.put("ISSHARED", String.valueOf(obj.isShared()));                                                     // 9


        database.insert("USER_SECTIONS", null, values);

    }

    // Database : USER_SECTIONS_DETAILS
    public void addUserSectionDetails(UserSectionDetail obj) {

        // getUserSectionsDetails fetches items by PARENT_ID, so the parent id written here decides
        // which folder listing shows the item; an item with a null parent id matches no lookup
        // that passes a real id.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("ITEM_ID", obj.getItemId());                                                                     // 0
        values.put("ITEM_NAME", obj.getItemName());                                                                 // 1
        values.put("ITEM_DESCRIPTION", obj.getItemDescription());                                                   // 2
        values.put("TYPE", obj.getType());                                                                          // 3
        values.put("PARENT_ID", obj.getParentId());                                                                 // 4
        values.put("FILE_URL", obj.getFileURL());                                                                   // 5
        values.put("HTML_STRING", obj.getHtmlString());                                                             // 6
        values.put("FILE_EXTENTION", obj.getFileExtention());                                                       // 7
        values.put("MODIFIED_DATE", obj.getModifiedDate());                                                         // 8
        values.put("IS_IMAGE", obj.getIsImage());                                                                   // 9
        values.put("IS_EDITABLE", obj.getIsEditable());                                                             // 10
        values.put("CREATE_DATE", obj.getCreateDate());                                                             // 11
        values.put("CREATED_BY", obj.getCreatedBy());                                                               // 12
        values.put("MODIFIED_BY", obj.getModifiedBy());                                                             // 13


        database.insert("USER_SECTIONS_DETAILS", null, values);

    }

    // Database : TASKS

    public void AddTasks(Tasks obj){
        // Writes the task's assets first, through AddTasksAssets, which reopens the handle itself,
        // and then the task row. The assets carry the task id directly, so they link to the task
        // whatever the order, but if the task insert below is rejected the asset rows remain
        // without a task row.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("BUSSINESID", obj.getBusinessId());                                                             //0
        values.put("TASKID", obj.getTaskId());
        values.put("PARENTTASKID", obj.getParentTaskId());
        values.put("PROJECTID", obj.getProjectId());
        values.put("TASKORDERNUMBER", obj.getTaskOrderNumber());
        // Whatever getTags returns is stored as its text form, with null becoming the text "null";
        // GetCustomTasks and getAllTasks hand that stored text back through setTags unchanged.
        values.put("TAGS", String.valueOf(obj.getTags()));
        values.put("ASSETID", obj.getAssetId());
        values.put("TASKNAME", obj.getTaskName());
        values.put("TASKDESCRIPTION", obj.getTaskDescription());
        values.put("ASSIGNEDBY", obj.getAssignedBy());
        values.put("STATUS", obj.getStatus());
        values.put("SEVERITY", obj.getSeverity());
        values.put("COLOR", obj.getColor());
        values.put("CREATEDBY", obj.getCreatedBy());
        values.put("CREATEDBYID", obj.getCreatedById());
        values.put("CREATEDATE", obj.getCreateDate());
        values.put("STARTEDDATE", obj.getStartedDate());
        values.put("COMPLETEDDATE", obj.completedDate);
        values.put("MODIFIEDDDATE", obj.getModifiedDate());
        // These four flags go in as Booleans, which SQLite receives as 1 or 0; GetCustomTasks and
        // getAllTasks decode them with convertIntegerToBoolean, which treats any positive stored
        // value as true.
        values.put("ISCOMPLETED", obj.isCompledted());
        values.put("ISDELETED", obj.isDeleted());
        values.put("ISCLOSED", obj.isClosed());
        values.put("ISAPPROVED", obj.isApproved());
        values.put("ASSIGNEDTO", obj.getAssignedTo());
        values.put("DUEDATE", obj.getDueDate());
        values.put("ASSIGNEDTONAME", obj.getAssignedToName());
        values.put("ASSIGNEDTOPIC", obj.getAssignedToPicture());
        values.put("ASSIGNEES", obj.getAssignees());
        values.put("STATUSID",obj.getStatusId());
        values.put("SEVERITYID",obj.getSeverityId());
        AddTasksAssets(obj.getTaskAssets(), obj.getTaskId());

        // One TASKS row per call with no TASKID check, so syncing the same task twice leaves two
        // rows and also two sets of asset rows, because AddTasksAssets ran again above.
        database.insert("TASKS", null, values);
    }
    // Database : DynamicFields
    public void AddCustomFields(TMDynamicFieldModel obj){
        // Stores one custom field definition. Its values are kept separately in CustomValue
        // through AddCustomFieldsValue and joined back by fieldId in getCustomFieldsList.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", obj.getId());
        values.put("businessId", obj.getBusinessId());
        values.put("projectId", obj.getProjectId());
        values.put("name", obj.getName());
        values.put("type", obj.getType());
        values.put("value_set", obj.getValue_set());
        // The show flag is written as an explicit 1 or 0 rather than a Boolean object, and
        // getCustomFieldsList turns it back with > 0, so the stored form and the decoding agree.
        values.put("showIntasklist", obj.isShowInTasks() ? 1:0);
        database.insert("DynamicFields", null, values);
    }

    /**
     * Returns a project's custom field definitions, each with its stored values attached. For
     * every field row it runs getCustomFieldsValueList, so a project with N fields costs 1 + N
     * queries; a project with no fields returns an empty list after the single query.
     */
    public ArrayList<TMDynamicFieldModel> getCustomFieldsList(int projectId) {
        openDatabase();
        ArrayList<TMDynamicFieldModel> list = new ArrayList<>();
        // With SELECT *, positions 0 to 6 are read as Id, businessId, projectId, name, type,
        // value_set and the show flag, so the DynamicFields table must declare its columns in that
        // order; a column added in between would shift every later index.
        Cursor cursor = database.rawQuery("SELECT * FROM DynamicFields WHERE projectId=?",
                new String[]{String.valueOf(projectId)});
        // On an empty result the loop never runs and an empty list is returned, never null; the
        // count check only skips the loop, which moveToNext returning false would also do.
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TMDynamicFieldModel model = new TMDynamicFieldModel();
                model.setId(cursor.getString(0));
                model.setBusinessId(cursor.getString(1));
                model.setProjectId(cursor.getInt(2));
                model.setName(cursor.getString(3));
                model.setType(cursor.getString(4));
                model.setValue_set(cursor.getString(5));
                model.setShowInTasks(cursor.getInt(6)>0);
                // A nested query by field id, run while the outer cursor is still open; its own
                // openDatabase call reassigns the shared handle before querying. The values
                // returned belong to every task that has this field, not to one task.
                model.setTmDynamicFieldValueModelArrayList(getCustomFieldsValueList(model.getId()));
                list.add(model);
            }
        }
        cursor.close();
        return list;
    }

    // Database : CustomValue
    public void AddCustomFieldsValue(TMDynamicFieldValueModel obj){
        // One value row per call with no uniqueness check, so saving the same task and field twice
        // stores two rows, and getCustomFieldsValueList returns both.
        openDatabase();

        ContentValues values = new ContentValues();
        values.put("taskId", obj.getTaskId());
        values.put("fieldId", obj.getFieldId());
        values.put("businessId", obj.getBusinessId());
        values.put("value", obj.getValue());
        database.insert("CustomValue", null, values);
    }
    /**
     * Returns every stored value for one field across all tasks. The id passes through
     * String.valueOf, so a null id becomes the text "null" and matches only rows holding that
     * text.
     */
    public ArrayList<TMDynamicFieldValueModel> getCustomFieldsValueList(String fieldId) {
        openDatabase();
        ArrayList<TMDynamicFieldValueModel> list = new ArrayList<>();
        // SELECT * means positions 0 to 3 are read as taskId, fieldId, businessId and value, so
        // the CustomValue table must declare its columns in that order.
        Cursor cursor = database.rawQuery("SELECT * FROM CustomValue WHERE fieldId=?",
                new String[]{String.valueOf(fieldId)});
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TMDynamicFieldValueModel model = new TMDynamicFieldValueModel();
                model.setTaskId(cursor.getInt(0));
                model.setFieldId(cursor.getString(1));
                model.setBusinessId(cursor.getString(2));
                model.setValue(cursor.getString(3));

                list.add(model);
            }
        }
        cursor.close();
        return list;
    }

    // Database : TASK_ASSETS

    public void AddTasksAssets(ArrayList<TaskAssetsModel> list, int taskId){
        // Opens once for the whole batch. A null list, like an empty one, inserts nothing. Each
        // asset row gets the taskId argument, not any id inside the asset model, and that argument
        // is what getTaskAssets later filters on.
        openDatabase();
        if (list!=null){
            for (TaskAssetsModel obj : list){
                ContentValues values = new ContentValues();

                values.put("TASKID", taskId);
                values.put("ASSETID",obj.getAssetId());
                values.put("FILEURL",obj.getFileUrl());
                values.put("ADDITIONALINFO",obj.getAdditionalInfo());
                values.put("FILETYPE",obj.getFileType());
                values.put("CREATEDATE",obj.getCreateDate());
                values.put("ISDELETED",obj.getDeleted());
                values.put("TASKCOMMENTID",obj.getTask_CommentId());
                values.put("DESCRIPTION",obj.getDescription());
                values.put("ISIMAGE",obj.getImage());
                values.put("MODIFIEDDATE",obj.getModifiedDate());

                // One insert per asset with no transaction around the loop, so if an insert part
                // way through is rejected, the earlier assets stay stored and the later ones are
                // still attempted.
                database.insert("TASK_ASSETS", null, values);
            }
        }
    }



    // Database : LOCATION_MEMBERS
    public void AddLocationMembers(LocationMembers obj) {
        // Same table as addLocationMembers but without BUSINESS_ID, so rows added here hold that
        // column's default, and getMembersByLocationId, which filters on BUSINESS_ID, finds them
        // only if that default equals the location id it is given.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("ADDRESS", obj.getAddress());
        values.put("EMPLOYEE_ID",obj.getEmployeeId());
        values.put("EMPLOYEE_NAME", obj.getEmployeeName());
        values.put("JOB_TITLE", obj.getJobTitle());
        values.put("CONTACT_NUMBER", obj.getContactNumber());
        values.put("CELL_NUMBER", obj.getCellNumber());
        values.put("USER_NAME", obj.getUserName());
        values.put("MOOD", obj.getMood());
        values.put("PROFILE_PICTURE", obj.getProfilePicture());

        database.insert("LOCATION_MEMBERS", null, values);
    }

    // Database : PROJECTS
    public void AddProjects(Projects obj) {
        // One PROJECTS row per call with no PROJECTID check; re-adding a project without
        // DeleteProject or TruncateProjectstable first leaves two rows for the same id.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("BUSINESSID",obj.getBusinessId());
        values.put("PROJECTID",obj.getProjectId());
        values.put("PARENTPROJECTID",obj.getProjectParentId());
        values.put("PROJECTNAME",obj.getProjectName());
        values.put("PROJECTDESCRIPTION",obj.getProjectDescription());
        values.put("STATUS",obj.getStatus());
        values.put("CREATEDBY",obj.getCreatedBy());
        values.put("PROJECTLOGOURL",obj.getProjectLogoUrl());
        values.put("CREATEDATE",obj.getCreateDate());
        // CLOSEDDATE receives the modified date here, and every PROJECTS reader puts that column
        // back through setModifiedDate, so the modified date round-trips through this column.
        values.put("CLOSEDDATE",obj.getModifiedDate());
        values.put("ISDELETED",obj.isDeleted());
        values.put("ISCOMPLETED",obj.isCompleted());
        values.put("ISPERSONAL",obj.isPersonal());
        values.put("TASKCOUNT",obj.getTaskCount());
        values.put("PROJECTLEVEL",obj.getProjectLevel());
        values.put("PROJECTLEVELCOLOR",obj.getProjectLevelColor());
        values.put("NUMBEROFSUBPROJECTS",obj.getNumberOfSubprojects());
        // FAVOURITE goes in as 1 or 0. Only getAllProjectsByParentId reads it back, with > 0;
        // getAllProjects and getProjectsById leave the model's favourite flag at its default.
        values.put("FAVOURITE",obj.isFavourite());
        database.insert("PROJECTS", null, values);
    }

    // Database : RECENT_PROJECT
    public void SaveRecentProject(Projects obj) {
        // Appends to RECENT_PROJECT. getRecentProject copies every row into one object so the last
        // row wins; running DeleteRecentProject before saving keeps the table at the single row
        // that reader returns.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("BUSINESSID",obj.getBusinessId());
        values.put("PROJECTID",obj.getProjectId());
        values.put("PARENTPROJECTID",obj.getProjectParentId());
        values.put("PROJECTNAME",obj.getProjectName());
        values.put("PROJECTDESCRIPTION",obj.getProjectDescription());
        values.put("STATUS",obj.getStatus());
        values.put("CREATEDBY",obj.getCreatedBy());
        values.put("PROJECTLOGOURL",obj.getProjectLogoUrl());
        values.put("CREATEDATE",obj.getCreateDate());
        // Unlike AddProjects, CLOSEDDATE here holds the closed date, and getRecentProject reads it
        // back through setClosedDate; the two project tables use this column differently.
        values.put("CLOSEDDATE",obj.getClosedDate());
        values.put("ISDELETED",obj.isDeleted());
        values.put("ISCOMPLETED",obj.isCompleted());
        values.put("ISPERSONAL",obj.isPersonal());
        values.put("TASKCOUNT",obj.getTaskCount());
        values.put("PROJECTLEVEL",obj.getProjectLevel());
        values.put("PROJECTLEVELCOLOR",obj.getProjectLevelColor());
        values.put("NUMBEROFSUBPROJECTS",obj.getNumberOfSubprojects());
        database.insert("RECENT_PROJECT", null, values);
    }

    // Database : PROJECTS_MEMBERS
    public void addProjectMembers(ProjectsMembers obj) {
        // No check for an existing user and project pair, so repeated syncs duplicate members
        // unless truncateProjectMemberTable runs first; that method clears the members of every
        // project at once.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("PROJECTID",obj.getProjectId());
        values.put("USERID",obj.getUserId());
        values.put("USERNAME",obj.getUserName());
        values.put("CREATEDATE",obj.getCreatedDate());
        values.put("DESIGNATION",obj.getDesignation());
        values.put("PROFILEPICTURE",obj.getProfilePicture());
        values.put("ISDELETED",obj.isDeleted());
        database.insert("PROJECTS_MEMBERS", null, values);
    }

    /**
     * Status rows are tied to a project by the projectId argument, not by any field of the status
     * object. TruncateProjectStatusWithProjectId removes one project's rows so that a fresh set
     * can be written here without duplicates.
     */
    public void addProjectStatus(TMStatus obj, int projectId) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("PROJECTID",projectId);
        values.put("ID",obj.getId());
        values.put("NAME",obj.getName());
        values.put("COLOR",obj.getColor());
        // Both flags go in as Booleans, stored as 1 or 0; GetProjectStatus tests them with == 1.
        values.put("ISCOMPLETED",obj.isCompleted());
        values.put("ISARCHIVED",obj.isArchived());
        database.insert("PROJECTS_MEMBERS_STATUS", null, values);
    }

    /**
     * Same pattern as addProjectStatus for severities: the project id comes from the argument, and
     * TruncateProjectSeverityStatusWithProjectId clears one project's severities before a new set
     * is written.
     */
    public void addProjectSeverity(TMSeverity obj, int projectId) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("PROJECTID",projectId);
        values.put("ID",obj.getId());
        values.put("NAME",obj.getName());
        values.put("COLOR",obj.getColor());

        database.insert("PROJECTS_MEMBERS_SEVERITY", null, values);
    }

    /**
     * Returns the status options of one project; getAllProjectsByParentId and getProjectsById call
     * it for each project they build.
     */
    public ArrayList<Status> GetProjectStatus(int projectId) {

        openDatabase();
        ArrayList<Status> list = new ArrayList<>();
        // The int projectId is concatenated straight into the SQL, which can only produce digits
        // and an optional minus sign. With SELECT *, positions 0 to 5 assume the table declares
        // PROJECTID, ID, NAME, COLOR, ISCOMPLETED and ISARCHIVED in that order.
        Cursor cursor = database.rawQuery("SELECT * FROM PROJECTS_MEMBERS_STATUS WHERE PROJECTID= " + projectId, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Status obj = new Status();
                obj.setProjectId(cursor.getInt(0));
                obj.setId(cursor.getString(1));
                obj.setName(cursor.getString(2));
                obj.setColor(cursor.getString(3));
                // == 1 agrees with convertIntegerToBoolean for the stored 1 or 0, but a stored 2
                // would read as false here while that helper returns true.
                obj.setCompleted(cursor.getInt(4)==1);
                obj.setArchived(cursor.getInt(5)==1);
                list.add(obj);
            }
        }
        cursor.close();
        return list;

    }
    /**
     * Severity counterpart of GetProjectStatus, called for each project in the same two readers.
     */
    public ArrayList<Severity> GetProjectSeverity(int projectId) {

        openDatabase();
        ArrayList<Severity> list = new ArrayList<>();
        // Same concatenated integer filter; positions 0 to 3 assume the table declares PROJECTID,
        // ID, NAME and COLOR first.
        Cursor cursor = database.rawQuery("SELECT * FROM PROJECTS_MEMBERS_SEVERITY WHERE PROJECTID= " + projectId, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Severity obj = new Severity();
                obj.setProjectId(cursor.getInt(0));
                obj.setId(cursor.getString(1));
                obj.setName(cursor.getString(2));
                obj.setColor(cursor.getString(3));
                list.add(obj);
            }
        }
        cursor.close();
        return list;

    }

/////////////////////////////////////////////////////////////// Fetch Data From Database ///////////////////////////////////////////////////////////////////////
    // Database: USER_DETAIL
    public UserDetails getUserDetails() {
        // Reads at most the first row. An empty table still returns a new UserDetails holding the
        // model's defaults, never null, so callers cannot tell a missing profile from a blank one
        // by checking for null.
        openDatabase();
        String[] columns = {"CELL_NUMBER", "FIRST_NAME", "LAST_NAME", "USER_TYPE", "JOB_TITLE", "Mood", "REPORTS_TO", "PROFILE_PICTURE",
                "ADDRESSLINE1", "ADDRESSLINE2", "CONTACTNUMBER", "COUNTRY", "MANAGEMENTDESCRIPTION", "SELVESDESCRIPTION", "EMAIL_ADDRESS",
                "USER_ID", "BUSINESS_SELECTED"};
        Cursor cursor = database.query("USER_DETAIL", columns, null, null, null, null, null);
        UserDetails objList = new UserDetails();
        if (cursor.getCount() != 0) {

            // moveToFirst is only reached when the count is nonzero, so the reads below always sit
            // on a real row.
            cursor.moveToFirst();

            objList.setCellNumber(cursor.getString(0));                                                                         //0
            objList.setFirstName(cursor.getString(1));                                                                          //1
            objList.setLastName(cursor.getString(2));                                                                           //2
            objList.setUserType(cursor.getString(3));                                                                           //3
            objList.setJobTitle(cursor.getString(4));                                                                           //4
            objList.setMood(cursor.getString(5));                                                                               //5
            objList.setReportsTo(cursor.getString(6));                                                                          //6
            objList.setProfilePicture(cursor.getString(7));                                                                     //7
            objList.setAddressLine1(cursor.getString(8));                                                                       //8
            objList.setAddressLine2(cursor.getString(9));                                                                       //9
            objList.setContactNumber(cursor.getString(10));                                                                     //10
            objList.setCountry(cursor.getString(11));                                                                           //11
            objList.setManagementDescription(cursor.getString(12));                                                             //12
            objList.setSelvesDescription(cursor.getString(13));                                                                 //13
            objList.setEmailAddress(cursor.getString(14));                                                                      //14
            objList.setLoginedUserId(cursor.getString(15));                                                                     //15
            objList.setBusinessSelected(cursor.getString(16));                                                                  //16

        }
        cursor.close();
        return objList;

    }

    // Database: CHAT_TEAM
    public ArrayList<TeamListChatModelResponse> getOnlineUserList() {
        // No WHERE clause, so every stored chat member comes back, online or not; ONLINE_STATUS is
        // only decoded into the model, and choosing who is online is left to the caller.
        openDatabase();
        String[] columns = {"USER_ID", "FIRST_NAME", "PROFILE_PICTURE", "CONNECTION_ID", "ONLINE_STATUS",
                "ASSOCIATED_ID", "BLINK", "ALREADY_GET_HISTORY", "USER_TYPE", "UserMood"};
        Cursor cursor = database.query("CHAT_TEAM", columns, null, null, null, null, null);
        ArrayList<TeamListChatModelResponse> Chatlist = new ArrayList<TeamListChatModelResponse>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TeamListChatModelResponse obj = new TeamListChatModelResponse();
                obj.setUserId(cursor.getString(0));                         // 0
                obj.setFirstName(cursor.getString(1));                      // 1
                obj.setProfilePicture(cursor.getString(2));                 // 2
                obj.setConnectionID(cursor.getString(3));                   // 3
                // Boolean.valueOf matches the String.valueOf written by addChatTeamMember: "true"
                // gives true, and "false", null or any other text gives false.
                obj.setOnlineStatus(Boolean.valueOf(cursor.getString(4))); // 4
                obj.setAssociateId(cursor.getString(5));                    // 5
                obj.setBlink(Boolean.valueOf(cursor.getString(6)));         // 6
                obj.setAlreadyGetHistory(Boolean.valueOf(cursor.getString(7)));         // 7
                obj.setUserType(cursor.getString(8));                       // 8
                obj.setMood(cursor.getString(9));                           // 9

                Chatlist.add(obj);
            }
        }
        cursor.close();
        return Chatlist;
    }

    // Database: CHAT_MESSAGES
    public ArrayList<ChatMessageModel> GetUserChatMessagebyId(String associateId) {
        // Fetches the whole conversation stored under one associate id, in SQLite's default row
        // order because no ORDER BY is given. reply_Message_Id at position 14 is selected but not
        // copied into the model.
        openDatabase();
        String[] columns = {"ASSOCIATE_ID", "MESSAGE", "MESSAGE_FROM", "MESSAGE_TO", "DATE", "ONLY_DATE", "MESSAGE_TYPE", "ISIMAGE",
                "VIEW_DATE", "MESSAGE_ID", "MTAG", "Read_Status", "From_Name", "Is_Pending", "reply_Message_Id", "oMessage", "reply_Count"};
        // String.valueOf turns a null associate id into the text "null", so the query then matches
        // nothing real instead of throwing.
        Cursor cursor = database.query("CHAT_MESSAGES", columns, "ASSOCIATE_ID=?", new String[]{String.valueOf(associateId)}, null, null, null);
        ArrayList<ChatMessageModel> list = new ArrayList<ChatMessageModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ChatMessageModel obj = new ChatMessageModel();
                obj.setAssociateId(cursor.getString(0));                    //0
                obj.setMessage(cursor.getString(1));                        //1
                obj.setFrom(cursor.getString(2));                           //2
                obj.setTo(cursor.getString(3));                             //3
                obj.setDate(cursor.getString(4));                           //4
                obj.setOnlyDate(cursor.getString(5));                       //5
                obj.setMessageType(cursor.getInt(6));                       //6
                // ISIMAGE holds what addChatMessage stored from getImage; a positive value reads
                // back as true, zero or a negative value as false.
                obj.setImage(convertIntegerToBoolean(cursor.getInt(7)));    //7
                obj.setViewDate(cursor.getString(8));                       //8
                obj.setMessageId(cursor.getString(9));                      //9
                obj.setMsgTag(cursor.getString(10));                        //10
                obj.setReadStatus(cursor.getInt(11));                       //11
                obj.setFromName(cursor.getString(12));                      //12
                obj.setPending(cursor.getString(13));                       //13
                // oMessage is decoded by CommonFunctions.getChatMessage, the reading counterpart
                // of the CommonFunctions.setChatMessage call that addChatMessage and
                // updateChatMessage make when writing this column.
                obj.setOMessage(CommonFunctions.getChatMessage(cursor.getString(15)));                       //15
                obj.setReplyCount(cursor.getInt(16));                       //16
                list.add(obj);
            }
        }
        cursor.close();
        return list;
    }

    // Database: CHAT_MESSAGES
    public int GetUserChatMessagebyIdUnreadCount(String associateId) {
        openDatabase();
        // Read_Status 0 selects the unread rows of one conversation. The models filled below are
        // never returned; only the list size leaves the method, so it always equals the cursor's
        // row count.
        Cursor cursor = database.rawQuery("SELECT * FROM CHAT_MESSAGES" +
                " WHERE ASSOCIATE_ID =?" +
                " AND Read_Status= 0", new String[]{String.valueOf(associateId)});
        ArrayList<ChatMessageModel> list = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ChatMessageModel obj = new ChatMessageModel();

                obj.setAssociateId(cursor.getString(0));                    //0
                obj.setMessage(cursor.getString(1));                        //1
                obj.setFrom(cursor.getString(2));                           //2
                obj.setTo(cursor.getString(3));                             //3
                obj.setDate(cursor.getString(4));                           //4
                obj.setOnlyDate(cursor.getString(5));                       //5
                obj.setMessageType(cursor.getInt(6));                       //6
                obj.setViewDate(cursor.getString(8));                       //8
                obj.setMessageId(cursor.getString(9));                      //9
                obj.setMsgTag(String.valueOf(cursor.getInt(10)));           //10
                obj.setReadStatus(cursor.getInt(11));                       //11
                obj.setFromName(cursor.getString(12));                      //12
                list.add(obj);
            }
        }
        cursor.close();
        // Example: three unread rows stored for the id give 3; no matching row gives 0, from the
        // empty list.
        return list.size();
    }

    // Database: CHAT_MESSAGES
    public int GetUserChatMessageUnreadCount() {
        openDatabase();
        // Same count as the method above but over every conversation at once: all rows whose
        // Read_Status is 0.
        Cursor cursor = database.rawQuery("SELECT * FROM CHAT_MESSAGES" +
                " WHERE Read_Status= 0", null);
        ArrayList<ChatMessageModel> list = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ChatMessageModel obj = new ChatMessageModel();
                obj.setAssociateId(cursor.getString(0));                    //0
                obj.setMessage(cursor.getString(1));                        //1
                obj.setFrom(cursor.getString(2));                           //2
                obj.setTo(cursor.getString(3));                             //3
                obj.setDate(cursor.getString(4));                           //4
                obj.setOnlyDate(cursor.getString(5));                       //5
                obj.setMessageType(cursor.getInt(6));                       //6
                obj.setViewDate(cursor.getString(8));                       //8
                obj.setMessageId(cursor.getString(9));                      //9
                obj.setMsgTag(String.valueOf(cursor.getInt(10)));           //10
                obj.setReadStatus(cursor.getInt(11));                       //11

                list.add(obj);
            }
        }
        cursor.close();
        // The result equals the number of rows with Read_Status 0, whatever the fields copied into
        // the discarded models.
        return list.size();
    }

    // Database: PROJECTS
    public ArrayList<Projects> getAllProjects() {
        // Returns every stored project. NUMBEROFSUBPROJECTS, FAVOURITE and the custom status and
        // severity lists are not loaded here, unlike getAllProjectsByParentId, so those model
        // fields stay at their defaults.
        openDatabase();
        String[] columns = {"BUSINESSID","PROJECTID","PARENTPROJECTID","PROJECTNAME","PROJECTDESCRIPTION","STATUS","CREATEDBY","PROJECTLOGOURL",
                "CREATEDATE","CLOSEDDATE","ISDELETED","ISCOMPLETED","ISPERSONAL","TASKCOUNT","PROJECTLEVEL","PROJECTLEVELCOLOR"};
        Cursor cursor = database.query("PROJECTS", columns, null, null, null, null, null);
        ArrayList<Projects> List = new ArrayList<Projects>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Projects obj = new Projects();
                obj.setBusinessId(cursor.getString(0));
                obj.setProjectId(cursor.getInt(1));
                obj.setProjectParentId(cursor.getInt(2));
                obj.setProjectName(cursor.getString(3));
                obj.setProjectDescription(cursor.getString(4));
                obj.setStatus(cursor.getString(5));
                obj.setCreatedBy(cursor.getString(6));
                obj.setProjectLogoUrl(cursor.getString(7));
                obj.setCreateDate(cursor.getString(8));
                // Position 9 is CLOSEDDATE, which AddProjects fills from the modified date, so
                // this restores the modified date.
                obj.setModifiedDate(cursor.getString(9));
                obj.setDeleted(convertIntegerToBoolean(cursor.getInt(10)));
                obj.setCompleted(convertIntegerToBoolean(cursor.getInt(11)));
                obj.setPersonal(convertIntegerToBoolean(cursor.getInt(12)));
                obj.setTaskCount(cursor.getInt(13));
                obj.setProjectLevel(cursor.getInt(14));
                obj.setProjectLevelColor(cursor.getString(15));
                List.add(obj);
            }
        }

        cursor.close();
        return List;
    }

    // Database: RECENT_PROJECT
    public Projects getRecentProject() {
        // Copies every RECENT_PROJECT row into one object, so with several rows the last one the
        // cursor returns wins; an empty table yields a blank Projects rather than null.
        openDatabase();
        String[] columns = {"BUSINESSID","PROJECTID","PARENTPROJECTID","PROJECTNAME","PROJECTDESCRIPTION","STATUS","CREATEDBY","PROJECTLOGOURL",
                "CREATEDATE","CLOSEDDATE","ISDELETED","ISCOMPLETED","ISPERSONAL","TASKCOUNT","PROJECTLEVEL","PROJECTLEVELCOLOR"};
        Cursor cursor = database.query("RECENT_PROJECT", columns, null, null, null, null, null);
        Projects objList = new Projects();
        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {
                objList.setBusinessId(cursor.getString(0));
                objList.setProjectId(cursor.getInt(1));
                objList.setProjectParentId(cursor.getInt(2));
                objList.setProjectName(cursor.getString(3));
                objList.setProjectDescription(cursor.getString(4));
                objList.setStatus(cursor.getString(5));
                objList.setCreatedBy(cursor.getString(6));
                objList.setProjectLogoUrl(cursor.getString(7));
                objList.setCreateDate(cursor.getString(8));
                objList.setClosedDate(cursor.getString(9));
                objList.setDeleted(convertIntegerToBoolean(cursor.getInt(10)));
                objList.setCompleted(convertIntegerToBoolean(cursor.getInt(11)));
                objList.setPersonal(convertIntegerToBoolean(cursor.getInt(12)));
                objList.setTaskCount(cursor.getInt(13));
                objList.setProjectLevel(cursor.getInt(14));
                objList.setProjectLevelColor(cursor.getString(15));
            }
        }

        cursor.close();
        return objList;
    }

    // Database: Projects of specified parent
    public ArrayList<Projects> getAllProjectsByParentId(int parentId) {

        openDatabase();
        String[] columns = {"BUSINESSID","PROJECTID","PARENTPROJECTID","PROJECTNAME","PROJECTDESCRIPTION","STATUS","CREATEDBY","PROJECTLOGOURL",
                "CREATEDATE","CLOSEDDATE","ISDELETED","ISCOMPLETED","ISPERSONAL","TASKCOUNT","PROJECTLEVEL","PROJECTLEVELCOLOR","NUMBEROFSUBPROJECTS","FAVOURITE"};
        // Children are sorted by name with NOCASE collation, so "alpha" and "Beta" come out as
        // alpha then Beta rather than the binary order Beta then alpha; a parent id with no
        // children returns an empty list.
        Cursor cursor = database.query("PROJECTS", columns, "PARENTPROJECTID=?", new String[]{String.valueOf(parentId)}, null, null, "PROJECTNAME Collate NOCASE");
        ArrayList<Projects> List = new ArrayList<Projects>();
        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {
                Projects obj = new Projects();
                obj.setBusinessId(cursor.getString(0));
                obj.setProjectId(cursor.getInt(1));
                obj.setProjectParentId(cursor.getInt(2));
                obj.setProjectName(cursor.getString(3));
                obj.setProjectDescription(cursor.getString(4));
                obj.setStatus(cursor.getString(5));
                obj.setCreatedBy(cursor.getString(6));
                obj.setProjectLogoUrl(cursor.getString(7));
                obj.setCreateDate(cursor.getString(8));
                obj.setModifiedDate(cursor.getString(9));
                obj.setDeleted(convertIntegerToBoolean(cursor.getInt(10)));
                obj.setCompleted(convertIntegerToBoolean(cursor.getInt(11)));
                obj.setPersonal(convertIntegerToBoolean(cursor.getInt(12)));
                obj.setTaskCount(cursor.getInt(13));
                obj.setProjectLevel(cursor.getInt(14));
                obj.setProjectLevelColor(cursor.getString(15));
                obj.setNumberOfSubprojects(cursor.getInt(16));
                // > 0 decodes the 1 or 0 that AddProjects stores for the favourite flag.
                obj.setFavourite(cursor.getInt(17)>0);
                // Each child gets its own status and severity lists, two more queries per row, so
                // a parent with 10 children costs 21 queries in total.
                ProjectCustomStatusSeverity completeStatusSeverity = new ProjectCustomStatusSeverity();
                completeStatusSeverity.setStatus(GetProjectStatus(obj.getProjectId()));
                completeStatusSeverity.setSeverity(GetProjectSeverity(obj.getProjectId()));

                obj.setProjectCustomStatusSeverity(completeStatusSeverity);
                List.add(obj);
            }
        }

        cursor.close();
        return List;
    }

    // Database: PROJECTS by ID
    public Projects getProjectsById(int ProjectId) {
        // Fills one object from every matching row, so duplicate PROJECTID rows leave the last one
        // read. No match returns a blank Projects rather than null, and FAVOURITE is not selected,
        // so the favourite flag keeps its default.
        openDatabase();
        String[] columns = {"BUSINESSID","PROJECTID","PARENTPROJECTID","PROJECTNAME","PROJECTDESCRIPTION","STATUS","CREATEDBY","PROJECTLOGOURL",
                "CREATEDATE","CLOSEDDATE","ISDELETED","ISCOMPLETED","ISPERSONAL","TASKCOUNT","PROJECTLEVEL","PROJECTLEVELCOLOR","NUMBEROFSUBPROJECTS"};
        Cursor cursor = database.query("PROJECTS", columns, "PROJECTID=?", new String[]{String.valueOf(ProjectId)}, null, null, null);
        ArrayList<Projects> List = new ArrayList<Projects>();
        Projects project = new Projects();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                project.setBusinessId(cursor.getString(0));
                project.setProjectId(cursor.getInt(1));
                project.setProjectParentId(cursor.getInt(2));
                project.setProjectName(cursor.getString(3));
                project.setProjectDescription(cursor.getString(4));
                project.setStatus(cursor.getString(5));
                project.setCreatedBy(cursor.getString(6));
                project.setProjectLogoUrl(cursor.getString(7));
                project.setCreateDate(cursor.getString(8));
                project.setModifiedDate(cursor.getString(9));
                project.setDeleted(convertIntegerToBoolean(cursor.getInt(10)));
                project.setCompleted(convertIntegerToBoolean(cursor.getInt(11)));
                project.setPersonal(convertIntegerToBoolean(cursor.getInt(12)));
                project.setTaskCount(cursor.getInt(13));
                project.setProjectLevel(cursor.getInt(14));
                project.setProjectLevelColor(cursor.getString(15));
                project.setNumberOfSubprojects(cursor.getInt(16));
                // Status and severity lists are attached on each pass of the loop, so the object
                // returned carries the lists for the id it ends up holding.
                ProjectCustomStatusSeverity completee = new ProjectCustomStatusSeverity();
                completee.setStatus(GetProjectStatus(project.getProjectId()));
                completee.setSeverity(GetProjectSeverity(project.getProjectId()));

                project.setProjectCustomStatusSeverity(completee);

            }
        }

        cursor.close();
        return project;
    }

    // Database: TASKS
    public ArrayList<Tasks> GetCustomTasks(int projectId) {
        openDatabase();


        String query = "SELECT * FROM TASKS WHERE STATUS IN (";

        for (TaskDropDownOptions obj : CommonsTasks.taskStatusList) {
            if (obj.isChecked())
                query = query + "'" + obj.getOptionName() + "'" + ",";
        }
        query.substring(0, query.length() - 1);


        // This array fixes the positions read below. Its order differs from the one in
        // getAllTasks, so an index valid in one reader cannot be copied to the other.
        String[] columns = {"BUSSINESID","TASKID", "PARENTTASKID", "PROJECTID", "TASKORDERNUMBER","ASSETID", "TAGS", "TASKNAME", "TASKDESCRIPTION","ASSIGNEDBY",
                "STATUS","SEVERITY","COLOR","CREATEDBY", "CREATEDATE","STARTEDDATE","COMPLETEDDATE", "MODIFIEDDDATE", "DUEDATE","ISCOMPLETED",
                "ISDELETED","ISCLOSED","ISAPPROVED","ASSIGNEDTO","ASSIGNEDTONAME","CREATEDBYID","ASSIGNEES","ASSIGNEDTOPIC","STATUSID","SEVERITYID"};

        // Every TASKS row is read, in SQLite's default order, and each one that passes the
        // assignee check below is returned.
        Cursor cursor = database.query("TASKS", columns, null, null, null, null, null);
        ArrayList<Tasks> taskList = new ArrayList<Tasks>();


        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Tasks obj = new Tasks();
                obj.setBusinessId(cursor.getString(0));                         // 0
                obj.setTaskId(cursor.getInt(1));                                // 1
                obj.setParentTaskId(cursor.getInt(2));                          // 2
                obj.setProjectId(cursor.getInt(3));                             // 3
                obj.setTaskOrderNumber(cursor.getInt(4));                       // 4
                obj.setAssetId(cursor.getInt(5));                               // 5
                obj.setTags(cursor.getString(6));                               // 6
                obj.setTaskName(cursor.getString(7));                           // 7
                obj.setTaskDescription(cursor.getString(8));                    // 8
                obj.setAssignedBy(cursor.getString(9));                         // 9
                obj.setStatus(cursor.getString(10));                            // 10
                obj.setSeverity(cursor.getString(11));                          // 11
                obj.setColor(cursor.getString(12));                             // 12
                obj.setCreatedBy(cursor.getString(13));                         // 13
                obj.setCreateDate(cursor.getString(14));                        // 14
                obj.setStartedDate(cursor.getString(15));                       // 15
                obj.setCompletedDate(cursor.getString(16));                     // 16
                obj.setModifiedDate(cursor.getString(17));                      // 17
                obj.setDueDate(cursor.getString(18));                           // 18
                obj.setCompledted(convertIntegerToBoolean(cursor.getInt(19)));  // 19
                obj.setDeleted(convertIntegerToBoolean(cursor.getInt(20)));     // 20
                obj.setClosed(convertIntegerToBoolean(cursor.getInt(21)));      // 21
                obj.setApproved(convertIntegerToBoolean(cursor.getInt(22)));    // 22
                obj.setAssignedTo(cursor.getString(23));                        // 23
                obj.setAssignedToName(cursor.getString(24));                    // 24
                obj.setCreatedById(cursor.getString(25));                       // 25
                obj.setAssignees(cursor.getString(26));                         // 26
                obj.setAssignedToPicture(cursor.getString(27));                 // 27
                obj.setStatusId(cursor.getString(28));                          // 28
                obj.setSeverityId(cursor.getString(29));                        // 29
                // One getTaskAssets query for each task row, so N tasks cost N + 1 queries.
                obj.setTaskAssets(getTaskAssets(obj.getTaskId()));
                // ASSIGNEES is read twice: once above into setAssignees as the raw stored text,
                // and again here to build the parsed list.
                String assignee= cursor.getString(26);
                ArrayList<String> members = new ArrayList<>();

                // A row whose ASSIGNEES is NULL is left out of the result entirely, not merely
                // returned without assignees; the text "[]" keeps the task with an empty list.
                if (assignee != null) {
                    if (!assignee.equalsIgnoreCase("[]")) {
                        // Brackets are stripped and the rest split on commas with no trimming:
                        // "[12,34]" gives "12" and "34", while "[12, 34]" gives "12" and " 34"
                        // with a leading space, and an entry written with quote marks keeps those
                        // quote marks.
                        String fullMem = assignee.replace("[", "").replace("]", "");
                        members = new ArrayList<>(Arrays.asList(fullMem.split(",")));
                    }
                    obj.setAssigneesList(members);
                    taskList.add(obj);
                }

            }
        }
        // Logs the whole list through its toString on every call.
        Log.i("taskList", "" + taskList);


        cursor.close();
        return taskList;
    }

    // Database: TASK_ASSETS
    public ArrayList<TaskAssetsModel> getTaskAssets(int taskId) {
        openDatabase();

        // The int taskId is concatenated into the SQL, so the text can only hold digits and an
        // optional minus sign.
        String query = "SELECT * FROM TASK_ASSETS WHERE TASKID = " + taskId;

        Cursor cursor = database.rawQuery(query, null);
        ArrayList<TaskAssetsModel> assetList = new ArrayList<>();

        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TaskAssetsModel obj = new TaskAssetsModel();
                // SELECT * skips position 0 and reads 1 to 10 as ASSETID through MODIFIEDDATE, so
                // the table must declare TASKID first and the rest in the order AddTasksAssets
                // writes them.
                obj.setAssetId(cursor.getInt(1));                                           // 1
                obj.setFileUrl(cursor.getString(2));                                        // 2
                obj.setAdditionalInfo(cursor.getString(3));                                 // 3
                obj.setFileType(cursor.getString(4));                                       // 4
                obj.setCreateDate(cursor.getString(5));                                     // 5
                // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                // null or any other stored text reads as false. The image flag below is decoded
                // the same way.
                obj.setIsDeleted(Boolean.parseBoolean(cursor.getString(6)));                // 6
                obj.setTask_CommentId(cursor.getInt(7));                                    // 7
                obj.setDescription(cursor.getString(8));                                    // 8
                obj.setIsImage(Boolean.parseBoolean(cursor.getString(9)));                  // 9
                obj.setModifiedDate(cursor.getString(10));                                  // 10

                assetList.add(obj);

            }
        }


        cursor.close();
        return assetList;
    }

    // Database: TASKS
    public ArrayList<Tasks> getAllTasks() {
        // Returns every task without assets, without the parsed assignee list and without STATUSID
        // or SEVERITYID, which this array does not select, so those model fields stay at their
        // defaults.
        openDatabase();
        // Positions follow this array, which places PROJECTID, SEVERITY and the dates after
        // ASSIGNEDTO, so the indexes below differ from those in GetCustomTasks.
        String[] columns = {"BUSSINESID","TASKID", "PARENTTASKID", "TASKORDERNUMBER", "TAGS", "ASSETID", "TASKNAME", "TASKDESCRIPTION",
                "ASSIGNEDBY", "STATUS","COLOR","CREATEDBY", "CREATEDATE", "STARTEDDATE","COMPLETEDDATE", "ISCOMPLETED","ISDELETED","ISCLOSED",
                "ISAPPROVED","ASSIGNEDTO","PROJECTID","SEVERITY","MODIFIEDDDATE","DUEDATE","CREATEDBYID","ASSIGNEES","ASSIGNEDTOPIC"};

        Cursor cursor = database.query("TASKS", columns, null, null, null, null, null);
        ArrayList<Tasks> taskList = new ArrayList<Tasks>();

        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Tasks obj = new Tasks();

                obj.setBusinessId(cursor.getString(0));                         // 0
                obj.setTaskId(cursor.getInt(1));                                // 1
                obj.setParentTaskId(cursor.getInt(2));                          // 2
                obj.setTaskOrderNumber(cursor.getInt(3));                       // 3
                obj.setTags(cursor.getString(4));                               // 4
                obj.setAssetId(cursor.getInt(5));                               // 5
                obj.setTaskName(cursor.getString(6));                           // 6
                obj.setTaskDescription(cursor.getString(7));                    // 7
                obj.setAssignedBy(cursor.getString(8));                         // 8
                obj.setStatus(cursor.getString(9));                             // 9
                obj.setColor(cursor.getString(10));                             // 10
                obj.setCreatedBy(cursor.getString(11));                         // 11
                obj.setCreateDate(cursor.getString(12));                        // 12
                obj.setStartedDate(cursor.getString(13));                       // 13


                obj.setCompletedDate(cursor.getString(14));                     // 14
                obj.setCompledted(convertIntegerToBoolean(cursor.getInt(15)));  // 15
                obj.setDeleted(convertIntegerToBoolean(cursor.getInt(16)));     // 16
                obj.setClosed(convertIntegerToBoolean(cursor.getInt(17)));      // 17
                obj.setApproved(convertIntegerToBoolean(cursor.getInt(18)));    // 18
                obj.setAssignedTo(cursor.getString(19));                        // 19
                obj.setProjectId(cursor.getInt(20));                            // 20
                obj.setSeverity(cursor.getString(21));                          // 21
                obj.setModifiedDate(cursor.getString(22));                      // 22
                obj.setDueDate(cursor.getString(23));                           // 23
                obj.setCreatedById(cursor.getString(24));                       // 24
                obj.setAssignees(cursor.getString(25));                         // 25
                obj.setAssignedToPicture(cursor.getString(26));                 // 26


                taskList.add(obj);

            }
        }

        cursor.close();
        return taskList;
    }

    // Database: PROJECTS_MEMBERS
    public ArrayList<ProjectsMembers> getProjectMembersByProjectId(int projectId) {
        // Only user id, project id, name and picture are copied into each member; DESIGNATION and
        // CREATEDATE are selected but left out of the model.
        openDatabase();
        String[] columns = {"USERID", "PROJECTID", "USERNAME", "CREATEDATE", "DESIGNATION", "PROFILEPICTURE", "CREATEDATE"};

        Cursor cursor = database.query("PROJECTS_MEMBERS", columns, "PROJECTID=?", new String[]{String.valueOf(projectId)}, null, null, null);

        ArrayList<ProjectsMembers> taskList = new ArrayList<ProjectsMembers>();


        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {
                ProjectsMembers obj = new ProjectsMembers();

                obj.setUserId(cursor.getString(0));            // 0
                obj.setProjectId(cursor.getInt(1));            // 1
                obj.setUserName(cursor.getString(2));          // 2
                obj.setProfilePicture(cursor.getString(5));    // 5


                taskList.add(obj);

            }


        }


        cursor.close();
        return taskList;
    }

    // Database: PROJECT_GROUPS
    public void addProjectGroups(ProjectGroups obj) {
        // Plain insert for one project-group link; truncateProjectGroupTable is the only removal
        // and clears every project's groups at once.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("PROJECTID",obj.getProjectId());
        values.put("GROUPID" ,obj.getGroupId());
        values.put("CREATEDDATE",obj.getCreatedDate());
        values.put("ISDELETED",obj.getDeleted());
        values.put("GROUPNAME",obj.getGroupName());

        database.insert("PROJECT_GROUPS", null, values);
    }

    // Database: PROJECT_GROUPS
    public ArrayList<ProjectGroups> getProjectGroupsByProjectId(int projectId) {
        openDatabase();
        String[] columns = {"PROJECTID", "GROUPID", "CREATEDDATE", "ISDELETED", "GROUPNAME"};

        Cursor cursor = database.query("PROJECT_GROUPS", columns, "PROJECTID=?", new String[]{String.valueOf(projectId)}, null, null, null);

        ArrayList<ProjectGroups> taskList = new ArrayList<ProjectGroups>();


        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {
                ProjectGroups obj = new ProjectGroups();

                obj.setProjectId(cursor.getInt(0));         // 0
                obj.setGroupId(cursor.getString(1));        // 1
                obj.setCreatedDate(cursor.getString(2));    // 2
                // Only a stored 1 counts as deleted here; 0 or 2 both read as not deleted, whereas
                // convertIntegerToBoolean would treat 2 as deleted.
                if (cursor.getInt(3)==1)                    // 3
                    obj.setDeleted(true);
                else
                    obj.setDeleted(false);
                obj.setGroupName(cursor.getString(4));      // 4

                taskList.add(obj);

            }


        }


        cursor.close();
        return taskList;
    }

    // Database: CHAT_RECENT
    public ArrayList<RecentChats> getChatRecentList() {
        // Builds the recent-chat list from CHAT_RECENT, keeping only entries whose id
        // CommonFunctions still finds among team members or groups. IS_NEWMESSAGE is selected but
        // not copied into the model.
        openDatabase();
        String[] columns = {"ITEM_ID","ID_TYPE","IS_NEWMESSAGE"};
        Cursor cursor = database.query("CHAT_RECENT", columns, null, null, null, null, null);
        ArrayList<RecentChats> RecentChatList = new ArrayList<RecentChats>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                RecentChats obj = new RecentChats();
                obj.setAssociateId(cursor.getString(0));         //0
                obj.setUserOrGroupBit(cursor.getInt(1));         //1

                Boolean isContain = false;
                String associateId = obj.getAssociateId();
                // 1 = team member, otherwise group
                isContain = obj.getUserOrGroupBit() == 1 ? CommonFunctions.isContainTeam(associateId) : CommonFunctions.isContainGroup(associateId);

                // Entries that fail the check stay in the table; only the returned list omits
                // them, and DeleteChatRecentMember is what removes such an entry for good.
                if (isContain) {
                    RecentChatList.add(obj);

                }

            }
        }

        cursor.close();
        return RecentChatList;
    }

    // Database: TEAM_MEMBER_DETAIL
    public ArrayList<TeamMemberModelResponse> getAllTeamMembersWithoutExternals() {
        openDatabase();
        String[] columns = {"EMPLOYEE_ID", "EMPLOYEE_NAME_FIRST", "EMPLOYEE_NAME_LAST", "User_Email", "CONTACT_NUMBER", "Self_Description",
                "User_Country", "CELL_NUMBER", "MOOD", "isConfirmed", "nameInitials", "PROFILE_PICTURE", "reportsTo", "ManagementDescription",
                "JOB_TITLE", "USER_TYPE", "UserNameComplete", "ADDRESS", "BusinessID", "LocationId", "ConnectionId", "OnlineStatus", "AssociatedId",
                "blink", "AlreadyGetHistory", "AlreadyShared", "isWeb", "isMobile", "isDesktop"};
        // The filter is a literal in the selection string: rows with USER_TYPE exactly 4 are
        // excluded, and so are rows with NULL USER_TYPE, because comparing NULL with 4 is not true
        // in SQL. Everyone else comes back, confirmed or not.
        Cursor cursor = database.query("TEAM_MEMBER_DETAIL", columns, "USER_TYPE != 4", null, null, null, null);
        ArrayList<TeamMemberModelResponse> TeamMemberList = new ArrayList<TeamMemberModelResponse>();
        if (cursor.getCount() != 0) {

            while (cursor.moveToNext()) {
                TeamMemberModelResponse obj = new TeamMemberModelResponse();

                obj.setUserId(cursor.getString(0));                                     // 0
                obj.setUserFirstName(cursor.getString(1));                              // 1
                obj.setUserLastName(cursor.getString(2));                               // 2
                obj.setUserEmail(cursor.getString(3));                                  // 3
                obj.setContactNumber(cursor.getString(4));                              // 4
                obj.setSelvesDescription(cursor.getString(5));                          // 5
                obj.setCountry(cursor.getString(6));                                    // 6
                obj.setCellNumber(cursor.getString(7));                                 // 7
                obj.setMood(cursor.getString(8));                                       // 8
                obj.setConfirmed(convertIntegerToBoolean(cursor.getInt(9)));     // 9
                obj.setNameInitials(cursor.getString(10));                              // 10
                obj.setProfilePicture(cursor.getString(11));                            // 11
                obj.setReportsTo(cursor.getString(12));                                 // 12
                obj.setManagementDescription(cursor.getString(13));                     // 13
                obj.setJobTitle(cursor.getString(14));                                  // 14
                obj.setUserType(cursor.getInt(15));                                     // 15
                obj.setUserNameComplete(cursor.getString(16));                          // 16
                obj.setAddress(cursor.getString(17));                                   // 17
                obj.setBusinessId(cursor.getString(18));                                // 18
                obj.setLocationId(cursor.getString(19));                                // 19
                obj.setConnectionID(cursor.getString(20));                              // 20
                obj.setIsOnline(cursor.getInt(21));                                     // 21
                obj.setAssociateId(cursor.getString(22));                               // 22
                obj.setIsBlink(cursor.getInt(23));                                      // 23
                obj.setIsAlreadyGetHistory(cursor.getInt(24));                          // 24
                obj.setIsAlreadyShared(cursor.getInt(25));                              // 25
                obj.setIsWeb(cursor.getInt(26));                                        // 26
                obj.setIsMobile(cursor.getInt(27));                                     // 27
                obj.setIsDesktop(cursor.getInt(28));                                    // 28

                TeamMemberList.add(obj);
            }
        }
        cursor.close();
        return TeamMemberList;
    }

    /**
     * Maps any positive value to true and zero or a negative value to false: 1 and 5 give true,
     * while 0 and -1 give false. Every integer flag decoded through this helper follows that rule.
     */
    public Boolean convertIntegerToBoolean(int getValue) {
        if (getValue > 0) {
            return true;
        } else if (getValue < 1) {
            return false;
        }
        return false;

    }

    // Database: TEAM_MEMBER_DETAIL
    public TeamMemberModelResponse getTeamMemberById(String id) {
        // Never returns null: no match gives an empty model, and several matches leave the last
        // row's values. getTeamMemberByAssociatedId, by contrast, returns null when nothing
        // matches.
        openDatabase();
        String[] columns = {"EMPLOYEE_ID", "EMPLOYEE_NAME_FIRST", "EMPLOYEE_NAME_LAST", "User_Email", "CONTACT_NUMBER", "Self_Description", "User_Country",
                "CELL_NUMBER", "MOOD", "isConfirmed", "nameInitials", "PROFILE_PICTURE", "reportsTo", "ManagementDescription",
                "JOB_TITLE", "USER_TYPE", "UserNameComplete", "ADDRESS", "BusinessID", "LocationId", "ConnectionId", "OnlineStatus",
                "AssociatedId", "blink", "AlreadyGetHistory", "AlreadyShared", "isWeb", "isMobile", "isDesktop"};
        // The id goes into the selection arguments as it is, so it must not be null; a null bind
        // argument makes the query throw instead of matching nothing.
        Cursor cursor = database.query("TEAM_MEMBER_DETAIL", columns, "EMPLOYEE_ID = ?", new String[]{id}, null, null, null);
        TeamMemberModelResponse obj = new TeamMemberModelResponse();


        while (cursor.moveToNext()) {
            obj.setUserId(cursor.getString(0));                                     // 0
            obj.setUserFirstName(cursor.getString(1));                              // 1
            obj.setUserLastName(cursor.getString(2));                               // 2
            obj.setUserEmail(cursor.getString(3));                                  // 3
            obj.setContactNumber(cursor.getString(4));                              // 4
            obj.setSelvesDescription(cursor.getString(5));                          // 5
            obj.setCountry(cursor.getString(6));                                    // 6
            obj.setCellNumber(cursor.getString(7));                                 // 7
            obj.setMood(cursor.getString(8));                                       // 8
            obj.setConfirmed(convertIntegerToBoolean(cursor.getInt(9)));     // 9
            obj.setNameInitials(cursor.getString(10));                              // 10
            obj.setProfilePicture(cursor.getString(11));                            // 11
            obj.setReportsTo(cursor.getString(12));                                 // 12
            obj.setManagementDescription(cursor.getString(13));                     // 13
            obj.setJobTitle(cursor.getString(14));                                  // 14
            obj.setUserType(cursor.getInt(15));                                 // 15
            obj.setUserNameComplete(cursor.getString(16));                          // 16
            obj.setAddress(cursor.getString(17));                                   // 17
            obj.setBusinessId(cursor.getString(18));                                // 18
            obj.setLocationId(cursor.getString(19));                                // 19
            obj.setConnectionID(cursor.getString(20));                              // 20
            obj.setIsOnline(cursor.getInt(21));                                     // 21
            obj.setAssociateId(cursor.getString(22));                               // 22
            obj.setIsBlink(cursor.getInt(23));                                      // 23
            obj.setIsAlreadyGetHistory(cursor.getInt(24));                          // 24
            obj.setIsAlreadyShared(cursor.getInt(25));                              // 25
            obj.setIsWeb(cursor.getInt(26));                                        // 26
            obj.setIsMobile(cursor.getInt(27));                                     // 27
            obj.setIsDesktop(cursor.getInt(28));                                    // 28

        }

        cursor.close();
        return obj;
    }

    // Database: TEAM_MEMBER_DETAIL
    public TeamMemberModelResponse getTeamMemberByAssociatedId(String id) {
        openDatabase();
        String[] columns = {"EMPLOYEE_ID", "EMPLOYEE_NAME_FIRST", "EMPLOYEE_NAME_LAST", "User_Email", "CONTACT_NUMBER", "Self_Description", "User_Country",
                "CELL_NUMBER", "MOOD", "isConfirmed", "nameInitials", "PROFILE_PICTURE", "reportsTo", "ManagementDescription",
                "JOB_TITLE", "USER_TYPE", "UserNameComplete", "ADDRESS", "BusinessID", "LocationId", "ConnectionId", "OnlineStatus",
                "AssociatedId", "blink", "AlreadyGetHistory", "AlreadyShared", "isWeb", "isMobile", "isDesktop"};
        Cursor cursor = database.query("TEAM_MEMBER_DETAIL", columns, "AssociatedId = ?", new String[]{id}, null, null, null);
        // Stays null until a row has been read, so this lookup, unlike getTeamMemberById, lets
        // callers tell a missing member from a blank one.
        TeamMemberModelResponse returnValue = null;
        TeamMemberModelResponse obj = new TeamMemberModelResponse();



        while (cursor.moveToNext()) {
            obj.setUserId(cursor.getString(0));                                     // 0
            obj.setUserFirstName(cursor.getString(1));                              // 1
            obj.setUserLastName(cursor.getString(2));                               // 2
            obj.setUserEmail(cursor.getString(3));                                  // 3
            obj.setContactNumber(cursor.getString(4));                              // 4
            obj.setSelvesDescription(cursor.getString(5));                          // 5
            obj.setCountry(cursor.getString(6));                                    // 6
            obj.setCellNumber(cursor.getString(7));                                 // 7
            obj.setMood(cursor.getString(8));                                       // 8
            obj.setConfirmed(convertIntegerToBoolean(cursor.getInt(9)));     // 9
            obj.setNameInitials(cursor.getString(10));                              // 10
            obj.setProfilePicture(cursor.getString(11));                            // 11
            obj.setReportsTo(cursor.getString(12));                                 // 12
            obj.setManagementDescription(cursor.getString(13));                     // 13
            obj.setJobTitle(cursor.getString(14));                                  // 14
            obj.setUserType(cursor.getInt(15));                                 // 15
            obj.setUserNameComplete(cursor.getString(16));                          // 16
            obj.setAddress(cursor.getString(17));                                   // 17
            obj.setBusinessId(cursor.getString(18));                                // 18
            obj.setLocationId(cursor.getString(19));                                // 19
            obj.setConnectionID(cursor.getString(20));                              // 20
            obj.setIsOnline(cursor.getInt(21));                                     // 21
            obj.setAssociateId(cursor.getString(22));                               // 22
            obj.setIsBlink(cursor.getInt(23));                                      // 23
            obj.setIsAlreadyGetHistory(cursor.getInt(24));                          // 24
            obj.setIsAlreadyShared(cursor.getInt(25));                              // 25
            obj.setIsWeb(cursor.getInt(26));                                        // 26
            obj.setIsMobile(cursor.getInt(27));                                     // 27
            obj.setIsDesktop(cursor.getInt(28));                                    // 28
            // Reassigned on each matching row, but always to the same object, so with duplicates
            // the last row's values win.
            returnValue = obj;

        }

        cursor.close();
        return returnValue;
    }

    // Database: TEAM_MEMBER_DETAIL
    public ArrayList<TeamMemberModelResponse> getExternalMembers(String type) {
        openDatabase();
        String[] columns = {"EMPLOYEE_ID", "EMPLOYEE_NAME_FIRST", "EMPLOYEE_NAME_LAST", "User_Email", "CONTACT_NUMBER", "Self_Description", "User_Country", "CELL_NUMBER", "MOOD", "isConfirmed", "nameInitials", "PROFILE_PICTURE", "reportsTo", "ManagementDescription", "JOB_TITLE", "USER_TYPE", "UserNameComplete", "ADDRESS", "BusinessID", "LocationId", "ConnectionId", "OnlineStatus", "AssociatedId", "blink", "AlreadyGetHistory", "AlreadyShared", "isWeb", "isMobile", "isDesktop"};
        // The type arrives as text and is bound as a string argument compared with USER_TYPE;
        // String.valueOf turns a null type into the text "null".
        Cursor cursor = database.query("TEAM_MEMBER_DETAIL", columns, "USER_TYPE = ?", new String[]{String.valueOf(type)}, null, null, null);
        ArrayList<TeamMemberModelResponse> TeamMemberList = new ArrayList<>();

        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TeamMemberModelResponse obj = new TeamMemberModelResponse();

                obj.setUserId(cursor.getString(0));                                 // 0
                obj.setUserFirstName(cursor.getString(1));                          // 1
                obj.setUserLastName(cursor.getString(2));                           // 2
                obj.setUserEmail(cursor.getString(3));                              // 3
                obj.setContactNumber(cursor.getString(4));                          // 4
                obj.setSelvesDescription(cursor.getString(5));                      // 5
                obj.setCountry(cursor.getString(6));                                // 6
                obj.setCellNumber(cursor.getString(7));                             // 7
                obj.setMood(cursor.getString(8));                                   // 8
                obj.setConfirmed(convertIntegerToBoolean(cursor.getInt(9)));    // 9
                obj.setNameInitials(cursor.getString(10));                          // 10
                obj.setProfilePicture(cursor.getString(11));                        // 11
                obj.setReportsTo(cursor.getString(12));                             // 12
                obj.setManagementDescription(cursor.getString(13));                 // 13
                obj.setJobTitle(cursor.getString(14));                              // 14
                obj.setUserType(cursor.getInt(15));                                 // 15
                obj.setUserNameComplete(cursor.getString(16));                      // 16
                obj.setAddress(cursor.getString(17));                               // 17
                obj.setBusinessId(cursor.getString(18));                            // 18
                obj.setLocationId(cursor.getString(19));                            // 19
                obj.setConnectionID(cursor.getString(20));                          // 20
                obj.setIsOnline(cursor.getInt(21));                                 // 21
                obj.setAssociateId(cursor.getString(22));                           // 22
                obj.setIsBlink(cursor.getInt(23));                                  // 23
                obj.setIsAlreadyGetHistory(cursor.getInt(24));                      // 24
                obj.setIsAlreadyShared(cursor.getInt(25));                          // 25
                obj.setIsWeb(cursor.getInt(26));                                    // 26
                obj.setIsMobile(cursor.getInt(27));                                 // 27
                obj.setIsDesktop(cursor.getInt(28));                                // 28

                TeamMemberList.add(obj);
            }
        }
        cursor.close();
        return TeamMemberList;
    }

    // Database: TEAM_MEMBER_DETAIL
    public ArrayList<TeamMemberModelResponse> getAllTeamMembers() {
        openDatabase();

        String[] columns = {"EMPLOYEE_ID", "EMPLOYEE_NAME_FIRST", "EMPLOYEE_NAME_LAST", "User_Email", "CONTACT_NUMBER", "Self_Description", "User_Country", "CELL_NUMBER", "MOOD", "isConfirmed", "nameInitials", "PROFILE_PICTURE", "reportsTo", "ManagementDescription", "JOB_TITLE", "USER_TYPE", "UserNameComplete", "ADDRESS", "BusinessID", "LocationId", "ConnectionId", "OnlineStatus", "AssociatedId", "blink", "AlreadyGetHistory", "AlreadyShared", "isWeb", "isMobile", "isDesktop"};
        Cursor cursor = database.query("TEAM_MEMBER_DETAIL", columns, null, null, null, null, null);
        ArrayList<TeamMemberModelResponse> TeamMemberList = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {


                // Confirmation is checked in Java after fetching every row, and rows with
                // isConfirmed 0 are skipped. addTeamMembers stores only confirmed members, so an
                // unconfirmed row reaches this table only when updateTeamMemberStatus writes the
                // flag as false.
                if (convertIntegerToBoolean(cursor.getInt(9))) {

                    TeamMemberModelResponse obj = new TeamMemberModelResponse();

                    obj.setUserId(cursor.getString(0));                                 // 0
                    obj.setUserFirstName(cursor.getString(1));                          // 1
                    obj.setUserLastName(cursor.getString(2));                           // 2
                    obj.setUserEmail(cursor.getString(3));                              // 3
                    obj.setContactNumber(cursor.getString(4));                          // 4
                    obj.setSelvesDescription(cursor.getString(5));                      // 5
                    obj.setCountry(cursor.getString(6));                                // 6
                    obj.setCellNumber(cursor.getString(7));                             // 7
                    obj.setMood(cursor.getString(8));                                   // 8
                    obj.setConfirmed(convertIntegerToBoolean(cursor.getInt(9)));    // 9
                    obj.setNameInitials(cursor.getString(10));                          // 10
                    obj.setProfilePicture(cursor.getString(11));                        // 11
                    obj.setReportsTo(cursor.getString(12));                             // 12
                    obj.setManagementDescription(cursor.getString(13));                 // 13
                    obj.setJobTitle(cursor.getString(14));                              // 14
                    obj.setUserType(cursor.getInt(15));                                 // 15
                    obj.setUserNameComplete(cursor.getString(16));                      // 16
                    obj.setAddress(cursor.getString(17));                               // 17
                    obj.setBusinessId(cursor.getString(18));                            // 18
                    obj.setLocationId(cursor.getString(19));                            // 19
                    obj.setConnectionID(cursor.getString(20));                          // 20
                    obj.setIsOnline(cursor.getInt(21));                                 // 21
                    obj.setAssociateId(cursor.getString(22));                           // 22
                    obj.setIsBlink(cursor.getInt(23));                                  // 23
                    obj.setIsAlreadyGetHistory(cursor.getInt(24));                      // 24
                    obj.setIsAlreadyShared(cursor.getInt(25));                          // 25
                    obj.setIsWeb(cursor.getInt(26));                                    // 26
                    obj.setIsMobile(cursor.getInt(27));                                 // 27
                    obj.setIsDesktop(cursor.getInt(28));                                // 28

                    TeamMemberList.add(obj);
                }
            }
        }

        cursor.close();
        return TeamMemberList;
    }

    // Database: GROUPS
    public ArrayList<Groups> getGroups() {
        openDatabase();
        ArrayList<Groups> groupsArrayList = new ArrayList<>();
        String[] columns = {"CREATED_BY", "CREATED_DATE", "GROUP_DESCRIPTION", "GROUP_ID", "GROUP_BACKGROUND", "GROUP_NAME", "IS_DELETED", "TOTAL_MEMBERS", "ASSOCIATE_ID"};
        Cursor cursor = database.query("GROUPS", columns, null, null, null, null, null, null);

        // moveToFirst before the count check is harmless on an empty cursor: it returns false, the
        // guard skips the do-while, and an empty list comes back. The do-while then starts on the
        // first row without an extra moveToNext.
        cursor.moveToFirst();
        if (cursor.getCount() > 0)
            do {
                Groups obj = new Groups();
                obj.setCreatedBy(cursor.getString(0));                             // 0
                obj.setCreatedDate(cursor.getString(1));                           // 1
                obj.setGroupDescription(cursor.getString(2));                      // 2
                obj.setGroupId(cursor.getString(3));                               // 3
                obj.setBackgroundImage(cursor.getString(4));                       // 4
                obj.setGroupName(cursor.getString(5));                             // 5
                // IS_DELETED and TOTAL_MEMBERS are carried as strings, exactly as the model
                // setters take them; nothing here filters out deleted groups.
                obj.setIsDeleted(cursor.getString(6));                             // 6
                obj.setTotalMembers(cursor.getString(7));                          // 7
                obj.setAssociateId(cursor.getString(8));                           // 8

                groupsArrayList.add(obj);
            } while (cursor.moveToNext());


        cursor.close();
        return groupsArrayList;
    }

    // Database: GROUPS
    public Groups getGroupsAssociateId(String associateId) {
        openDatabase();
        // Stays null when no group has this associate id; with several matching rows the last one
        // read is returned.
        Groups obj = null;
        String[] columns = {"CREATED_BY", "CREATED_DATE", "GROUP_DESCRIPTION", "GROUP_ID", "GROUP_BACKGROUND", "GROUP_NAME", "IS_DELETED", "TOTAL_MEMBERS", "ASSOCIATE_ID"};
        // The associate id is bound without String.valueOf, so it must not be null; a null bind
        // argument makes the query throw.
        Cursor cursor = database.query("GROUPS", columns, "ASSOCIATE_ID = ?", new String[]{associateId}, null, null, null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {
                obj  = new Groups();
                obj.setCreatedBy(cursor.getString(0));                             // 0
                obj.setCreatedDate(cursor.getString(1));                           // 1
                obj.setGroupDescription(cursor.getString(2));                      // 2
                obj.setGroupId(cursor.getString(3));                               // 3
                obj.setBackgroundImage(cursor.getString(4));                       // 4
                obj.setGroupName(cursor.getString(5));                             // 5
                obj.setIsDeleted(cursor.getString(6));                             // 6
                obj.setTotalMembers(cursor.getString(7));                          // 7
                obj.setAssociateId(cursor.getString(8));                           // 8

            } while (cursor.moveToNext());
        }
        cursor.close();
        return obj;
    }

    // Database: GROUP_MEMBER_DETAIL
    public ArrayList<GroupMemberDetail> getGroupsMember(String groupId) {
        openDatabase();
        ArrayList<GroupMemberDetail> groupsMembersArrayList = new ArrayList<>();

        String[] columns = {"GROUP_ID", "GROUP_MEMBER_DETAIL_ID", "GROUP_MEMBER_NAME", "GROUP_MEMBER_NAME_INITIALS", "PROFILE_PICTURE", "IS_DELETED","GROUP_MEMBER_ID","JOBTITLE"};
        // Reads only GROUP_MEMBER_DETAIL rows, those written by addGroupMembers; the groupId must
        // not be null, for the same bind-argument reason as above.
        Cursor cursor = database.query("GROUP_MEMBER_DETAIL", columns, "GROUP_ID=?", new String[]{groupId}, null, null, null, null);

        cursor.moveToFirst();

        if (cursor.getCount() > 0)
            do {
                GroupMemberDetail obj = new GroupMemberDetail();

                obj.setGroupId(cursor.getString(0));                // 0
                obj.setGroupMemberDetailId(cursor.getString(1));    // 1
                obj.setGroupMemberName(cursor.getString(2));        // 2
                obj.setGroupMemberNameInitials(cursor.getString(3));// 3
                obj.setProfilePicture(cursor.getString(4));         // 4
                obj.setIsDeleted(cursor.getString(5));              // 5
                obj.setGroupMemberId(cursor.getString(6));
        obj.setJobTitle(cursor.getString(7));
                groupsMembersArrayList.add(obj);
            } while (cursor.moveToNext());


        cursor.close();
        return groupsMembersArrayList;
    }

    // Database: LEFT_MENU_SECTION
    public ArrayList<LeftMenuSection> getLeftMenuSections() {
        openDatabase();
        ArrayList<LeftMenuSection> arrayList = new ArrayList<>();
        String[] columns = {"SECTION_ID", "SECTION_NAME", "SECTION_ORDER", "TOTAL_SUBSECTIONS"};
        // No ORDER BY, so sections come back in SQLite's default order and any sorting by
        // SECTION_ORDER is left to the caller.
        Cursor cursor = database.query("LEFT_MENU_SECTION", columns, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                LeftMenuSection obj = new LeftMenuSection();
                obj.setSectionID(cursor.getString(0));                  //0
                obj.setSectionName(cursor.getString(1));                //1
                obj.setSectionOrder(cursor.getString(2));               //2
                obj.setTotalSubSections(cursor.getString(3));           //3

                arrayList.add(obj);
            }
        }
        cursor.close();
        return arrayList;

    }

    // Database: LEFT_MENU_SUBSECTION
    public ArrayList<LeftMenuSubSection> getLeftMenuSubSections() {
        openDatabase();
        ArrayList<LeftMenuSubSection> arrayList = new ArrayList<>();

        // Positions follow this array, not the put order in addLeftMenuSubSections, so
        // SUBSECTION_ORDER is position 2 and SUBSECTION_NAME position 3.
        String[] columns = {"SECTION_ID", "SUBSECTION_ID", "SUBSECTION_ORDER", "SUBSECTION_NAME"};
        Cursor cursor = database.query("LEFT_MENU_SUBSECTION", columns, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                LeftMenuSubSection obj = new LeftMenuSubSection();

                obj.setSectionID(cursor.getString(0));                                  //0
                obj.setSubSectionID(cursor.getString(1));                             //1
                obj.setSubSectionOrder(cursor.getString(2));                          //2
                obj.setSubSectionName(cursor.getString(3));                             //3


                arrayList.add(obj);

            }
        }

        cursor.close();
        return arrayList;

    }

    // Database: USER_SECTIONS
    public ArrayList<UserSections> getAllUserSections() {
        openDatabase();
        ArrayList<UserSections> arrayList = new ArrayList<>();

        String[] columns = {"SECTION_ID", "SECTION_NAME", "SECTION_COLOR", "SECTION_DESCRIPTION", "CREATE_DATE", "FORMATTEDDATETIME", "FOLDERCOUNT", "FILESCOUNT", "ISFAVOURITE", "ISSHARED"};
        // Returns every stored section; folder and file counts come back as ints and the two flags
        // are decoded from their stored "true" or "false" text.
        Cursor cursor = database.query("USER_SECTIONS", columns, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                UserSections obj = new UserSections();

                obj.setSectionID(cursor.getString(0));                      // 0
                obj.setSectionName(cursor.getString(1));                    // 1
                obj.setSectionColor(cursor.getString(2));                   // 2
                obj.setSectionDescription(cursor.getString(3));             // 3
                obj.setCreateDate(cursor.getString(4));                     // 4
                obj.setFormattedDateTime(cursor.getString(5));                 // 5
                obj.setFoldersCount(cursor.getInt(6));                    // 6
                obj.setFilesCount(cursor.getInt(7));                      // 7
                obj.setIsFavourite(Boolean.valueOf(cursor.getString(8)));     // 8
                obj.setIsShared(Boolean.valueOf(cursor.getString(9)));        // 9


                arrayList.add(obj);
            }
        }
        cursor.close();
        return arrayList;

    }

    // Database: USER_SECTIONS_DETAILS
    public ArrayList<UserSectionDetail> getUserSectionsDetails(String parentId) {
        openDatabase();

        ArrayList<UserSectionDetail> arrayList = new ArrayList<>();

        String[] columns = {"ITEM_ID", "ITEM_NAME", "ITEM_DESCRIPTION", "TYPE", "PARENT_ID", "FILE_URL", "HTML_STRING", "FILE_EXTENTION", "MODIFIED_DATE", "IS_IMAGE", "IS_EDITABLE", "CREATE_DATE", "CREATED_BY", "MODIFIED_BY"};

        // Filters on PARENT_ID; String.valueOf turns a null parentId into the text "null", which
        // matches only items stored with that text as their parent.
        Cursor cursor = database.query("USER_SECTIONS_DETAILS", columns, "PARENT_ID=?", new String[]{String.valueOf(parentId)}, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                UserSectionDetail obj = new UserSectionDetail();

                obj.setItemId(cursor.getString(0));                         // 0
                obj.setItemName(cursor.getString(1));                       // 1
                obj.setItemDescription(cursor.getString(2));                // 2
                obj.setType(cursor.getString(3));                           // 3
                obj.setParentId(cursor.getString(4));                       // 4
                obj.setFileURL(cursor.getString(5));                        // 5
                obj.setHtmlString(cursor.getString(6));                     // 6
                obj.setFileExtention(cursor.getString(7));                  // 7
                obj.setModifiedDate(cursor.getString(8));                   // 8
                obj.setIsImage(cursor.getString(9));                        // 9
                obj.setIsEditable(cursor.getString(10));                    // 10
                obj.setCreateDate(cursor.getString(11));                    // 11
                obj.setCreatedBy(cursor.getString(12));                     // 12
                obj.setModifiedBy(cursor.getString(13));                    // 13

                arrayList.add(obj);
            }
        }
        cursor.close();
        return arrayList;

    }

    // Database: Business
    public ArrayList<Business> getAllBusinesses() {
        openDatabase();
        ArrayList<Business> arrayList = new ArrayList<>();

        // WEB_ADDRESS and USER_ID are not selected, so businesses from this list never carry them,
        // even after updateBusiness has filled those columns.
        String[] columns = {"BUSINESS_ID", "BUSINESS_NAME", "CREATE_DATE","DESCRIPTION", "IS_DELETED", "OWNER_ID", "BUSINESS_LOGO"};
        Cursor cursor = database.query("BUSINESS", columns, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Business obj = new Business();

                obj.setBusinessID(cursor.getString(0));                  // 0
                obj.setBusinessName(cursor.getString(1));                // 1
                obj.setCreateDate(cursor.getString(2));                  // 2
                obj.setDescription(cursor.getString(3));                 // 3
                obj.setIsDeleted(cursor.getString(4));                   // 4
                obj.setOwnerID(cursor.getString(5));                     // 5
                obj.setBusinessLogo(cursor.getString(6));                // 6

                arrayList.add(obj);

            }
        }
        cursor.close();
        return arrayList;

    }

    // Database: BUSINESS_LOCATION
    public ArrayList<BusinessLocations> getAllBusinessesLocations() {
        openDatabase();
        ArrayList<BusinessLocations> arrayList = new ArrayList<>();

        String[] columns = {"LOCATION_ID", "ADDRESS", "CONTACT_EMAIL", "CONTACT_NUMBER", "CREATE_DATE", "IS_DELETED", "IS_PUBLIC",
                "LATITUDE", "BUSINESS_ID", "LOCATION_NAME", "LONGITUDE"};

        Cursor cursor = database.query("BUSINESS_LOCATION", columns, null, null, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                BusinessLocations obj = new BusinessLocations();

                // Position 0 is LOCATION_ID, which holds the model's business id on write, and
                // position 8 is BUSINESS_ID, which holds its location id, so these two setters
                // undo the crossing made when the row was stored.
                obj.setBusinessID(cursor.getString(0));                  // 0
                obj.setAddress(cursor.getString(1));                     // 1
                obj.setContactEmail(cursor.getString(2));                // 2
                obj.setContactNumber(cursor.getString(3));                 // 3
                obj.setCreateDate(cursor.getString(4));                 // 4
                obj.setIsDeleted(cursor.getString(5));                   // 5
                obj.setIsPublic(cursor.getString(6));                   // 6
                obj.setLatitude(cursor.getString(7));                     // 7
                obj.setLocationID(cursor.getString(8));                 // 8
                obj.setLocationName(cursor.getString(9));                 // 9
                obj.setLongitude(cursor.getString(10));                   // 10


                arrayList.add(obj);

            }
        }
        cursor.close();
        return arrayList;

    }

    // Database: LOCATION_MEMBERS
    public ArrayList<LocationMembers> getMembersByLocationId(String locationId) {
        openDatabase();
        ArrayList<LocationMembers> arrayList = new ArrayList<>();

        String[] columns = {"EMPLOYEE_ID", "EMPLOYEE_NAME", "CONTACT_NUMBER", "CELL_NUMBER", "JOB_TITLE", "MOOD", "ADDRESS", "PROFILE_PICTURE", "USER_NAME"};
        // Filters BUSINESS_ID with the location id, matching what addLocationMembers stores there;
        // members added through AddLocationMembers have no value written to that column.
        Cursor cursor = database.query("LOCATION_MEMBERS", columns, "BUSINESS_ID=?", new String[]{String.valueOf(locationId)}, null, null, null, null);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                LocationMembers obj = new LocationMembers();

                obj.setEmployeeId(cursor.getString(0));                 // 0
                obj.setEmployeeName(cursor.getString(1));               // 1
                obj.setContactNumber(cursor.getString(2));              // 2
                obj.setCellNumber(cursor.getString(3));                 // 3
                obj.setJobTitle(cursor.getString(4));                   // 4
                obj.setMood(cursor.getString(5));                       // 5
                obj.setAddress(cursor.getString(6));                    // 6
                obj.setProfilePicture(cursor.getString(7));             // 7
                obj.setUserName(cursor.getString(8));                   // 8


                arrayList.add(obj);

            }
        }
        cursor.close();
        return arrayList;

    }

    // Database: Business of specified id
    public Business getBusinessById(String businessId) {
        // Reads only the first matching row. No match returns a new Business with the model's
        // defaults rather than null; WEB_ADDRESS and USER_ID hold values only once updateBusiness
        // has run for that business.
        openDatabase();
        String[] columns = {"BUSINESS_ID", "USER_ID", "BUSINESS_NAME", "DESCRIPTION", "WEB_ADDRESS", "OWNER_ID", "BUSINESS_LOGO"};
        Cursor cursor = database.query("BUSINESS", columns, "BUSINESS_ID=?", new String[]{businessId}, null, null, null);

        Business business = new Business();
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

                business.setBusinessID(cursor.getString(0));              // 0
                business.setUserId(cursor.getString(1));                 // 1
                business.setBusinessName(cursor.getString(2));           // 2
                business.setDescription(cursor.getString(3));            // 3
                business.setWebAddress(cursor.getString(4));             // 4
                business.setOwnerID(cursor.getString(5));                // 5
                business.setBusinessLogo(cursor.getString(6));           // 6

        }

        cursor.close();
        return business;
    }

    // Database: Business Location of specified id
    public BusinessLocations getBusinessLocationById(String businessId) {
        openDatabase();
        String[] columns = {"LOCATION_ID", "BUSINESS_ID", "ADDRESS", "LOCATION_NAME", "LATITUDE", "LONGITUDE", "CONTACT_EMAIL", "CONTACT_NUMBER", "COUNTRY"};
        // The argument is compared with BUSINESS_ID, the column that addBusinessLocations and
        // updateBusinessLocations fill from getLocationID; it must not be null, because it is
        // bound as it is.
        Cursor cursor = database.query("BUSINESS_LOCATION", columns, "BUSINESS_ID=?", new String[]{businessId}, null, null, null);

        BusinessLocations locations = new BusinessLocations();

        if (cursor.getCount() != 0) {

            cursor.moveToFirst();

                // Position 0 (LOCATION_ID) goes to setBusinessID and position 1 (BUSINESS_ID) to
                // setLocationID, undoing the crossing applied on write so each id lands back in
                // its own field.
                locations.setBusinessID(cursor.getString(0));            // 0
                locations.setLocationID(cursor.getString(1));            // 1
                locations.setAddress(cursor.getString(2));               // 2
                locations.setLocationName(cursor.getString(3));          // 3
                locations.setLatitude(cursor.getString(4));              // 4
                locations.setLongitude(cursor.getString(5));             // 5
                locations.setContactEmail(cursor.getString(6));          // 6
                locations.setContactNumber(cursor.getString(7));         // 7
                // COUNTRY is written only by updateBusinessLocations, so a location that was only
                // added returns the column default here.
                locations.setCountry(cursor.getString(8));
        }

        cursor.close();
        return locations;
    }

    // Database: Business
    public void updateBusiness(Business obj, String businessId) {
        openDatabase();
        ContentValues values = new ContentValues();


        values.put("CREATE_DATE", obj.getCreateDate());                             //0
        values.put("BUSINESS_NAME", obj.getBusinessName());                         //1
        values.put("BUSINESS_ID", obj.getBusinessID());                             //2
        values.put("DESCRIPTION", obj.getDescription());                            //3
        values.put("OWNER_ID", obj.getOwnerID());                                   //4
        values.put("IS_DELETED", obj.getIsDeleted());                               //5
        values.put("BUSINESS_LOGO", obj.getBusinessLogo());                         //6
        values.put("WEB_ADDRESS", obj.getWebAddress());                             //7
        values.put("USER_ID", obj.getUserId());                                     //8

        // Update only: a business id with no row changes nothing and inserts nothing. BUSINESS_ID
        // is itself rewritten from the model, so a model carrying a different id moves the row to
        // that new id.
        database.update("BUSINESS", values, "BUSINESS_ID=?", new String[]{businessId});

    }

    // Database: BUSINESS_LOCATION
    public void updateBusinessLocations(BusinessLocations obj, String businessId) {
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("ADDRESS", obj.getAddress());                                    //0
        values.put("LOCATION_ID", obj.getBusinessID());                             //1
        values.put("CONTACT_EMAIL", obj.getContactEmail());                         //2
        values.put("CONTACT_NUMBER", obj.getContactNumber());                       //3
        values.put("LATITUDE", obj.getLatitude());                                  //4
        values.put("BUSINESS_ID", obj.getLocationID());                             //5
        values.put("LONGITUDE", obj.getLongitude());                                //6
        values.put("LOCATION_NAME", obj.getLocationName());                         //7
        values.put("COUNTRY", obj.getCountry());                                    //8

        // Keyed on BUSINESS_ID, which is also rewritten from getLocationID; if that value differs
        // from the businessId argument, the row's key changes and later lookups must use the new
        // value.
        database.update("BUSINESS_LOCATION", values, "BUSINESS_ID=?", new String[]{businessId});

    }

    // Database: USER_DETAIL
    public void updateUserProfile(UserDetails obj, String userId) {
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("CELL_NUMBER", obj.getCellNumber());                                                             // 0
        values.put("FIRST_NAME", obj.getFirstName());                                                               // 1
        values.put("LAST_NAME", obj.getLastName());                                                                 // 2
        values.put("USER_TYPE", obj.getUserType());                                                                 // 3
        values.put("JOB_TITLE", obj.getJobTitle());                                                                 // 4
        values.put("Mood", obj.getMood());                                                                          // 5
        values.put("REPORTS_TO", obj.getReportsTo());                                                               // 6
        values.put("PROFILE_PICTURE", obj.getProfilePicture());                                                     // 7
        values.put("ADDRESSLINE1", obj.getAddressLine1());                                                          // 8
        values.put("ADDRESSLINE2", obj.getAddressLine2());                                                          // 9
        values.put("CONTACTNUMBER", obj.getContactNumber());                                                        // 10
        values.put("COUNTRY", obj.getCountry());                                                                    // 11
        values.put("MANAGEMENTDESCRIPTION", obj.getManagementDescription());                                        // 12
        values.put("SELVESDESCRIPTION", obj.getSelvesDescription());                                                // 13
        values.put("EMAIL_ADDRESS", obj.getEmailAddress());                                                         // 14
        values.put("USER_ID", obj.getLoginedUserId());                                                              // 15
        values.put("BUSINESS_SELECTED", obj.getBusinessSelected());                                                 // 16

        // The userId argument only picks the row; USER_ID itself is rewritten from
        // getLoginedUserId, so passing a model with another id re-keys the profile, and nothing is
        // inserted when no row matches.
        database.update("USER_DETAIL", values, "USER_ID=?", new String[]{userId});

    }

    // Database : USER_FEEDS
    public void AddUserFeed(UserFeed obj) {
        // Plain insert for one feed entry; deleteFeedById removes it again by FEED_ID, and its
        // images are stored separately through AddFeedImages.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("FEED_INDEX", obj.getFeedIndex());                    // 0
        values.put("PROFILEIMAGE", obj.getProfileImage());               // 1
        values.put("NAME_INITIALS", obj.getNameInitials());              // 2
        values.put("CATEGORY_COLORS", obj.getCatogoryColor());           // 3
        values.put("CATEGORY", obj.getCategory());                       // 4
        values.put("POSTED_BY", obj.getPostedBy());                      // 5
        values.put("FORMATED_TIME", obj.getFormattedTime());             // 6
        values.put("CREATED_DATE", obj.getCreatedDate());                // 7
        values.put("DAY_COUNT", obj.getDayCount());                      // 8
        values.put("MESSAGE", obj.getMessage());                         // 9
        values.put("COMMENTCOUNT", obj.getCommentCount());               // 10
        values.put("FEED_ID", obj.getFeedID());                          // 11
        values.put("SEENBY", obj.getSeenBy());                           // 12
        values.put("SHARED_GROUPS", obj.getSharedGroups());              // 13
        values.put("FEED_TITLE", obj.getFeedTtile());                    // 14
        values.put("POSTED_BYID", obj.getPostedById());                  // 15

        database.insert("USER_FEEDS", null, values);

    }

    // Database : USER_FEEDS
    public ArrayList<UserFeed> getUserFeeds() {
        openDatabase();
        ArrayList<UserFeed> feedArrayList = new ArrayList<>();
        String[] columns = {"FEED_INDEX", "PROFILEIMAGE", "NAME_INITIALS", "CATEGORY_COLORS", "CATEGORY", "POSTED_BY",
                "FORMATED_TIME", "CREATED_DATE", "DAY_COUNT", "MESSAGE", "COMMENTCOUNT", "FEED_ID", "SEENBY",
                "SHARED_GROUPS", "FEED_TITLE", "POSTED_BYID"};
        Cursor cursor = database.query("USER_FEEDS", columns, null, null, null, null, null, null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0)
            do {
                UserFeed obj = new UserFeed();
                // FEED_INDEX is parsed with Long.parseLong and DAY_COUNT with Integer.parseInt:
                // "12" parses to 12, but a NULL or non-numeric value such as "12a" throws
                // NumberFormatException and aborts the whole read.
                obj.setFeedIndex(Long.parseLong(cursor.getString(0)));          // 0
                obj.setProfileImage(cursor.getString(1));                       // 1
                obj.setNameInitials(cursor.getString(2));                       // 2
                obj.setCatogoryColor(cursor.getString(3));                      // 3
                obj.setCategory(cursor.getString(4));                           // 4
                obj.setPostedBy(cursor.getString(5));                           // 5
                obj.setFormattedTime(cursor.getString(6));                      // 6
                obj.setCreatedDate(cursor.getString(7));                        // 7
                obj.setDayCount(Integer.parseInt(cursor.getString(8)));         // 8
                obj.setMessage(cursor.getString(9));                            // 9
                obj.setCommentCount(cursor.getInt(10));                         // 10
                obj.setFeedID(cursor.getString(11));                            // 11
                obj.setSeenBy(cursor.getInt(12));                               // 12
                obj.setSharedGroups(cursor.getString(13));                      // 13
                obj.setFeedTtile(cursor.getString(14));                         // 14
                obj.setPostedById(cursor.getString(15));                        // 15

                feedArrayList.add(obj);
            } while (cursor.moveToNext());

        cursor.close();
        return feedArrayList;
    }

    // Database : FEED_IMAGES
    public void AddFeedImages(FeedImages obj) {
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("FEED_ID", obj.getFeedID());
        values.put("IMAGE_URL", obj.getImagesUrl());
        values.put("FILE_TYPE", obj.getFileType());

        // Several images per feed are expected to share one FEED_ID; getFeedImagesByFeedId returns
        // them all, and deleteFeedImagesById removes them together.
        database.insert("FEED_IMAGES", null, values);

    }

    // Database : FEED_IMAGES by feedId
    public ArrayList<FeedImages> getFeedImagesByFeedId(String feedId) {
        openDatabase();
        ArrayList<FeedImages> imagesArrayList = new ArrayList<>();
        String[] columns = {"FEED_ID", "IMAGE_URL", "FILE_TYPE"};
        // The feed id is bound without String.valueOf, so it must not be null; a null bind
        // argument makes the query throw.
        Cursor cursor = database.query("FEED_IMAGES", columns, "FEED_ID=?", new String[]{feedId}, null, null, null);

        cursor.moveToFirst();
        if (cursor.getCount() > 0)
            do {
                FeedImages obj = new FeedImages();
                obj.setFeedID(cursor.getString(0));             // 0
                obj.setImagesUrl(cursor.getString(1));          // 1
                obj.setFileType(cursor.getString(2));           // 2

                imagesArrayList.add(obj);
            } while (cursor.moveToNext());

        cursor.close();
        return imagesArrayList;
    }


    /////////////////////////////////////////////////////////////////// Truncate Table of Database /////////////////////////////////////////////////////////////////////

    // Database : USER
    public void TruncateUserTable() {
        // A null where clause makes delete remove every row; every Truncate method and every
        // Delete method without arguments below works the same way and ignores the returned row
        // count. This one clears USER, a table separate from USER_DETAIL.
        openDatabase();
        database.delete("USER", null, null);
    }

    // Database : USER_DETAIL
    public void TruncateUserDetailTable() {
        openDatabase();
        database.delete("USER_DETAIL", null, null);
    }

    // Database : GROUPS
    public void TruncateGroupTable() {
        openDatabase();
        database.delete("GROUPS", null, null);
    }

    // Database : GROUP_MEMBER_DETAIL
    public void TruncateGroupMembersDetailTable() {
        openDatabase();
        database.delete("GROUP_MEMBER_DETAIL", null, null);
    }

    // Database : TEAM_MEMBER_DETAIL
    public void TruncateTeamMembersDetailTable() {
        openDatabase();
        database.delete("TEAM_MEMBER_DETAIL", null, null);
    }

    // Database : BUSINESS
    public void TruncateBusinessTable() {
        openDatabase();
        database.delete("BUSINESS", null, null);
    }

    // Database : BUSINESS_LOCATION
    public void TruncateBusinessLocationTable() {
        openDatabase();
        database.delete("BUSINESS_LOCATION", null, null);
    }

    // Database : LOCATION_MEMBERS
    public void TruncateLocationMembersTable() {
        openDatabase();
        database.delete("LOCATION_MEMBERS", null, null);
    }

    // Database : USER_SECTIONS
    public void TruncateUserSectionsTable() {
        openDatabase();
        database.delete("USER_SECTIONS", null, null);
    }

    // Database : USER_SECTIONS_DETAILS
    public void TruncateUserSectionsDetailTable() {
        openDatabase();
        database.delete("USER_SECTIONS_DETAILS", null, null);
    }

    // Database : USER_FEEDS delete by feedId
    public void deleteFeedById(String feedId) {
        // Removes only the feed row; its images stay in FEED_IMAGES until deleteFeedImagesById
        // runs with the same id.
        openDatabase();
        String whereClause = "FEED_ID=?";
        String[] whereArgs = new String[]{String.valueOf(feedId)};
        database.delete("USER_FEEDS", whereClause, whereArgs);
    }

    // Database : USER_FEEDS
    public void TruncateFeedTable() {
        openDatabase();
        database.delete("USER_FEEDS", null, null);
    }

    // Database : FEED_IMAGES delete by feedId
    public void deleteFeedImagesById(String feedId) {
        openDatabase();
        String whereClause = "FEED_ID=?";
        String[] whereArgs = new String[]{String.valueOf(feedId)};
        database.delete("FEED_IMAGES", whereClause, whereArgs);
    }

    // Database : FEED_IMAGES
    public void TruncateFeedImagesTable() {
        openDatabase();
        database.delete("FEED_IMAGES", null, null);
    }

    // Database : CHAT_TEAM
    public void TruncateChatTeamTable() {
        openDatabase();
        database.delete("CHAT_TEAM", null, null);
    }

    // Database : CHAT_MESSAGES
    public void TruncateChatMessagesTable() {
        openDatabase();
        database.delete("CHAT_MESSAGES", null, null);
    }

    // Database : PROJECTS
    public void TruncateProjectstable() {
        openDatabase();
        database.delete("PROJECTS", null, null);
    }

    // Database : PROJECTS with projectId
    public void DeleteProject(int projectId) {
        // Removes only the PROJECTS row. That project's statuses, severities, members, groups and
        // tasks stay stored, each cleared by its own method.
        openDatabase();
        database.delete("PROJECTS", "PROJECTID=?", new String[]{String.valueOf(projectId)});
    }

    // Database : Table PROJECTS_MEMBERS_STATUS
    public void TruncateProjectStatus() {
        openDatabase();
        database.delete("PROJECTS_MEMBERS_STATUS", null, null);
    }

    // Database : Table PROJECTS_MEMBERS_STATUS with projectId
    public void TruncateProjectStatusWithProjectId(int projectId) {
        openDatabase();
        // Removes one project's statuses so addProjectStatus can write a fresh set without leaving
        // duplicates behind.
        database.delete("PROJECTS_MEMBERS_STATUS", "PROJECTID=?", new String[]{String.valueOf(projectId)});
    }

    // Database : Table PROJECTS_MEMBERS_SEVERITY
    public void TruncateProjectSeverity() {
        openDatabase();
        database.delete("PROJECTS_MEMBERS_SEVERITY", null, null);
    }

    // Database : Table PROJECTS_MEMBERS_SEVERITY with projectId
    public void TruncateProjectSeverityStatusWithProjectId(int projectId) {
        openDatabase();
        // Severity counterpart of the status removal above, limited to one project.
        database.delete("PROJECTS_MEMBERS_SEVERITY", "PROJECTID=?", new String[]{String.valueOf(projectId)});
    }

    // Database : CHAT_RECENT
    public void TruncateChatRecentTable() {
        openDatabase();
        database.delete("CHAT_RECENT", null, null);
    }

    // Database : PROJECTS_MEMBERS
    public void truncateProjectMemberTable() {
        openDatabase();
        // Clears the members of every project at once; no method here removes a single project's
        // members.
        database.delete("PROJECTS_MEMBERS", null, null);
    }

    // Database : PROJECT_GROUPS
    public void truncateProjectGroupTable() {
        openDatabase();
        database.delete("PROJECT_GROUPS", null, null);
    }

    // Database : TEAM_MEMBER_DETAIL
    public void UpdateOnlineTeam(String userId) {

        openDatabase();

        ContentValues values = new ContentValues();


    }

    // Method: use for delete data from database
    public void DeleteTasks() {
        // Clears tasks and their assets together, since AddTasks writes both; clearing TASKS alone
        // would leave asset rows that getTaskAssets attaches to any later task stored with the
        // same id.
        openDatabase();

        database.delete("TASKS", null, null);
        database.delete("TASK_ASSETS", null, null);

    }
    public void DeleteCustomFields() {
        // Clears only the field definitions; the values in CustomValue remain until
        // DeleteCustomFieldsValue runs as well.
        openDatabase();

        database.delete("DynamicFields", null, null);

    }
    public void DeleteCustomFieldsValue() {
        // Clears every stored custom field value for every task and field.
        openDatabase();

        database.delete("CustomValue", null, null);

    }

    public void DeleteRecentProject() {
        openDatabase();
        database.delete("RECENT_PROJECT", null, null);
    }

    // Database : SECTIONS
    public void addSection(AllSection obj) {
        // The shared groups are written before the section row, through AddSharedGroup, which
        // reopens the handle itself; both are keyed by section id, so the order of the two inserts
        // does not affect the link.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("SECTION_ID", obj.getSectionID());                                                       //0
        values.put("SECTION_NAME", obj.getSectionName());                                                   //1
        values.put("SECTION_DESCRIPTION", obj.getSectionDescription());                                     //2
        values.put("SECTION_COLOR", obj.getSectionColor());                                                 //3
        // The favourite flag goes in as a Boolean, stored as 1 or 0, and getAllSection reads it
        // back with > 0.
        values.put("SECTION_FAVOURITE", obj.isFavourite());                                                 //4
        values.put("SECTION_FOLDERS", obj.getTotalFolders());                                               //5
        values.put("SECTION_FILES", obj.getTotalFiles());                                                   //6
        values.put("SECTION_CREATED_BY", obj.getCreatedBy());                                               //7
        values.put("SECTION_MODIFIED_DATE", obj.getModifiedDate());                                         //8
        AddSharedGroup(obj.getTotalMemberSharedWith(), obj.getSectionID());

        database.insert("SECTIONS", null, values);

    }

    // Database: SECTIONS
    public ArrayList<AllSection> getAllSection(String modifiedDate) {
        // Returns every section with its shared groups, one extra query per section. No filter or
        // ordering is applied to the SECTIONS query.
        openDatabase();
        String[] columns = {"SECTION_ID", "SECTION_NAME", "SECTION_DESCRIPTION", "SECTION_COLOR", "SECTION_FAVOURITE", "SECTION_FOLDERS", "SECTION_FILES",
                "SECTION_CREATED_BY", "SECTION_MODIFIED_DATE"};
        Cursor cursor = database.query("SECTIONS", columns, null, null, null, null, null);
        ArrayList<AllSection> List = new ArrayList<AllSection>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                AllSection obj = new AllSection();
                obj.setSectionID(cursor.getString(0));                  //0
                obj.setSectionName(cursor.getString(1));                //1
                obj.setSectionDescription(cursor.getString(2));         //2
                obj.setSectionColor(cursor.getString(3));               //3
                obj.setFavourite(cursor.getInt(4) > 0);                 //4
                obj.setTotalFolders(cursor.getInt(5));                  //5
                obj.setTotalFiles(cursor.getInt(6));                    //6
                obj.setCreatedBy(cursor.getString(7));                  //7
                obj.setModifiedDate(cursor.getString(8));               //8
                // Groups come from SHARED_GROUPS by section id, so a section added through
                // addSection or edited through editSection carries the latest set written there.
                obj.setTotalMemberSharedWith(getSharedGroups(obj.getSectionID()));

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database : CHAT_MESSAGES update the given column of the message with this MTAG
    public void updateChatObjectDynamically(String messageTag, String columnName, String newValue) {
        openDatabase();
        ContentValues values = new ContentValues();


        // The column name becomes the ContentValues key, which becomes the column named in the
        // UPDATE, so it must match an existing CHAT_MESSAGES column such as Read_Status or
        // Is_Pending; the new value is stored as text on every row with this MTAG.
        values.put(columnName, newValue);

        database.update("CHAT_MESSAGES", values, "MTAG = ?", new String[]{String.valueOf(messageTag)});

    }

    // Database: SECTIONS
    public void DeleteSections() {
        openDatabase();
        // Clears every section but leaves their SHARED_GROUPS rows, which DeleteSharedGroup
        // removes separately.
        database.delete("SECTIONS", null, null);
    }

    // Database: SECTIONS
    public void deleteSection(String sectionId) {
        openDatabase();
        // Removes one section; its shared group rows remain under the same section id.
        database.delete("SECTIONS", "SECTION_ID = ?", new String[]{String.valueOf(sectionId)});
    }


    // Database: SECTIONS, after an edit: the new name, and the shared groups replaced
    public void editSection(String sectionId, String name, ArrayList<TotalMemberSharedWith> groups) {
        // Order matters: the old shared groups are deleted before the new ones are added,
        // otherwise both sets would remain, and a null groups list leaves the section shared with
        // none. The three steps run without a transaction, so a failure part way can leave the
        // name changed and the groups missing.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("SECTION_NAME", name);
        database.update("SECTIONS", values, "SECTION_ID = ?", new String[]{String.valueOf(sectionId)});
        database.delete("SHARED_GROUPS", "SECTIONID = ?", new String[]{String.valueOf(sectionId)});
        AddSharedGroup(groups, sectionId);
    }

    // Database : AREA_DETAIL
    public void AddAreaDetail(AreaDetail obj) {
        openDatabase();

        ContentValues values = new ContentValues();

        values.put("ITEM_ID", obj.getItemID());                              //0
        values.put("ITEM_NAME", obj.getItemName());                          //1
        values.put("ITEM_DESCRIPTION", obj.getItemDescription());            //2
        values.put("ITEM_TYPE", obj.getType());                              //3
        values.put("ITEM_PARENT_ID", obj.getParentID());                     //4
        values.put("ITEM_FILEURL", obj.getFileUrl());                        //5
        values.put("ITEM_HTMLSTRING", obj.getHTMLstring());                  //6
        values.put("ITEM_FILEEXTENSION", obj.getFileExtension());            //7
        values.put("ITEM_MODIFIEDDATE", obj.getModifiedDateString());        //8
        // The image, editable and locked flags are stored from the model's getters, and
        // getAreaDetail decodes them with convertIntegerToBoolean, as it does ITEM_TYPE.
        values.put("ITEM_IMAGE", obj.getImage());                            //9
        values.put("ITEM_EDITABLE", obj.getEditable());                      //10
        values.put("ITEM_ENVIOURMINT_URL", obj.getEnviourmentUrl());         //11
        values.put("ITEM_CREATED_BY", obj.getCreatedBy());                   //12
        values.put("ITEM_LOCKED", obj.getLocked());                          //13
        values.put("ITEM_FILE_SIZE", obj.getFileSize());                     //14
        values.put("ITEM_EX_UPLOAD_LINK", obj.getExternalUploadLink());      //15
        values.put("ITEM_FOLDER_LINK", obj.getFolderLink());                 //16
        values.put("ITEM_BUISNESS_ID", obj.getBusinessID());                 //17
        values.put("ITEM_ORDER_NO", obj.getItemOrderNumber());               //18


        database.insert("AREA_DETAIL", null, values);

    }

    // Database : AREA_DETAIL
    public ArrayList<AreaDetail> getAreaDetail() {
        openDatabase();
        String[] columns = {"ITEM_ID", "ITEM_NAME", "ITEM_DESCRIPTION", "ITEM_TYPE", "ITEM_PARENT_ID", "ITEM_FILEURL", "ITEM_HTMLSTRING", "ITEM_FILEEXTENSION",
                "ITEM_MODIFIEDDATE", "ITEM_IMAGE", "ITEM_EDITABLE", "ITEM_ENVIOURMINT_URL", "ITEM_CREATED_BY", "ITEM_LOCKED", "ITEM_FILE_SIZE",
                "ITEM_EX_UPLOAD_LINK", "ITEM_FOLDER_LINK", "ITEM_BUISNESS_ID", "ITEM_ORDER_NO"};
        // Sorted by ITEM_MODIFIEDDATE descending. When the stored values are text, SQLite compares
        // them character by character, so the order is newest first only if the date strings sort
        // that way.
        Cursor cursor = database.query("AREA_DETAIL", columns, null, null, null, null, "ITEM_MODIFIEDDATE DESC");
        ArrayList<AreaDetail> List = new ArrayList<AreaDetail>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                AreaDetail obj = new AreaDetail();
                obj.setItemID(cursor.getString(0));                  //0
                obj.setItemName(cursor.getString(1));                //1
                obj.setItemDescription(cursor.getString(2));         //2
                obj.setType(convertIntegerToBoolean(cursor.getInt(3)));               //3
                obj.setParentID(cursor.getString(4));                  //4
                obj.setFileUrl(cursor.getString(5));                    //5
                obj.setHTMLstring(cursor.getString(6));                  //6
                obj.setFileExtension(cursor.getString(7));                  //7
                obj.setModifiedDateString(cursor.getString(8));               //8
                obj.setImage(convertIntegerToBoolean(cursor.getInt(9)));                 //9
                obj.setEditable(convertIntegerToBoolean(cursor.getInt(10)));                //10
                obj.setEnviourmentUrl(cursor.getString(11));          //11
                obj.setCreatedBy(cursor.getString(12));               //12
                obj.setLocked(convertIntegerToBoolean(cursor.getInt(13)));                 //13
                obj.setFileSize(cursor.getString(14));                   //14
                obj.setExternalUploadLink(cursor.getString(15));          //15
                obj.setFolderLink(cursor.getString(16));                  //16
                obj.setBusinessID(cursor.getString(17));                  //17
                obj.setItemOrderNumber(cursor.getInt(18));                 //18

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database : AREA_DETAIL
    public void DeleteAreaDetail() {
        openDatabase();
        database.delete("AREA_DETAIL", null, null);
    }

    // Method: Add Shared Group
    public void AddSharedGroup(ArrayList<TotalMemberSharedWith> list, String sectionId) {
        openDatabase();
        // A null list inserts nothing; each row takes the sectionId argument, not any id inside
        // the group object, which is what getSharedGroups and editSection filter on.
        if (list != null) {
            for (TotalMemberSharedWith obj : list) {
                ContentValues values = new ContentValues();
                values.put("SECTIONID", sectionId);
                values.put("GROUP_ID", obj.getGroupId());
                values.put("GROUP_NAME", obj.getGroupName());

                database.insert("SHARED_GROUPS", null, values);
            }
        }
    }

    // Database: Shared Groups
    public ArrayList<TotalMemberSharedWith> getSharedGroups(String sectionId) {
        openDatabase();
        String query = "SELECT * FROM SHARED_GROUPS WHERE SECTIONID = ?";
        // The section id goes through String.valueOf, so null becomes the text "null". SELECT *
        // skips position 0, assumed to be SECTIONID, and reads GROUP_ID and GROUP_NAME from
        // positions 1 and 2, the order AddSharedGroup writes them.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(sectionId)});

        ArrayList<TotalMemberSharedWith> SharedGroups = new ArrayList<TotalMemberSharedWith>();

        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TotalMemberSharedWith obj = new TotalMemberSharedWith();
                obj.setGroupId(cursor.getString(1));                                          // 1
                obj.setGroupName(cursor.getString(2));                                        // 2
                SharedGroups.add(obj);
            }
        }
        cursor.close();
        return SharedGroups;
    }

    // Database : DELETE SHARED GROUP
    public void DeleteSharedGroup() {
        openDatabase();
        // Clears the shared groups of every section; the sections themselves are untouched.
        database.delete("SHARED_GROUPS", null, null);
    }

    // Method: Add Tasks log
    public void AddTaskslog(Taskslog obj, int taskId) {

        // The log row takes its task id from the argument, not from the log object, and
        // getTasksLog finds it by that id.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("TASKS_ID", taskId);
        values.put("MESSAGE", obj.getLogMessage());
        values.put("TIME", obj.getTime());

        database.insert("TASKS_LOG", null, values);

    }

    // Database: Taskslog
    public ArrayList<Taskslog> getTasksLog(int tasksId) {
        openDatabase();
        // The id is wrapped in quotes, so it is compared as text such as '12'; if TASKS_ID has
        // integer or numeric affinity, SQLite converts that text to 12 before comparing. Positions
        // 1 and 2 then assume MESSAGE and TIME follow TASKS_ID in the table.
        String query = "SELECT * FROM TASKS_LOG WHERE TASKS_ID = " + "'" + tasksId + "'";
        Cursor cursor = database.rawQuery(query, null);

        ArrayList<Taskslog> TaskLog = new ArrayList<Taskslog>();

        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Taskslog obj = new Taskslog();
                obj.setLogMessage(cursor.getString(1));                                       // 1
                obj.setTime(cursor.getString(2));                                             // 2
                TaskLog.add(obj);
            }
        }
        cursor.close();
        return TaskLog;
    }

    // Method: Delete Tasks log
    public void DeleteTasksLog() {

        openDatabase();

        // Clears the logs of every task at once; no method here removes a single task's log.
        database.delete("TASKS_LOG", null, null);

    }

    // Method: Add Recent File
    public void Add_Recent_File(Recent_File obj) {

        // Plain insert with no FILE_ID check; DeleteRecentFile clears the whole list before it is
        // rebuilt, and getAllRecentFile returns the rows in SQLite's default order.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("FILE_ID", obj.getId());                                       // 0
        values.put("FILE_TYPE", obj.isType());                                    // 1
        values.put("FILE_NAME", obj.getName());                                   // 2
        values.put("FILE_DESCRIPTION", obj.getDescription());                     // 3
        values.put("FILE_TYPEID", obj.getTypeId());                               // 4
        values.put("FILE_URL", obj.getUrl());                                     // 5
        values.put("FILE_USERID", obj.getUserId());                               // 6
        values.put("FILE_FORMATED_CREATE_DATE", obj.getFormatedCreatedDate());    // 7
        values.put("FILE_SHARE_WITH", obj.getSharedWith());                       // 8
        values.put("FILE_CREATE_DATE", obj.getCreateDate());                      // 9
        values.put("FILE_FOR_MODIFIED_DATE", obj.getModifiedDate());              // 10
        values.put("FILE_MODIFY_BY", obj.getModifiedBy());                        // 11
        values.put("FILE_MODIFY_DATE", obj.getModifiedDate());                    // 12
        values.put("FILE_FILE_EXTEN", obj.getFileExtension());                    // 13
        values.put("FILE_FILE_PARENT_ID", obj.getParentId());                     // 14
        values.put("FAVOURITE", obj.isFavourite());                               // 15
        database.insert("RECENT_FILE", null, values);

    }

    // Database: getAllRecent File
    public ArrayList<Recent_File> getAllRecentFile() {
        openDatabase();
        String[] columns = {"FILE_ID", "FILE_TYPE", "FILE_NAME", "FILE_DESCRIPTION", "FILE_TYPEID", "FILE_URL", "FILE_USERID",
                "FILE_FORMATED_CREATE_DATE", "FILE_SHARE_WITH", "FILE_CREATE_DATE", "FILE_FOR_MODIFIED_DATE", "FILE_MODIFY_BY", "FILE_MODIFY_DATE", "FILE_FILE_EXTEN",
                "FILE_FILE_PARENT_ID","FAVOURITE"
        };
        Cursor cursor = database.query("RECENT_FILE", columns, null, null, null, null, null);
        ArrayList<Recent_File> List = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Recent_File obj = new Recent_File();
                obj.setId(cursor.getString(0));                                       // 0
                // FILE_TYPE holds what isType stored as 1 or 0, decoded back to a Boolean; the
                // favourite flag at position 15 is decoded with > 0 in the same way.
                obj.setType(convertIntegerToBoolean(cursor.getInt(1)));               // 1
                obj.setName(cursor.getString(2));                                     // 2
                obj.setDescription(cursor.getString(3));                              // 3
                obj.setTypeId(cursor.getInt(4));                                      // 4
                obj.setUrl(cursor.getString(5));                                      // 5
                obj.setUserId(cursor.getString(6));                                   // 6
                obj.setFormatedCreatedDate(cursor.getString(7));                      // 7
                obj.setSharedWith(cursor.getString(8));                               // 8
                obj.setCreateDate(cursor.getString(9));                               // 9
                obj.setFormatedModifiedDate(cursor.getString(10));                    // 10
                obj.setModifiedBy(cursor.getString(11));                              // 11
                obj.setModifiedDate(cursor.getString(12));                            // 12
                obj.setFileExtension(cursor.getString(13));                           // 13
                obj.setParentId(cursor.getString(14));                                // 14
                obj.setFavourite(cursor.getInt(15)>0);                                // 15

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: RECENT_FILE
    public void DeleteRecentFile() {
        openDatabase();

        database.delete("RECENT_FILE", null, null);
    }

    // Method: Add Recent Tasks
    public void Add_Recent_Tasks(Recent_Task obj) {

        // Plain insert for one recent task; Delete_Recent_Tasks clears the whole list, which is
        // how the dashboard set is replaced.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("TASK_ID", obj.getId());                               // 0
        values.put("TASK_TYPE", obj.getType());                           // 1
        values.put("TASK_NAME", obj.getName());                           // 2
        values.put("TASK_PROJECT_ID", obj.getProjectId());                // 3
        values.put("TASK_PROJECT_NAME", obj.getProjectName());            // 4
        values.put("TASK_DESCRIPTION", obj.getDescription());             // 5
        values.put("TASK_STATUS", obj.getStatus());                       // 6
        values.put("TASK_ASSIGNED_TO", obj.getAssignedTo());              // 7
        values.put("TASK_CREATED_BY", obj.getCreatedBy());                // 8
        values.put("TASK_URL", obj.getUrl());                             // 9
        values.put("TASK_FORMATED_CREATED_DATE", obj.getFormatedCreatedDate());   // 10
        values.put("TASK_FORMATED_MODIFY_DATE", obj.getFormatedModifiedDate());   // 11
        values.put("TASK_MODIFY_DATE", obj.getModifiedDate());                    // 12
        values.put("TASK_IS_COMPLETED", obj.getCompleted());                      // 13
        values.put("TASK_CREATE_DATE", obj.getCreateDate());                      // 14
        values.put("TASK_COMMENT_COUNT", obj.getCommentCount());                  // 15
        values.put("FAVOURITE", obj.isFavourite());                               // 16


        database.insert("RECENT_TASKS", null, values);

    }

    // Database: getAllRecent Task
    public ArrayList<Recent_Task> getAllRecentTask() {
        openDatabase();

        String[] columns = {"TASK_ID", "TASK_TYPE", "TASK_NAME", "TASK_PROJECT_ID", "TASK_PROJECT_NAME", "TASK_DESCRIPTION", "TASK_STATUS",
                "TASK_ASSIGNED_TO", "TASK_CREATED_BY", "TASK_URL", "TASK_FORMATED_CREATED_DATE", "TASK_FORMATED_MODIFY_DATE",
                "TASK_MODIFY_DATE", "TASK_IS_COMPLETED", "TASK_CREATE_DATE", "TASK_COMMENT_COUNT","FAVOURITE"
        };
        Cursor cursor = database.query("RECENT_TASKS", columns, null, null, null, null, null);
        ArrayList<Recent_Task> List = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Recent_Task obj = new Recent_Task();
                obj.setId(cursor.getInt(0));                                            // 0
                obj.setType(cursor.getInt(1));                                          // 1
                obj.setName(cursor.getString(2));                                       // 2
                obj.setProjectId(cursor.getInt(3));                                     // 3
                obj.setProjectName(cursor.getString(4));                                // 4
                obj.setDescription(cursor.getString(5));                                // 5
                obj.setStatus(cursor.getString(6));                                     // 6
                obj.setAssignedTo(cursor.getString(7));                                 // 7
                obj.setCreatedBy(cursor.getString(8));                                  // 8
                obj.setUrl(cursor.getString(9));                                        // 9
                obj.setFormatedCreatedDate(cursor.getString(10));                       // 10
                obj.setFormatedModifiedDate(cursor.getString(11));                      // 11
                obj.setModifiedDate(cursor.getString(12));                              // 12
                // TASK_IS_COMPLETED is decoded with convertIntegerToBoolean, so any positive
                // stored value counts as completed.
                obj.setCompleted(convertIntegerToBoolean(cursor.getInt(13)));                // 13
                obj.setCreateDate(cursor.getString(14));                                // 14
                // The comment count is carried as a string, matching the getter used when writing
                // it.
                obj.setCommentCount(cursor.getString(15));                              // 15
                obj.setFavourite(cursor.getInt(16)>0);                              // 16


                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: RECENT TASKS
    public void Delete_Recent_Tasks() {
        openDatabase();
        database.delete("RECENT_TASKS", null, null);
    }

    // Method: Add Get_Pinned Items
    public void Add_Get_Pinned_Items(Get_Pin_Item obj) {
        // The pin id comes from the model, and get_Pinned_itemsTopThree orders pins by it.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("PIN_ID", obj.getPinID());                             // 0
        values.put("TARGETID1", obj.getTargetID1());                      // 1
        values.put("TARGETID2", obj.getTargetID2());                      // 2
        values.put("PIN_ITEMTITLE", obj.getPinItemTitle());               // 3
        values.put("PIN_ITEM_TYPE", obj.getPinItemType());                // 4
        values.put("PINNED_DATE", obj.getPinnedDate());                   // 5
        values.put("BUSINESSID", obj.getBusinessId());                    // 6
        values.put("PIN_URL", obj.getPinURL());                           // 7
        values.put("PIN_ORDER_NO", obj.getPinOrderNumber());              // 8
        values.put("UNREAD_COUNT", obj.getUnreadCount());                 // 9
        values.put("NOTIFICATION_MES", obj.getNotificationMessage());     // 10
        values.put("PROFILE_PIC_URL", obj.getProfilePicUrl());            // 11
        values.put("DUE_DATE", obj.getDueDate());                         // 12
        values.put("TASK_STATUS", obj.getTaskStatus());                   // 13
        values.put("TASK_STATUS_COLOR", obj.getTaskStatusColor());        // 14


        database.insert("PINNED_ITEM", null, values);

    }

    // Database: get Get Pinned Items
    public ArrayList<Get_Pin_Item> get_Pinned_items() {
        openDatabase();

        String[] columns = {"PIN_ID", "TARGETID1", "TARGETID2", "PIN_ITEMTITLE", "PIN_ITEM_TYPE", "PINNED_DATE", "BUSINESSID", "PIN_URL",
                "PIN_ORDER_NO", "UNREAD_COUNT", "NOTIFICATION_MES", "PROFILE_PIC_URL", "DUE_DATE", "TASK_STATUS", "TASK_STATUS_COLOR"};
        // Every pin is returned, in SQLite's default order; get_Pinned_itemsTopThree is the
        // ordered and limited variant.
        Cursor cursor = database.query("PINNED_ITEM", columns, null, null, null, null, null);
        ArrayList<Get_Pin_Item> List = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Get_Pin_Item obj = new Get_Pin_Item();
                obj.setPinID(cursor.getInt(0));                                                 // 0
                obj.setTargetID1(cursor.getString(1));                                          // 1
                obj.setTargetID2(cursor.getString(2));                                          // 2
                obj.setPinItemTitle(cursor.getString(3));                                       // 3
                obj.setPinItemType(cursor.getString(4));                                        // 4
                obj.setPinnedDate(cursor.getString(5));                                         // 5
                obj.setBusinessId(cursor.getString(6));                                         // 6
                obj.setPinURL(cursor.getString(7));                                             // 7
                obj.setPinOrderNumber(cursor.getInt(8));                                        // 8
                obj.setUnreadCount(cursor.getInt(9));                                           // 9
                obj.setNotificationMessage(cursor.getString(10));                               // 10
                obj.setProfilePicUrl(cursor.getString(11));                                     // 11
                obj.setDueDate(cursor.getString(12));                                           // 12
                obj.setTaskStatus(cursor.getString(13));                                        // 13
                obj.setTaskStatusColor(cursor.getString(14));                                   // 14


                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: get Get Top Three Pinned Items
    public ArrayList<Get_Pin_Item> get_Pinned_itemsTopThree() {
        openDatabase();

        // LIMIT 0, 3 means skip none and return at most three, after sorting by PIN_ID ascending:
        // pins 7, 2, 9 and 4 give 2, 4 and 7, while two pins give both. SELECT * assumes the table
        // declares its columns in the order Add_Get_Pinned_Items writes them, PIN_ID first.
        String query = "SELECT * FROM PINNED_ITEM ORDER BY PIN_ID LIMIT 0, 3";       // TOP THREE PINS

        Cursor cursor = database.rawQuery(query, null);

        ArrayList<Get_Pin_Item> List = new ArrayList<>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Get_Pin_Item obj = new Get_Pin_Item();
                obj.setPinID(cursor.getInt(0));                                                 // 0
                obj.setTargetID1(cursor.getString(1));                                          // 1
                obj.setTargetID2(cursor.getString(2));                                          // 2
                obj.setPinItemTitle(cursor.getString(3));                                       // 3
                obj.setPinItemType(cursor.getString(4));                                        // 4
                obj.setPinnedDate(cursor.getString(5));                                         // 5
                obj.setBusinessId(cursor.getString(6));                                         // 6
                obj.setPinURL(cursor.getString(7));                                             // 7
                obj.setPinOrderNumber(cursor.getInt(8));                                        // 8
                obj.setUnreadCount(cursor.getInt(9));                                           // 9
                obj.setNotificationMessage(cursor.getString(10));                               // 10
                obj.setProfilePicUrl(cursor.getString(11));                                     // 11
                obj.setDueDate(cursor.getString(12));                                           // 12
                obj.setTaskStatus(cursor.getString(13));                                        // 13
                obj.setTaskStatusColor(cursor.getString(14));                                   // 14

                List.add(obj);

            }
        }

        cursor.close();
        return List;
    }

    // Database: PINNED_ITEM
    public void Delete_Pinned_Items() {
        openDatabase();
        database.delete("PINNED_ITEM", null, null);
    }

    // Method: Add Get Task Timer Start
    public void Add_Task_Timer(TaskTimerStart obj) {
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("TIMER_ID", obj.getTimerId());                             // 0
        values.put("BUSSINES_ID", obj.getBusinessId());                       // 1
        values.put("USER_ID", obj.getUserId());                               // 2
        values.put("TASK_ID", obj.getTaskId());                               // 3
        values.put("PROJECT_ID", obj.getProjectId());                         // 4
        values.put("TASK_NAME", obj.getTaskName());                           // 5
        // Minutes and seconds are kept in two columns; getTaskTimer reads both back as ints, with
        // the minutes column selected in quoted form.
        values.put("CURRENT_TIME", obj.getCurrentTimeMinutes());              // 6
        values.put("CURRENT_SECOND_TIME", obj.getCurrentTimeSeconds());       // 7


        database.insert("TASK_TIMER", null, values);

    }

    // Database: get TaskTimer
    public ArrayList<TaskTimerStart> getTaskTimer() {
        openDatabase();

        // Quoted, or SQLite reads CURRENT_TIME as the clock.
        String[] columns = {"TIMER_ID", "BUSSINES_ID", "USER_ID", "TASK_ID", "PROJECT_ID", "TASK_NAME", "\"CURRENT_TIME\"", "CURRENT_SECOND_TIME"};
        Cursor cursor = database.query("TASK_TIMER", columns, null, null, null, null, null);
        ArrayList<TaskTimerStart> List = new ArrayList<TaskTimerStart>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TaskTimerStart obj = new TaskTimerStart();
                obj.setTimerId(cursor.getInt(0));                                       // 0
                obj.setBusinessId(cursor.getString(1));                                 // 1
                obj.setUserId(cursor.getString(2));                                     // 2
                obj.setTaskId(cursor.getInt(3));                                        // 3
                obj.setProjectId(cursor.getInt(4));                                     // 4
                obj.setTaskName(cursor.getString(5));                                   // 5
                obj.setCurrentTimeMinutes(cursor.getInt(6));                            // 6
                obj.setCurrentTimeSeconds(cursor.getInt(7));                            // 7

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: TASK_TIMER
    public void DeleteTaskTimer() {
        openDatabase();
        // Clears every running-timer row; the separate TASK_TIMER_LOG and TASK_TIMER_VALUE tables
        // are left as they are.
        database.delete("TASK_TIMER", null, null);
    }

    // Method: Add Task Timer Log
    public void Add_Task_Timer_Log(Get_Task_Timer_Log obj) {
        // Plain insert for one timer log entry; Delete_Timer_Log clears all of them.
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("TIMER_ID", obj.getTimerId());             // 0
        values.put("TASK_ID", obj.getTaskId());               // 1
        values.put("USER_ID", obj.getUserId());               // 2
        values.put("USER_NAME", obj.getUserName());           // 3
        values.put("TIME_MINUTES", obj.getTimeMinutes());     // 4
        values.put("START_TIME", obj.getStartTime());         // 5
        values.put("END_TIME", obj.getEndTime());             // 6


        database.insert("TASK_TIMER_LOG", null, values);

    }

    // Database: get TaskTimer Log
    public ArrayList<Get_Task_Timer_Log> getTaskTimerLog() {
        openDatabase();

        String[] columns = {"TIMER_ID", "TASK_ID", "USER_ID", "USER_NAME", "TIME_MINUTES", "START_TIME", "END_TIME"};
        // Returns every log entry for every task; filtering by task id is left to the caller.
        Cursor cursor = database.query("TASK_TIMER_LOG", columns, null, null, null, null, null);
        ArrayList<Get_Task_Timer_Log> List = new ArrayList<Get_Task_Timer_Log>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Get_Task_Timer_Log obj = new Get_Task_Timer_Log();
                obj.setTimerId(cursor.getInt(0));                                     // 0
                obj.setTaskId(cursor.getInt(1));                                      // 1
                obj.setUserId(cursor.getString(2));                                   // 2
                obj.setUserName(cursor.getString(3));                                 // 3
                obj.setTimeMinutes(cursor.getInt(4));                                 // 4
                obj.setStartTime(cursor.getString(5));                                // 5
                obj.setEndTime(cursor.getString(6));                                  // 6

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: DELETE TIMER LOG
    public void Delete_Timer_Log() {
        openDatabase();
        database.delete("TASK_TIMER_LOG", null, null);
    }

    // Method: Add  Calendar Event
    public void Add_Calendar_Event(Create_Calendar_Event obj) {
        openDatabase();
        ContentValues values = new ContentValues();

        values.put("EVENT_ID", obj.getEventId());                                         // 0
        values.put("EVENT_TEXT", obj.getText());                                          // 1
        values.put("EVENT_DESCRIPTION", obj.getDescription());                            // 2
        values.put("EVENT_START_DATE", obj.getStartDate());                               // 3
        values.put("EVENT_END_DATE", obj.getEndDate());                                   // 4
        values.put("EVENT_CREATED_BY", obj.getCreatedBy());                               // 5
        values.put("EVENT_MODIFIED_BY", obj.getModifiedBy());                             // 6
        values.put("EVENT_CREATE_DATE", obj.getCreateDate());                             // 7
        values.put("EVENT_MODIFIED_DATE", obj.getModifiedDate());                         // 8
        // The deleted flag goes in as a Boolean, stored as 1 or 0, and getCalendarEvents decodes
        // it with convertIntegerToBoolean.
        values.put("EVENT_DELETED", obj.isDeleted());                                     // 9
        values.put("EVENT_BUSINESS_ID", obj.getBusinessId_());                            // 10
        values.put("EVENT_LENGTH", obj.getEventLength());                                 // 11
        values.put("EVENT_OWNER", obj.getOwner());                                        // 12
        // String.valueOf stores a null editor or picture as the text "null", and getCalendarEvents
        // hands that text back unchanged rather than null.
        values.put("EVENT_MY_EDITOR", String.valueOf(obj.getMy_editor()));                // 13
        values.put("EVENT_BY_PICTURE", String.valueOf(obj.getCreatedbyPicture()));        // 14

        database.insert("CALENDAR_EVENT", null, values);

    }

    // Database: getAll calendar events
    public ArrayList<Create_Calendar_Event> getCalendarEvents() {
        openDatabase();

        String[] columns = {"EVENT_ID", "EVENT_TEXT", "EVENT_DESCRIPTION", "EVENT_START_DATE", "EVENT_END_DATE", "EVENT_CREATED_BY", "EVENT_MODIFIED_BY",
                "EVENT_CREATE_DATE", "EVENT_MODIFIED_DATE", "EVENT_DELETED", "EVENT_BUSINESS_ID", "EVENT_LENGTH", "EVENT_OWNER", "EVENT_MY_EDITOR", "EVENT_BY_PICTURE"};
        // Returns every stored event, in SQLite's default order and without any date filter.
        Cursor cursor = database.query("CALENDAR_EVENT", columns, null, null, null, null, null);
        ArrayList<Create_Calendar_Event> List = new ArrayList<Create_Calendar_Event>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Create_Calendar_Event obj = new Create_Calendar_Event();
                obj.setEventId(cursor.getInt(0));                                       // 0
                obj.setText(cursor.getString(1));                                       // 1
                obj.setDescription(cursor.getString(2));                                // 2
                obj.setStartDate(cursor.getString(3));                                  // 3
                obj.setEndDate(cursor.getString(4));                                    // 4
                obj.setCreatedBy(cursor.getString(5));                                  // 5
                obj.setModifiedBy(cursor.getString(6));                                 // 6
                obj.setCreateDate(cursor.getString(7));                                 // 7
                obj.setModifiedDate(cursor.getString(8));                               // 8
                obj.setDeleted(convertIntegerToBoolean(cursor.getInt(9)));         // 9
                obj.setBusinessId_(cursor.getString(10));                               // 10
                obj.setEventLength(cursor.getInt(11));                                  // 11
                obj.setOwner(cursor.getString(12));                                     // 12
                obj.setMy_editor(cursor.getString(13));                                 // 13
                obj.setCreatedbyPicture(cursor.getString(14));                          // 14
                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: delete calendar events
    public void Delete_Calendar_Events() {
        openDatabase();
        database.delete("CALENDAR_EVENT", null, null);
    }

    /**
     * Adds one start-time row per call, so several starts for the same task accumulate until
     * RemoveTaskTimer clears that task.
     */
    public void AddTaskDetailTimer(TaskTimerModel model) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("TASK_ID", model.getTaskId());
        values.put("START_TIME", model.getStartTimemiliSeconds());
        database.insert("TASK_TIMER_VALUE", null, values);
    }

    public ArrayList<TaskTimerModel> getTaskDetailTimerList(int taskId) {
        openDatabase();

        ArrayList<TaskTimerModel> taskTimerModelArrayList = new ArrayList<>();
        // SELECT * reads position 0 as TASK_ID and 1 as START_TIME; getLong keeps the full
        // millisecond value, which would overflow an int.
        Cursor cursor = database.rawQuery("SELECT * FROM TASK_TIMER_VALUE WHERE TASK_ID=?",
                new String[]{String.valueOf(taskId)});
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                TaskTimerModel obj = new TaskTimerModel();
                obj.setTaskId(cursor.getInt(0)); // 0
                obj.setStartTimemiliSeconds(cursor.getLong(1)); // 1
                taskTimerModelArrayList.add(obj);

            }


        }
        cursor.close();
        return taskTimerModelArrayList;
    }

    public boolean RemoveTaskTimer(int taskId) {

        // Reopens the shared handle first, like the other methods, since any instance may have
        // closed it.
        openDatabase();
        int i = database.delete("TASK_TIMER_VALUE", "TASK_ID=?", new String[]{String.valueOf(taskId)});
        // True when at least one row was deleted: a task with two timer rows gives 2 and true, and
        // a task with none gives 0 and false.
        return i > 0;
    }

    // Database: GROUP_MEMBER_DETAILS
    public void addGroupMemberDetail(GroupMemberModel groupMemberModel) {
        // Writes to GROUP_MEMBER_DETAILS, not the GROUP_MEMBER_DETAIL table used by
        // addGroupMembers; getGroupMemberDetail reads these rows back by group id.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("ID", groupMemberModel.getID());
        values.put("GROUP_MEMBER_DETAIL_ID", groupMemberModel.getGroupMemberDetailID());
        values.put("GROUP_ID", groupMemberModel.getGroupID());
        values.put("GROUP_KEY", groupMemberModel.getGroupKey());
        values.put("GROUP_MEMBER_ID", groupMemberModel.getMemberID());
        values.put("CREATE_DATE", groupMemberModel.getCreateDate());
        values.put("IS_DELETED", groupMemberModel.getDeleted());
        values.put("PROFILE_PICTURE", groupMemberModel.getUserProfilePicture());
        values.put("GROUP_MEMBER_NAME_INITIALS", groupMemberModel.getUserNameInitials());
        // The name array is joined with single spaces: "Ann" and "Lee" become "Ann Lee".
        // TextUtils.join walks the array, so getName() must not be null here.
        values.put("GROUP_MEMBER_NAME", TextUtils.join(" ", groupMemberModel.getName()));
        values.put("JOBTITLE", groupMemberModel.getDesignation());
        values.put("MEMBER_TYPE", groupMemberModel.getMemberType());
        values.put("IS_GROUP_ADMIN", groupMemberModel.getGroupAdmin());
        database.insert("GROUP_MEMBER_DETAILS", null, values);
    }

    // Database: GROUP_MEMBER_DETAILS of the given group
    public ArrayList<GroupMemberModel>  getGroupMemberDetail(String groupID) {
        openDatabase();
        ArrayList<GroupMemberModel> groupsMembersArrayList = new ArrayList<>();

        String[] columns = {"ID","GROUP_MEMBER_DETAIL_ID","GROUP_ID","GROUP_KEY", "GROUP_MEMBER_ID", "CREATE_DATE", "IS_DELETED","PROFILE_PICTURE",
                "GROUP_MEMBER_NAME_INITIALS","GROUP_MEMBER_NAME", "JOBTITLE","MEMBER_TYPE","IS_GROUP_ADMIN"};
        // The group id is bound without String.valueOf, so it must not be null.
        Cursor cursor = database.query("GROUP_MEMBER_DETAILS", columns, "GROUP_ID=?", new String[]{groupID}, null, null, null, null);

        cursor.moveToFirst();

        if (cursor.getCount() > 0)
            do {
                GroupMemberModel obj = new GroupMemberModel();
                obj.setID(cursor.getInt(0));
                obj.setGroupMemberDetailID(cursor.getString(1));
                obj.setGroupID(cursor.getString(2));
                obj.setGroupKey(cursor.getInt(3));
                obj.setMemberID(cursor.getString(4));
                obj.setCreateDate(cursor.getString(5));
                obj.setDeleted(convertIntegerToBoolean(cursor.getInt(6)));
                obj.setUserProfilePicture(cursor.getString(7));
                obj.setUserNameInitials(cursor.getString(8));
                // The joined name comes back as a one-element array, so "Ann Lee" becomes {"Ann
                // Lee"} rather than {"Ann", "Lee"}; the joined text survives a round trip but the
                // array shape does not.
                obj.setName(new String[] {cursor.getString(9)});
                obj.setDesignation(cursor.getString(10));
                obj.setMemberType(cursor.getInt(11));
                // Admin and deleted flags are decoded with convertIntegerToBoolean, so any
                // positive stored value counts as true.
                obj.setGroupAdmin(convertIntegerToBoolean(cursor.getInt(12)));
                groupsMembersArrayList.add(obj);
            } while (cursor.moveToNext());

        cursor.close();
        return groupsMembersArrayList;
    }

    public void addClientPortalDetail(PortalResponce portalResponce) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("LOGIN_USER", portalResponce.getLogedInUser());         // 0
        values.put("GROUP_MEMBER", portalResponce.getGroupMember());        // 1
        values.put("ID", portalResponce.getID());                                    // 2
        values.put("GROUP_ID", portalResponce.getGroupId());                   // 3
        values.put("GROUP_DES", portalResponce.getGroupDescription());                   // 4
        // A null group name is stored as NULL; otherwise the parts are joined with spaces.
        // getClientPortalDetail returns the stored value as a one-element array, which for a NULL
        // column is an array holding null.
        values.put("GROUP_NAME", portalResponce.getGroupName() == null ? null : TextUtils.join(" ", portalResponce.getGroupName()));                       // 5
        values.put("GROUP_NAME_COMPLETE", portalResponce.getGroupNameComplete());                   // 6
        values.put("CREATED_BY", portalResponce.getCreatedBy());                   // 7
        values.put("CREATED_DATE", portalResponce.getCreateDate());                   // 8
        values.put("IS_DELETED", portalResponce.isDeleted());                 // 9
        values.put("HAS_EXTERNAL_MEM", portalResponce.isHasExternalMember());                   // 10
        values.put("GROUP_IMG", portalResponce.getGroupBackgroundImage());                   // 11
        values.put("GROUP_TYPE", portalResponce.getGroupType());                 // 12
        values.put("ASSOCIATE_ID", portalResponce.getAssociateId());                   // 13
        values.put("BLINK", portalResponce.isBlink());                 // 14
        values.put("ALREADY_GET_HISTORY", portalResponce.isAlreadyGetHistory());                   // 15
        values.put("MESSAGE_LIMIT", portalResponce.isMessageLimitReached());               // 16

        // Plain insert; TruncateClientPortal is the only removal and clears every row.
        database.insert("CLIENT_DETAIL", null, values);
    }

    // Database: CLIENT_DETAIL
    public ArrayList<PortalResponce> getClientPortalDetail() {
        openDatabase();
        ArrayList<PortalResponce> portalResponceList = new ArrayList<>();

        String[] columns = {"LOGIN_USER", "GROUP_MEMBER", "ID", "GROUP_ID", "GROUP_DES", "GROUP_NAME", "GROUP_NAME_COMPLETE",
                "CREATED_BY", "CREATED_DATE", "IS_DELETED", "HAS_EXTERNAL_MEM", "GROUP_IMG", "GROUP_TYPE", "ASSOCIATE_ID",
                "BLINK", "ALREADY_GET_HISTORY", "MESSAGE_LIMIT"};
        // Returns every stored portal entry, using the same do-while pattern as getGroups, so an
        // empty table yields an empty list.
        Cursor cursor = database.query("CLIENT_DETAIL", columns, null, null, null, null, null);

        cursor.moveToFirst();

        if (cursor.getCount() > 0)
            do {
                PortalResponce obj = new PortalResponce();
                obj.setLogedInUser(cursor.getString(0));
                obj.setGroupMember(cursor.getInt(1));
                obj.setID(cursor.getInt(2));
                obj.setGroupId(cursor.getString(3));
                obj.setGroupDescription(cursor.getString(4));
                obj.setGroupName(new String[] {cursor.getString(5)});
                obj.setGroupNameComplete(cursor.getString(6));
                obj.setCreatedBy(cursor.getString(7));
                obj.setCreateDate(cursor.getString(8));
                obj.setDeleted(Boolean.parseBoolean(cursor.getString(9)));
                obj.setHasExternalMember(Boolean.parseBoolean(cursor.getString(10)));
                obj.setGroupBackgroundImage(cursor.getString(11));
                obj.setGroupType(cursor.getInt(12));
                obj.setAssociateId(cursor.getInt(13));
                obj.setBlink(Boolean.parseBoolean(cursor.getString(14)));
                obj.setAlreadyGetHistory(Boolean.parseBoolean(cursor.getString(15)));
                obj.setMessageLimitReached(Boolean.parseBoolean(cursor.getString(16)));

                portalResponceList.add(obj);
            } while (cursor.moveToNext());

        cursor.close();
        return portalResponceList;
    }

    // Database: CLIENT_DETAIL of specified associate id
    public PortalResponce getClientPortalDetailByAssociateID(String associateID) {
        openDatabase();

        // Stays null when no row has this associate id; with several matches the last one read is
        // returned. The id is bound as it is and must not be null.
        PortalResponce obj = null;
        String[] columns = {"LOGIN_USER", "GROUP_MEMBER", "ID", "GROUP_ID", "GROUP_DES", "GROUP_NAME", "GROUP_NAME_COMPLETE",
                "CREATED_BY", "CREATED_DATE", "IS_DELETED", "HAS_EXTERNAL_MEM", "GROUP_IMG", "GROUP_TYPE", "ASSOCIATE_ID",
                "BLINK", "ALREADY_GET_HISTORY", "MESSAGE_LIMIT"};
        Cursor cursor = database.query("CLIENT_DETAIL", columns, "ASSOCIATE_ID = ?", new String[]{associateID}, null, null, null);

        cursor.moveToFirst();

        if (cursor.getCount() > 0)
            do {
                obj = new PortalResponce();
                obj.setLogedInUser(cursor.getString(0));
                obj.setGroupMember(cursor.getInt(1));
                obj.setID(cursor.getInt(2));
                obj.setGroupId(cursor.getString(3));
                obj.setGroupDescription(cursor.getString(4));
                obj.setGroupName(new String[] {cursor.getString(5)});
                obj.setGroupNameComplete(cursor.getString(6));
                obj.setCreatedBy(cursor.getString(7));
                obj.setCreateDate(cursor.getString(8));
                obj.setDeleted(Boolean.parseBoolean(cursor.getString(9)));
                obj.setHasExternalMember(Boolean.parseBoolean(cursor.getString(10)));
                obj.setGroupBackgroundImage(cursor.getString(11));
                obj.setGroupType(cursor.getInt(12));
                obj.setAssociateId(cursor.getInt(13));
                obj.setBlink(Boolean.parseBoolean(cursor.getString(14)));
                obj.setAlreadyGetHistory(Boolean.parseBoolean(cursor.getString(15)));
                obj.setMessageLimitReached(Boolean.parseBoolean(cursor.getString(16)));
            } while (cursor.moveToNext());

        cursor.close();
        return obj;
    }


    public void addChatMessage(ChatMessageModel obj) {
        openDatabase();
        // Plain insert: nothing stops two rows with the same MTAG or MESSAGE_ID, and the update
        // methods keyed on either column then change both rows.
        ContentValues values = new ContentValues();
        values.put("ASSOCIATE_ID", obj.getAssociateId());             //0
        values.put("MESSAGE", obj.getMessage());                      //1
        values.put("MESSAGE_FROM", obj.getFrom());                    //2
        values.put("MESSAGE_TO", obj.getTo());                        //3
        values.put("DATE", obj.getDate());                            //4
        values.put("ONLY_DATE", obj.getOnlyDate());                   //5
        values.put("MESSAGE_TYPE", obj.getMessageType());             //6
        values.put("ISIMAGE", obj.getImage());                        //7
        values.put("VIEW_DATE", obj.getViewDate());                   //8
        values.put("MESSAGE_ID", obj.getMessageId());                 //9
        values.put("MTAG", obj.getMsgTag());                          //10
        values.put("Read_Status", obj.getReadStatus());               //11
        values.put("From_Name", obj.getFromName());                   //12
        values.put("Is_Pending", obj.isPending());                    //13
        values.put("reply_Message_Id", obj.getMessageId());           //14
        // oMessage is encoded by CommonFunctions.setChatMessage before storing; every reader that
        // fills it decodes it with CommonFunctions.getChatMessage.
        values.put("oMessage", CommonFunctions.setChatMessage(obj.getOMessage()));            //15
        values.put("reply_Count", obj.getReplyCount());               //16
        database.insert("CHAT_MESSAGES", null, values);
    }

    /**
     * Rewrites the message row with this MTAG. Is_Pending is not in the values, so the pending
     * flag survives this update and only updateChatObject or updateChatObjectDynamically changes
     * it.
     */
    public void updateChatMessage(ChatMessageModel obj) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("ASSOCIATE_ID", obj.getAssociateId());             //0
        values.put("MESSAGE", obj.getMessage());                      //1
        values.put("MESSAGE_FROM", obj.getFrom());                    //2
        values.put("MESSAGE_TO", obj.getTo());                        //3
        values.put("DATE", obj.getDate());                            //4
        values.put("ONLY_DATE", obj.getOnlyDate());                   //5
        values.put("MESSAGE_TYPE", obj.getMessageType());             //6
        values.put("ISIMAGE", obj.getImage());                        //7
        values.put("VIEW_DATE", obj.getViewDate());                   //8
        values.put("MESSAGE_ID", obj.getMessageId());                 //9
        values.put("MTAG", obj.getMsgTag());                          //10
        values.put("Read_Status", obj.getReadStatus());               //11
        values.put("From_Name", obj.getFromName());                   //12
        values.put("reply_Message_Id", obj.getMessageId());           //14
        values.put("oMessage", CommonFunctions.setChatMessage(obj.getOMessage()));    //15
        values.put("reply_Count", obj.getReplyCount());               //16
        // MTAG is the key, so a message still waiting for its MESSAGE_ID can be updated; no
        // matching row means nothing is written and nothing inserted.
        database.update("CHAT_MESSAGES", values, "MTAG = ?", new String[]{String.valueOf(obj.getMsgTag())});

    }

    /**
     * Sets the pending flag and MESSAGE_ID together on the row with this MTAG, after which calls
     * keyed on MESSAGE_ID, such as editChatMessage and DeleteChatSignleMessage, can reach that
     * row.
     */
    public void updateChatObject(String msgTag, String value, String messageId) {   // Update Pending Status
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("Is_Pending", value);                    //13
        values.put("MESSAGE_ID", messageId);                 //9

        database.update("CHAT_MESSAGES", values, "MTAG = ?", new String[]{String.valueOf(msgTag)});

    }

    /**
     * Changes only the MESSAGE text of the rows with this id; oMessage and every other column keep
     * their stored values.
     */
    public void editChatMessage(String messageId, String editMessage) {

        openDatabase();
        ContentValues values = new ContentValues();
        values.put("MESSAGE", editMessage);                             //1

        database.update("CHAT_MESSAGES", values, "MESSAGE_ID = ?", new String[]{String.valueOf(messageId)});

    }

    /**
     * Selects by Read_Status equal to the given string, returning full models with the pending
     * flag, decoded oMessage and reply count.
     */
    public ArrayList<ChatMessageModel> getUnSendMessages(String unReadStatus) {
        openDatabase();
        String[] columns = {"ASSOCIATE_ID", "MESSAGE", "MESSAGE_FROM", "MESSAGE_TO", "DATE", "ONLY_DATE", "MESSAGE_TYPE", "ISIMAGE",
                "VIEW_DATE", "MESSAGE_ID", "MTAG", "Read_Status", "From_Name", "Is_Pending", "reply_Message_Id", "oMessage", "reply_Count"};
        // The status is bound as it is, so a null argument throws here, while
        // GetChatMessagebyUnreadStatus wraps its argument in String.valueOf and turns null into
        // the text "null".
        Cursor cursor = database.query("CHAT_MESSAGES", columns, "Read_Status=?",new String[]{unReadStatus}, null, null, null);

        ArrayList<ChatMessageModel> List = new ArrayList<ChatMessageModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ChatMessageModel obj = new ChatMessageModel();
                obj.setAssociateId(cursor.getString(0));
                obj.setMessage(cursor.getString(1));
                obj.setFrom(cursor.getString(2));
                obj.setTo(cursor.getString(3));
                obj.setDate(cursor.getString(4));
                obj.setOnlyDate(cursor.getString(5));
                obj.setMessageType(cursor.getInt(6));
                obj.setImage(convertIntegerToBoolean(cursor.getInt(7)));
                obj.setViewDate(cursor.getString(8));
                obj.setMessageId(cursor.getString(9));
                obj.setMsgTag(cursor.getString(10));
                obj.setReadStatus(cursor.getInt(11));
                obj.setFromName(cursor.getString(12));
                obj.setPending(cursor.getString(13));       //13
                obj.setOMessage(CommonFunctions.getChatMessage(cursor.getString(15)));    //15
                obj.setReplyCount(cursor.getInt(16));                //16

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: CHAT_MESSAGES
    public ArrayList<ChatMessageModel> GetChatMessagebyUnreadStatus(String unReadStatus) {
        openDatabase();
        String[] columns = {"ASSOCIATE_ID", "MESSAGE", "MESSAGE_FROM", "MESSAGE_TO", "DATE", "ONLY_DATE", "MESSAGE_TYPE", "ISIMAGE",
                "VIEW_DATE", "MESSAGE_ID", "MTAG", "Read_Status", "From_Name", "Is_Pending", "reply_Message_Id", "oMessage", "reply_Count"};
        // Same selection and field mapping as getUnSendMessages; only the String.valueOf wrapping
        // of the argument differs.
        Cursor cursor = database.query("CHAT_MESSAGES", columns, "Read_Status=?",new String[]{String.valueOf(unReadStatus)}, null, null, null);

        ArrayList<ChatMessageModel> List = new ArrayList<ChatMessageModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ChatMessageModel obj = new ChatMessageModel();
                obj.setAssociateId(cursor.getString(0));        //0
                obj.setMessage(cursor.getString(1));            //1
                obj.setFrom(cursor.getString(2));               //2
                obj.setTo(cursor.getString(3));                 //3
                obj.setDate(cursor.getString(4));               //4
                obj.setOnlyDate(cursor.getString(5));           //5
                obj.setMessageType(cursor.getInt(6));           //6
                obj.setImage(convertIntegerToBoolean(cursor.getInt(7)));   //7
                obj.setViewDate(cursor.getString(8));           //8
                obj.setMessageId(cursor.getString(9));          //9
                obj.setMsgTag(cursor.getString(10));            //10
                obj.setReadStatus(cursor.getInt(11));           //11
                obj.setFromName(cursor.getString(12));          //12
obj.setPending(cursor.getString(13));       //13
                obj.setOMessage(CommonFunctions.getChatMessage(cursor.getString(15)));    //15
                obj.setReplyCount(cursor.getInt(16));                //16

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: UNREAD_MESSAGES_COUNT
    public void addGroupUnreadMessageCount(UserUnreadMessageCountsModel obj) {
        // Group counts share UNREAD_MESSAGES_COUNT with user counts: a group row writes only
        // GROUPID and COUNT, leaving USERID at its default. Plain insert, so an existing group
        // should go through ifGroupIDExistInDB and updateGroupUnreadMessageCount to avoid a second
        // row.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("GROUPID", obj.getGroupID());
        values.put("COUNT", obj.getUnreadCount());

        database.insert("UNREAD_MESSAGES_COUNT", null, values);
    }

    // Database: UNREAD_MESSAGES_COUNT
    public void updateGroupUnreadMessageCount(UserUnreadMessageCountsModel obj) {

        openDatabase();
        ContentValues values = new ContentValues();
        values.put("GROUPID", obj.getGroupID());
        values.put("COUNT", obj.getUnreadCount());
        // Update by GROUPID only; a group with no row is not inserted here.
        database.update("UNREAD_MESSAGES_COUNT", values, "GROUPID = ?", new String[]{String.valueOf(obj.getGroupID())});
    }

    // Database : CHAT_RECENT
    public void AddChatRecent(RecentChats obj) {
        // Plain insert with no ITEM_ID check; updateRecentcChats changes an existing entry, and
        // DeleteChatRecentMember removes one.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("ITEM_ID", obj.getAssociateId());              // 0
        values.put("ID_TYPE", obj.getUserOrGroupBit());           // 1
        values.put("IS_NEWMESSAGE", obj.isNewMessageBadge());     // 2

        database.insert("CHAT_RECENT", null, values);

    }

    // Database : CHAT_RECENT
    public void updateRecentcChats(RecentChats obj) {

        openDatabase();
        ContentValues values = new ContentValues();
        values.put("ITEM_ID", obj.getAssociateId());              // 0
        values.put("ID_TYPE", obj.getUserOrGroupBit());           // 1
        values.put("IS_NEWMESSAGE", obj.isNewMessageBadge());     // 2

        // Keyed on ITEM_ID, rewritten with the same value; no matching row means nothing changes
        // and nothing is inserted.
        database.update("CHAT_RECENT", values, "ITEM_ID = ?", new String[]{String.valueOf(obj.getAssociateId())});

    }

    // Database : UNREAD_MESSAGES_COUNT
    public boolean ifGroupIDExistInDB(String groupId) {

        openDatabase();

        // Existence is decided from the row count alone; any number of matching rows gives true.
        Cursor cursor = database.rawQuery("SELECT * FROM UNREAD_MESSAGES_COUNT WHERE "
                + "GROUPID =?", new String[]{String.valueOf(groupId)});

        if (cursor.getCount() != 0) {
            cursor.close();

            return true;

        } else {
            cursor.close();
            return false;
        }
    }

    // Database: UNREAD_MESSAGES_COUNT
    public int getGroupUnreadMessagesCountBySenderID(String groupID) {
        openDatabase();
        Cursor cursor = database.rawQuery("SELECT COUNT FROM UNREAD_MESSAGES_COUNT WHERE "
                + "GROUPID ="
                + "?", new String[]{String.valueOf(groupID)});

        int count = 0;
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                // Keeps the last row's COUNT: a single row holding 5 gives 5, no row gives 0, and
                // duplicate rows give whichever the cursor reads last.
                count = cursor.getInt(0);
            }
        }
        cursor.close();
        return count;
    }

    // Database : UNREAD_MESSAGES_COUNT
    public void addUserUnreadMessageCount(UserUnreadMessageCountsModel obj) {
        // A user row writes only USERID and COUNT, leaving GROUPID at its default; pair it with
        // ifUserExistInDB and updateUserUnreadMessageCount to keep one row per user.
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("USERID", obj.getUserID());
        values.put("COUNT", obj.getUnreadCount());

        database.insert("UNREAD_MESSAGES_COUNT", null, values);
    }

    // Database: UNREAD_MESSAGES_COUNT
    public ArrayList<UserUnreadMessageCountsModel> getUserUnreadMessage() {
        openDatabase();
        String[] columns = {"USERID", "COUNT"};
        // Returns every row of the shared table, group rows included, each with whatever its
        // USERID column holds; getGroupUnreadMessage likewise returns user rows.
        Cursor cursor = database.query("UNREAD_MESSAGES_COUNT", columns, null, null, null, null, null);

        ArrayList<UserUnreadMessageCountsModel> List = new ArrayList<UserUnreadMessageCountsModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                UserUnreadMessageCountsModel obj = new UserUnreadMessageCountsModel();
                obj.setUserID(cursor.getString(0));
                obj.setUnreadCount(cursor.getInt(1));
                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: UNREAD_MESSAGES_COUNT
    public ArrayList<UserUnreadMessageCountsModel> getGroupUnreadMessage() {
        openDatabase();
        String[] columns = {"GROUPID", "COUNT"};
        // Same shared table read from the group side: user rows appear too, each with whatever its
        // GROUPID column holds.
        Cursor cursor = database.query("UNREAD_MESSAGES_COUNT", columns, null, null, null, null, null);

        ArrayList<UserUnreadMessageCountsModel> List = new ArrayList<UserUnreadMessageCountsModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                UserUnreadMessageCountsModel obj = new UserUnreadMessageCountsModel();
                obj.setGroupID(cursor.getString(0));
                obj.setUnreadCount(cursor.getInt(1));
                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    // Database: UNREAD_MESSAGES_COUNT
    public int getUserUnreadMessagesCountBySenderID(String userId) {
        openDatabase();
        Cursor cursor = database.rawQuery("SELECT COUNT FROM UNREAD_MESSAGES_COUNT WHERE "
                + "USERID ="
                + "?", new String[]{String.valueOf(userId)});

        int count = 0;
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                // Last matching row's COUNT, or 0 when the user has no row.
                count = cursor.getInt(0);
            }
        }
        cursor.close();
        return count;
    }

    // Database : UNREAD_MESSAGES_COUNT
    public boolean ifUserExistInDB(String userId) {

        openDatabase();

        // True when any row has this USERID; the cursor is closed on both paths before returning.
        Cursor cursor = database.rawQuery("SELECT * FROM UNREAD_MESSAGES_COUNT WHERE USERID =?", new String[]{String.valueOf(userId)});
        if (cursor.getCount() != 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    // Database : UNREAD_MESSAGES_COUNT
    public void updateUserUnreadMessageCount(UserUnreadMessageCountsModel obj) {

        openDatabase();
        ContentValues values = new ContentValues();
        values.put("USERID", obj.getUserID());
        values.put("COUNT", obj.getUnreadCount());
        // Update by USERID only; a user with no row is not inserted here.
        database.update("UNREAD_MESSAGES_COUNT", values, "USERID = ?", new String[]{String.valueOf(obj.getUserID())});
    }

    // Database: UNREAD_MESSAGES_COUNT
    public void TruncateUserUnreadMessageCount() {
        openDatabase();
        database.delete("UNREAD_MESSAGES_COUNT", null, null);
    }

    // Database : CLIENT_DETAIL
    public void TruncateClientPortal() {
        openDatabase();
        database.delete("CLIENT_DETAIL", null, null);
    }

    // Database: CHAT_RECENT
    public void DeleteChatRecentMember(String associatedId) {
        openDatabase();
        // Removes one recent-chat entry; the conversation's messages stay in CHAT_MESSAGES until
        // DeleteChatMessage runs for the same id.
        database.delete("CHAT_RECENT", "ITEM_ID=?", new String[]{associatedId});
    }
    // Database: CHAT_RECENT
    public void DeleteAllChatRecentMember() {
        openDatabase();
        database.delete("CHAT_RECENT", null, null);
    }
    // Database: CHAT_MESSAGES
    public void DeleteChatMessage(String associatedId) {
        openDatabase();
        // Removes every message of one conversation, read or not.
        database.delete("CHAT_MESSAGES", "ASSOCIATE_ID=?", new String[]{associatedId});
    }
    // Database: CHAT_MESSAGES
    public void DeleteChatSignleMessage(String messageId) {
        openDatabase();
        // Removes by MESSAGE_ID, so a message whose MESSAGE_ID has not yet been set through
        // updateChatObject cannot be reached this way.
        database.delete("CHAT_MESSAGES", "MESSAGE_ID=?", new String[]{messageId});
    }
    // Database: TEAM_MEMBER_DETAIL
    public void DeleteTeamMember(String employeeId) {
        openDatabase();
        // Removes the member from TEAM_MEMBER_DETAIL only; the CHAT_TEAM row for the same user
        // stays until TruncateChatTeamTable.
        database.delete("TEAM_MEMBER_DETAIL", "EMPLOYEE_ID=?", new String[]{employeeId});
    }


    /**
     * Rewrites the main fields of the row with this MESSAGE_ID, including Read_Status; Is_Pending,
     * oMessage and the reply fields keep their stored values.
     */
    public void updateChatMessageReadStatus(ChatMessageModel obj) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("ASSOCIATE_ID", obj.getAssociateId());         //0
        values.put("MESSAGE", obj.getMessage());                  //1
        values.put("MESSAGE_FROM", obj.getFrom());                //2
        values.put("MESSAGE_TO", obj.getTo());                    //3
        values.put("DATE", obj.getDate());                        //4
        values.put("ONLY_DATE", obj.getOnlyDate());               //5
        values.put("MESSAGE_TYPE", obj.getMessageType());         //6
        values.put("ISIMAGE", obj.getImage());                    //7
        values.put("VIEW_DATE", obj.getViewDate());               //8
        values.put("MESSAGE_ID", obj.getMessageId());             //9
        values.put("MTAG", obj.getMsgTag());                      //10
        values.put("Read_Status", obj.getReadStatus());           //11
        values.put("From_Name", obj.getFromName());               //12

        database.update("CHAT_MESSAGES", values, "MESSAGE_ID = ?", new String[]{String.valueOf(obj.getMessageId())});

    }

    /**
     * Selects by Read_Status equal to the given text and returns full models, with oMessage
     * decoded through CommonFunctions.getChatMessage.
     */
    public ArrayList<ChatMessageModel> getAllUnreadChatMessage(String isReadMessage) {
        openDatabase();
        String[] columns = {"ASSOCIATE_ID", "MESSAGE", "MESSAGE_FROM", "MESSAGE_TO", "DATE", "ONLY_DATE", "MESSAGE_TYPE", "ISIMAGE",
                "VIEW_DATE", "MESSAGE_ID", "MTAG", "Read_Status", "From_Name", "Is_Pending", "reply_Message_Id", "oMessage", "reply_Count"};
        Cursor cursor = database.query("CHAT_MESSAGES", columns,
                "Read_Status=?", new String[]{String.valueOf(isReadMessage)}, null, null, null);
        ArrayList<ChatMessageModel> List = new ArrayList<ChatMessageModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ChatMessageModel obj = new ChatMessageModel();
                obj.setAssociateId(cursor.getString(0));        //0
                obj.setMessage(cursor.getString(1));            //1
                obj.setFrom(cursor.getString(2));               //2
                obj.setTo(cursor.getString(3));                 //3
                obj.setDate(cursor.getString(4));               //4
                obj.setOnlyDate(cursor.getString(5));           //5
                obj.setMessageType(cursor.getInt(6));           //6
                obj.setImage(convertIntegerToBoolean(cursor.getInt(7)));   //7
                obj.setViewDate(cursor.getString(8));           //8
                obj.setMessageId(cursor.getString(9));          //9
                obj.setMsgTag(cursor.getString(10));            //10
                obj.setReadStatus(cursor.getInt(11));           //11
                obj.setFromName(cursor.getString(12));          //12
                obj.setPending(cursor.getString(13));       //13
                obj.setOMessage(CommonFunctions.getChatMessage(cursor.getString(15)));    //15
                obj.setReplyCount(cursor.getInt(16));                //16

                List.add(obj);
            }
        }
        cursor.close();
        return List;
    }

    /**
     * True as soon as any row has this MESSAGE_ID; every column is selected but none is read,
     * since only the presence of a row decides the result.
     */
    public boolean getMessageIdContain(String messageId) {
        openDatabase();

        String[] columns = {"ASSOCIATE_ID", "MESSAGE", "MESSAGE_FROM", "MESSAGE_TO", "DATE", "ONLY_DATE", "MESSAGE_TYPE", "ISIMAGE",
                "VIEW_DATE", "MESSAGE_ID", "MTAG", "Read_Status", "From_Name", "Is_Pending", "reply_Message_Id", "oMessage", "reply_Count"};
        Cursor cursor = database.query("CHAT_MESSAGES", columns, "MESSAGE_ID=?", new String[]{String.valueOf(messageId)}, null, null, null);
        boolean isGroup = false;
        ArrayList<ChatMessageModel> List = new ArrayList<ChatMessageModel>();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                isGroup = true;

            }
        }
        cursor.close();
        return isGroup;
    }

    /**
     * Returns a blank model when no row has this MTAG, and the last row read when several do.
     * oMessage and the reply count are not filled here, so those fields keep the model's defaults.
     */
    public ChatMessageModel getUserMessagebyMessageTag(String messageTag) {
        openDatabase();
        String[] columns = {"ASSOCIATE_ID", "MESSAGE", "MESSAGE_FROM", "MESSAGE_TO", "DATE", "ONLY_DATE", "MESSAGE_TYPE", "ISIMAGE",
                "VIEW_DATE", "MESSAGE_ID", "MTAG", "Read_Status", "From_Name", "Is_Pending", "reply_Message_Id", "oMessage", "reply_Count"};
        Cursor cursor = database.query("CHAT_MESSAGES", columns,
                "MTAG=?", new String[]{String.valueOf(messageTag)}, null, null, null);
        ChatMessageModel obj = new ChatMessageModel();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                obj.setAssociateId(cursor.getString(0));        //0
                obj.setMessage(cursor.getString(1));            //1
                obj.setFrom(cursor.getString(2));               //2
                obj.setTo(cursor.getString(3));                 //3
                obj.setDate(cursor.getString(4));               //4
                obj.setOnlyDate(cursor.getString(5));           //5
                obj.setMessageType(cursor.getInt(6));           //6
                obj.setImage(convertIntegerToBoolean(cursor.getInt(7)));   //7
                obj.setViewDate(cursor.getString(8));           //8
                obj.setMessageId(cursor.getString(9));          //9
                obj.setMsgTag(cursor.getString(10));            //10
                obj.setReadStatus(cursor.getInt(11));           //11
                obj.setFromName(cursor.getString(12));          //12
                obj.setPending(cursor.getString(13));       //13

            }
        }
        cursor.close();
        return obj;
    }
}
