package com.norlanix.Analytics;

/**
 * Holds the Flurry API key that EIAnalyticsFunctions.SetUpAnalytics passes to FlurryAgent.init,
 * plus the event names for user actions across the landing, login, main menu, feed, task and
 * project option screens. Every event constant is a plain string that callers pass to
 * EIAnalyticsFunctions.LogEvent. The string value, not the field name, is the event name, so
 * changing a value starts a separate event while renaming a field changes nothing recorded.
 */
public class EIAnalyticsConstants {
    /**
     * Read once at start-up by SetUpAnalytics when FlurryAgent is initialised.
     */
    public static final  String Flurry_Api_key = "YOUR_FLURRY_API_KEY";

    /** SignInUp Button pressed */
    public static final String LandingLoginButton           = "landingLoginButtonPressed";
    public static final String LandingSignUpButton          = "landingSignUpButtonPressed";
    public static final String LandingSkipButton            = "landingSkipButtonPressed";

    /**
     * Login screen events, for the forgot password and login buttons.
     */
    public static final String ForgotPasswordButton         = "ForgotPasswordButtonPressed";
    public static final String LoginButton                  = "LoginButtonPressed";

    //Main Menu Events
    public static final String MainMenuButtonPresses        = "MainMenuButtonPresses";
    /**
     * One event for each main menu destination, alongside the general menu press above.
     */
    public static final String MainMenuTasksPressed         = "MainMenuTasksButtonPressed";
    public static final String MainMenuChatPressed          = "MainMenuChatButtonPressed";
    public static final String MainMenuTeamPressed          = "MainMenuTeamButtonPressed";
    public static final String MainMenuProfilePressed       = "MainMenuProfileButtonPressed";
    public static final String MainMenuFeedPressed          = "MainMenuFeedButtonPressed";
    public static final String MainMenuSettingsPressed      = "MainMenuSettingsButtonPressed";


    /** Feed Activity Constants*/
    public static final String AddNewFeedButton            = "AddNewFeedButtonPressed";
    public static final String CreateFeedButtonPressed          = "CreateFeedButtonPressed";
    /**
     * The field name and its value differ in spelling; the value is the one logged.
     */
    public static final String GettMoreFeedsCalled              = "GetMoreFeedsCalled";

    public static final String FeedRowPressed                   = "FeedRowPressed";
    public static final String FeedSeenByPressed                = "FeedSeenByPressed";

    /**
     * Logged under the value NewFeedCreated, not the field name.
     */
    public static final String FeedCreated                      = "NewFeedCreated";
    public static final String FeedWithImages                   = "FeedWithImages";

    /** Tasks Activity Constants*/
    public static final String TasksProjectSelectorPressed          = "TasksProjectSelectorPressed";
    /**
     * Task screen events, covering adding, creating and file actions.
     */
    public static final String AddTaskButtonPressed            = "AddTaskButtonPressed";
    public static final String CreateTaskButtonPressed          = "CreateTaskButtonPressed";
    public static final String AddNewFile                  = "AddNewFile";
    public static final String FileButtonPressed                = "FileButtonPressed";

    /**ProjectOptions Events*/
    public static final String ProjectOptionsMenuButtonPresssed = "ProjectOptionsMenuButtonPresssed";
    /**
     * The filter, edit and delete choices of the project options menu each log their own event.
     */
    public static final String ProjectOptionsFiltersPresssed    = "ProjectOptionsFiltersPresssed";
    public static final String ProjectOptionsEditPresssed       = "ProjectOptionsEditPresssed";
    public static final String ProjectOptionsDeletePresssed     = "ProjectOptionsDeletePresssed";

    /**
     * Event for the option button on a task's detail view.
     */
    public static final String TaskDetailOptionPresssed           = "TaskDetailOptionPresssed";

    public static final String ProjectCreatedPresssed           = "ProjectCreatedPresssed";

    /**
     * Event name for when the new-feeds indicator is shown.
     */
    public static final String NewFeedsAvailavleAppears         = "NewFeedsAvailavleAppears";

}
