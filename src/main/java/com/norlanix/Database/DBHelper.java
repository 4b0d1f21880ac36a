/*
 * Defines the app's local SQLite schema and brings older stored copies of it up to date. DBHelper
 * gives SQLiteOpenHelper a fixed file name and version 11. When the file is missing, onCreate
 * builds every table in its current shape. When the file holds a lower version, onUpgrade runs a
 * chain of version-gated steps, several of which call checkColumnExist so that a column is added
 * only when absent. onCreate and onUpgrade must agree: every table or column an upgrade step adds
 * also appears in the matching CREATE TABLE.
 */
package com.norlanix.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The framework calls onCreate or onUpgrade while the database is being opened, not at
 * construction. No table here declares a primary key or uniqueness constraint, so inserting the
 * same row twice stores two rows; callers must clear or filter duplicates themselves.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Used as the log tag for every message in this class; it is public and not final, so other
     * code can reassign it.
     */
    public static String TAG = "DB Helper";

    public DBHelper(Context context) {
        // The null cursor factory selects SQLite's default cursors. Raising the version number
        // (11) makes the next open call onUpgrade with the stored version as oldVersion.
        super(context, "smedatabaselocal.db", null, 11);
        Log.i(TAG, "Creating DB Helper");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "Creating DB Tables");
        // VARCHAR and text columns both get SQLite TEXT affinity, and BOOLEAN columns get NUMERIC
        // affinity, because SQLite has no separate boolean type.
        db.execSQL("CREATE TABLE USER (USER_ID VARCHAR, USERNAME VARCHAR)");

        db.execSQL("CREATE TABLE USER_DETAIL (FIRST_NAME VARCHAR, LAST_NAME VARCHAR, JOB_TITLE VARCHAR," +
                "REPORTS_TO VARCHAR,PROFILE_PICTURE VARCHAR,MOOD VARCHAR,CELL_NUMBER VARCHAR,USER_TYPE VARCHAR, ADDRESSLINE1 VARCHAR, ADDRESSLINE2 VARCHAR, CONTACTNUMBER VARCHAR, COUNTRY VARCHAR, MANAGEMENTDESCRIPTION VARCHAR, SELVESDESCRIPTION VARCHAR, EMAIL_ADDRESS VARCHAR, USER_ID VARCHAR, BUSINESS_SELECTED VARCHAR)");

        // The flags isConfirmed, OnlineStatus, blink, AlreadyGetHistory, AlreadyShared, isWeb,
        // isMobile and isDesktop are INTEGER, while CHAT_TEAM below stores BLINK, ONLINE_STATUS
        // and ALREADY_GET_HISTORY as VARCHAR. Code that copies values between the two tables must
        // convert them.
        db.execSQL("CREATE TABLE TEAM_MEMBER_DETAIL (EMPLOYEE_ID VARCHAR, EMPLOYEE_NAME_FIRST VARCHAR, EMPLOYEE_NAME_LAST VARCHAR," +
                "User_Email VARCHAR, CONTACT_NUMBER VARCHAR, Self_Description VARCHAR," +
                "User_Country VARCHAR, CELL_NUMBER VARCHAR, MOOD VARCHAR, isConfirmed INTEGER," +
                " nameInitials VARCHAR, PROFILE_PICTURE VARCHAR, reportsTo VARCHAR, ManagementDescription VARCHAR," +
                " JOB_TITLE VARCHAR, USER_TYPE VARCHAR, UserNameComplete VARCHAR, ADDRESS VARCHAR, BusinessID VARCHAR," +
                " LocationId VARCHAR, ConnectionId VARCHAR, OnlineStatus INTEGER, AssociatedId VARCHAR," +
                " blink INTEGER, AlreadyGetHistory INTEGER, AlreadyShared INTEGER, isWeb INTEGER, isMobile INTEGER, isDesktop INTEGER)");

        db.execSQL("CREATE TABLE GROUPS (GROUP_ID VARCHAR,GROUP_NAME VARCHAR," +
                "GROUP_DESCRIPTION VARCHAR,CREATED_BY VARCHAR, CREATED_DATE VARCHAR, GROUP_BACKGROUND VARCHAR," +
                "IS_DELETED VARCHAR,TOTAL_MEMBERS VARCHAR, ASSOCIATE_ID VARCHAR)");

        db.execSQL("CREATE TABLE GROUP_MEMBER_DETAIL (GROUP_MEMBER_DETAIL_ID VARCHAR,GROUP_ID VARCHAR,GROUP_MEMBER_ID VARCHAR," +
                "GROUP_MEMBER_NAME VARCHAR,GROUP_MEMBER_NAME_INITIALS VARCHAR,PROFILE_PICTURE VARCHAR," +
                "IS_DELETED VARCHAR, JOBTITLE VARCHAR)");

        db.execSQL("CREATE TABLE BUSINESS(BUSINESS_ID VARCHAR,BUSINESS_NAME VARCHAR,DESCRIPTION VARCHAR, OWNER_ID VARCHAR," +
                "CREATE_DATE VARCHAR,IS_DELETED VARCHAR,BUSINESS_LOGO VARCHAR,WEB_ADDRESS VARCHAR,USER_ID VARCHAR)");

        // BUSINESS_ID is declared with no type, so SQLite gives it no type affinity and stores
        // each value with whatever type it was bound with.
        db.execSQL("CREATE TABLE BUSINESS_LOCATION(LOCATION_ID VARCHAR, BUSINESS_ID,LATITUDE VARCHAR, LONGITUDE VARCHAR," +
                "ADDRESS VARCHAR,LOCATION_NAME VARCHAR, CONTACT_NUMBER VARCHAR, CONTACT_EMAIL VARCHAR," +
                "CREATE_DATE VARCHAR,IS_PUBLIC VARCHAR,IS_DELETED VARCHAR,COUNTRY VARCHAR)");

        // BUSINESS_ID holds the id of the location the member belongs to, as BUSINESS_ID does in
        // BUSINESS_LOCATION; getMembersByLocationId filters on it.
        db.execSQL("CREATE TABLE LOCATION_MEMBERS(EMPLOYEE_ID VARCHAR,EMPLOYEE_NAME VARCHAR," +
                "USER_NAME VARCHAR,JOB_TITLE VARCHAR,CONTACT_NUMBER VARCHAR , CELL_NUMBER VARCHAR," +
                " ADDRESS VARCHAR, MOOD VARCHAR,PROFILE_PICTURE VARCHAR, BUSINESS_ID VARCHAR)");

        db.execSQL("CREATE TABLE LEFT_MENU_SECTION(SECTION_ID VARCHAR,SECTION_NAME VARCHAR," +
                "SECTION_ORDER VARCHAR,TOTAL_SUBSECTIONS VARCHAR)");

        db.execSQL("CREATE TABLE LEFT_MENU_SUBSECTION(SUBSECTION_ID VARCHAR,SECTION_ID VARCHAR," +
                "SUBSECTION_NAME VARCHAR,SUBSECTION_ORDER VARCHAR)");

        // FOLDERCOUNT and FILESCOUNT are INTEGER, but ISFAVOURITE and ISSHARED are VARCHAR, so
        // those two flags come back as text and not as numbers.
        db.execSQL("CREATE TABLE USER_SECTIONS(SECTION_ID VARCHAR,SECTION_NAME VARCHAR," +
                "SECTION_DESCRIPTION VARCHAR,SECTION_COLOR VARCHAR,CREATE_DATE VARCHAR, FORMATTEDDATETIME VARCHAR, FOLDERCOUNT INTEGER, FILESCOUNT INTEGER, ISFAVOURITE VARCHAR, ISSHARED VARCHAR)");

        db.execSQL("CREATE TABLE USER_SECTIONS_DETAILS(ITEM_ID VARCHAR,ITEM_NAME VARCHAR," +
                "ITEM_DESCRIPTION VARCHAR,TYPE BOOLEAN, PARENT_ID VARCHAR, FILE_URL VARCHAR," +
                " HTML_STRING VARCHAR, FILE_EXTENTION VARCHAR, MODIFIED_DATE VARCHAR," +
                " IS_IMAGE BOOLEAN, IS_EDITABLE VARCHAR, CREATE_DATE VARCHAR, CREATED_BY VARCHAR, MODIFIED_BY VARCHAR)");

        db.execSQL("CREATE TABLE USER_FEEDS(FEED_INDEX VARCHAR,PROFILEIMAGE VARCHAR," +
                "NAME_INITIALS VARCHAR,CATEGORY_COLORS VARCHAR ,CATEGORY VARCHAR, POSTED_BY VARCHAR," +
                " FORMATED_TIME VARCHAR, CREATED_DATE VARCHAR, DAY_COUNT INTEGER, MESSAGE VARCHAR," +
                " COMMENTCOUNT INTEGER, FEED_ID VARCHAR, SEENBY INTEGER, SHARED_GROUPS VARCHAR, FEED_TITLE VARCHAR,POSTED_BYID VARCHAR)");

        db.execSQL("CREATE TABLE FEED_IMAGES( FEED_ID VARCHAR,IMAGE_URL VARCHAR, FILE_TYPE VARCHAR)");

        db.execSQL("CREATE TABLE CHAT_TEAM(USER_ID VARCHAR, FIRST_NAME VARCHAR, PROFILE_PICTURE VARCHAR," +
                " CONNECTION_ID VARCHAR, ONLINE_STATUS VARCHAR, ASSOCIATED_ID VARCHAR," +
                " BLINK VARCHAR, ALREADY_GET_HISTORY VARCHAR,USER_TYPE VARCHAR,UserMood VARCHAR)");

        db.execSQL("CREATE TABLE CHAT_RECENT(ITEM_ID VARCHAR, ID_TYPE INTEGER, IS_NEWMESSAGE VARCHAR)");

        // FAVOURITE is the last column here and matches the column that the version-2 upgrade step
        // adds to databases created earlier.
        db.execSQL("CREATE TABLE PROJECTS (BUSINESSID VARCHAR, PROJECTID INTEGER, PARENTPROJECTID INTEGER, PROJECTNAME VARCHAR, PROJECTDESCRIPTION VARCHAR, STATUS VARCHAR," +
                " CREATEDBY VARCHAR, PROJECTLOGOURL VARCHAR, CREATEDATE VARCHAR, CLOSEDDATE VARCHAR, ISDELETED BOOLEAN, " +
                "ISCOMPLETED BOOLEAN, ISPERSONAL BOOLEAN, TASKCOUNT INTEGER, PROJECTLEVEL INTEGER, PROJECTLEVELCOLOR VARCHAR, " +
                "NUMBEROFSUBPROJECTS INTEGER,FAVOURITE BOOLEAN)");

        // Has the same columns as PROJECTS except FAVOURITE, so a row copied from PROJECTS must
        // leave that column out.
        db.execSQL("CREATE TABLE RECENT_PROJECT (BUSINESSID VARCHAR, PROJECTID INTEGER, PARENTPROJECTID INTEGER, PROJECTNAME VARCHAR, PROJECTDESCRIPTION VARCHAR, STATUS VARCHAR," +
                " CREATEDBY VARCHAR, PROJECTLOGOURL VARCHAR, CREATEDATE VARCHAR, CLOSEDDATE VARCHAR, ISDELETED BOOLEAN, " +
                "ISCOMPLETED BOOLEAN, ISPERSONAL BOOLEAN, TASKCOUNT INTEGER, PROJECTLEVEL INTEGER, PROJECTLEVELCOLOR VARCHAR, " +
                "NUMBEROFSUBPROJECTS INTEGER)");

        db.execSQL("CREATE TABLE PROJECTS_MEMBERS (PROJECTID INTEGER, USERID VARCHAR, USERNAME VARCHAR, DESIGNATION VARCHAR, PROFILEPICTURE VARCHAR, CREATEDATE VARCHAR, ISDELETED BOOLEAN)");

        db.execSQL("CREATE TABLE PROJECTS_MEMBERS_STATUS (PROJECTID INTEGER,ID VARCHAR, NAME VARCHAR, COLOR VARCHAR, ISCOMPLETED BOOLEAN, ISARCHIVED BOOLEAN)");

        db.execSQL("CREATE TABLE PROJECTS_MEMBERS_SEVERITY (PROJECTID INTEGER,ID VARCHAR, NAME VARCHAR, COLOR VARCHAR)");

        // CREATEDBYID, ASSIGNEES and ASSIGNEDTOPIC are included here, so fresh installs already
        // have the columns that the upgrade steps for versions 1 and 5 add.
        db.execSQL("CREATE TABLE TASKS (BUSSINESID VARCHAR, TASKID INTEGER, PARENTTASKID INTEGER, PROJECTID INTEGER, TASKORDERNUMBER INTEGER," +
                " ASSETID INTEGER, TAGS VARCHAR, TASKNAME VARCHAR, TASKDESCRIPTION VARCHAR, ASSIGNEDBY VARCHAR, STATUS VARCHAR, SEVERITY VARCHAR," +
                " COLOR VARCHAR, CREATEDBY VARCHAR, CREATEDATE VARCHAR, STARTEDDATE VARCHAR, COMPLETEDDATE VARCHAR, " +
                "MODIFIEDDDATE VARCHAR, DUEDATE VARCHAR, ISCOMPLETED BOOLEAN, ISDELETED BOOLEAN, ISCLOSED BOOLEAN, ISAPPROVED BOOLEAN, ASSIGNEDTO VARCHAR, ASSIGNEDTONAME VARCHAR,CREATEDBYID VARCHAR, ASSIGNEES VARCHAR, ASSIGNEDTOPIC VARCHAR, STATUSID VARCHAR, SEVERITYID VARCHAR)");

        // reply_Message_Id and oMessage are declared as text, while the other string columns use
        // VARCHAR; both declarations give TEXT affinity, so their values are stored and compared
        // the same way.
        db.execSQL("CREATE TABLE CHAT_MESSAGES(MESSAGE_TYPE INTEGER, MESSAGE VARCHAR, MESSAGE_FROM VARCHAR," +
                " ASSOCIATE_ID VARCHAR, MESSAGE_TO VARCHAR, DATE VARCHAR, VIEW_DATE VARCHAR, ONLY_DATE VARCHAR," +
                " MESSAGE_ID VARCHAR, MTAG VARCHAR, ISIMAGE BOOLEAN, Read_Status INTEGER, From_Name VARCHAR, Is_Pending VARCHAR,reply_Message_Id text,oMessage text,reply_Count INTEGER)");

        db.execSQL("CREATE TABLE TASK_ASSETS ( TASKID INTEGER, ASSETID INTEGER, FILEURL VARCHAR, ADDITIONALINFO VARCHAR, FILETYPE VARCHAR, CREATEDATE VARCHAR, ISDELETED BOOLEAN, TASKCOMMENTID INTEGER, DESCRIPTION VARCHAR, ISIMAGE BOOLEAN, MODIFIEDDATE VARCHAR)");

        db.execSQL("CREATE TABLE UNREAD_MESSAGES_COUNT (USERID VARCHAR, COUNT INTEGER, GROUPID VARCHAR )");

        db.execSQL("CREATE TABLE PROJECT_GROUPS (PROJECTID VARCHAR, GROUPID VARCHAR, CREATEDDATE VARCHAR, ISDELETED BOOLEAN, GROUPNAME VARCHAR)");

        db.execSQL("CREATE TABLE SECTIONS(SECTION_ID VARCHAR, SECTION_NAME VARCHAR, SECTION_DESCRIPTION VARCHAR, SECTION_COLOR VARCHAR, SECTION_FAVOURITE BOOLEAN,SECTION_FOLDERS VARCHAR,SECTION_FILES VARCHAR, SECTION_CREATED_BY VARCHAR,SECTION_MODIFIED_DATE VARCHAR,SECTION_SHARED_GROUPS VARCHAR)");

        db.execSQL("CREATE TABLE AREA_DETAIL(" +
                "ITEM_ID VARCHAR," +
                "ITEM_NAME VARCHAR," +
                "ITEM_DESCRIPTION VARCHAR," +
                "ITEM_TYPE BOOLEAN," +
                "ITEM_PARENT_ID VARCHAR," +
                "ITEM_FILEURL VARCHAR," +
                "ITEM_HTMLSTRING VARCHAR," +
                "ITEM_FILEEXTENSION VARCHAR," +
                " ITEM_MODIFIEDDATE VARCHAR," +
                " ITEM_IMAGE BOOLEAN," +
                " ITEM_EDITABLE BOOLEAN," +
                "ITEM_ENVIOURMINT_URL VARCHAR," +
                " ITEM_CREATED_BY VARCHAR," +
                " ITEM_LOCKED BOOLEAN," +
                " ITEM_FILE_SIZE VARCHAR," +
                " ITEM_EX_UPLOAD_LINK VARCHAR," +
                " ITEM_FOLDER_LINK VARCHAR," +
                " ITEM_BUISNESS_ID VARCHAR," +
                " ITEM_ORDER_NO VARCHAR )");

        db.execSQL("CREATE TABLE SHARED_GROUPS(SECTIONID VARCHAR, GROUP_ID VARCHAR, GROUP_NAME VARCHAR)");

        db.execSQL("CREATE TABLE TASKS_LOG(TASKS_ID INTEGER,MESSAGE VARCHAR, TIME VARCHAR)");

        db.execSQL("CREATE TABLE RECENT_FILE(FILE_ID VARCHAR, FILE_TYPE BOOLEAN, FILE_NAME VARCHAR," +
                " FILE_DESCRIPTION VARCHAR, FILE_TYPEID INTEGER, FILE_URL VARCHAR, FILE_USERID VARCHAR," +
                " FILE_FORMATED_CREATE_DATE VARCHAR, FILE_SHARE_WITH VARCHAR, FILE_CREATE_DATE VARCHAR," +
                "FILE_FOR_MODIFIED_DATE VARCHAR,FILE_MODIFY_BY VARCHAR, FILE_MODIFY_DATE VARCHAR," +
                "FILE_FILE_EXTEN VARCHAR,FILE_FILE_PARENT_ID VARCHAR, SHARE_WITH_GROUP VARCHAR,FAVOURITE BOOLEAN)");

        db.execSQL("CREATE TABLE RECENT_TASKS(TASK_ID INTEGER, TASK_TYPE INTEGER, TASK_NAME VARCHAR," +
                " TASK_PROJECT_ID INTEGER, TASK_PROJECT_NAME VARCHAR, TASK_DESCRIPTION VARCHAR," +
                " TASK_STATUS VARCHAR, TASK_ASSIGNED_TO VARCHAR, TASK_CREATED_BY VARCHAR, TASK_URL VARCHAR," +
                " TASK_FORMATED_CREATED_DATE VARCHAR, TASK_FORMATED_MODIFY_DATE VARCHAR, TASK_MODIFY_DATE VARCHAR," +
                " TASK_IS_COMPLETED  BOOLEAN, TASK_CREATE_DATE VARCHAR, TASK_COMMENT_COUNT VARCHAR,FAVOURITE BOOLEAN)");

        db.execSQL("CREATE TABLE PINNED_ITEM(PIN_ID INTEGER, TARGETID1 VARCHAR, TARGETID2 VARCHAR, PIN_ITEMTITLE VARCHAR, PIN_ITEM_TYPE VARCHAR, PINNED_DATE VARCHAR, BUSINESSID VARCHAR, PIN_URL VARCHAR, PIN_ORDER_NO INTEGER, UNREAD_COUNT INTEGER, " +
                "NOTIFICATION_MES VARCHAR, PROFILE_PIC_URL VARCHAR, DUE_DATE VARCHAR, TASK_STATUS VARCHAR, TASK_STATUS_COLOR VARCHAR)");

        // CURRENT_SECOND_TIME is also added by a column-checked step at the end of onUpgrade for
        // databases that lack it.
        db.execSQL("CREATE TABLE TASK_TIMER(TIMER_ID INTEGER, BUSSINES_ID VARCHAR, USER_ID VARCHAR, TASK_ID INTEGER, PROJECT_ID INTEGER, TASK_NAME VARCHAR, CURRENT_TIME INTEGER,CURRENT_SECOND_TIME INTEGER)");

        db.execSQL("CREATE TABLE TASK_TIMER_LOG(TIMER_ID INTEGER, TASK_ID INTEGER, USER_ID VARCHAR, USER_NAME VARCHAR, TIME_MINUTES INTEGER, START_TIME VARCHAR, END_TIME VARCHAR)");

        // Matches the statement in the version-3 upgrade step, so fresh and upgraded files have
        // the same TASK_TIMER_VALUE layout.
        db.execSQL("CREATE TABLE TASK_TIMER_VALUE(TASK_ID INTEGER, START_TIME INTEGER)");

        db.execSQL("CREATE TABLE CALENDAR_EVENT(EVENT_ID INTEGER, EVENT_TEXT VARCHAR, EVENT_DESCRIPTION VARCHAR," +
                " EVENT_START_DATE VARCHAR, EVENT_END_DATE VARCHAR, EVENT_CREATED_BY VARCHAR," +
                " EVENT_MODIFIED_BY VARCHAR, EVENT_CREATE_DATE VARCHAR, EVENT_MODIFIED_DATE VARCHAR," +
                 "  EVENT_DELETED BOOLEAN," +
                 "  EVENT_BUSINESS_ID VARCHAR," +
                 "  EVENT_LENGTH INTEGER," +
                 "  EVENT_OWNER VARCHAR," +
                 "  EVENT_MY_EDITOR VARCHAR, EVENT_BY_PICTURE VARCHAR)");

        db.execSQL("CREATE TABLE CLIENT_DETAIL(LOGIN_USER VARCHAR, GROUP_MEMBER INTEGER, ID INTEGER, GROUP_ID VARCHAR, GROUP_DES VARCHAR, GROUP_NAME VARCHAR," +
                " GROUP_NAME_COMPLETE VARCHAR," +
                "  CREATED_BY VARCHAR, CREATED_DATE VARCHAR, IS_DELETED BOOLEAN," +
                " HAS_EXTERNAL_MEM BOOLEAN," +
                 "  GROUP_IMG VARCHAR," +
                 "  GROUP_TYPE INTEGER," +
                 "  ASSOCIATE_ID INTEGER," +
                 "  BLINK VARCHAR," +
                 "  ALREADY_GET_HISTORY BOOLEAN, MESSAGE_LIMIT BOOLEAN)");

        db.execSQL("CREATE TABLE GROUP_MEMBER_DETAILS (ID INTEGER, GROUP_MEMBER_DETAIL_ID VARCHAR,GROUP_ID VARCHAR, GROUP_KEY INTEGER," +
                " GROUP_MEMBER_ID VARCHAR, CREATE_DATE VARCHAR," +
                "IS_DELETED BOOLEAN, PROFILE_PICTURE VARCHAR," +
                 " GROUP_MEMBER_NAME_INITIALS VARCHAR," +
                 " GROUP_MEMBER_NAME VARCHAR," +
                 " JOBTITLE VARCHAR," +
                 " MEMBER_TYPE INTEGER," +
                 "  IS_GROUP_ADMIN BOOLEAN)");

        // These two tables match the version-4 upgrade step column for column; if either
        // definition changes, change both places.
        db.execSQL("CREATE TABLE DynamicFields (Id text, businessId text,projectId INTEGER, name text, type text," +
                " value_set text,showIntasklist integer)");
        db.execSQL("CREATE TABLE CustomValue(taskId INTEGER, fieldId text, businessId text, value text)");

        // Logged only if every CREATE TABLE succeeded, because execSQL throws on the first failure
        // and the message is never reached.
        Log.i(TAG, "DB Tables Created Successfully");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each step runs for a database at that version or lower, so the steps chain into a
        // ladder from lower versions.
        if (oldVersion <= 1) {
            // The check makes the step repeatable: if the column is already present, the ALTER is
            // skipped instead of failing with a duplicate-column error.
            if (!checkColumnExist(db, "TASKS", "CREATEDBYID")) {

                db.execSQL("ALTER TABLE 'TASKS' ADD COLUMN CREATEDBYID VARCHAR; ");
            }
        }
        if (oldVersion <= 2) {
            // Only PROJECTS is checked; the same result also decides whether the FAVOURITE ALTERs
            // on RECENT_FILE and RECENT_TASKS run.
            if (!checkColumnExist(db, "PROJECTS", "FAVOURITE")) {

                db.execSQL("ALTER TABLE 'PROJECTS' ADD COLUMN FAVOURITE BOOLEAN; ");
                db.execSQL("ALTER TABLE 'RECENT_FILE' ADD COLUMN FAVOURITE BOOLEAN; ");
                db.execSQL("ALTER TABLE 'RECENT_TASKS' ADD COLUMN FAVOURITE BOOLEAN; ");
            }
        }

        // This step runs for any stored version up to 3.
        if (oldVersion <= 3) {
            // This CREATE TABLE has no IF NOT EXISTS, so execSQL throws if a table with that name
            // is already present in the stored file.
            db.execSQL("CREATE TABLE TASK_TIMER_VALUE(TASK_ID INTEGER, START_TIME INTEGER)");
        }

        if (oldVersion <= 4) {

            //Insert New table for dynamic fields
            db.execSQL("CREATE TABLE DynamicFields (Id text, businessId text,projectId INTEGER, name text, type text, value_set text,showIntasklist integer)");
            db.execSQL("CREATE TABLE CustomValue(taskId INTEGER, fieldId text, businessId text, value text)");

        }
        if (oldVersion <= 5) {
            // Both columns are added only when neither exists. If just one of them is present, the
            // condition is false and neither ALTER runs.
            if (!checkColumnExist(db, "TASKS", "ASSIGNEES") && !checkColumnExist(db, "TASKS", "ASSIGNEDTOPIC")) {
                db.execSQL("ALTER TABLE 'TASKS' ADD COLUMN ASSIGNEES VARCHAR; ");
                db.execSQL("ALTER TABLE 'TASKS' ADD COLUMN ASSIGNEDTOPIC VARCHAR; ");
            }
        }

        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so the version
        // comparison always holds here. In practice, whether this step and the next run depends
        // only on the column check, whatever the starting version.
        if(newVersion > oldVersion && !checkColumnExist(db, "TASK_TIMER", "CURRENT_SECOND_TIME")) {

            db.execSQL("ALTER TABLE 'TASK_TIMER' ADD COLUMN CURRENT_SECOND_TIME INTEGER;");
        }
        // Brings LOCATION_MEMBERS in line with onCreate, which already declares BUSINESS_ID for
        // fresh installs.
        if (newVersion > oldVersion && !checkColumnExist(db, "LOCATION_MEMBERS", "BUSINESS_ID")) {
            db.execSQL("ALTER TABLE 'LOCATION_MEMBERS' ADD COLUMN BUSINESS_ID VARCHAR;");
        }

        // Logged only if no statement above threw; an exception leaves the method before this
        // point and the stored version number is not updated.
        Log.i(TAG, "DB Tables Updated Successfully");
    }

    /**
     * Reports whether tableName has a column named columnName. A missing table, or any other
     * failure in the query, is logged and reported as false, so callers cannot tell "no table"
     * apart from "no column".
     */
    private boolean checkColumnExist(SQLiteDatabase db, String tableName,
                                     String columnName) {
        boolean isExists = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names,
            // which is all the lookup needs. The table name is joined into the SQL text, so it
            // must be a plain identifier.
            cursor = db.rawQuery("SELECT * FROM " +
                    tableName + " LIMIT 0", null);
            // getColumnIndex returns -1 for a name the cursor does not have; any other index means
            // the column exists.
            if (cursor != null
                    && cursor.getColumnIndex(columnName) != -1)
                isExists = true;
        } catch (Exception e) {
            Log.e(TAG, "checkColumnExists..." + e.getMessage());
        } finally {
            // Runs on both the success and the exception path, so the cursor is closed even when
            // the lookup fails.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Stays false unless the column lookup matched, including when the query threw.
        return isExists;
    }
}
