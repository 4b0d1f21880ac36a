/*
 * Keeps app-wide state in public static fields that any class can read and overwrite. This
 * includes the signed-in user's details and lists of loaded feeds, tasks, projects, files, chat
 * and notification data. It also holds the ids of the currently chosen item or conversation,
 * integer and boolean flags, and a fixed terms-of-service text. There are no methods, so nothing
 * controls the order of writes and reads, and a field holds whatever the last writer left. Values
 * last as long as the class stays loaded, so lists keep their entries until some caller clears or
 * replaces them.
 */
package com.norlanix.Commons;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.norlanix.DataModels.BreadCrum;
import com.norlanix.DataModels.Chat.RecentChatModel;
import com.norlanix.DataModels.ChatAttachmentGridModel;
import com.norlanix.DataModels.ChatHistory;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item_URL;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Docs;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Tasks;
import com.norlanix.DataModels.Favourite_Item;
import com.norlanix.DataModels.FeedComments;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Inbox.DocInboxModel;
import com.norlanix.DataModels.MainMenuGridModel;
import com.norlanix.DataModels.Notification;
import com.norlanix.DataModels.OnlineUsersModel;
import com.norlanix.DataModels.SocialFeedPortal;
import com.norlanix.DataModels.Subscriptions.Subscription;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.Tasks.TasksDragndrop;
import com.norlanix.DataModels.TasksComments;
import com.norlanix.DataModels.Team.PortalResponce;
import com.norlanix.DataModels.Team.SelectedTeamMember;
import com.norlanix.DataModels.UserDetails;
import com.norlanix.DataModels.UserFeed;
import com.norlanix.DataModels.UserSectionDetail;
import com.norlanix.DataModels.UserSections;
import com.norlanix.ServiceResponseModels.BusinessDetailResponse;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;
import com.norlanix.ServiceResponseModels.Chat.TeamListChatModelResponse;
import com.norlanix.ServiceResponseModels.Dashboard.FeedDashboardResponse;
import com.norlanix.ServiceResponseModels.Dashboard.TaskDashboardResponse;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskForClientPortal;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;
import com.norlanix.serviceRequestModels.Team.NewMemberRequest;

import java.util.ArrayList;

/**
 * Every field is static and mutable, so there is one shared copy and no instance is needed. Most
 * list fields start as empty ArrayLists, so callers can use add, size or iteration at once.
 * teamMembersList and userSectionsList have no initializer and stay null until assigned. ArrayList
 * is not synchronized, so a list filled on a background thread and read on the UI thread needs
 * outside coordination.
 */
public class ConstantVars {

    /**
     * Both user-detail fields start null and are separate references, so setting one leaves the
     * other unchanged; a reader must check for null or run only after a caller has assigned the
     * one it uses.
     */
    public static UserDetails LoginedUserDetail;
    public static UserDetails userDetails;

