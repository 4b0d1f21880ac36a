/*
 * Holds the fixed names for a local database: its file name, a schema version number, every table
 * name and every column name, plus one CREATE TABLE statement per table, built as a plain SQL
 * string. The DB_CREATE_TABLE_* strings are assembled by concatenating the table-name and
 * column-name constants, so each identifier appears in the schema exactly as spelled in those
 * constants. Code that builds queries against these tables can use the same constants and so stay
 * in step with the DDL. The class opens no database and runs no SQL; it only stores strings and
 * two numbers, and nothing in it changes after class loading.
 */
package com.norlanix.Database;

/**
 * Every member is public static final, so callers read values straight off the class and never
 * need an instance. Each table-name constant is named by exactly one of the CREATE statements
 * further down. No statement declares a primary key, NOT NULL, UNIQUE or a foreign key, so the
 * schema itself accepts duplicate rows, nulls in any column and ids that point at nothing. None
 * uses IF NOT EXISTS either, so by ordinary SQL rules running a statement against a file that
 * already holds that table fails rather than being skipped.
 */
public class DBConstants {
	
	//Database Details
    public static final String DATABASE_NAME = "smedatabaselocal.db";
	/**
	 * The schema version is kept as a plain int beside the file name, and this class never reads
	 * it. Editing a CREATE string below changes only tables that are built from that string
	 * afterwards. A table already stored in a file with this name keeps the columns it was created
	 * with, so the two can drift apart unless the version and the table contents are handled
	 * together.
	 */
	public static final int DATABASE_VERSION = 10;

    //Table Constants
    public static final String DBTable_Business = "BUSINESS";
    public static final String DBTable_BusinessLocation = "BUSINESS_LOCATION";
    /**
     * RECENT_PROJECT is built from the COL_PROJECTS_* constants, so its columns carry the same
     * names as those of PROJECTS. It keeps the first seventeen PROJECTS columns in the same order
     * but has no FAVOURITE column.
     */
    public static final String DBTable_RecentProject = "RECENT_PROJECT";

    /**
     * GROUP_MEMBER_DETAIL and GROUP_MEMBER_DETAILS (below) differ by one letter but are two
     * separate tables. They share the COL_GroupMemberDetail_* constants. GROUP_MEMBER_DETAILS adds
     * ID, GROUP_KEY, CREATE_DATE, MEMBER_TYPE and IS_GROUP_ADMIN, and it declares IS_DELETED as
     * BOOLEAN where this table uses VARCHAR.
     */
    public static final String DBTable_GroupMemberDetail = "GROUP_MEMBER_DETAIL";
    /**
     * The table is named GROUPS rather than GROUP. GROUP is a reserved SQL keyword, and as a bare,
     * unquoted table name it would not parse in the CREATE statement that uses this constant.
     */
    public static final String DBTable_Group = "GROUPS";
    public static final String DBTable_Pinned_Items = "PINNED_ITEM";
    public static final String DBTable_Unread_Messages_Count = "UNREAD_MESSAGES_COUNT";
    public static final String DBTable_UserFeeds = "USER_FEEDS";
    public static final String DBTable_FeedImages = "FEED_IMAGES";
    public static final String DBTable_Chat_Messages = "CHAT_MESSAGES";
    public static final String DBTable_ChatHistory = "CHAT_HISTORY";
    public static final String DBTable_ChatTeam = "CHAT_TEAM";
    public static final String DBTable_Calendar_Event = "CALENDAR_EVENT";
    public static final String DBTable_UserSections = "USER_SECTIONS";
    public static final String DBTable_UserSections_Details = "USER_SECTIONS_DETAILS";
    public static final String DBTable_Client_Detail = "CLIENT_DETAIL";
    public static final String DBTable_User = "USER";
    public static final String DBTable_UserDetail = "USER_DETAIL";
    /**
     * The constant is called DBTable_RECENT, but the table it names is CHAT_RECENT. That table is
     * created by DB_CREATE_TABLE_CHAT_RECENT, so search for that statement rather than for a table
     * called RECENT.
     */
    public static final String DBTable_RECENT = "CHAT_RECENT";
    public static final String DBTable_Tasks = "TASKS";
    /**
     * CustomValue and DynamicFields are mixed-case, unlike the upper-case table names around them.
     * Their CREATE statements also use camelCase column names and the lowercase type names text
     * and integer, so queries on them have to use these spellings through the COL_CLIENT_Value_*
     * and COL_CLIENT_Fields_* constants.
     */
    public static final String DBTable_CustomValue="CustomValue";
    public static final String DBTable_DynamicFields="DynamicFields";
    public static final String DBTable_Tasks_Log = "TASKS_LOG";
    public static final String DBTable_Task_Timer = "TASK_TIMER";
    public static final String DBTable_Task_Timer_Value = "TASK_TIMER_VALUE";
    public static final String DBTable_Task_Timer_Log = "TASK_TIMER_LOG";
    public static final String DBTable_Task_Assets = "TASK_ASSETS";
    public static final String DBTable_LeftMenuSection = "LEFT_MENU_SECTION";
    public static final String DBTable_LeftMenuSubSection = "LEFT_MENU_SUBSECTION";
    /**
     * PROJECT_GROUPS stores one PROJECTID and one GROUPID per row, along with GROUPNAME,
     * CREATEDDATE and ISDELETED. Only part of the COL_PROJECTGROUPS_* block belongs to it. The
     * STATUS*, SEVERITY* and ID, NAME and COLOR constants in that block go into the two tables
     * named on the next lines.
     */
    public static final String DBTable_ProjectGroups = "PROJECT_GROUPS";
    /**
     * Both of these tables have a PROJECTID column and no user column. Each row therefore ties one
     * severity or status entry (ID, NAME, COLOR, plus the two status flags) to a project. The word
     * MEMBERS in the name adds no member column.
     */
    public static final String DBTable_ProjectMembers_Severity = "PROJECTS_MEMBERS_SEVERITY";
    public static final String DBTable_ProjectMembers_Status = "PROJECTS_MEMBERS_STATUS";
    public static final String DBTable_TeamMemberDetail = "TEAM_MEMBER_DETAIL";
    public static final String DBTable_LocationMembers = "LOCATION_MEMBERS";
    public static final String DBTable_Area_Detail = "AREA_DETAIL";
    public static final String DBTable_Sections = "SECTIONS";
    public static final String DBTable_Shared_Groups = "SHARED_GROUPS";
    public static final String DBTable_Projects = "PROJECTS";
    public static final String DBTable_ProjectMembers = "PROJECTS_MEMBERS";
    public static final String DBTable_Recent_File = "RECENT_FILE";
    public static final String DBTable_Recent_Tasks = "RECENT_TASKS";
    public static final String DBTable_Group_Member_Details = "GROUP_MEMBER_DETAILS";



    //ChatTeam
    public static final String COL_ChatTeam_UserId = "USER_ID";
    /**
     * In CHAT_TEAM every column is declared VARCHAR, including ONLINE_STATUS, BLINK and
     * ALREADY_GET_HISTORY. TEAM_MEMBER_DETAIL declares its own OnlineStatus, blink and
     * AlreadyGetHistory columns as INTEGER. Code that copies rows between the two tables has to
     * convert these values itself.
     */
    public static final String COL_ChatTeam_FirstName = "FIRST_NAME";
    public static final String COL_ChatTeam_ProfilePicture = "PROFILE_PICTURE";
    public static final String COL_ChatTeam_ConnectionId = "CONNECTION_ID";
    public static final String COL_ChatTeam_OnlineStatus = "ONLINE_STATUS";
    /**
     * This constant is named AssociationId, but its column is ASSOCIATED_ID. GROUPS, CLIENT_DETAIL
     * and CHAT_MESSAGES use ASSOCIATE_ID, and TEAM_MEMBER_DETAIL uses AssociatedId. Take the
     * column name from the constant for the table being queried rather than retyping it.
     */
    public static final String COL_ChatTeam_AssociationId = "ASSOCIATED_ID";
    public static final String COL_ChatTeam_Blink = "BLINK";
    public static final String COL_ChatTeam_GetHIstory = "ALREADY_GET_HISTORY";
    public static final String COL_ChatTeam_UserType = "USER_TYPE";
    /**
     * UserMood is the only mixed-case column in CHAT_TEAM. It is the last column declared in that
     * table's CREATE statement.
     */
    public static final String COL_ChatTeam_UserMood = "UserMood";

    //UserDetail
    public static final String COL_UserDetail_UserId = "USER_ID";

    /**
     * These constants start with a lower-case userDetail, unlike COL_UserDetail_UserId above, and
     * both sets feed DB_CREATE_TABLE_USER_DETAIL. In that statement the user id column comes near
     * the end, after EMAIL_ADDRESS and just before BUSINESS_SELECTED. Every column of USER_DETAIL
     * is VARCHAR.
     */
    public static final String COL_userDetail_FirstName = "FIRST_NAME";
    public static final String COL_userDetail_LastName = "LAST_NAME";
    public static final String COL_userDetail_JobTitle = "JOB_TITLE";
    public static final String COL_userDetail_ReportsTo = "REPORTS_TO";
    public static final String COL_userDetail_ProfilePicture = "PROFILE_PICTURE";
    public static final String COL_userDetail_Mood = "Mood";
    public static final String COL_userDetail_CellNumber = "CELL_NUMBER";
    public static final String COL_userDetail_UserType = "USER_TYPE";
    public static final String COL_userDetail_AddressLine1 = "ADDRESSLINE1";
    public static final String COL_userDetail_AddressLine2 = "ADDRESSLINE2";
    public static final String COL_userDetail_ContactNumber = "CONTACTNUMBER";
    public static final String COL_userDetail_Country = "COUNTRY";
    public static final String COL_userDetail_ManagementDescription = "MANAGEMENTDESCRIPTION";
    public static final String COL_userDetail_SelvesDescription = "SELVESDESCRIPTION";
    public static final String COL_userDetail_EmailAddress = "EMAIL_ADDRESS";
    public static final String COL_userDetail_BusinessSelected = "BUSINESS_SELECTED";

    /**
     * ID, GROUP_KEY, CREATE_DATE, MEMBER_TYPE and IS_GROUP_ADMIN appear only in the
     * GROUP_MEMBER_DETAILS statement. The other constants in this block are used by both
     * group-member tables. ID, GROUP_KEY and MEMBER_TYPE are INTEGER there.
     */
    public static final String COL_GroupMemberDetail_ID = "ID";
    public static final String COL_GroupMemberDetail_GroupId = "GROUP_ID";
    public static final String COL_GroupMemberDetail_GroupKey = "GROUP_KEY";
    public static final String COL_GroupMemberDetail_GroupMemberDetailId = "GROUP_MEMBER_DETAIL_ID";
    public static final String COL_GroupMemberDetail_GroupMemberId = "GROUP_MEMBER_ID";
    public static final String COL_GroupMemberDetail_GroupMemberName = "GROUP_MEMBER_NAME";
    public static final String COL_GroupMemberDetail_GroupMemberNameInitials = "GROUP_MEMBER_NAME_INITIALS";
    public static final String COL_GroupMemberDetail_ProfilePicture = "PROFILE_PICTURE";
    public static final String COL_GroupMemberDetail_CreateDate = "CREATE_DATE";
    public static final String COL_GroupMemberDetail_IsDeleted = "IS_DELETED";
    /**
     * JOBTITLE has no underscore. The job-title columns in USER_DETAIL, TEAM_MEMBER_DETAIL and
     * LOCATION_MEMBERS are spelled JOB_TITLE, so a query that joins or copies between these tables
     * must use the spelling of each table.
     */
    public static final String COL_GroupMemberDetail_JobTitle = "JOBTITLE";
    public static final String COL_GroupMemberDetail_MemberType = "MEMBER_TYPE";
    public static final String COL_GroupMemberDetail_IsGroupAdmin = "IS_GROUP_ADMIN";

    /**
     * In GROUPS every column is VARCHAR, including IS_DELETED and TOTAL_MEMBERS. A member total is
     * therefore stored as text, and comparing or sorting it as a number needs a cast in the query.
     */
    public static final String COL_Group_GroupId = "GROUP_ID";
    public static final String COL_Group_GroupName = "GROUP_NAME";
    public static final String COL_Group_GroupDescription = "GROUP_DESCRIPTION";
    public static final String COL_Group_CreatedBY = "CREATED_BY";
    public static final String COL_Group_CreatedDate = "CREATED_DATE";
    public static final String COL_Group_GroupBackground = "GROUP_BACKGROUND";
    public static final String COL_Group_IsDeleted = "IS_DELETED";
    public static final String COL_Group_TOTALMEMBERS = "TOTAL_MEMBERS";
    public static final String COL_Group_ASSOCIATE_ID = "ASSOCIATE_ID";

