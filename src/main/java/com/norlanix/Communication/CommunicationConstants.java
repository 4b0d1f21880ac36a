/*
 * Gathers the program's shared constants as public static fields, with no methods: integer codes
 * for chat message kinds, web service call kinds and in-chat notification kinds, string action
 * names for broadcasts to the UI, and the endpoint URLs of a web API. Every URL except one fixed
 * chat address is built at class initialization by concatenating onto a base URL read once from
 * the "service.url" system property. Static fields initialize in textual order, so each derived
 * URL depends on the fields declared above it. Because the URL fields are concatenated only once,
 * reassigning one later does not update the others.
 */
package com.norlanix.Communication;

/**
 * Only static members and no explicit constructor, so callers read fields directly. Whatever
 * "service.url" holds when this class is first loaded fixes every derived URL for the rest of the
 * run. Setting the property after that first access has no effect on these values.
 */
public class CommunicationConstants {

    //region chat constants
    public static final int TextTypeMessage = 1;
    /**
     * Chat message kind codes are plain ints compared by value, starting with TextTypeMessage at
     * 1. The gap between ImageTypeMessage (3) and AUdioTypeMessage (10) means a range test such as
     * code <= 3 would leave out AUdioTypeMessage.
     */
    public static final int TaskTypeMessage = 2;
    public static final int ImageTypeMessage = 3;
    /**
     * The value 10 sits apart from 1 to 3, so a new kind can take 4 to 9 without clashing with the
     * codes in this group.
     */
    public static final int AUdioTypeMessage = 10;
    //endregion

    //region broadcast to ui

    public static final String BCRGETTASKLIST_RECIEVER = "BCRGETTASKLIST_RECIEVER";
    /**
     * Broadcast action strings are matched by exact value, so a sender and its listener must use
     * the same field. Two fields holding an equal string would reach each other's receivers.
     */
    public static final String BCRPROJECTS_RECIEVER = "BCRPROJECTS_RECIEVER";
    public static final String BCRAPPUPATES_RECIEVER = "BCRAPPUPATES_RECIEVER";
    public static final String BCRALLPROJECTS_RECIEVER = "BCRALLPROJECTS_RECIEVER";
    /**
     * The value differs from the field name by its underscores ("BCRGETTASK_DETAILLIVE_RECIEVER").
     * Code that builds action names from field names would not match this one.
     */
    public static final String BCRGETTASKDETAILLIVERECIEVER = "BCRGETTASK_DETAILLIVE_RECIEVER";
    public static final String BCRTIMERUPDATE = "BCRTIMERUPDATE";
    public static final String BCRTHEMECOLOR = "BCRTHEMECOLOR";

    public static final String BCRDASHBOARD_UPDATE_NEW = "BCRDASHBOARD_UPDATE_NEW";
    /**
     * This value and the one below are words ("TeamGroupPortal", "GetChatHistory") rather than
     * copies of the field names. Renaming either field changes nothing that a receiver matches on.
     */
    public static final String BCR_TEAM_GROUP_PORTAL= "TeamGroupPortal";
    public static final String BCRGETCAHTHISTORY = "GetChatHistory";
    public static final String BCRGROUPCHATMESSAGERECEIVED = "BCRGROUPCHATMESSAGERECEIVED";


    /**
     * Five timer actions (start, end, get, permission, sync), each holding its own field name as
     * its value.
     */
    public static final String BCR_START_TIMER = "BCR_START_TIMER";
    public static final String BCR_END_TIMER = "BCR_END_TIMER";
    public static final String BCR_GET_TIMER = "BCR_GET_TIMER";
    public static final String BCR_PERMISSION_TIMER = "BCR_PERMISSION_TIMER";
    public static final String BCR_SYNC_TIMER = "BCR_SYNC_TIMER";

    public static final String BCRDASHBOARD_RECIEVER = "BCRDASHBOARD_RECIEVER";
    public static final String BCRFILES_RECIEVER = "BCRFILES_RECIEVER";
    public static final String BCRFAVOURITES_RECIEVER = "BCRFAVOURITES_RECIEVER";
    public static final String BCRGEGROUP_RECIEVER = "BCRGEGROUP_RECIEVER";
    public static final String BCRGETTEAM_RECIEVER = "BCRGETTEAM_RECIEVER";
    public static final String BCRCHATMESSAGERECEIVED = "BCRCHATMESSAGERECEIVED";