    /**
     * Reassigning a list field swaps the shared reference for every later reader. Calling clear or
     * add instead changes the one list object, which any code still holding the old reference also
     * sees.
     */
    public static ArrayList<UserSectionDetail> userSectionDetailList = new ArrayList<>();
    public static ArrayList<FeedComments> feedComments = new ArrayList<>();
    public static ArrayList<TasksComments> tasksComments = new ArrayList<>();
    public static ArrayList<String> userAssociateIdList = new ArrayList<>();
    public static ArrayList<String> selectedFeedImages = new ArrayList<>();
    /**
     * Has no initializer, so it is null until assigned; calling size or iterating before that
     * throws NullPointerException.
     */
    public static ArrayList<TeamMemberModelResponse> teamMembersList;
    public static ArrayList<OnlineUsersModel> onlineUserModelList = new ArrayList<>( );
    /**
     * These two lists hold ChatMessageModel, the same type as the editing slots and pending-send
     * lists further down, so one message object can sit in several of them at once and a change to
     * it shows everywhere.
     */
    public static ArrayList<ChatMessageModel> chatMessageModel = new ArrayList<>();
    public static ArrayList<ChatMessageModel> groupChatMessageModel = new ArrayList<>();
    public static ArrayList<MainMenuGridModel> mainMenuGridList = new ArrayList<>( );
    public static ArrayList<SelectedTeamMember> selectedTeamMember = new ArrayList<SelectedTeamMember>();
    public static ArrayList<String> feedTags = new ArrayList<>();
    public static ArrayList<AllSection> allSectionsList = new ArrayList<AllSection>();
    public static ArrayList<BusinessDetailResponse> userBusinessesList = new ArrayList<BusinessDetailResponse>();
    /**
     * userProjects, userProjectsSecondLevel, userProjectsThirdLevel and MainProjectList are four
     * independent lists of the same Projects type; filling or clearing one does not touch the
     * others.
     */
    public static ArrayList<Projects> userProjects = new ArrayList<Projects>();
    public static ArrayList<Projects> userProjectsSecondLevel = new ArrayList<Projects>();
    public static ArrayList<Projects> userProjectsThirdLevel = new ArrayList<Projects>();
    public static ArrayList<Projects> MainProjectList = new ArrayList<Projects>();
    /**
     * projectTasksList holds Tasks while the next list holds TasksDragndrop, a different type, so
     * entries cannot be copied from one to the other without conversion.
     */
    public static ArrayList<Tasks> projectTasksList = new ArrayList<Tasks>();
    public static ArrayList<TasksDragndrop> projectTasksListUpdate = new ArrayList<TasksDragndrop>();
    public static ArrayList<String> newMessageList = new ArrayList<>();
    public static ArrayList<String> listOnline = new ArrayList<>();
    public static ArrayList<NewMemberRequest> newTeamMembersList = new ArrayList<NewMemberRequest>();
    public static ArrayList<Subscription> subscriptionsList = new ArrayList<>();
    public static ArrayList<FeedDashboardResponse> feedDashList = new ArrayList<FeedDashboardResponse>();
    public static ArrayList<TaskDashboardResponse> tasksDashList = new ArrayList<TaskDashboardResponse>();
    public static ArrayList<PortalResponce> clientPortalList = new ArrayList<PortalResponce>();
    public static ArrayList<GetTaskForClientPortal> clientTasksList = new ArrayList<GetTaskForClientPortal>();
    public static ArrayList<SocialFeedPortal> clientFeedList = new ArrayList<SocialFeedPortal>();
    public static ArrayList<TM_Search_Docs> searchSectionList = new ArrayList<>();
    public static ArrayList<TM_Search_Tasks> searchTasksList = new ArrayList<>();

    /**
     * project_created_name and project_ID_List are two separate string lists; any code that pairs
     * them by index needs both kept the same length and in the same order.
     */
    public static ArrayList<String> project_created_name = new ArrayList<String>();
    public static ArrayList<String> project_ID_List = new ArrayList<String>();
    public static ArrayList<Get_Pin_Item_URL> Get_Pinned_Item_URL = new ArrayList<>();
    public static ArrayList<Favourite_Item> Favourite_Item = new ArrayList<>();
    /**
     * selectedTask, selectedSubTask and selectedUserFeed start as default-constructed objects
     * rather than null, so a read before any selection returns that empty object instead of
     * throwing.
     */
    public static Tasks selectedTask = new Tasks();
    public static Tasks selectedSubTask = new Tasks();
    public static UserFeed selectedUserFeed = new UserFeed();

    /*Chat variables*/
    public static ArrayList<String> groupCheckList = new ArrayList<>();
    /**
     * chatGroupIdList, like groupCheckList just above, holds plain strings, while this list and
     * chatGroupList hold Groups objects; ids and objects sit in separate lists, and nothing keeps
     * them in step.
     */
    public static ArrayList<Groups> selectedGroupsList = new ArrayList<>();
    public static ArrayList<Groups> chatGroupList = new ArrayList<>();
    public static ArrayList<RecentChatModel> chatRecentList = new ArrayList<>();
    public static ArrayList<String> chatGroupIdList = new ArrayList<>();
    /**
     * onlineUserList holds TeamMemberModelResponse while offlineUserList holds
     * TeamListChatModelResponse, so the two lists take different element types and cannot be
     * merged without conversion.
     */
    public static ArrayList<TeamMemberModelResponse> onlineUserList = new ArrayList<>();
    public static ArrayList<TeamListChatModelResponse> offlineUserList = new ArrayList<>();
    public static ArrayList<ChatHistory> chatHistoryList = new ArrayList<>();

    public static ArrayList<ChatAttachmentGridModel> chatAttachmentGridList = new ArrayList<>();
    public static ArrayList<MainMenuGridModel> raldariaMenuGridList = new ArrayList<>( );
    public static ArrayList<DocInboxModel> DocInboxFile = new ArrayList<DocInboxModel>();