    /**
     * In PINNED_ITEM only PIN_ID, PIN_ORDER_NO and UNREAD_COUNT are INTEGER. Every other pinned
     * column is VARCHAR, the dates included. An ORDER BY on PIN_ORDER_NO therefore works
     * numerically, while one on PINNED_DATE compares text.
     */
    public static final String COL_PINNED_PIN_ID = "PIN_ID";
    public static final String COL_PINNED_TARGET_ID1 = "TARGETID1";
    public static final String COL_PINNED_TARGET_ID2 = "TARGETID2";
    /**
     * The column is PIN_ITEMTITLE, with no underscore between ITEM and TITLE, while the type
     * column next to it is PIN_ITEM_TYPE.
     */
    public static final String COL_PINNED_PIN_ITEM_TITLE = "PIN_ITEMTITLE";
    public static final String COL_PINNED_PIN_ITEM_TYPE = "PIN_ITEM_TYPE";
    public static final String COL_PINNED_PINNED_DATE = "PINNED_DATE";
    public static final String COL_PINNED_BUSINESSID = "BUSINESSID";
    public static final String COL_PINNED_PIN_URL = "PIN_URL";
    public static final String COL_PINNED_PIN_ORDER_NO = "PIN_ORDER_NO";
    public static final String COL_PINNED_UNREAD_COUNT = "UNREAD_COUNT";
    public static final String COL_PINNED_NOTIFICATION_MES = "NOTIFICATION_MES";
    public static final String COL_PINNED_PROFILE_PIC_URL = "PROFILE_PIC_URL";
    public static final String COL_PINNED_DUE_DATE = "DUE_DATE";
    public static final String COL_PINNED_TASK_STATUS = "TASK_STATUS";
    public static final String COL_PINNED_TASK_STATUS_COLOR = "TASK_STATUS_COLOR";

    /**
     * UNREAD_MESSAGES_COUNT declares USERID and GROUPID as VARCHAR and COUNT as INTEGER. Nothing
     * in the schema stops two rows from holding the same USERID and GROUPID, so keeping one count
     * per pair depends on how the rows are written.
     */
    public static final String COL_UNREAD_CHATS_MODEL_USERID = "USERID";
    public static final String COL_UNREAD_CHATS_MODEL_COUNT = "COUNT";
    public static final String COL_UNREAD_CHATS_MODEL_GROUPID= "GROUPID";

    /**
     * USER_FEEDS begins with FEED_INDEX, declared VARCHAR. DAY_COUNT, COMMENTCOUNT and SEENBY are
     * the only INTEGER columns. The constant COL_UserFeeds_SeebBy names SEENBY, which therefore
     * holds a number, not text.
     */
    public static final String COL_UserFeeds_PostedBy = "POSTED_BY";
    public static final String COL_UserFeeds_ProfileImage = "PROFILEIMAGE";
    public static final String COL_UserFeeds_NameInitials = "NAME_INITIALS";
    public static final String COL_UserFeeds_CategoryColors = "CATEGORY_COLORS";
    public static final String COL_UserFeeds_Category = "CATEGORY";
    public static final String COL_UserFeeds_FormatedTime = "FORMATED_TIME";
    public static final String COL_UserFeeds_CreatedDate = "CREATED_DATE";
    public static final String COL_UserFeeds_DayCount = "DAY_COUNT";
    public static final String COL_UserFeeds_Message = "MESSAGE";
    public static final String COL_UserFeeds_CommentCount = "COMMENTCOUNT";
    /**
     * FEED_ID is the column name in both USER_FEEDS and FEED_IMAGES. FEED_IMAGES has no other
     * identifying column, so its rows link to a feed only through this value, and one feed may
     * have any number of image rows.
     */
    public static final String COL_UserFeeds_FeedID = "FEED_ID";
    public static final String COL_UserFeeds_SeebBy = "SEENBY";
    public static final String COL_UserFeeds_SharedGroups = "SHARED_GROUPS";
    public static final String COL_UserFeeds_FeedTitle = "FEED_TITLE";
    public static final String COL_UserFeeds_FeedIndex = "FEED_INDEX";
    public static final String COL_UserFeeds_PostedById = "POSTED_BYID";

    /**
     * In USER_SECTIONS, FOLDERCOUNT and FILESCOUNT are INTEGER, while ISFAVOURITE and ISSHARED are
     * VARCHAR rather than BOOLEAN. The SECTIONS table below instead declares its favourite flag as
     * BOOLEAN and its folder and file totals as VARCHAR.
     */
    public static final String COL_UserSections_CreateDate = "CREATE_DATE";
    public static final String COL_UserSections_FormattedDateTime = "FORMATTEDDATETIME";
    public static final String COL_UserSections_FolderCount = "FOLDERCOUNT";
    public static final String COL_UserSections_FilesCount = "FILESCOUNT";
    public static final String COL_UserSections_IsFavourite = "ISFAVOURITE";
    public static final String COL_UserSections_IsShared = "ISSHARED";
    public static final String COL_UserSections_SectionId = "SECTION_ID";
    public static final String COL_UserSections_SectionName = "SECTION_NAME";
    public static final String COL_UserSections_SectionDescription = "SECTION_DESCRIPTION";
    public static final String COL_UserSections_SectionColor = "SECTION_COLOR";

    public static final String COL_FeedImages_FeedID = "FEED_ID";
    public static final String COL_FeedImages_ImagesUrl = "IMAGE_URL";
    public static final String COL_FeedImages_FileType = "FILE_TYPE";

    /**
     * Every BUSINESS column is VARCHAR, including IS_DELETED and CREATE_DATE. USER_ID here is a
     * separate column from OWNER_ID. Both are plain text with nothing in the schema tying them to
     * a row in USER or USER_DETAIL.
     */
    public static final String COL_Business_BusinessId = "BUSINESS_ID";
    public static final String COL_Business_BusinessName = "BUSINESS_NAME";
    public static final String COL_Business_Description = "DESCRIPTION";
    public static final String COL_Business_OwnerId = "OWNER_ID";
    public static final String COL_Business_CreateDate = "CREATE_DATE";
    public static final String COL_Business_IsDeleted = "IS_DELETED";
    public static final String COL_Business_LOGO = "BUSINESS_LOGO";
    public static final String COL_Business_WebAddress = "WEB_ADDRESS";
    public static final String COL_Business_UserId = "USER_ID";

    /**
     * In USER_SECTIONS_DETAILS the TYPE column is BOOLEAN, IS_IMAGE is BOOLEAN and IS_EDITABLE is
     * VARCHAR. PARENT_ID is text that nests items under other item ids in the same table, and
     * nothing in the schema checks that the parent exists.
     */
    public static final String COL_UserSectionsDetails_ItemId = "ITEM_ID";
    public static final String COL_UserSectionsDetails_ItemName = "ITEM_NAME";
    public static final String COL_UserSectionsDetails_ItemDescription = "ITEM_DESCRIPTION";
    public static final String COL_UserSectionsDetails_ItemType = "TYPE";
    public static final String COL_UserSectionsDetails_ItemParentId = "PARENT_ID";
    public static final String COL_UserSectionsDetails_ItemFileURL = "FILE_URL";
    public static final String COL_UserSectionsDetails_ItemHtmlString = "HTML_STRING";
    /**
     * The column is spelled FILE_EXTENTION. SQL matches the identifier as written here, so a
     * hand-typed FILE_EXTENSION would name a column the table does not have.
     */
    public static final String COL_UserSectionsDetails_ItemFileExtension = "FILE_EXTENTION";
    public static final String COL_UserSectionsDetails_ItemModifiedDate = "MODIFIED_DATE";
    public static final String COL_UserSectionsDetails_ItemIsImage = "IS_IMAGE";
    public static final String COL_UserSectionsDetails_ItemIsEditable = "IS_EDITABLE";
    public static final String COL_UserSectionsDetails_ItemCreateDate = "CREATE_DATE";
    public static final String COL_UserSectionsDetails_ItemCreatedBy = "CREATED_BY";
    public static final String COL_UserSectionsDetails_ItemModifiedBy = "MODIFIED_BY";

    /**
     * In CLIENT_DETAIL the columns GROUP_MEMBER, ID, GROUP_TYPE and ASSOCIATE_ID are INTEGER.
     * IS_DELETED, HAS_EXTERNAL_MEM, ALREADY_GET_HISTORY and MESSAGE_LIMIT are BOOLEAN. BLINK is
     * VARCHAR here, as it is in CHAT_TEAM.
     */
    public static final String COL_CLIENT_LOGIN_USER = "LOGIN_USER";
    public static final String COL_CLIENT_GROUP_MEMBER = "GROUP_MEMBER";
    public static final String COL_CLIENT_ID = "ID";
    public static final String COL_CLIENT_GROUP_ID = "GROUP_ID";
    public static final String COL_CLIENT_GROUP_DES = "GROUP_DES";
    public static final String COL_CLIENT_GROUP_NAME = "GROUP_NAME";
    public static final String COL_CLIENT_GROUP_NAME_COMPLETE = "GROUP_NAME_COMPLETE";
    public static final String COL_CLIENT_CREATED_BY = "CREATED_BY";
    public static final String COL_CLIENT_CREATED_DATE = "CREATED_DATE";
    public static final String COL_CLIENT_IS_DELETED = "IS_DELETED";
    public static final String COL_CLIENT_HAS_EXTERNAL_MEM = "HAS_EXTERNAL_MEM";
    public static final String COL_CLIENT_GROUP_IMG = "GROUP_IMG";
    public static final String COL_CLIENT_GROUP_TYPE = "GROUP_TYPE";
    public static final String COL_CLIENT_ASSOCIATE_ID = "ASSOCIATE_ID";
    public static final String COL_CLIENT_BLINK = "BLINK";
    public static final String COL_CLIENT_ALREADY_GET_HISTORY = "ALREADY_GET_HISTORY";
    public static final String COL_CLIENT_MESSAGE_LIMIT = "MESSAGE_LIMIT";


    /**
     * CHAT_RECENT has ITEM_ID as VARCHAR, ID_TYPE as INTEGER and IS_NEWMESSAGE as VARCHAR. The
     * constant COL_ChatRecent_ISNEMESSAGEBADGE names that last column. ID_TYPE is the only numeric
     * column, so it is the one to compare as a number.
     */
    public static final String COL_ChatRecent_ItemId = "ITEM_ID";
    public static final String COL_ChatRecent_ID_TYPE = "ID_TYPE";
    public static final String COL_ChatRecent_ISNEMESSAGEBADGE = "IS_NEWMESSAGE";

    /**
     * CHAT_MESSAGES keeps MESSAGE_TYPE as INTEGER, ISIMAGE as BOOLEAN and the message id and all
     * three date columns as VARCHAR. DATE, VIEW_DATE and ONLY_DATE are stored separately, so the
     * schema does not keep them consistent with each other.
     */
    public static final String COL_ChatMessage_MESSAGE_ID = "MESSAGE_ID";
    public static final String COL_ChatMessage_MessageType = "MESSAGE_TYPE";
    public static final String COL_ChatMessage_Date = "DATE";
    public static final String COL_ChatMessage_From = "MESSAGE_FROM";
    public static final String COL_ChatMessage_To = "MESSAGE_TO";
    public static final String COL_ChatMessage_Message = "MESSAGE";
    public static final String COL_ChatMessage_AssociateId = "ASSOCIATE_ID";
    public static final String COL_ChatMessage_VIEW_DATE = "VIEW_DATE";
    public static final String COL_ChatMessage_ONLY_DATE = "ONLY_DATE";
    public static final String COL_ChatMessage_MTAG = "MTAG";
    public static final String COL_ChatMessage_ISIMAGE = "ISIMAGE";

    //Table ChatMessages
    public final static String COL_ChatMessages_ReadStatus = "Read_Status";
    /**
     * These mixed-case columns (Read_Status, From_Name, Is_Pending, reply_Message_Id, oMessage,
     * reply_Count) sit at the end of CHAT_MESSAGES. reply_Message_Id and oMessage are declared
     * with the type text rather than VARCHAR. Read_Status and reply_Count are INTEGER, and
     * Is_Pending is VARCHAR.
     */
    public final static String COL_ChatMessages_FromName = "From_Name";
    public final static String COL_ChatMessages_IsPending = "Is_Pending";
    public final static String COL_ChatMessages_ReplyMessageId = "reply_Message_Id";
    public final static String COL_ChatMessages_OMessage = "oMessage";
    public final static String COL_ChatMessages_ReplyCount = "reply_Count";