    /**
     * Chat update actions. Several values ("UpdateRecentChatsBroadcast", "PostChatMessage",
     * "DELETEMESSAGE", "EDITMESSAGE") differ from their field names, so search for the value
     * rather than the name when tracing a receiver.
     */
    public static final String BCRUPDATERECENTCHAT = "UpdateRecentChatsBroadcast";
    public static  final String BCRPOSTMESSAGE = "PostChatMessage";
    public static final String BCRDELETEMESSAGE="DELETEMESSAGE";
    public static final String BCREDITMESSAGE="EDITMESSAGE";
    public static final String  BCRONLINEUSERSTATUSCHANGED = "BCRONLINEUSERSTATUSCHANGED";
    public static final String  BCR_CHAT_READ = "BCR_CHAT_READ";
    public static final String  BCR_UNREAD_MSG_RECIEVER = "BCR_UNREAD_MSG_RECIEVER";
    //endregion

    //region Broadcast after webservice calls
    public  static final String BCRLOGIN = "LoginSuccessful";
    /**
     * Every other action in this region names a success, but this one is sent on a failed login. A
     * listener must treat BCRLOGIN and BCRLOGINERROR as separate outcomes of the same call.
     */
    public  static final String BCRLOGINERROR = "InvalidUserNameOrPassword";
    public  static final String BCRUSERDETAIL = "UserDetailSuccessful";
    public  static final String BCRUpdateUserDetail = "UserDetailUpdatedSuccessful";
    public  static final String BCRMEMBERSBYLOCATION = "MembersByLocationsSuccessful";
    public  static final String BCRSIGNUP = "SignUpSuccessful";
    public  static final String BCRADDBUSINESS = "AddBusinessSuccessful";
    public  static final String BCRADDLOCATION = "AddLocationSuccessful";
    public  static final String BCRUPDATEBUSINESS = "UpdateBusinessSuccessful";
    public  static final String BCRUPDATELOCATION = "UpdateLocationSuccessful";
    public  static final String BCREDITBUSINESS = "EditBusiness";
    public  static final String BCREDITBUSINESSLOCATION = "EditBusinessLocation";
    public  static final String BCRADDTEAMMEMBER = "AddNewTeamMember";
    public  static final String BCRGETALLUSERSECTIONS = "GetAllUserSections";
    public  static final String BCRCHANGEPASSWORDREQUEST = "ChangePasswordEmailSent";
    public  static final String BCRFORGOTPASSWORD = "ForgotPassword";
    public  static final String BCRGETUSERFEEDS = "GetUserFeeds";
    public  static final String BCRGETALLUSERSECTIONSDETAILS = "GetAllUserSectionsDetails";
    public  static final String BCRGETFEEDCOMMENTS = "GetFeedComments";
    public  static final String BCRADDNEWSOCIALFEED = "AddNewSocialFeed";
    /**
     * The value is "GETUSERTEAMANDFEED" although the field name ends in GROUP. Receivers match on
     * the value.
     */
    public  static final String BCRGETUSERTEAMANDGROUP = "GETUSERTEAMANDFEED";
    public  static final String BCRPOSTFEEDCOMMENT = "PostFeedComments";
    public  static final String BCRGETONLINEUSERS= "GetOnlineUsers";
    public  static final String BCRGETCAHTASSOCIATIONID= "GetChatAssociationId";
    public  static final String BCRGETTASKCOMMENT = "GETTASKCOMMENT";
    public  static final String BCRFILES_UPDATE= "BCRFILES_UPDATE";
    public  static final String BCRUpdateMessageCounter = "UpdateMessageCounter";
    //endregion