    /**
     * sectionID here and sectionId further down are two separate fields that differ only in letter
     * case; writing one leaves the other unchanged.
     */
    public static String sectionID;
    public static String sectionName;
    public static String businessId;
    public static String feedCategory;
    public static String clickedUserId;
    public static String sectionParentID;
    public static String chatGroupId;
    public static String chatWithName;
    public static String chatWithProfilePicture;
    public static String chatWith_IsExternal;
    public static String chatAssociationID;
    public static String chatMemeberID;
    public static String chatReceiverId;
    public static String emailAddress;
    public static String feedTagsString;
    public static String folderParentId;
    /**
     * Declares two String fields on one line; both start null.
     */
    public static String groupChatAssociatedId,recieverAssociatedID;
    public static String sectionId;
    /**
     * tempLatitude and tempLongitude are stored as Strings, so any numeric use needs a parse,
     * which fails on null or non-numeric text.
     */
    public static String tempLatitude;
    /** temporarily store var for location depend feeds*/
    public static String tempLongitude;
    public static String tempAddress;
    public static String tempCountry;
    /**
     * inWikiSectionDetail is a plain int starting at 0. Nothing here limits its values, so each
     * value means whatever the code that writes it assigns.
     */
    public static int inWikiSectionDetail=0;
    public static String itemId;
    /**
     * Starts as an empty string rather than null, so equals, isEmpty or length can be called on it
     * before any id is stored.
     */
    public static String clientId = "";


    /**
     * These three use the Boolean wrapper, so each starts null. Testing one in an if or assigning
     * it to a boolean before it is set throws NullPointerException on unboxing.
     */
    public static Boolean groupSectionAvailable;
    public static Boolean teamSectionAvailable;
    public static Boolean externalTeamMembersAvaiable;

    /**
     * groupAssociateIdClient starts at 0 and isClient at false, so a read before any assignment
     * sees the non-client values.
     */
    public static int groupAssociateIdClient = 0;
    public static boolean isClient = false;
    public static int wikiServiceCalledFirstTime = 0;
    /*Bread crum data list*/
    public static ArrayList<BreadCrum> breadCrumList = new ArrayList<>();

    /*Flag for Add Chat Message data*/
    public static int chatMessageType;
    /**
     * serviceCalled and chatMessageType just above have no initializer, so as static ints they
     * start at 0, the same value the nearby flags set explicitly.
     */
    public static int serviceCalled;
    public static int chatMessageByMe = 0;

    /*Flag to disable editing of document*/
    public static int wikiDocumentEditMode = 0;

    /**
     * Has no initializer, so it is null until assigned, unlike userSectionDetailList which starts
     * as an empty list.
     */
    public static ArrayList<UserSections> userSectionsList;

    /**
     * One dialog reference shared by all callers. Storing a new dialog here replaces the
     * reference, so a dialog stored earlier can no longer be reached through this field to dismiss
     * it.
     */
    public static ProgressDialog mdialog;

    public static ArrayList<UserFeed> userFeed = new ArrayList<>();
    /*To get the complete history of chat messages*/
    public static int getHistory = 0;
    /**
     * isFragmentChatOpen starts false. onlineUsers has no initializer, so it starts at 0, and
     * nothing here keeps it equal to the size of onlineUserList or onlineUserModelList.
     */
    public static boolean isFragmentChatOpen = false;
    public static int onlineUsers;

    /**
     * These four strings all start null until assigned.
     */
    public static String RecentActivityName;
    public static String feedIDForViewImages;
    public static String locationId;
    public static String dataFromOtherApp;

    /*Variable to check if menu is open to close is on back pressed*/
    public static int isMenuOpen = 0;
    /**
     * loginCalledToRefresh starts at 0 like the other int flags here. Like isMenuOpen above it, it
     * takes whatever value its writers assign.
     */
    public static int loginCalledToRefresh=0;

    /*Variable to check if select images activity is to be called or not*/
    public static int resumeFromSelectImage=0;

    /*variable to hold the project id */
    public static int selectedProjectID = 0;

    /*Flag to identify whether to show the chat attachment for file or images*/
    public static boolean isDocFileChat = true;

    /**
     * Project_Level starts at 1, while Project_Level_Three has no initializer and starts at 0;
     * both are plain ints that any caller can overwrite.
     */
    public static int Project_Level = 1;
    public static int Project_Level_Three;