    /**
     * CALENDAR_EVENT stores EVENT_ID and EVENT_LENGTH as INTEGER and EVENT_DELETED as BOOLEAN. The
     * start, end, create and modified dates are VARCHAR, so ordering events by EVENT_START_DATE
     * compares text and sorts by time only if every value uses one fixed-width format.
     */
    public static final String COL_CALENDAR_EVENT_ID = "EVENT_ID";
    public static final String COL_CALENDAR_EVENT_TEXT = "EVENT_TEXT";
    public static final String COL_CALENDAR_EVENT_DESCRIPTION = "EVENT_DESCRIPTION";
    public static final String COL_CALENDAR_EVENT_START_DATE = "EVENT_START_DATE";
    public static final String COL_CALENDAR_EVENT_END_DATE = "EVENT_END_DATE";
    public static final String COL_CALENDAR_EVENT_CREATED_BY = "EVENT_CREATED_BY";
    public static final String COL_CALENDAR_EVENT_MODIFIED_BY = "EVENT_MODIFIED_BY";
    public static final String COL_CALENDAR_EVENT_CREATE_DATE = "EVENT_CREATE_DATE";
    public static final String COL_CALENDAR_EVENT_MODIFIED_DATE = "EVENT_MODIFIED_DATE";
    public static final String COL_CALENDAR_EVENT_DELETED = "EVENT_DELETED";
    public static final String COL_CALENDAR_EVENT_BUSINESS_ID = "EVENT_BUSINESS_ID";
    public static final String COL_CALENDAR_EVENT_LENGTH = "EVENT_LENGTH";
    public static final String COL_CALENDAR_EVENT_OWNER = "EVENT_OWNER";
    public static final String COL_CALENDAR_EVENT_MY_EDITOR = "EVENT_MY_EDITOR";
    public static final String COL_CALENDAR_EVENT_BY_PICTURE = "EVENT_BY_PICTURE";

    public static final String COL_BusinessLocation_Country = "COUNTRY";
    public static final String COL_BusinessLocation_LocationId = "BUSINESS_ID";
    public static final String COL_BusinessLocation_BusinessId = "LOCATION_ID";
    /**
     * LATITUDE and LONGITUDE are declared VARCHAR, so coordinates are stored as text. Distance or
     * range checks need the values converted to numbers first.
     */
    public static final String COL_BusinessLocation_Latitude = "LATITUDE";
    public static final String COL_BusinessLocation_Longitude = "LONGITUDE";
    public static final String COL_BusinessLocation_Address = "ADDRESS";
    public static final String COL_BusinessLocation_LocationName = "LOCATION_NAME";
    public static final String COL_BusinessLocation_ContactNumber = "CONTACT_NUMBER";
    public static final String COL_BusinessLocation_ContactEmail = "CONTACT_EMAIL";
    public static final String COL_BusinessLocation_CreateDate = "CREATE_DATE";
    public static final String COL_BusinessLocation_IsPublic = "IS_PUBLIC";
    public static final String COL_BusinessLocation_IsDeleted = "IS_DELETED";
    
    /**
     * TASKS_LOG is built from COL_TASK_TASKS_ID, COL_TASK_LOG_MESSAGE and COL_TASK_LOG_TIME. It
     * expands to "CREATE TABLE TASKS_LOG(TASKS_ID INTEGER,MESSAGE VARCHAR, TIME VARCHAR)". The
     * missing space after the first comma is harmless, because the comma alone separates column
     * definitions.
     */
    public static final String COL_TASK_LOG_MESSAGE = "MESSAGE";
    public static final String COL_TASK_LOG_TIME = "TIME";

    public static final String COL_TIMER_CURRENT_TIME = "CURRENT_TIME";
    /**
     * Although its name lacks TIMER, this constant belongs to TASK_TIMER. It is the last column of
     * that table and, like COL_TIMER_CURRENT_TIME, is declared INTEGER.
     */
    public static final String COL_CURRENT_SECOND_TIME = "CURRENT_SECOND_TIME";

    /**
     * START_TIME and END_TIME are VARCHAR in TASK_TIMER_LOG, while TIME_MINUTES is INTEGER.
     * TASK_TIMER_VALUE uses the same START_TIME name from a different constant but declares it
     * INTEGER, so the two tables store start times differently.
     */
    public static final String COL_TIMER_LOG_TIMER_ID = "TIMER_ID";
    public static final String COL_TIMER_LOG_USER_ID = "USER_ID";
    public static final String COL_TIMER_LOG_USER_NAME = "USER_NAME";
    public static final String COL_TIMER_LOG_TIME_MINUTES = "TIME_MINUTES";
    public static final String COL_TIMER_LOG_START_TIME = "START_TIME";
    public static final String COL_TIMER_LOG_END_TIME = "END_TIME";

    /**
     * TASKS_LOG names its task column TASKS_ID, while TASKS itself uses TASKID and the timer
     * tables use TASK_ID. A join between these tables has to pair the differently spelled columns.
     */
    public static final String COL_TASK_TASKS_ID = "TASKS_ID";

    /**
     * These four constants go only into DB_CREATE_TABLE_CustomValue. In that statement fieldId
     * comes before businessId, which is the reverse of the order they are declared here. Column
     * order in the table follows the statement, not this list.
     */
    public static final String COL_CLIENT_Value_TaskId = "taskId";
    public static final String COL_CLIENT_Value_BusinessId = "businessId";
    public static final String COL_CLIENT_Value_FieldId = "fieldId";
    public static final String COL_CLIENT_Value_Value = "value";

    /**
     * These constants go only into DB_CREATE_TABLE_DynamicFields. businessId has the same string
     * as COL_CLIENT_Value_BusinessId, so both tables carry a column named businessId, and the two
     * tables can be joined on businessId plus Id against fieldId.
     */
    public static final String COL_CLIENT_Fields_Id = "Id";
    public static final String COL_CLIENT_Fields_BusinessId = "businessId";
    public static final String COL_CLIENT_Fields_Name = "name";
    public static final String COL_CLIENT_Fields_Type = "type";
    public static final String COL_CLIENT_Fields_value_set = "value_set";
    public static final String COL_CLIENT_Fields_ProjectId = "projectId";
    public static final String COL_CLIENT_Fields_showIntasklist = "showIntasklist";

    /**
     * TASK_TIMER_LOG, TASK_TIMER_VALUE and TASK_TIMER each take their TASK_ID column from their
     * own constant, and all three hold the same string. Changing one of them renames the column in
     * that table alone.
     */
    public static final String COL_TIMER_LOG_TASK_ID = "TASK_ID";

    public static final String COL_TIMER_LOG_VALUE_TASK_ID = "TASK_ID";
    public static final String COL_TIMER_LOG_VALUE_START_TIME = "START_TIME";

    /**
     * TASK_TIMER stores TIMER_ID, TASK_ID, PROJECT_ID and both time columns as INTEGER, and
     * USER_ID, BUSSINES_ID and TASK_NAME as VARCHAR. It keeps its own copy of the task name rather
     * than only the id.
     */
    public static final String COL_TIMER_TIMER_ID = "TIMER_ID";
    public static final String COL_TIMER_USER_ID = "USER_ID";
    public static final String COL_TIMER_TASK_ID = "TASK_ID";
    public static final String COL_TIMER_PROJECT_ID = "PROJECT_ID";
    public static final String COL_TIMER_TASK_NAME = "TASK_NAME";
    /**
     * The business-id column is spelled BUSSINES_ID in TASK_TIMER, BUSSINESID in TASKS, BUSINESSID
     * in PROJECTS and PINNED_ITEM, and BUSINESS_ID in BUSINESS. Queries that join on business must
     * pick each table's own constant.
     */
    public static final String COL_TIMER_BUSSINES_ID = "BUSSINES_ID";

    /**
     * In TASKS the ids, PARENTTASKID, PROJECTID and TASKORDERNUMBER are INTEGER. All dates are
     * VARCHAR, and the four IS* flags are BOOLEAN. PARENTTASKID nests tasks inside the same table,
     * and nothing in the schema checks that the parent row exists.
     */
    public static final String COL_TASKS_TASKID = "TASKID";
    public static final String COL_TASKS_ASSETID = "ASSETID";
    public static final String COL_TASKS_PARENTTASKID = "PARENTTASKID";
    public static final String COL_TASKS_PROJECTID = "PROJECTID";
    public static final String COL_TASKS_TASKORDERNUMBER = "TASKORDERNUMBER";
    public static final String COL_TASKS_BUSSINESID = "BUSSINESID";
    public static final String COL_TASKS_TAGS = "TAGS";
    public static final String COL_TASKS_TASKNAME = "TASKNAME";
    public static final String COL_TASKS_ASSIGNEES = "ASSIGNEES";
    public static final String COL_TASKS_ASSIGNEDTOPIC = "ASSIGNEDTOPIC";
    public static final String COL_TASKS_TASKDESCRIPTION = "TASKDESCRIPTION";
    public static final String COL_TASKS_ASSIGNEDBY = "ASSIGNEDBY";
    public static final String COL_TASKS_STATUS = "STATUS";
    public static final String COL_TASKS_SEVERITY = "SEVERITY";
    public static final String COL_TASKS_COLOR = "COLOR";
    public static final String COL_TASKS_CREATEDBY = "CREATEDBY";
    public static final String COL_TASKS_CREATEDATE = "CREATEDATE";
    public static final String COL_TASKS_STARTEDDATE = "STARTEDDATE";
    public static final String COL_TASKS_COMPLETEDDATE = "COMPLETEDDATE";
    /**
     * The column is MODIFIEDDDATE with three Ds. Writing it out by hand with two would name a
     * column that TASKS does not have.
     */
    public static final String COL_TASKS_MODIFIEDDDATE = "MODIFIEDDDATE";
    public static final String COL_TASKS_DUEDATE = "DUEDATE";
    public static final String COL_TASKS_ISCOMPLETED = "ISCOMPLETED";
    public static final String COL_TASKS_ISDELETED = "ISDELETED";
    public static final String COL_TASKS_ISCLOSED = "ISCLOSED";
    public static final String COL_TASKS_ISAPPROVED = "ISAPPROVED";
    public static final String COL_TASKS_ASSIGNEDTO = "ASSIGNEDTO";
    public static final String COL_TASKS_ASSIGNEDTONAME = "ASSIGNEDTONAME";
    public static final String COL_TASKS_CREATEDBYID = "CREATEDBYID";
    public static final String COL_TASKS_ASSETS = "TASKASSETS";
    /**
     * STATUSID and SEVERITYID are VARCHAR in TASKS. The ID columns of PROJECTS_MEMBERS_STATUS and
     * PROJECTS_MEMBERS_SEVERITY are declared VARCHAR too, so these values are stored with the same
     * declared type on both sides of a match.
     */
    public static final String COL_TASKS_STATUSID = "STATUSID";
    public static final String COL_TASKS_SEVERITYID = "SEVERITYID";

    /**
     * LEFT_MENU_SECTION stores SECTION_ORDER and TOTAL_SUBSECTIONS as VARCHAR. Ordering by
     * SECTION_ORDER is therefore a text comparison: "10" sorts before "2" unless the query casts
     * the value to a number first.
     */
    public static final String COL_Section_SectionId = "SECTION_ID";
    public static final String COL_Section_SectionName = "SECTION_NAME";
    public static final String COL_Section_SectionOrder = "SECTION_ORDER";
    public static final String COL_Section_TotalSubSections = "TOTAL_SUBSECTIONS";

    /**
     * LEFT_MENU_SUBSECTION ties each row to its section through SECTION_ID. The constant
     * COL_SubSection_SectionName names SUBSECTION_NAME, and SUBSECTION_ORDER is VARCHAR, so the
     * same text-ordering rule applies as for SECTION_ORDER.
     */
    public static final String COL_SubSection_SubSectionId = "SUBSECTION_ID";
    public static final String COL_SubSection_SectionId = "SECTION_ID";
    public static final String COL_SubSection_SectionName = "SUBSECTION_NAME";
    public static final String COL_SubSection_SectionOrder = "SUBSECTION_ORDER";

    /**
     * USER has just two VARCHAR columns, USER_ID and USERNAME. Nothing in the schema prevents
     * several rows with the same USER_ID.
     */
    public static final String COL_User_UserId = "USER_ID";
    public static final String COL_User_Username = "USERNAME";