    //region Web Service Type Constants
    public static final int LoginServiceCalled = 1;
    /**
     * Service call kinds run from 1 (LoginServiceCalled) to 21 (GetAllProjects) without gaps.
     * Together with 22, 23, 101, 119 and 1119 below, no two codes in this group are equal, which
     * lets a single switch tell them apart.
     */
    public static final int UserDetailServiceCalled = 2;
    public static final int UpdateUserDetailServiceCalled = 3;
    public static final int GetAllMembersByLocationCalled = 4;
    public static final int AddBusinessServiceCalled = 5;
    public static final int AddBusinessLocationServiceCalled = 6;
    public static final int UpdateBusinessServiceCalled = 7;
    public static final int UpdateLocationServiceCalled = 8;
    public static final int GetAllUserSectionsServiceCalled = 9;
    public static final int ChangePasswordServiceCalled = 10;
    public static final int RegisterBusinessServiceCalled = 11;
    public static final int AddTeamMemberServiceCalled = 12;
    public static final int GetUserSectionsDetailsServiceCalled = 13;
    public static final int GetUserFeedServiceCalled = 14;
    public static final int ForgotPasswordServiceCalled = 15;
    public static final int GetFeedCommentsServiceCalled = 16;
    public static final int AddNewSocialFeedServiceCalled = 17;
    public static final int GetUserTeamAndGroupsServiceCalled = 18;
    public static final int PostFeedCommentsServiceCalled = 19;
    public static final int GetOnlineUsersServiceCalled = 20;
    public static final int GetAllProjects = 21;
    /**
     * These two codes break the 1 to 21 sequence: GETTaskComments is 1119 and
     * PostTaskCommentsServiceCalled is 119. A new code must be checked against them and against
     * 101, 22 and 23 below, not just against the last value in sequence.
     */
    public static final int GETTaskComments= 1119;
    public static final int PostTaskCommentsServiceCalled= 119;

    /**
     * GetChatHistoryList is 101, while the two load-more codes continue the main sequence at 22
     * and 23. The next free sequential value is therefore 24.
     */
    public static final int GetChatHistoryList= 101;
    public static final int GetMoreChatHistory = 22;
    public static final int GetMoreGroupChatHistory = 23;
    //endregion

    //region Portal Service Type Constants

    public static final int TaskNotificationInChat= 5;
    /**
     * Notification kinds use 5, 6, 8 and 11, which equal AddBusinessServiceCalled,
     * AddBusinessLocationServiceCalled, UpdateLocationServiceCalled and
     * RegisterBusinessServiceCalled above. A handler must know which group a number comes from
     * before interpreting it.
     */
    public static final int MENTIONNotificationInChat= 6;
    public static final int CalendarNotificationInChat= 8;
    /**
     * TaskCreaterAssigningNotification is 11, skipping 7, 9 and 10 within this group.
     */
    public static final int TaskCreaterAssigningNotification= 11;

     /**
      * The base URL comes from the "service.url" system property, with a built-in default when the
      * property is absent. This field is not final, but assigning to it after class initialization
      * does not rebuild any URL below.
      */
     public  static String KWebBaseServiceURL = System.getProperty("service.url", "https://service.example");

    /**
     * The "/api/" suffix supplies both slashes, so every endpoint below appends a path with no
     * leading slash. For a base B, KWebServiceGetProjects becomes B + "/api/Task/GetAllProjects".
     * A base that already ends in "/" would put "//" into every derived URL.
     */
    public static String KWebServiceURL = KWebBaseServiceURL + "/api/";
    /**
     * The hub address reads the same property with the same default, but as a separate read.
     * Reassigning KWebBaseServiceURL later leaves this value unchanged.
     */
    public static String SignalRHubConnectionURL = System.getProperty("service.url", "https://service.example");