    /**
     * RecentSearch, TeamSearch and GroupSearch hold 0, 1 and 2. They are not final, so they cannot
     * serve as switch case labels, and a comparison against them tells the three modes apart only
     * while they keep distinct values.
     */
    public static int RecentSearch = 0;
    public static int TeamSearch = 1;
    public static int GroupSearch = 2;
    /**
     * A static Bitmap reference keeps the bitmap's pixel memory reachable until the field is set
     * to null or overwritten.
     */
    public static Bitmap notificationBitmap;
    /**
     * The four notification strings start null. Notification_Action_Id is a String rather than an
     * int, so it is compared as text.
     */
    public static String Notification_Action;
    public static String Additional_Notification_Action;
    public static String Notification_Action_Id;
    public static String notificationPostedById;

    /**
     * Starts empty and is shared by all readers; each add grows the same list until some caller
     * clears it.
     */
    public static ArrayList<Notification> NotificationArray = new ArrayList<Notification>();

    /**
     * Starts null; the colour is kept as text, so any use as a colour value needs a parse.
     */
    public static String wikiSelectedColor;



    /*Edit Chat Message*/
    public static boolean isChatMessageEditing = false;
    /**
     * Paired with isChatMessageEditing: the flag starts false and this reference starts null, so
     * the two only agree while they are set and cleared together.
     */
    public static ChatMessageModel ChatMessageForEditing;
    public static ArrayList<ChatMessageModel> pendingMessagesList = new ArrayList<>(); // Messages which are being sent


    /*Edit Chat Group Message*/
    public static boolean isGroupChatMessageEditing = false;
    /**
     * Paired with isGroupChatMessageEditing in the same way; it starts null while that flag starts
     * false, and it is kept apart from ChatMessageForEditing, so direct and group edits do not
     * overwrite each other.
     */
    public static ChatMessageModel GroupChatMessageForEditing;
    public static ArrayList<ChatMessageModel> pendingGroupMessagesList = new ArrayList<>(); // Group messages which are being sent