    /**
     * TASK_ASSETS repeats TASKID from TASKS and adds ASSETID and TASKCOMMENTID as INTEGER.
     * ISDELETED and ISIMAGE are BOOLEAN, and the dates and file fields are VARCHAR.
     */
    public static final String COL_TASKS_ASSETS_MODEL_TASKID = "TASKID";
    public static final String COL_TASKS_ASSETS_MODEL_ASSETID = "ASSETID";
    public static final String COL_TASKS_ASSETS_MODEL_FILEURL = "FILEURL";
    public static final String COL_TASKS_ASSETS_MODEL_ADDITIONALINFO = "ADDITIONALINFO";
    public static final String COL_TASKS_ASSETS_MODEL_FILETYPE = "FILETYPE";
    public static final String COL_TASKS_ASSETS_MODEL_CREATEDATE = "CREATEDATE";
    public static final String COL_TASKS_ASSETS_MODEL_ISDELETED = "ISDELETED";
    public static final String COL_TASKS_ASSETS_MODEL_TASK_COMMENTID = "TASKCOMMENTID";
    public static final String COL_TASKS_ASSETS_MODEL_DESCRIPTION = "DESCRIPTION";
    public static final String COL_TASKS_ASSETS_MODEL_ISIMAGE = "ISIMAGE";
    public static final String COL_TASKS_ASSETS_MODEL_MODIFIEDDATE = "MODIFIEDDATE";

    /**
     * TEAM_MEMBER_DETAIL mixes upper-case names (EMPLOYEE_ID, MOOD) with camelCase ones
     * (nameInitials, reportsTo). In its CREATE statement ADDRESS is placed after UserNameComplete
     * rather than in this declaration order.
     */
    public static final String COL_TeamMemberDetail_EmployeeUserId = "EMPLOYEE_ID";
    public static final String COL_TeamMemberDetail_EmployeeNameFirst = "EMPLOYEE_NAME_FIRST";
    public static final String COL_TeamMemberDetail_EmployeeNameLast = "EMPLOYEE_NAME_LAST";
    /**
     * User_Email, Self_Description and User_Country use a capitalised underscore style.
     * USER_DETAIL names its own comparable columns EMAIL_ADDRESS, SELVESDESCRIPTION and COUNTRY,
     * so the two tables do not line up by name.
     */
    public static final String COL_TeamMemberDetail_UserEmail = "User_Email";
    public static final String COL_TeamMemberDetail_ContactNumber = "CONTACT_NUMBER";
    public static final String COL_TeamMemberDetail_SelfDescription = "Self_Description";
    public static final String COL_TeamMemberDetail_Country = "User_Country";
    public static final String COL_TeamMemberDetail_CellNumber = "CELL_NUMBER";
    public static final String COL_TeamMemberDetail_Mood = "MOOD";
    /**
     * isConfirmed, OnlineStatus, blink, AlreadyGetHistory, AlreadyShared, isWeb, isMobile and
     * isDesktop are INTEGER, not BOOLEAN. Every other column of TEAM_MEMBER_DETAIL is VARCHAR.
     */
    public static final String COL_TeamMemberDetail_isConfirmed = "isConfirmed";
    public static final String COL_TeamMemberDetail_nameInitials = "nameInitials";
    public static final String COL_TeamMemberDetail_ProfilePicture = "PROFILE_PICTURE";
    public static final String COL_TeamMemberDetail_ReportsTo = "reportsTo";
    public static final String COL_TeamMemberDetail_Address = "ADDRESS";
    public static final String COL_TeamMemberDetail_ManagementDescription = "ManagementDescription";
    public static final String COL_TeamMemberDetail_JobTitle = "JOB_TITLE";
    public static final String COL_TeamMemberDetail_UserType = "USER_TYPE";
    public static final String COL_TeamMemberDetail_UserNameComplete = "UserNameComplete";
    public static final String COL_TeamMemberDetail_BusinessId = "BusinessID";
    public static final String COL_TeamMemberDetail_locationId = "LocationId";
    public static final String COL_TeamMemberDetail_ConnectionId = "ConnectionId";
    public static final String COL_TeamMemberDetail_onlineStatus = "OnlineStatus";
    public static final String COL_TeamMemberDetail_AssociatedId = "AssociatedId";
    public static final String COL_TeamMemberDetail_Blink = "blink";
    public static final String COL_TeamMemberDetail_AlreadygetHistory = "AlreadyGetHistory";
    public static final String COL_TeamMemberDetail_AlreadyShared = "AlreadyShared";
    public static final String COL_TeamMemberDetail_IsWeb = "isWeb";
    public static final String COL_TeamMemberDetail_IsMobile = "isMobile";
    public static final String COL_TeamMemberDetail_IsDesktop = "isDesktop";

    /**
     * LOCATION_MEMBERS has only VARCHAR columns. Its statement expands to "CREATE TABLE
     * LOCATION_MEMBERS(EMPLOYEE_ID VARCHAR,EMPLOYEE_NAME VARCHAR,USER_NAME VARCHAR,JOB_TITLE
     * VARCHAR,CONTACT_NUMBER VARCHAR , CELL_NUMBER VARCHAR, ADDRESS VARCHAR, MOOD
     * VARCHAR,PROFILE_PICTURE VARCHAR)". The uneven spacing is valid SQL.
     */
    public static final String COL_LocationMembers_EmployeeId = "EMPLOYEE_ID";
    public static final String COL_LocationMembers_EmployeeName = "EMPLOYEE_NAME";
    public static final String COL_LocationMembers_UserName = "USER_NAME";
    public static final String COL_LocationMembers_JobTitle = "JOB_TITLE";
    public static final String COL_LocationMembers_ContactNumber = "CONTACT_NUMBER";
    public static final String COL_LocationMembers_CellNumber = "CELL_NUMBER";
    public static final String COL_LocationMembers_Address = "ADDRESS";
    public static final String COL_LocationMembers_Mood = "MOOD";
    public static final String COL_LocationMembers_ProfilePicture = "PROFILE_PICTURE";

    //Projects
    public static final String COL_PROJECTS_BUSINESSID = "BUSINESSID";
    /**
     * These constants build both PROJECTS and RECENT_PROJECT. Changing one renames the column in
     * both tables at once. PROJECTID and PARENTPROJECTID are INTEGER, and PARENTPROJECTID nests
     * projects within the same table.
     */
    public static final String COL_PROJECTS_PROJECTID = "PROJECTID";
    public static final String COL_PROJECTS_PARENTPROJECTID = "PARENTPROJECTID";
    public static final String COL_PROJECTS_PROJECTNAME = "PROJECTNAME";
    public static final String COL_PROJECTS_PROJECTDESCRIPTION = "PROJECTDESCRIPTION";
    public static final String COL_PROJECTS_STATUS = "STATUS";
    public static final String COL_PROJECTS_CREATEDBY = "CREATEDBY";
    public static final String COL_PROJECTS_PROJECTLOGOURL = "PROJECTLOGOURL";
    public static final String COL_PROJECTS_CREATEDATE = "CREATEDATE";
    public static final String COL_PROJECTS_CLOSEDDATE = "CLOSEDDATE";
    public static final String COL_PROJECTS_ISDELETED = "ISDELETED";
    public static final String COL_PROJECTS_ISCOMPLETED = "ISCOMPLETED";
    public static final String COL_PROJECTS_ISPERSONAL = "ISPERSONAL";
    public static final String COL_PROJECTS_TASKCOUNT = "TASKCOUNT";
    public static final String COL_PROJECTS_PROJECTLEVEL = "PROJECTLEVEL";
    public static final String COL_PROJECTS_PROJECTLEVELCOLOR = "PROJECTLEVELCOLOR";
    public static final String COL_PROJECTS_NUMBEROFSUBPROJECTS = "NUMBEROFSUBPROJECTS";
    /**
     * FAVOURITE is the last column of PROJECTS and does not appear in RECENT_PROJECT. An insert
     * that lists this column fits PROJECTS only, and a column-for-column copy from PROJECTS into
     * RECENT_PROJECT must leave it out.
     */
    public static final String COL_PROJECTS_FAVOURITE = "FAVOURITE";

    public static final String COL_PROJECTSTATUS_PROJECTID = "PROJECTID";

    public static final String COL_PROJECTSEVERITY_PROJECTID = "PROJECTID";

    public static final String COL_PROJECTGROUPS_PROJECTID = "PROJECTID";
    public static final String COL_PROJECTGROUPS_GROUPID = "GROUPID";
    public static final String COL_PROJECTGROUPS_GROUPNAME = "GROUPNAME";
    public static final String COL_PROJECTGROUPS_CREATEDDATE = "CREATEDDATE";
    public static final String COL_PROJECTGROUPS_ISDELETED = "ISDELETED";
    /**
     * STATUSID and SEVERITYID both hold "ID", and the NAME and COLOR pairs share strings too. This
     * works because status and severity live in separate tables. Putting them in one table would
     * duplicate a column name.
     */
    public static final String COL_PROJECTGROUPS_STATUSID = "ID";
    public static final String COL_PROJECTGROUPS_STATUSNAME = "NAME";
    public static final String COL_PROJECTGROUPS_STATUSCOLOR = "COLOR";
    public static final String COL_PROJECTGROUPS_STATUSISCOMPLETED = "ISCOMPLETED";
    public static final String COL_PROJECTGROUPS_STATUSISARCHIVED = "ISARCHIVED";
    public static final String COL_PROJECTGROUPS_SEVERITYID = "ID";
    public static final String COL_PROJECTGROUPS_SEVERITYNAME = "NAME";
    public static final String COL_PROJECTGROUPS_SEVERITYCOLOR = "COLOR";

    /**
     * PROJECTS_MEMBERS links a PROJECTID (INTEGER) to a USERID (VARCHAR) and keeps copies of the
     * name, designation and picture. ISDELETED is BOOLEAN, so membership rows can be flagged
     * rather than removed.
     */
    public static final String COL_PROJECTMEMBERS_PROJECTID = "PROJECTID";
    public static final String COL_PROJECTMEMBERS_USERID = "USERID";
    public static final String COL_PROJECTMEMBERS_USERNAME = "USERNAME";
    public static final String COL_PROJECTMEMBERS_DESIGNATION = "DESIGNATION";
    public static final String COL_PROJECTMEMBERS_PROFILEPICTURE = "PROFILEPICTURE";
    public static final String COL_PROJECTMEMBERS_CREATEDATE = "CREATEDATE";
    public static final String COL_PROJECTMEMBERS_ISDELETED = "ISDELETED";

    /**
     * RECENT_FILE declares FILE_TYPE as BOOLEAN beside an INTEGER FILE_TYPEID. In its CREATE
     * statement FILE_FOR_MODIFIED_DATE follows FILE_CREATE_DATE, and FAVOURITE is last, which
     * differs from the order declared here.
     */
    public static final String COL_FILE_RECENT_ID = "FILE_ID";
    public static final String COL_FILE_RECENT_TYPE = "FILE_TYPE";
    public static final String COL_FILE_RECENT_NAME = "FILE_NAME";
    public static final String COL_FILE_RECENT_DESCRIPTION = "FILE_DESCRIPTION";
    public static final String COL_FILE_RECENT_TYPEID = "FILE_TYPEID";
    public static final String COL_FILE_RECENT_URL = "FILE_URL";
    public static final String COL_FILE_RECENT_USERID = "FILE_USERID";
    public static final String COL_FILE_RECENT_FORMATED_CREATE_DATE = "FILE_FORMATED_CREATE_DATE";
    public static final String COL_FILE_RECENT_SHARE_WITH = "FILE_SHARE_WITH";
    public static final String COL_FILE_RECENT_CREATE_DATE = "FILE_CREATE_DATE";
    public static final String COL_FILE_RECENT_MODIFY_BY = "FILE_MODIFY_BY";
    public static final String COL_FILE_RECENT_MODIFY_DATE = "FILE_MODIFY_DATE";
    /**
     * The parent-id column is FILE_FILE_PARENT_ID, with the FILE prefix twice, and the extension
     * column is FILE_FILE_EXTEN. Reuse the constants rather than retyping these names.
     */
    public static final String COL_FILE_RECENT_PARENT_ID = "FILE_FILE_PARENT_ID";
    public static final String COL_FILE_RECENT_SHARE_WITH_GROUP = "SHARE_WITH_GROUP";
    public static final String COL_FILE_RECENT_FILE_EXTEN = "FILE_FILE_EXTEN";
    public static final String COL_FILE_RECENT_FAVOURITE = "FAVOURITE";
    public static final String COL_FILE_RECENT_FOR_MODIFIED_DATE = "FILE_FOR_MODIFIED_DATE";