    /**
     * The token endpoint hangs directly off the base rather than off "/api/": for a base B it is B
     * + "/token".
     */
    public static String KWebServiceURLGetToken = KWebBaseServiceURL + "/token";
    /**
     * Task endpoints follow, each a controller segment plus an action name appended to
     * KWebServiceURL.
     */
    public static String KWebServiceGetProjectTasksCustom = KWebServiceURL + "Task/GetProjectTasksCustom";
    public static String KWebServiceCreateNewTask = KWebServiceURL + "Task/CreateNewTask";
    public static String KWebServiceURLUserLogin = KWebServiceURL + "Services/StartUp";
    public static String KWebServiceURLUpdateUserDetail= KWebServiceURL + "Services/UpdateUserDetails";
    public static String KWebServiceUrlUserDetail =KWebServiceURL+"Services/TeamMemberDetail";
    /**
     * Some endpoints, such as this one, add no controller segment and sit directly under "/api/".
     */
    public static String KWebServiceGetAllMembersByLocation =KWebServiceURL+"GetAllMembersByLocation";
    public static String KWebServiceGetAllUserSections =KWebServiceURL+"UserWikiSections";
    public static String KWebServiceChangePassword = KWebServiceURL+"Account/ChangePassword";
    public static String KWebServiceRegisterBusiness = KWebServiceURL+"Account/Register";
    public static String KWebServiceAddNewBusiness = KWebServiceURL+"AddUpdateBusiness";
    public static String KWebServiceAddBusinessLocation = KWebServiceURL+"AddUpdateLocation";
    public static String KWebServiceUpdateBusiness = KWebServiceURL+"UpdateBusiness";
    /**
     * Holds the same URL as KWebServiceAddBusinessLocation, since both end in "AddUpdateLocation".
     * Editing one field leaves the other unchanged.
     */
    public static String KWebServiceUpdateBusinessLocation =KWebServiceURL+"AddUpdateLocation";
    public static String KWebServiceAddTeamMember =KWebServiceURL+"AddTeamMember";
    public static String KWebServiceGetUserSectionDetails =KWebServiceURL+"WikiSectionDetail";
    public static String KWebServiceGetUserFeeds =KWebServiceURL+"Services/Feeds";
    public static String KWebServiceForgotPassword = KWebServiceURL+"Account/ResetPassword";
    public static String KWebServiceGetFeedComments = KWebServiceURL+"Services/FeedHistory";
    public static String KWebServiceAddNewSocialFeed  = KWebServiceURL+"Services/AddNewSocialFeed";
    public static String KWebServiceGetUserTeamAndGroups  = KWebServiceURL+"Common/GetGenericBusinessTeamAndGroup";
    public static String KWebServicePostFeedComments  = KWebServiceURL+"Services/PostFeedComment";
    public static String KWebServiceGetOnlineUser =KWebServiceURL+"OnlineUserList";
    public static String KWebServiceFeedSeenBy = KWebServiceURL+"Services/FeedsSeenByUsers";
    /**
     * The field name says load more feed, but the path is "Services/AddUpdateFeedsSeenByUsers".
     * The path is what the server receives.
     */
    public static String KWebServiceLoadMoreFeed = KWebServiceURL+"Services/AddUpdateFeedsSeenByUsers";
    public static String KWWebServiceCreateWikiSection =KWebServiceURL+"CreateWikiSection";
    public static String KWebSeriviceCreateRenameFolder =KWebServiceURL+"CreateRenameFolder";
    public static String KWebServiceAddToFavourite =KWebServiceURL+"AddToFavourite";
    public static String KWebServiceGetUserBusiness =KWebServiceURL+"Business/GetUserBusinesses";
    public static String KWebServiceGetDashboard =KWebServiceURL+"refreshDashboard";
    public static String KWebServiceDeleteUserSection =KWebServiceURL+"DeleteSections";
    public static String KWebServiceCreateWikiDocument =KWebServiceURL+"CreateUpdateWysiWygDocument";
    public static String KWebServiceGetProjects = KWebServiceURL+"Task/GetAllProjects";
    public static String KWebServiceGetTaskAssets  = KWebServiceURL+"Task/GetTaskAssets";
    public static String KWebServiceGetTasks = KWebServiceURL+"Services/GetAllTasks";
    /**
     * Uses the Project controller, while KWebServiceGetProjectTasksCustom above uses Task for the
     * same action name. These are two different URLs.
     */
    public static String KWebServiceGetCustomTasks = KWebServiceURL+"Project/GetProjectTasksCustom";
    public static String KWebServiceCreateTasks  = KWebServiceURL+"Services/CreateTask";
    public static String KWebServiceEditUpdateTasks = KWebServiceURL+"Project/UpdateTaskDetails";
    /**
     * Holds the same URL as KWebServiceEditUpdateTasks on the line above, so either name reaches
     * the same endpoint.
     */
    public static String KWebServiceEditUpdateProjectTasks = KWebServiceURL+"Project/UpdateTaskDetails";
    public static String KWebServiceGetTaskComments = KWebServiceURL+"Services/GetTaskComments";
    /**
     * Differs from KWebServiceGetTaskComments only by controller (Task versus Services), so the
     * two fields produce different URLs.
     */
    public static String KWebServiceGetTaskComment = KWebServiceURL+"Task/GetTaskComments";
    public static String KWebServiceGetTasksStatusAndSeverity = KWebServiceURL+"Task/GetAllStatusAndSeverities";
    public static String KWebServiceGetTrackTimeLogForTimeSheetNew = KWebServiceURL+"Task/GetTrackTimeLogForTimeSheetNew";
    public static String KWebServiceUploadUserProfilePic = KWebServiceURL+ "UploadProfilePicture";
    /**
     * Shared-image uploads post to "Services/MultipartFileUploadDesktop". imageUploadUrl below
     * repeats this path as a final field.
     */
    public static String KWebServiceUploadChatSharedImage = KWebServiceURL+ "Services/MultipartFileUploadDesktop";
    public static String KWebServiceInviteTeamMembers = KWebServiceURL+ "Business/InviteTeamMembers";
    public static String KWebServiceInviteTeamMembersCombined = KWebServiceURL+ "Business/InviteTeamMembersCombined";
    public static String KWebServiceCreateNewGroup = KWebServiceURL+ "Services/AddGroup";