    /**
     * A single String that is not final, so any caller can replace it. The \n escapes put each
     * heading and numbered clause on its own line, and double \n leaves a blank line between
     * sections. The empty "" pieces add no text.
     */
    public static String termConditionString = "By using the Brightdesk (\"Service\"), you are agreeing to be bound by the following terms and conditions" +
            "(\"Terms of Service\"). Brightdesk Holdings Limited (\"Company\") reserves the right to update and change these Terms of Service " +
            "without notice. Violation of any of the terms below may result in the termination of your account.\n" +
            "\n" +
            "Account Terms\n" +
            "\n" +
            "1.    You are responsible for maintaining the security of your account and password. The Company cannot and will not be liable for any" +
            " loss or damage from your failure to comply with this security obligation.\n" +
            "2.    You are responsible for all content posted and activity that occurs under your account (even when content is posted by others who have their own logins under your account).\n" +
            "3.    You may not use the Service for any illegal purpose or to violate any laws in your jurisdiction (including but not limited to copyright laws).\n" +
            "4.    You must provide your legal full name, a valid email address, and any other information requested in order to complete the signup process.\n" +
            "5.    Your login may only be used by one person – a single login shared by multiple people is not permitted. You may create separate logins for as many people as you’d like.\n" +
            "6.    You must be a human. Accounts registered by \"bots\" or other automated methods are not permitted.\n" +
            "" +
            "\n" +
            "Payment, Refunds, Upgrading and Downgrading Terms\n" +
            "\n" +
            "1.    The Service is offered with a 30 days free trial which starts from the first day of Signup to the Service. After the trial period, you will only be able to continue using the Service by paying in advance for additional usage. If you fail to pay for additional usage, your account will be frozen and inaccessible until payment is made.\n" +
            "2.    For any upgrade or downgrade in plan level, will result in the new rate being charged at the next billing cycle. There will be no prorating for downgrades in between billing cycles.\n" +
            "3.    Downgrading your Service may cause the loss of features or capacity of your account. The Company does not accept any liability for such loss.\n" +
            "4.    All fees are exclusive of all taxes, levies, or duties imposed by taxing authorities, and you shall be responsible for payment of all such taxes, levies, or duties, excluding only United States " +
            "(federal or state) taxes. Where required, The Company will collect those taxes on behalf of taxing authority and remit those taxes to taxing authorities.\n" +
            "" +
            "\n" +
            "Cancellation and Termination\n" +
            "\n" +
            "1.    You are solely responsible for properly canceling your account.\n" +
            "2.    All of your content will be inaccessible from the Service upon cancellation.\n" +
            "3.    If you cancel the Service before the end of your current paid up month, your cancellation will take effect immediately, and you will not be charged again. But there will not be any prorating of unused time in the last billing cycle.\n" +
            "4.    The Company, in its sole discretion, has the right to suspend or terminate your account and refuse any and all current or future use of the Service for any reason at any time. Such termination of the Service will result in the deactivation or deletion of your Account or your access to your Account, and the forfeiture and relinquishment of all content in your account. The Company reserves the right to refuse service to anyone for any reason at any time.\n" +
            "" +
            "\n" +
            "Modifications to the Service and Prices\n" +
            "\n" +
            "1.    The Company reserves the right at any time and from time to time to modify or discontinue, temporarily or permanently, any part of the Service with or without notice.\n" +
            "2.    Prices of all Services are subject to change upon 30 days notice from us. Such notice may be provided at any time by posting the changes to Brightdesk website or the Service itself.\n" +
            "3.    The Company shall not be liable to you or to any third party for any modification, price change, suspension or discontinuance of the Service.\n" +
            "" +
            "\n" +
            "Copyright and Content Ownership\n" +
            "\n" +
            "1.    All content posted on the Service is must comply with U.S. copyright law.\n" +
            "2.    We claim no intellectual property rights over the material you provide to the Service. All materials uploaded remain yours.\n" +
            "3.    The Company does not pre-screen content, but reserves the right (but not the obligation) in their sole discretion to refuse or remove any content that is available via the Service.\n" +
            "4.    The look and feel of the Service is copyright© Brightdesk Holdings Limited. All rights reserved. You may not duplicate, copy, or reuse " +
            "any portion of the HTML, CSS, JavaScript, or visual design elements without express written permission from the Company.\n" +
            "" +
            "\n" +
            "General Conditions\n" +
            "\n" +
            "1.    Your use of the Service is at your sole risk. The service is provided on an \"as is\" and \"as available\" basis.\n" +
            "2.    Technical support is only provided via email.\n" +
            "3.    You understand that the Company uses third party vendors and hosting partners to provide the necessary hardware, software, networking, storage, and related technology required to run the Service.\n" +
            "4.    You must not modify, adapt or hack the Service.\n" +
            "5.    You must not modify another website so as to falsely imply that it is associated with the Service or the Company.\n" +
            "6.    You agree not to reproduce, duplicate, copy, sell, resell or exploit any portion of the Service, use of the Service, or access to the Service without the express written permission by the Company.\n" +
            "7.    We may, but have no obligation to, remove content and accounts that we determine in our sole discretion are unlawful or violates any party’s intellectual property or these Terms of Service.\n" +
            "8.    Verbal, physical, written or other abuse (including threats of abuse or retribution) of any Service customer, Company employee or officer will result in immediate account termination.\n" +
            "9.    You understand that the technical processing and transmission of the Service, including your content, may be transferred unencrypted and involve (a) transmissions over various networks; and (b) changes to conform and adapt to technical requirements of connecting networks or devices.\n" +
            "10.   We reserve the right to temporarily disable your account if your usage significantly exceeds the average usage of other Service customers. Of course, we’ll reach out to the account owner before taking any action except in rare cases where the level of use may negatively impact the performance of the Service for other customers.\n" +
            "11.   The Company does not warrant that (i) the service will meet your specific requirements, (ii) the service will be uninterrupted, timely, secure, or error-free, (iii) the results that may be obtained from the use of the service will be accurate or reliable, (iv) the quality of any products, services, information, or other material purchased or obtained by you through the service will meet your expectations, and (v) any errors in the Service will be corrected.\n" +
            "12.   You expressly understand and agree that the Company shall not be liable for any direct, indirect, incidental, special, consequential or exemplary damages, including but not limited to, damages for loss of profits, goodwill, use, data or other intangible losses (even if the Company has been advised of the possibility of such damages), resulting from: (i) the use or the inability to use the service; (ii) the cost of procurement of substitute goods and services resulting from any goods, data, information or services purchased or obtained or messages received or transactions entered into through or from the service; (iii) unauthorized access to or alteration of your transmissions or data; (iv) statements or conduct of any third party on the service; (v) or any other matter relating to the service.\n" +
            "13.   The failure of the Company to exercise or enforce any right or provision of the Terms of Service shall not constitute a waiver of such right or provision. The Terms of Service constitutes the entire agreement between you and the Company and govern your use of the Service, superceeding any prior agreements between you and the Company (including, but not limited to, any prior versions of the Terms of Service).\n" +
            "14.   Questions about the Terms of Service should be sent to support@brightdesk.example.\n" +
            "\n" +
            "Any new features that augment or enhance the current Service, including the release of new tools and resources, shall be subject to the Terms of Service. Continued use of the Service after any such changes shall constitute your consent to such changes.\n";
}