    /**
     * RECENT_TASKS stores TASK_ID, TASK_TYPE and TASK_PROJECT_ID as INTEGER and TASK_IS_COMPLETED
     * and FAVOURITE as BOOLEAN. TASK_COMMENT_COUNT is VARCHAR, so a comment count is kept as text
     * here.
     */
    public static final String COL_TASK_RECENT_ID = "TASK_ID";
    public static final String COL_TASK_RECENT_TYPE = "TASK_TYPE";
    public static final String COL_TASK_RECENT_NAME = "TASK_NAME";
    public static final String COL_TASK_RECENT_PROJECT_ID = "TASK_PROJECT_ID";
    public static final String COL_TASK_RECENT_PROJECT_NAME = "TASK_PROJECT_NAME";
    public static final String COL_TASK_RECENT_DESCRIPTION = "TASK_DESCRIPTION";
    public static final String COL_TASK_RECENT_STATUS = "TASK_STATUS";
    public static final String COL_TASK_RECENT_ASSIGNED_TO = "TASK_ASSIGNED_TO";
    public static final String COL_TASK_RECENT_CREATED_BY = "TASK_CREATED_BY";
    public static final String COL_TASK_RECENT_URL = "TASK_URL";
    public static final String COL_TASK_RECENT_FORMATED_CREATED_DATE = "TASK_FORMATED_CREATED_DATE";
    public static final String COL_TASK_RECENT_FORMATED_MODIFY_DATE = "TASK_FORMATED_MODIFY_DATE";
    public static final String COL_TASK_RECENT_MODIFY_DATE = "TASK_MODIFY_DATE";
    public static final String COL_TASK_RECENT_IS_COMPLETED = "TASK_IS_COMPLETED";
    public static final String COL_TASK_RECENT_CREATE_DATE = "TASK_CREATE_DATE";
    public static final String COL_TASK_RECENT_COMMENT_COUNT = "TASK_COMMENT_COUNT";
    /**
     * FAVOURITE is the same column string in RECENT_TASKS, RECENT_FILE and PROJECTS, each taken
     * from its own constant.
     */
    public static final String COL_TASK_RECENT_FAVOURITE = "FAVOURITE";

    /**
     * These item columns, together with the ITEM_* block below, make up AREA_DETAIL.
     * ITEM_FILE_SIZE and ITEM_ORDER_NO are VARCHAR, so sorting by order number or size compares
     * text: "10" sorts before "9".
     */
    public static final String COL_FILE_ITEM_FILE_SIZE = "ITEM_FILE_SIZE";
    public static final String COL_FILE_ITEM_EX_UPLOAD_LINK = "ITEM_EX_UPLOAD_LINK";
    public static final String COL_FILE_ITEM_FOLDER_LINK = "ITEM_FOLDER_LINK";
    public static final String COL_FILE_ITEM_BUISNESS_ID = "ITEM_BUISNESS_ID";
    public static final String COL_FILE_ITEM_ENVIOURMINT_URL = "ITEM_ENVIOURMINT_URL";
    public static final String COL_FILE_CREATED_BY = "ITEM_CREATED_BY";
    public static final String COL_FILE_ITEM_LOCKED = "ITEM_LOCKED";
    public static final String COL_FILE_ITEM_ORDER_NO = "ITEM_ORDER_NO";

    /**
     * SECTIONS uses SECTION_ID, SECTION_NAME, SECTION_DESCRIPTION and SECTION_COLOR, the same
     * names as USER_SECTIONS. Its totals are stored in SECTION_FOLDERS and SECTION_FILES as
     * VARCHAR, and SECTION_FAVOURITE is BOOLEAN.
     */
    public static final String COL_FILE_SECTION_ID = "SECTION_ID";
    public static final String COL_FILE_SECTION_NAME = "SECTION_NAME";
    public static final String COL_FILE_SECTION_DESCRIPTION = "SECTION_DESCRIPTION";
    public static final String COL_FILE_SECTION_COLOR = "SECTION_COLOR";
    public static final String COL_FILE_SECTION_FAVOURITE = "SECTION_FAVOURITE";
    public static final String COL_FILE_SECTION_TOTAL_FOLDERS = "SECTION_FOLDERS";
    public static final String COL_FILE_SECTION_TOTAL_FILES = "SECTION_FILES";
    public static final String COL_FILE_SECTION_CREATED_BY = "SECTION_CREATED_BY";
    public static final String COL_FILE_SECTION_MODIFIED_DATE = "SECTION_MODIFIED_DATE";

    /**
     * SHARED_GROUPS names its section column SECTIONID, without the underscore used by SECTION_ID
     * in SECTIONS. A join between the two must pair these differently spelled columns.
     */
    public static final String COL_FILE_SHARED_SECTIONID = "SECTIONID";
    public static final String COL_FILE_SHARED_GROUP_ID = "GROUP_ID";
    public static final String COL_FILE_SHARED_GROUP_NAME = "GROUP_NAME";

    /**
     * In AREA_DETAIL the columns ITEM_TYPE, ITEM_IMAGE, ITEM_EDITABLE and ITEM_LOCKED are BOOLEAN.
     * Ids, dates, links and the parent id are VARCHAR, and ITEM_PARENT_ID nests items within the
     * same table.
     */
    public static final String COL_FILE_ITEM_NAME = "ITEM_NAME";
    public static final String COL_FILE_ITEM_ID = "ITEM_ID";
    public static final String COL_FILE_ITEM_DESCRIPTION = "ITEM_DESCRIPTION";
    public static final String COL_FILE_ITEM_TYPE = "ITEM_TYPE";
    public static final String COL_FILE_ITEM_PARENT_ID = "ITEM_PARENT_ID";
    public static final String COL_FILE_ITEM_FILEURL = "ITEM_FILEURL";
    public static final String COL_FILE_ITEM_HTMLSTRING = "ITEM_HTMLSTRING";
    public static final String COL_FILE_ITEM_FILEEXTENSION = "ITEM_FILEEXTENSION";
    public static final String COL_FILE_ITEM_MODIFIEDDATE = "ITEM_MODIFIEDDATE";
    public static final String COL_FILE_ITEM_IMAGE = "ITEM_IMAGE";
    public static final String COL_FILE_ITEM_EDITABLE = "ITEM_EDITABLE";


    //TeamMemberDetail
    public final static String DB_CREATE_TABLE_TEAM_MEMBER_DETAIL = "CREATE TABLE " + DBTable_TeamMemberDetail
            + " ("
            + COL_TeamMemberDetail_EmployeeUserId + " VARCHAR, "
            + COL_TeamMemberDetail_EmployeeNameFirst + " VARCHAR, "
            + COL_TeamMemberDetail_EmployeeNameLast + " VARCHAR,"
            + COL_TeamMemberDetail_UserEmail + " VARCHAR, "
            + COL_TeamMemberDetail_ContactNumber + " VARCHAR, "
            + COL_TeamMemberDetail_SelfDescription + " VARCHAR,"
            + COL_TeamMemberDetail_Country + " VARCHAR, "
            + COL_TeamMemberDetail_CellNumber + " VARCHAR, "
            + COL_TeamMemberDetail_Mood + " VARCHAR, "
            + COL_TeamMemberDetail_isConfirmed + " INTEGER, "
            + COL_TeamMemberDetail_nameInitials + " VARCHAR, "
            + COL_TeamMemberDetail_ProfilePicture + " VARCHAR, "
            + COL_TeamMemberDetail_ReportsTo + " VARCHAR, "
            + COL_TeamMemberDetail_ManagementDescription + " VARCHAR, "
            + COL_TeamMemberDetail_JobTitle + " VARCHAR, "
            + COL_TeamMemberDetail_UserType + " VARCHAR, "
            + COL_TeamMemberDetail_UserNameComplete + " VARCHAR, "
            + COL_TeamMemberDetail_Address + " VARCHAR, "
            + COL_TeamMemberDetail_BusinessId + " VARCHAR, "
            + COL_TeamMemberDetail_locationId + " VARCHAR, "
            + COL_TeamMemberDetail_ConnectionId + " VARCHAR, "
            + COL_TeamMemberDetail_onlineStatus + " INTEGER, "
            + COL_TeamMemberDetail_AssociatedId + " VARCHAR, "
            + COL_TeamMemberDetail_Blink + " INTEGER, "
            + COL_TeamMemberDetail_AlreadygetHistory + " INTEGER, "
            + COL_TeamMemberDetail_AlreadyShared + " INTEGER, "
            + COL_TeamMemberDetail_IsWeb + " INTEGER, "
            + COL_TeamMemberDetail_IsMobile + " INTEGER, "
            + COL_TeamMemberDetail_IsDesktop + " INTEGER)";

    //LocationMembers
    public final static String DB_CREATE_TABLE_LOCATION_MEMBERS = "CREATE TABLE " + DBTable_LocationMembers
            + "("
            + COL_LocationMembers_EmployeeId + " VARCHAR,"
            + COL_LocationMembers_EmployeeName + " VARCHAR,"
            + COL_LocationMembers_UserName + " VARCHAR,"
            + COL_LocationMembers_JobTitle + " VARCHAR,"
            + COL_LocationMembers_ContactNumber + " VARCHAR , "
            + COL_LocationMembers_CellNumber + " VARCHAR, "
            + COL_LocationMembers_Address + " VARCHAR, "
            + COL_LocationMembers_Mood + " VARCHAR,"
            + COL_LocationMembers_ProfilePicture + " VARCHAR)";

    //Tasks_Log
	public final static String DB_CREATE_TABLE_TASKS_LOG = "CREATE TABLE " + DBTable_Tasks_Log
			+ "("
			+COL_TASK_TASKS_ID +" INTEGER,"
			+ COL_TASK_LOG_MESSAGE + " VARCHAR, "
			+ COL_TASK_LOG_TIME + " VARCHAR)";
	
	//Task_Timer
	public final static String DB_CREATE_TABLE_TASK_TIMER = "CREATE TABLE " + DBTable_Task_Timer
			+ "("
			+COL_TIMER_TIMER_ID +" INTEGER, "
			+ COL_TIMER_BUSSINES_ID + " VARCHAR, "
			+ COL_TIMER_USER_ID + " VARCHAR, "
			+COL_TIMER_TASK_ID +" INTEGER, "
			+ COL_TIMER_PROJECT_ID + " INTEGER, "
			+ COL_TIMER_TASK_NAME + " VARCHAR, "
			+COL_TIMER_CURRENT_TIME +" INTEGER,"
			+COL_CURRENT_SECOND_TIME +" INTEGER)";
	/**
	 * Expands to "CREATE TABLE CustomValue(taskId INTEGER, fieldId text, businessId text, value
	 * text)". Each row holds one value for one field on one task. Nothing prevents two rows for
	 * the same taskId and fieldId, so writing a value twice keeps both rows.
	 */
	public final static String DB_CREATE_TABLE_CustomValue = "CREATE TABLE " + DBTable_CustomValue
			+ "("
			+ COL_CLIENT_Value_TaskId + " INTEGER, "
			+ COL_CLIENT_Value_FieldId + " text, "
			+ COL_CLIENT_Value_BusinessId + " text, "
			+ COL_CLIENT_Value_Value + " text)";
	/**
	 * Expands to "CREATE TABLE DynamicFields (Id text, businessId text,projectId INTEGER, name
	 * text, type text, value_set text,showIntasklist integer)". Id is text, while CustomValue
	 * refers to fields through fieldId, which is also text. projectId is INTEGER, matching
	 * PROJECTID in PROJECTS.
	 */
	public final static String DB_CREATE_TABLE_DynamicFields= "CREATE TABLE " + DBTable_DynamicFields
			+ " ("
			+ COL_CLIENT_Fields_Id + " text, "
			+ COL_CLIENT_Fields_BusinessId + " text,"
			+ COL_CLIENT_Fields_ProjectId + " INTEGER, "
			+ COL_CLIENT_Fields_Name + " text, "
			+ COL_CLIENT_Fields_Type + " text, "
			+ COL_CLIENT_Fields_value_set + " text,"
			+ COL_CLIENT_Fields_showIntasklist +" integer)";