    /**
     * Being final, this value is fixed once the class initializes. It equals
     * KWebServiceUploadChatSharedImage only while that non-final field keeps its initial value.
     */
    public static final String imageUploadUrl = KWebServiceURL+"Services/MultipartFileUploadDesktop";

    /**
     * The sync endpoint sits directly under "/api/" with no controller segment.
     */
    public static String KWebServiceAppSyncURL = KWebServiceURL+"AppSync";

    public static String KWebServiceGetDashboardInfo =KWebServiceURL+"DashBoard/GetFeedReport";
    public static String KWebServiceNewTasksDashBoard =KWebServiceURL+"DashBoard/NewTasksDashBoard";
    public static String KWebServiceNewFilesForDashBoard =KWebServiceURL+"DashBoard/NewFilesForDashBoard";
    public static String KWebServiceNewTasksGetMyDueTasks =KWebServiceURL+"DashBoard/GetMyDueTasks";

    /**
     * Points to "Dashboard/ProjectsForDashBoard". KWebServiceGetRecentTaskDashBoard further down
     * holds the same URL.
     */
    public static String KWebServiceNewTasksGetProjectsForDashBoard =
            KWebServiceURL+"Dashboard/ProjectsForDashBoard";
    public static String KWebServiceGetTasksDashboardInfo= KWebServiceURL+"Services/GetTaskReport";
    public static String KWebServiceAddTaskComment= KWebServiceURL+"Task/AddTaskComment";
    public static String KWebServiceAddTaskCommentWithFiles= KWebServiceURL+"Task/AddTaskCommentWithFiles";

    public static String KWebServiceCreateProject= KWebServiceURL+"Task/CreateNewProject";

    public static String KWebServiceDeleteProject= KWebServiceURL+"Services/DeleteProject";
    public static String KWebServiceUpdateProject= KWebServiceURL+"Task/UpdateProjectDetails";

    public static String KWebServiceDeleteTask= KWebServiceURL+"Services/DeleteTask";
    public static String KWebServiceDeleteFeed= KWebServiceURL+"Services/DeleteFeed";
    public static String KWebServiceUpdateTaskOrdering= KWebServiceURL+"Services/UpdateTaskOrdering";

    public static String KWebServiceGetNotifications= KWebServiceURL+"Services/GetNotifications";


    /**
     * Task attachment uploads. The tracked-file and comment-asset uploads below use separate
     * endpoints under the same Task controller.
     */
    public static String KWebServiceUploadTaskAttachFiles= KWebServiceURL+"Task/UploadTaskAssets";

    public static String KWebServiceUploadTaskTrackedFile= KWebServiceURL+"Task/UploadTaskTrackedFile";


    public static String KWebServiceUploadTaskCommentAssets= KWebServiceURL+"Task/UploadTaskCommentAssets";


    public static String KWebServiceGetTaskDetails= KWebServiceURL+"Task/GetTaskDetails";

    /**
     * Wiki section endpoints. KWebServiceGetAllSectionIds and KWebServiceGetAllSharedSectionIds
     * further down differ from this one and the next only in the case of "wiki" in the path.
     */
    public static String KWebServiceGetAllSection= KWebServiceURL+"Wiki/GetListOfSection";

    public static String KWebServiceGetListOfSharedSectionGroup= KWebServiceURL+"Wiki/GetListOfSharedSectionGroup";

    public static String KWebServiceAddNewSection= KWebServiceURL+"Wiki/AddThisSection";