    //Task_Timer_Value
    public final static String DB_CREATE_TABLE_TASK_TIMER_VALUE = "CREATE TABLE " + DBTable_Task_Timer_Value
            + "("
            + COL_TIMER_LOG_VALUE_TASK_ID + " INTEGER, "
            + COL_TIMER_LOG_VALUE_START_TIME + " INTEGER)";

    // Task_Timer-Log
    public final static String DB_CREATE_TABLE_TASK_TIMER_LOG = "CREATE TABLE " + DBTable_Task_Timer_Log
            + "("
            + COL_TIMER_LOG_TIMER_ID + " INTEGER, "
            + COL_TIMER_LOG_TASK_ID + " INTEGER, "
            + COL_TIMER_LOG_USER_ID + " VARCHAR, "
            + COL_TIMER_LOG_USER_NAME + " VARCHAR, "
            + COL_TIMER_LOG_TIME_MINUTES + " INTEGER, "
            + COL_TIMER_LOG_START_TIME + " VARCHAR, "
            + COL_TIMER_LOG_END_TIME + " VARCHAR)";

    //Calendar_Event
    public final static String DB_CREATE_TABLE_CALENDAR_EVENT = "CREATE TABLE " + DBTable_Calendar_Event
            + "("
            + COL_CALENDAR_EVENT_ID + " INTEGER, "
            + COL_CALENDAR_EVENT_TEXT + " VARCHAR, "
            + COL_CALENDAR_EVENT_DESCRIPTION + " VARCHAR, "
            + COL_CALENDAR_EVENT_START_DATE + " VARCHAR, "
            + COL_CALENDAR_EVENT_END_DATE + " VARCHAR, "
            + COL_CALENDAR_EVENT_CREATED_BY + " VARCHAR, "
            + COL_CALENDAR_EVENT_MODIFIED_BY + " VARCHAR, "
            + COL_CALENDAR_EVENT_CREATE_DATE + " VARCHAR, "
            + COL_CALENDAR_EVENT_MODIFIED_DATE + " VARCHAR,  "
            + COL_CALENDAR_EVENT_DELETED + " BOOLEAN,  "
            + COL_CALENDAR_EVENT_BUSINESS_ID + " VARCHAR,  "
            + COL_CALENDAR_EVENT_LENGTH + " INTEGER,  "
            + COL_CALENDAR_EVENT_OWNER + " VARCHAR,  "
            + COL_CALENDAR_EVENT_MY_EDITOR + " VARCHAR, "
            + COL_CALENDAR_EVENT_BY_PICTURE + " VARCHAR)";

    //Tasks
    public final static String DB_CREATE_TABLE_TASKS = "CREATE TABLE " + DBTable_Tasks
            + " ("
            + COL_TASKS_BUSSINESID + " VARCHAR, "
            + COL_TASKS_TASKID + " INTEGER, "
            + COL_TASKS_PARENTTASKID + " INTEGER, "
            + COL_TASKS_PROJECTID + " INTEGER, "
            + COL_TASKS_TASKORDERNUMBER + " INTEGER, "
            + COL_TASKS_ASSETID + " INTEGER, "
            + COL_TASKS_TAGS + " VARCHAR, "
            + COL_TASKS_TASKNAME + " VARCHAR, "
            + COL_TASKS_TASKDESCRIPTION + " VARCHAR, "
            + COL_TASKS_ASSIGNEDBY + " VARCHAR, "
            + COL_TASKS_STATUS + " VARCHAR, "
            + COL_TASKS_SEVERITY + " VARCHAR, "
            + COL_TASKS_COLOR + " VARCHAR, "
            + COL_TASKS_CREATEDBY + " VARCHAR, "
            + COL_TASKS_CREATEDATE + " VARCHAR, "
            + COL_TASKS_STARTEDDATE + " VARCHAR, "
            + COL_TASKS_COMPLETEDDATE + " VARCHAR, "
            + COL_TASKS_MODIFIEDDDATE + " VARCHAR, "
            + COL_TASKS_DUEDATE + " VARCHAR, "
            + COL_TASKS_ISCOMPLETED + " BOOLEAN, "
            + COL_TASKS_ISDELETED + " BOOLEAN, "
            + COL_TASKS_ISCLOSED + " BOOLEAN, "
            + COL_TASKS_ISAPPROVED + " BOOLEAN, "
            + COL_TASKS_ASSIGNEDTO + " VARCHAR, "
            + COL_TASKS_ASSIGNEDTONAME + " VARCHAR,"
            + COL_TASKS_CREATEDBYID + " VARCHAR, "
            + COL_TASKS_ASSIGNEES + " VARCHAR, "
            + COL_TASKS_ASSIGNEDTOPIC + " VARCHAR, "
            + COL_TASKS_STATUSID + " VARCHAR, "
            + COL_TASKS_SEVERITYID + " VARCHAR)";

    //UserSections
    public final static String DB_CREATE_TABLE_USER_SECTIONS = "CREATE TABLE " + DBTable_UserSections
            + "(" + COL_UserSections_SectionId + " VARCHAR,"
            + COL_UserSections_SectionName + " VARCHAR,"
            + COL_UserSections_SectionDescription + " VARCHAR,"
            + COL_UserSections_SectionColor + " VARCHAR,"
            + COL_UserSections_CreateDate + " VARCHAR, "
            + COL_UserSections_FormattedDateTime + " VARCHAR, "
            + COL_UserSections_FolderCount + " INTEGER, "
            + COL_UserSections_FilesCount + " INTEGER, "
            + COL_UserSections_IsFavourite + " VARCHAR, "
            + COL_UserSections_IsShared + " VARCHAR)";

    //UserSectionsDetails
    public final static String DB_CREATE_TABLE_USER_SECTIONS_DETAILS = "CREATE TABLE " + DBTable_UserSections_Details
            + "(" + COL_UserSectionsDetails_ItemId + " VARCHAR,"
            + COL_UserSectionsDetails_ItemName + " VARCHAR,"
            + COL_UserSectionsDetails_ItemDescription + " VARCHAR,"
            + COL_UserSectionsDetails_ItemType + " BOOLEAN, "
            + COL_UserSectionsDetails_ItemParentId + " VARCHAR, "
            + COL_UserSectionsDetails_ItemFileURL + " VARCHAR, "
            + COL_UserSectionsDetails_ItemHtmlString + " VARCHAR, "
            + COL_UserSectionsDetails_ItemFileExtension + " VARCHAR, "
            + COL_UserSectionsDetails_ItemModifiedDate + " VARCHAR, "
            + COL_UserSectionsDetails_ItemIsImage + " BOOLEAN, "
            + COL_UserSectionsDetails_ItemIsEditable + " VARCHAR, "
            + COL_UserSectionsDetails_ItemCreateDate + " VARCHAR, "
            + COL_UserSectionsDetails_ItemCreatedBy + " VARCHAR, "
            + COL_UserSectionsDetails_ItemModifiedBy + " VARCHAR)";

    //FeedImages
    public final static String DB_CREATE_TABLE_FEED_IMAGES = "CREATE TABLE " + DBTable_FeedImages
            + "( "
            + COL_FeedImages_FeedID + " VARCHAR,"
            + COL_FeedImages_ImagesUrl + " VARCHAR, "
            + COL_FeedImages_FileType + " VARCHAR)";

    //UserFeeds
    public final static String DB_CREATE_TABLE_USER_FEEDS = "CREATE TABLE " + DBTable_UserFeeds
            + "(" + COL_UserFeeds_FeedIndex + " VARCHAR,"
            + COL_UserFeeds_ProfileImage + " VARCHAR,"
            + COL_UserFeeds_NameInitials + " VARCHAR,"
            + COL_UserFeeds_CategoryColors + " VARCHAR ,"
            + COL_UserFeeds_Category + " VARCHAR, "
            + COL_UserFeeds_PostedBy + " VARCHAR, "
            + COL_UserFeeds_FormatedTime + " VARCHAR, "
            + COL_UserFeeds_CreatedDate + " VARCHAR, "
            + COL_UserFeeds_DayCount + " INTEGER, "
            + COL_UserFeeds_Message + " VARCHAR, "
            + COL_UserFeeds_CommentCount + " INTEGER, "
            + COL_UserFeeds_FeedID + " VARCHAR, "
            + COL_UserFeeds_SeebBy + " INTEGER, "
            + COL_UserFeeds_SharedGroups + " VARCHAR, "
            + COL_UserFeeds_FeedTitle + " VARCHAR,"
            + COL_UserFeeds_PostedById + " VARCHAR)";

    //UnreadMessageCount
    public final static String DB_CREATE_TABLE_UNREAD_MESSAGES_COUNT = "CREATE TABLE " + DBTable_Unread_Messages_Count
            + " ("
            + COL_UNREAD_CHATS_MODEL_USERID + " VARCHAR, "
            + COL_UNREAD_CHATS_MODEL_COUNT + " INTEGER, "
            + COL_UNREAD_CHATS_MODEL_GROUPID + " VARCHAR )";

    //PinnedItem
    public final static String DB_CREATE_TABLE_PINNED_ITEM = "CREATE TABLE " + DBTable_Pinned_Items
            + "("
            + COL_PINNED_PIN_ID + " INTEGER, "
            + COL_PINNED_TARGET_ID1 + " VARCHAR, "
            + COL_PINNED_TARGET_ID2 + " VARCHAR, "
            + COL_PINNED_PIN_ITEM_TITLE + " VARCHAR, "
            + COL_PINNED_PIN_ITEM_TYPE + " VARCHAR, "
            + COL_PINNED_PINNED_DATE + " VARCHAR, "
            + COL_PINNED_BUSINESSID + " VARCHAR, "
            + COL_PINNED_PIN_URL + " VARCHAR, "
            + COL_PINNED_PIN_ORDER_NO + " INTEGER, "
            + COL_PINNED_UNREAD_COUNT + " INTEGER, "
            + COL_PINNED_NOTIFICATION_MES + " VARCHAR, "
            + COL_PINNED_PROFILE_PIC_URL + " VARCHAR, "
            + COL_PINNED_DUE_DATE + " VARCHAR, "
            + COL_PINNED_TASK_STATUS + " VARCHAR, "
            + COL_PINNED_TASK_STATUS_COLOR + " VARCHAR)";

    //Group
    public final static String DB_CREATE_TABLE_GROUP = "CREATE TABLE " + DBTable_Group
            + " ("
            + COL_Group_GroupId + " VARCHAR,"
            + COL_Group_GroupName + " VARCHAR,"
            + COL_Group_GroupDescription + " VARCHAR,"
            + COL_Group_CreatedBY + " VARCHAR, "
            + COL_Group_CreatedDate + " VARCHAR, "
            + COL_Group_GroupBackground + " VARCHAR,"
            + COL_Group_IsDeleted + " VARCHAR,"
            + COL_Group_TOTALMEMBERS + " VARCHAR, "
            + COL_Group_ASSOCIATE_ID + " VARCHAR)";

    //GroupMemberDetail
    public final static String DB_CREATE_TABLE_GROUP_MEMBER_DETAIL = "CREATE TABLE "
            + DBTable_GroupMemberDetail
            + " ("
            + COL_GroupMemberDetail_GroupMemberDetailId + " VARCHAR,"
            + COL_GroupMemberDetail_GroupId + " VARCHAR,"
            + COL_GroupMemberDetail_GroupMemberId + " VARCHAR,"
            + COL_GroupMemberDetail_GroupMemberName + " VARCHAR,"
            + COL_GroupMemberDetail_GroupMemberNameInitials + " VARCHAR,"
            + COL_GroupMemberDetail_ProfilePicture + " VARCHAR,"
            + COL_GroupMemberDetail_IsDeleted + " VARCHAR, "
            + COL_GroupMemberDetail_JobTitle +" VARCHAR)";

    //Group_Member_Details
    public final static String DB_CREATE_TABLE_GROUP_MEMBER_DETAILS = "CREATE TABLE "
            + DBTable_Group_Member_Details
            + " ("
            + COL_GroupMemberDetail_ID + " INTEGER, "
            + COL_GroupMemberDetail_GroupMemberDetailId + " VARCHAR,"
            + COL_GroupMemberDetail_GroupId + " VARCHAR, "
            + COL_GroupMemberDetail_GroupKey + " INTEGER, "
            + COL_GroupMemberDetail_GroupMemberId + " VARCHAR, "
            + COL_GroupMemberDetail_CreateDate + " VARCHAR,"
            + COL_GroupMemberDetail_IsDeleted + " BOOLEAN, "
            + COL_GroupMemberDetail_ProfilePicture + " VARCHAR, "
            + COL_GroupMemberDetail_GroupMemberNameInitials + " VARCHAR, "
            + COL_GroupMemberDetail_GroupMemberName + " VARCHAR, "
            + COL_GroupMemberDetail_JobTitle + " VARCHAR, "
            + COL_GroupMemberDetail_MemberType + " INTEGER,  "
            + COL_GroupMemberDetail_IsGroupAdmin + " BOOLEAN)";

    //User
    public final static String DB_CREATE_TABLE_USER = "CREATE TABLE " + DBTable_User
            + " ("
            + COL_User_UserId + " VARCHAR, "
            + COL_User_Username + " VARCHAR)";

    //Recent
    public final static String DB_CREATE_TABLE_CHAT_RECENT = "CREATE TABLE " + DBTable_RECENT
            + "("
            + COL_ChatRecent_ItemId + " VARCHAR, "
            + COL_ChatRecent_ID_TYPE + " INTEGER, "
            + COL_ChatRecent_ISNEMESSAGEBADGE + " VARCHAR)";

    //ChatTeam
    public final static String DB_CREATE_TABLE_CHAT_TEAM = "CREATE TABLE " + DBTable_ChatTeam
            + "("
            + COL_ChatTeam_UserId + " VARCHAR, "
            + COL_ChatTeam_FirstName + " VARCHAR, "
            + COL_ChatTeam_ProfilePicture + " VARCHAR, "
            + COL_ChatTeam_ConnectionId + " VARCHAR, "
            + COL_ChatTeam_OnlineStatus + " VARCHAR, "
            + COL_ChatTeam_AssociationId + " VARCHAR, "
            + COL_ChatTeam_Blink + " VARCHAR, "
            + COL_ChatTeam_GetHIstory + " VARCHAR,"
            + COL_ChatTeam_UserType + " VARCHAR,"
            + COL_ChatTeam_UserMood + " VARCHAR)";

    //ClientDetail
    public final static String DB_CREATE_TABLE_CLIENT_DETAIL = "CREATE TABLE " + DBTable_Client_Detail
            + "("
            + COL_CLIENT_LOGIN_USER + " VARCHAR, "
            + COL_CLIENT_GROUP_MEMBER + " INTEGER, "
            + COL_CLIENT_ID + " INTEGER, "
            + COL_CLIENT_GROUP_ID + " VARCHAR, "
            + COL_CLIENT_GROUP_DES + " VARCHAR, "
            + COL_CLIENT_GROUP_NAME + " VARCHAR, "
            + COL_CLIENT_GROUP_NAME_COMPLETE + " VARCHAR,  "
            + COL_CLIENT_CREATED_BY + " VARCHAR, "
            + COL_CLIENT_CREATED_DATE + " VARCHAR, "
            + COL_CLIENT_IS_DELETED + " BOOLEAN, "
            + COL_CLIENT_HAS_EXTERNAL_MEM + " BOOLEAN,  "
            + COL_CLIENT_GROUP_IMG + " VARCHAR,  "
            + COL_CLIENT_GROUP_TYPE + " INTEGER,  "
            + COL_CLIENT_ASSOCIATE_ID + " INTEGER,  "
            + COL_CLIENT_BLINK + " VARCHAR,  "
            + COL_CLIENT_ALREADY_GET_HISTORY + " BOOLEAN, "
            + COL_CLIENT_MESSAGE_LIMIT + " BOOLEAN)";

    //ChatMessages
    public final static String DB_CREATE_TABLE_CHAT_MESSAGES = "CREATE TABLE " + DBTable_Chat_Messages
            + "("
            + COL_ChatMessage_MessageType + " INTEGER, "
            + COL_ChatMessage_Message + " VARCHAR, "
            + COL_ChatMessage_From + " VARCHAR, "
            + COL_ChatMessage_AssociateId + " VARCHAR, "
            + COL_ChatMessage_To + " VARCHAR, "
            + COL_ChatMessage_Date + " VARCHAR, "
            + COL_ChatMessage_VIEW_DATE + " VARCHAR, "
            + COL_ChatMessage_ONLY_DATE + " VARCHAR, "
            + COL_ChatMessage_MESSAGE_ID + " VARCHAR, "
            + COL_ChatMessage_MTAG + " VARCHAR, "
            + COL_ChatMessage_ISIMAGE + " BOOLEAN, "
            + COL_ChatMessages_ReadStatus + " INTEGER, "
            + COL_ChatMessages_FromName + " VARCHAR, "
            + COL_ChatMessages_IsPending + " VARCHAR,"
            + COL_ChatMessages_ReplyMessageId + " text,"
            + COL_ChatMessages_OMessage + " text,"
            + COL_ChatMessages_ReplyCount + " INTEGER)";

    //ChatHistory
    public final static String DB_CREATE_TABLE_CHAT_HISTORY = "CREATE TABLE " + DBTable_ChatHistory
            + "("
            + "MESSAGE"
            + " VARCHAR, "
            + "MESSENGER"
            + " VARCHAR, "
            + "DATE"
            + " VARCHAR)";

    //LeftMenuSection
    public final static String DB_CREATE_TABLE_LEFT_MENU_SECTION = "CREATE TABLE " + DBTable_LeftMenuSection
            + "("
            + COL_Section_SectionId + " VARCHAR,"
            + COL_Section_SectionName + " VARCHAR,"
            + COL_Section_SectionOrder + " VARCHAR,"
            + COL_Section_TotalSubSections + " VARCHAR)";

    //LeftMenuSubSection
    public final static String DB_CREATE_TABLE_LEFT_MENU_SUBSECTION = "CREATE TABLE " + DBTable_LeftMenuSubSection
            + "("
            + COL_SubSection_SubSectionId + " VARCHAR,"
            + COL_SubSection_SectionId + " VARCHAR,"
            + COL_SubSection_SectionName + " VARCHAR,"
            + COL_SubSection_SectionOrder + " VARCHAR)";

    //UserDetail
    public final static String DB_CREATE_TABLE_USER_DETAIL = "CREATE TABLE " + DBTable_UserDetail
            + " ("
            + COL_userDetail_FirstName + " VARCHAR, "
            + COL_userDetail_LastName + " VARCHAR, "
            + COL_userDetail_JobTitle + " VARCHAR,"
            + COL_userDetail_ReportsTo + " VARCHAR,"
            + COL_userDetail_ProfilePicture + " VARCHAR,"
            + "MOOD" + " VARCHAR,"
            + COL_userDetail_CellNumber + " VARCHAR,"
            + COL_userDetail_UserType + " VARCHAR, "
            + COL_userDetail_AddressLine1 + " VARCHAR, "
            + COL_userDetail_AddressLine2 + " VARCHAR, "
            + COL_userDetail_ContactNumber + " VARCHAR, "
            + COL_userDetail_Country + " VARCHAR, "
            + COL_userDetail_ManagementDescription + " VARCHAR, "
            + COL_userDetail_SelvesDescription + " VARCHAR, "
            + COL_userDetail_EmailAddress + " VARCHAR, "
            + COL_UserDetail_UserId + " VARCHAR, "
            + COL_userDetail_BusinessSelected + " VARCHAR)";

    //Business
    public final static String DB_CREATE_TABLE_BUSINESS = "CREATE TABLE " + DBTable_Business
            + "("
            + COL_Business_BusinessId + " VARCHAR,"
            + COL_Business_BusinessName + " VARCHAR,"
            + COL_Business_Description + " VARCHAR, "
            + COL_Business_OwnerId + " VARCHAR,"
            + COL_Business_CreateDate + " VARCHAR,"
            + COL_Business_IsDeleted + " VARCHAR,"
            + COL_Business_LOGO + " VARCHAR,"
            + COL_Business_WebAddress + " VARCHAR,"
            + COL_Business_UserId + " VARCHAR)";

    /**
     * Apart from the two id columns, every other column of BUSINESS_LOCATION is VARCHAR, including
     * IS_PUBLIC and IS_DELETED, which are text rather than BOOLEAN. COUNTRY is placed last in the
     * statement.
     */
    public final static String DB_CREATE_TABLE_BUSINESS_LOCATION = "CREATE TABLE "
            + DBTable_BusinessLocation
            + "("
            + COL_BusinessLocation_BusinessId + " VARCHAR, "
            + COL_BusinessLocation_LocationId + ","
            + COL_BusinessLocation_Latitude + " VARCHAR, "
            + COL_BusinessLocation_Longitude + " VARCHAR,"
            + COL_BusinessLocation_Address + " VARCHAR,"
            + COL_BusinessLocation_LocationName + " VARCHAR, "
            + COL_BusinessLocation_ContactNumber + " VARCHAR, "
            + COL_BusinessLocation_ContactEmail + " VARCHAR,"
            + COL_BusinessLocation_CreateDate + " VARCHAR,"
            + COL_BusinessLocation_IsPublic + " VARCHAR,"
            + COL_BusinessLocation_IsDeleted + " VARCHAR,"
            + COL_BusinessLocation_Country + " VARCHAR)";

    /**
     * AREA_DETAIL takes all its columns from the COL_FILE_ITEM_* constants plus
     * COL_FILE_CREATED_BY, whose column is ITEM_CREATED_BY. Nineteen columns are listed, ending
     * with ITEM_ORDER_NO as VARCHAR. The space before the closing parenthesis is harmless.
     */
    public final static String DB_CREATE_TABLE_AREA_DETAIL = "CREATE TABLE " + DBTable_Area_Detail
            + "(" + COL_FILE_ITEM_ID + " VARCHAR,"
            + COL_FILE_ITEM_NAME + " VARCHAR,"
            + COL_FILE_ITEM_DESCRIPTION + " VARCHAR,"
            + COL_FILE_ITEM_TYPE + " BOOLEAN,"
            + COL_FILE_ITEM_PARENT_ID + " VARCHAR,"
            + COL_FILE_ITEM_FILEURL + " VARCHAR,"
            + COL_FILE_ITEM_HTMLSTRING + " VARCHAR,"
            + COL_FILE_ITEM_FILEEXTENSION + " VARCHAR, "
            + COL_FILE_ITEM_MODIFIEDDATE + " VARCHAR, "
            + COL_FILE_ITEM_IMAGE + " BOOLEAN, "
            + COL_FILE_ITEM_EDITABLE + " BOOLEAN,"
            + COL_FILE_ITEM_ENVIOURMINT_URL + " VARCHAR, "
            + COL_FILE_CREATED_BY + " VARCHAR, "
            + COL_FILE_ITEM_LOCKED + " BOOLEAN, "
            + COL_FILE_ITEM_FILE_SIZE + " VARCHAR, "
            + COL_FILE_ITEM_EX_UPLOAD_LINK + " VARCHAR, "
            + COL_FILE_ITEM_FOLDER_LINK + " VARCHAR, "
            + COL_FILE_ITEM_BUISNESS_ID + " VARCHAR, "
            + COL_FILE_ITEM_ORDER_NO + " VARCHAR )";

    /**
     * The last SECTIONS column, SECTION_SHARED_GROUPS, is a string literal rather than a constant.
     * Renaming it means editing this line, and a query that refers to it has no constant to reuse.
     */
    public final static String DB_CREATE_TABLE_SECTIONS = "CREATE TABLE " + DBTable_Sections
            + "(" + COL_FILE_SECTION_ID + " VARCHAR, "
            + COL_FILE_SECTION_NAME + " VARCHAR, "
            + COL_FILE_SECTION_DESCRIPTION + " VARCHAR, "
            + COL_FILE_SECTION_COLOR + " VARCHAR, "
            + COL_FILE_SECTION_FAVOURITE + " BOOLEAN,"
            + COL_FILE_SECTION_TOTAL_FOLDERS + " VARCHAR,"
            + COL_FILE_SECTION_TOTAL_FILES + " VARCHAR, "
            + COL_FILE_SECTION_CREATED_BY + " VARCHAR,"
            + COL_FILE_SECTION_MODIFIED_DATE + " VARCHAR,"
            + "SECTION_SHARED_GROUPS" + " VARCHAR)";

    /**
     * SHARED_GROUPS has three VARCHAR columns, SECTIONID, GROUP_ID and GROUP_NAME. A section
     * shared with several groups takes one row per group, and nothing stops the same pair from
     * being stored twice.
     */
    public final static String DB_CREATE_TABLE_SHARED_GROUPS = "CREATE TABLE " + DBTable_Shared_Groups
            + "(" + COL_FILE_SHARED_SECTIONID + " VARCHAR, "
            + COL_FILE_SHARED_GROUP_ID + " VARCHAR, "
            + COL_FILE_SHARED_GROUP_NAME + " VARCHAR)";