    public static String KWebServiceDeleteSection= KWebServiceURL+"Wiki/DeleteThisSection";

    public static String KWebServiceEditSEction= KWebServiceURL+"Wiki/EditThisSection";

    public static String KWebServiceGetAreaDetail= KWebServiceURL+"Wiki/GetAreaDetail";

    public static String KWebServiceAddNewFolder= KWebServiceURL+"Wiki/AddNewFolder";
    public static String KWebServiceAddNewNoteHTML= KWebServiceURL+"Wiki/SaveCreatedHTMLWysiwygDocument";
    public static String KWebServiceAddNewUpload= KWebServiceURL+"Wiki/UploadDocuments";

    /**
     * A fixed absolute address that is not built from KWebBaseServiceURL, so setting "service.url"
     * does not change it.
     */
    public static String KWebServiceGetChatTeamList= "https://chat.example/api/ChatApi/TeamListForOnlineUser";

    /**
     * Single and group chat history use separate endpoints. Their results correspond to the
     * GetChatHistoryList and GetMoreGroupChatHistory codes only through the code that calls them.
     */
    public static String KWebServiceGetChatHistory= KWebServiceURL+"Chat/GetChatHistory";
    public static String KWebServiceGetGroupChatHistory= KWebServiceURL+"Chat/GetGroupChatHistory";

public static String KWebServiceGetProjectMemberAndGroups = KWebServiceURL+ "Task/getProjectsGroupsAndMembers";
    /**
     * Two profile picture uploads exist: this Account path and KWebServiceUploadUserProfilePic,
     * which sits directly under "/api/". They are different URLs.
     */
    public static String KWebServiceUploadProfilePic=KWebServiceURL+ "Account/ProfilePictureBase64String";

    public static String KWebServiceGetNotificationSetting = KWebServiceURL+"Account/GetNotificationSetting";

    public static String KWebServiceSaveNotificationSetting = KWebServiceURL+"Account/SaveNotificationSetting";

    public static String KWebServiceGetTaskLog= KWebServiceURL+"Task/GetTaskLog";

    public static String KWebServiceSaveUserSession = KWebServiceURL+"Common/SaveUserSession";

    /**
     * A Chat controller multipart upload, distinct from the desktop multipart path used by
     * imageUploadUrl.
     */
    public static String KWebServiceUploadImageMultipart= KWebServiceURL+"Chat/MultipartFileUpload";

    public static String KWebServiceDeleteTeamUser = KWebServiceURL+"Team/DeleteUser";

    public static String KWebServiceDeleteGroup= KWebServiceURL+"Team/DeleteGroup";

   public static String KWebServiceDeleteTaskComment= KWebServiceURL+"Task/DeleteTaskComment";

    public static String KWebServiceProjectShareWith= KWebServiceURL+"Task/AddProjectMembers";

    public static String KWebServiceSaveEditedFile= KWebServiceURL+"Wiki/SaveUpdatedHTMLWysiwygDocument";

    /**
     * Holds the same URL as KWebServicesGetProjectDynamicField further down.
     */
    public static String KWebServiceGetCustomFields= KWebServiceURL+"Task/GetProjectDynamicFields";

    public static String KWebServiceGetTaskDynamicFieldsValues= KWebServiceURL+"Task/GetTaskDynamicFieldsValues";

    /**
     * Same value as KWebServiceNewTasksGetProjectsForDashBoard, while the next field uses a
     * separate "RecentFilesForDashBoard" path.
     */
    public static String KWebServiceGetRecentTaskDashBoard= KWebServiceURL+"Dashboard/ProjectsForDashBoard";
    public static String KWebServiceGetRecentFileDashBoard= KWebServiceURL+"Dashboard/RecentFilesForDashBoard";

    /**
     * Lowercase "wiki" here against "Wiki" in KWebServiceGetAllSection. Whether both reach one
     * endpoint depends on how the server matches path case.
     */
    public static String KWebServiceGetAllSectionIds= KWebServiceURL+"wiki/GetListOfSection";
    public static String KWebServiceGetAllSharedSectionIds= KWebServiceURL+"wiki/GetListOfSharedSectionGroup";

    public static String KWebServicesSearchDocs= KWebServiceURL+"Wiki/SearchDocs";