    /**
     * PROJECTS has eighteen columns. The flags ISDELETED, ISCOMPLETED, ISPERSONAL and FAVOURITE
     * are BOOLEAN, and TASKCOUNT, PROJECTLEVEL and NUMBEROFSUBPROJECTS are INTEGER, so these
     * counts sort numerically.
     */
    public final static String DB_CREATE_TABLE_PROJECTS = "CREATE TABLE " + DBTable_Projects
            + " ("
            + COL_PROJECTS_BUSINESSID + " VARCHAR, "
            + COL_PROJECTS_PROJECTID + " INTEGER, "
            + COL_PROJECTS_PARENTPROJECTID + " INTEGER, "
            + COL_PROJECTS_PROJECTNAME + " VARCHAR, "
            + COL_PROJECTS_PROJECTDESCRIPTION + " VARCHAR, "
            + COL_PROJECTS_STATUS + " VARCHAR, "
            + COL_PROJECTS_CREATEDBY + " VARCHAR, "
            + COL_PROJECTS_PROJECTLOGOURL + " VARCHAR, "
            + COL_PROJECTS_CREATEDATE + " VARCHAR, "
            + COL_PROJECTS_CLOSEDDATE + " VARCHAR, "
            + COL_PROJECTS_ISDELETED + " BOOLEAN, "
            + COL_PROJECTS_ISCOMPLETED + " BOOLEAN, "
            + COL_PROJECTS_ISPERSONAL + " BOOLEAN, "
            + COL_PROJECTS_TASKCOUNT + " INTEGER, "
            + COL_PROJECTS_PROJECTLEVEL + " INTEGER, "
            + COL_PROJECTS_PROJECTLEVELCOLOR + " VARCHAR, "
            + COL_PROJECTS_NUMBEROFSUBPROJECTS + " INTEGER,"
            + COL_PROJECTS_FAVOURITE + " BOOLEAN)";

    /**
     * This statement repeats the PROJECTS column list up to NUMBEROFSUBPROJECTS and stops there.
     * Adding a column to PROJECTS does not add it here; each list has to be edited on its own.
     */
    public final static String DB_CREATE_TABLE_RECENT_PROJECT = "CREATE TABLE " + DBTable_RecentProject
            + " ("
            + COL_PROJECTS_BUSINESSID + " VARCHAR, "
            + COL_PROJECTS_PROJECTID + " INTEGER, "
            + COL_PROJECTS_PARENTPROJECTID + " INTEGER, "
            + COL_PROJECTS_PROJECTNAME + " VARCHAR, "
            + COL_PROJECTS_PROJECTDESCRIPTION + " VARCHAR, "
            + COL_PROJECTS_STATUS + " VARCHAR, "
            + COL_PROJECTS_CREATEDBY + " VARCHAR, "
            + COL_PROJECTS_PROJECTLOGOURL + " VARCHAR, "
            + COL_PROJECTS_CREATEDATE + " VARCHAR, "
            + COL_PROJECTS_CLOSEDDATE + " VARCHAR, "
            + COL_PROJECTS_ISDELETED + " BOOLEAN, "
            + COL_PROJECTS_ISCOMPLETED + " BOOLEAN, "
            + COL_PROJECTS_ISPERSONAL + " BOOLEAN, "
            + COL_PROJECTS_TASKCOUNT + " INTEGER, "
            + COL_PROJECTS_PROJECTLEVEL + " INTEGER, "
            + COL_PROJECTS_PROJECTLEVELCOLOR + " VARCHAR, "
            + COL_PROJECTS_NUMBEROFSUBPROJECTS + " INTEGER)";

    /**
     * PROJECTS_MEMBERS expands to "CREATE TABLE PROJECTS_MEMBERS (PROJECTID INTEGER, USERID
     * VARCHAR, USERNAME VARCHAR, DESIGNATION VARCHAR, PROFILEPICTURE VARCHAR, CREATEDATE VARCHAR,
     * ISDELETED BOOLEAN)".
     */
    public final static String DB_CREATE_TABLE_PROJECTS_MEMBERS = "CREATE TABLE " + DBTable_ProjectMembers
            + " ("
            + COL_PROJECTMEMBERS_PROJECTID + " INTEGER, "
            + COL_PROJECTMEMBERS_USERID + " VARCHAR, "
            + COL_PROJECTMEMBERS_USERNAME + " VARCHAR, "
            + COL_PROJECTMEMBERS_DESIGNATION + " VARCHAR, "
            + COL_PROJECTMEMBERS_PROFILEPICTURE + " VARCHAR, "
            + COL_PROJECTMEMBERS_CREATEDATE + " VARCHAR, "
            + COL_PROJECTMEMBERS_ISDELETED + " BOOLEAN)";

    /**
     * The status table's columns are PROJECTID INTEGER, ID, NAME and COLOR as VARCHAR, and
     * ISCOMPLETED and ISARCHIVED as BOOLEAN. One project can hold any number of status rows.
     */
    public final static String DB_CREATE_TABLE_PROJECTS_MEMBERS_STATUS = "CREATE TABLE " + DBTable_ProjectMembers_Status
            + " ("
            + COL_PROJECTSTATUS_PROJECTID + " INTEGER,"
            + COL_PROJECTGROUPS_STATUSID + " VARCHAR, "
            + COL_PROJECTGROUPS_STATUSNAME + " VARCHAR, "
            + COL_PROJECTGROUPS_STATUSCOLOR + " VARCHAR, "
            + COL_PROJECTGROUPS_STATUSISCOMPLETED + " BOOLEAN, "
            + COL_PROJECTGROUPS_STATUSISARCHIVED + " BOOLEAN)";

    /**
     * The severity table has the same PROJECTID, ID, NAME and COLOR columns as the status table
     * but without the two flags. It expands to "CREATE TABLE PROJECTS_MEMBERS_SEVERITY (PROJECTID
     * INTEGER,ID VARCHAR, NAME VARCHAR, COLOR VARCHAR)".
     */
    public final static String DB_CREATE_TABLE_PROJECTS_MEMBERS_SEVERITY = "CREATE TABLE " + DBTable_ProjectMembers_Severity
            + " ("
            + COL_PROJECTSEVERITY_PROJECTID + " INTEGER,"
            + COL_PROJECTGROUPS_SEVERITYID + " VARCHAR, "
            + COL_PROJECTGROUPS_SEVERITYNAME + " VARCHAR, "
            + COL_PROJECTGROUPS_SEVERITYCOLOR + " VARCHAR)";

    /**
     * In PROJECT_GROUPS the columns are listed as PROJECTID, GROUPID, CREATEDDATE, ISDELETED and
     * then GROUPNAME, which puts GROUPNAME last, unlike the constant order. A positional insert
     * must follow this statement's order.
     */
    public final static String DB_CREATE_TABLE_PROJECT_GROUPS = "CREATE TABLE " + DBTable_ProjectGroups
            + " ("
            + COL_PROJECTGROUPS_PROJECTID + " VARCHAR, "
            + COL_PROJECTGROUPS_GROUPID + " VARCHAR, "
            + COL_PROJECTGROUPS_CREATEDDATE + " VARCHAR, "
            + COL_PROJECTGROUPS_ISDELETED + " BOOLEAN, "
            + COL_PROJECTGROUPS_GROUPNAME + " VARCHAR)";

    /**
     * RECENT_FILE has seventeen columns. FILE_TYPE and FAVOURITE are BOOLEAN and FILE_TYPEID is
     * INTEGER, while every date, both share fields and the parent id are VARCHAR.
     */
    public final static String DB_CREATE_TABLE_RECENT_FILE = "CREATE TABLE " + DBTable_Recent_File
            + "("
            + COL_FILE_RECENT_ID + " VARCHAR, "
            + COL_FILE_RECENT_TYPE + " BOOLEAN, "
            + COL_FILE_RECENT_NAME + " VARCHAR, "
            + COL_FILE_RECENT_DESCRIPTION + " VARCHAR, "
            + COL_FILE_RECENT_TYPEID + " INTEGER, "
            + COL_FILE_RECENT_URL + " VARCHAR, "
            + COL_FILE_RECENT_USERID + " VARCHAR, "
            + COL_FILE_RECENT_FORMATED_CREATE_DATE + " VARCHAR, "
            + COL_FILE_RECENT_SHARE_WITH + " VARCHAR, "
            + COL_FILE_RECENT_CREATE_DATE + " VARCHAR,"
            + COL_FILE_RECENT_FOR_MODIFIED_DATE + " VARCHAR,"
            + COL_FILE_RECENT_MODIFY_BY + " VARCHAR, "
            + COL_FILE_RECENT_MODIFY_DATE + " VARCHAR,"
            + COL_FILE_RECENT_FILE_EXTEN + " VARCHAR,"
            + COL_FILE_RECENT_PARENT_ID + " VARCHAR, "
            + COL_FILE_RECENT_SHARE_WITH_GROUP + " VARCHAR,"
            + COL_FILE_RECENT_FAVOURITE + " BOOLEAN)";

    /**
     * In RECENT_TASKS the flag column is written with two spaces before BOOLEAN, which SQL
     * ignores. TASK_COMMENT_COUNT is declared VARCHAR, and the three id and type columns are
     * INTEGER.
     */
    public final static String DB_CREATE_TABLE_RECENT_TASKS = "CREATE TABLE " + DBTable_Recent_Tasks
            + "("
            + COL_TASK_RECENT_ID + " INTEGER, "
            + COL_TASK_RECENT_TYPE + " INTEGER, "
            + COL_TASK_RECENT_NAME + " VARCHAR, "
            + COL_TASK_RECENT_PROJECT_ID + " INTEGER, "
            + COL_TASK_RECENT_PROJECT_NAME + " VARCHAR, "
            + COL_TASK_RECENT_DESCRIPTION + " VARCHAR, "
            + COL_TASK_RECENT_STATUS + " VARCHAR, "
            + COL_TASK_RECENT_ASSIGNED_TO + " VARCHAR, "
            + COL_TASK_RECENT_CREATED_BY + " VARCHAR, "
            + COL_TASK_RECENT_URL + " VARCHAR, "
            + COL_TASK_RECENT_FORMATED_CREATED_DATE + " VARCHAR, "
            + COL_TASK_RECENT_FORMATED_MODIFY_DATE + " VARCHAR, "
            + COL_TASK_RECENT_MODIFY_DATE + " VARCHAR, "
            + COL_TASK_RECENT_IS_COMPLETED + "  BOOLEAN, "
            + COL_TASK_RECENT_CREATE_DATE + " VARCHAR, "
            + COL_TASK_RECENT_COMMENT_COUNT + " VARCHAR,"
            + COL_TASK_RECENT_FAVOURITE + " BOOLEAN)";

    /**
     * TASK_ASSETS expands to "CREATE TABLE TASK_ASSETS ( TASKID INTEGER, ASSETID INTEGER, FILEURL
     * VARCHAR, ADDITIONALINFO VARCHAR, FILETYPE VARCHAR, CREATEDATE VARCHAR, ISDELETED BOOLEAN,
     * TASKCOMMENTID INTEGER, DESCRIPTION VARCHAR, ISIMAGE BOOLEAN, MODIFIEDDATE VARCHAR)". One
     * task can have any number of asset rows.
     */
    public final static String DB_CREATE_TABLE_TASKS_ASSETS = "CREATE TABLE " + DBTable_Task_Assets
            + " ( "
            + COL_TASKS_ASSETS_MODEL_TASKID + " INTEGER, "
            + COL_TASKS_ASSETS_MODEL_ASSETID + " INTEGER, "
            + COL_TASKS_ASSETS_MODEL_FILEURL + " VARCHAR, "
            + COL_TASKS_ASSETS_MODEL_ADDITIONALINFO + " VARCHAR, "
            + COL_TASKS_ASSETS_MODEL_FILETYPE + " VARCHAR, "
            + COL_TASKS_ASSETS_MODEL_CREATEDATE + " VARCHAR, "
            + COL_TASKS_ASSETS_MODEL_ISDELETED + " BOOLEAN, "
            + COL_TASKS_ASSETS_MODEL_TASK_COMMENTID + " INTEGER, "
            + COL_TASKS_ASSETS_MODEL_DESCRIPTION + " VARCHAR, "
            + COL_TASKS_ASSETS_MODEL_ISIMAGE + " BOOLEAN, "
            + COL_TASKS_ASSETS_MODEL_MODIFIEDDATE + " VARCHAR)";

}