    public static String KWebServicesSearchTasks= KWebServiceURL+"Task/SearchTasks";
    public static String KWebServicesAttachTasksWithTimer= KWebServiceURL+"Task/AttachTasksWithTimer";

    public static String KWebServicesSearchChat= KWebServiceURL+"Chat/ChatSearch";

    public static String KWebServicesGetPins= KWebServiceURL+"Pin/GetPins";
    public static String KWebServicesDeletePin= KWebServiceURL+"Pin/DeletePin";
    public static String KWebServicesSavePin= KWebServiceURL+"Pin/SavePin";
    public static String KWebServicesGetFileURL= KWebServiceURL+"Pin/GetPinnedFileUrl";

    /**
     * Timer start and end save task times. GetTaskTimeFromTimerId takes a timer id, so it applies
     * only after a start call has produced one.
     */
    public static String KWebServicesStartTimer= KWebServiceURL+"Task/SaveTaskStartTime";
    public static String KWebServicesEndTimer= KWebServiceURL+"Task/SaveTaskEndTime";
    public static String KWebServicesStartTracking= KWebServiceURL+"Task/StartTrackingFromAndroid";
    public static String KWebServicesGetTaskTimeFromTimerId= KWebServiceURL+"Task/GetTaskTimeFromTimerId";

    public static String KWebServicesGetUserCurrentRunningTime= KWebServiceURL+"Task/GetUserCurrentRunningTime";

    public static String KWebServicesGetTimeTrackLog= KWebServiceURL+"Task/GetTrackTimeLog";
    public static String KWebServicesCreateSubTask= KWebServiceURL+"Task/CreateNewSubTask";

    /**
     * Calendar endpoints, ending with the path "Calendar/DeletEvent" as spelled here.
     */
    public static String KWebServicesCreateCalendarEvent= KWebServiceURL+"Calendar/CreateCalendarEvents";
    public static String KWebServicesEditCalendarEvent= KWebServiceURL+"Calendar/EditEvents";
    public static String KWebServicesDeleteCalendarEvent= KWebServiceURL+"Calendar/DeletEvent";
    public static String KWebServicesGetAllEvents= KWebServiceURL+"Calendar/GetAllEvents";
    public static String KWebServicesGetAssignedTask= KWebServiceURL+"Task/GetUserAssignedTasks";

    public static String KWebServicesGetUserCompletedTask= KWebServiceURL+"Task/GetUserCompletedTasks";

    public static String KWebServicesGetSubTasks= KWebServiceURL+"Task/GetSubTasks";
    /**
     * Same URL as KWebServiceGetCustomFields above. The next field, despite its name, posts to
     * "Task/ShowInTaskList".
     */
    public static String KWebServicesGetProjectDynamicField= KWebServiceURL+"Task/GetProjectDynamicFields";
    public static String KWebServicesAddDynamicField= KWebServiceURL+"Task/ShowInTaskList";

    public static String KWebServicesSetDynamicTaskFieldValue= KWebServiceURL+"Task/SetDynamicTaskFieldValue";

    public static String KWebServicesSaveCustomProjectField= KWebServiceURL+"Task/SaveCustomProjectField";
    public static String KWebServicesAttachFollowersList= KWebServiceURL+"Task/AttachFollowersList";
    public static String KWebServicesGetTaskFollowers= KWebServiceURL+"Task/GetTaskFollowers";
    public static String KWebServicesGetUserRecentProjects= KWebServiceURL+"Task/GetUserRecentProjects";
    /**
     * Four inbox endpoints split notifications by source: task, document, group and team.
     */
    public static String KWebServicesGetInboxTask= KWebServiceURL+"Inbox/GetInboxTaskNotifications";
    public static String KWebServicesGetInboxDoc= KWebServiceURL+"Inbox/GetInboxDocNotifications";
    public static String KWebServicesGetInboxGroup= KWebServiceURL+"Inbox/GetInboxGroupNotifications";
    public static String KWebServicesGetInboxTeam= KWebServiceURL+"Inbox/GetInboxTeamNotifications";
    public static String KWebServicesGetFavouritesItem= KWebServiceURL+"Common/GetMyFavourite";

    public static String KWebServicesGetUserDetails= KWebServiceURL+"Common/GetUserDetails";
    public static String KWebServicesGetInitLatestTimeStamps= KWebServiceURL+"Common/InitLatestTimeStamps";


    /**
     * Client portal endpoints share the "Client" controller apart from the social feed and project
     * lookups, which use SocialFeeds and Task.
     */
    public static String KWebServicesGetTasksForClientPortal= KWebServiceURL+"Client/GetTasksForPortal";
    public static String KWebServicesGetSectionDetailClientPortal= KWebServiceURL+"Client/GetSectionDetailOfExternalClient";
    public static String KWebServicesGetSocialFeedClientPortal= KWebServiceURL+"SocialFeeds/GetAllSocialFeedsPortal";
    public static String KWebServicesGetAllProjectsClientPortal= KWebServiceURL+"Task/GetAllProjectsForClientPortal";

    public static String KWebServicesGetTabsForClientPortal= KWebServiceURL+"Client/GetTabsForClientPortal";

    public static String KWebServicesGetJobRequestForClientPortal= KWebServiceURL+"Client/GetAllJobRequestProjects";

    public static String KWebServicesGetUserJobRequests= KWebServiceURL+"Client/GetAllJobRequestOfUser";

    /**
     * Same URL as KWebServicesGetJobRequestForClientPortal.
     */
    public static String KWebServicesGetAllJobRequestProjects= KWebServiceURL+"Client/GetAllJobRequestProjects";

    public static String KWebServicesCreateNewTaskPortal= KWebServiceURL+"Client/CreateNewTaskPortal";


    public static String KWebServicesSaveUserJobRequests= KWebServiceURL+"Client/SaveUserJobRequests";

    /**
     * Favourite toggles come in set and unset pairs for projects, section items, feeds, tasks and
     * sections, each pair under its own controller.
     */
    public static String KWebServicesSetProjectFavourite= KWebServiceURL+"Task/SetProjectFavourite";
    public static String KWebServicesUnsetProjectFavourite= KWebServiceURL+"Task/UnsetProjectFavourite";

    public static String KWebServicesSetSectionDetailItemToFaviourite= KWebServiceURL+"Wiki/SetSectionDetailItemToFaviourite";
    public static String KWebServicesSetSectionDetailItemToUnfaviourite= KWebServiceURL+"Wiki/SetSectionDetailItemToUnfaviourite";

    public static String KWebServicesGetUserRecentFilesAndFolders= KWebServiceURL+"Wiki/GetUserRecentFilesAndFolders";

    public static String KWebServicesSetFeedFavourite= KWebServiceURL+"SocialFeeds/SetFeedFavourite";
    public static String KWebServicesUnsetFeedFavourite= KWebServiceURL+"SocialFeeds/UnsetFeedFavourite";
    public static String KWebServicesSetTaskFavourite= KWebServiceURL+"Task/SetTaskFavourite";
    public static String KWebServicesUnsetTaskFavourite= KWebServiceURL+"Task/UnsetTaskFavourite";

    public static String KWebServicesSetSectionFavourite= KWebServiceURL+"Wiki/SetSectionFavourite";
    public static String KWebServicesUnsetSectionFavourite= KWebServiceURL+"Wiki/UnsetSectionFavourite";

    public static String KWebServicesChangeCurrentBusiness= KWebServiceURL+"Business/ChangeCurrentBusiness";

    /**
     * The path segment is spelled "BuisnessSettings" here and in the next field. The URL must
     * match the server's spelling, not the field name.
     */
    public static String KWebServicesGetUserAccessRights= KWebServiceURL+"BuisnessSettings/GetUserAccessRights";

    public static String KWebServicesUpdateAccessRight= KWebServiceURL+"BuisnessSettings/UpdateAccessRight";
    public static String KWebServicesUpdateClientPortalTabs= KWebServiceURL+"Client/UpdateClientPortalTabs";
    public static String KWebServicesGetClientPortalTabs= KWebServiceURL+"Client/GetClientPortalTabs";

    public static String KWebServicesGetUserdata= KWebServiceURL+"GetUserdata";
    //endregion
    public static final String KWebServicePostChatMessage= KWebServiceURL+"Chat/sendSingleChatMessage";
    /**
     * Group messages use a separate "SendGroupChatMessage" endpoint rather than the single chat
     * path with a flag.
     */
    public static final String KWebServicePostGroupChatMessage= KWebServiceURL+"Chat/SendGroupChatMessage";




}
