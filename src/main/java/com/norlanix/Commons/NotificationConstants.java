/*
 * Numeric codes for notification kinds, held as public static ints that callers can compare
 * against.
 */
package com.norlanix.Commons;

public class NotificationConstants {

    public static int addmemberinGrouptNotificationId = 400;
    public static int addmemberinBusinesstNotificationId = 401;
    public static int userMoodMessageChangedNotificationId = 402;
    public static int groupAddtNotificationId = 403;
    public static int feedNotificationId = 100;
    public static int feedCommentNotificationId = 101;
    public static int docsfileChagedID = 203;
    public static int chatGroupMessageRecieved = 601;
    public static int chatMessageRecieved = 600;

    /**
     * bitProjectCreated, bitTaskCreated, bitTaskStatusChanged, bitTaskPriorityChanged and
     * bitTaskUpdated all equal 500, so a code of 500 matches each of them.
     */
    public static int bitProjectCreated = 500;
    public static int bitProjectMemberAdded = 501;
    public static int bitTaskAssigned = 502;
    public static int bitTaskCreated = 500;
    public static int bitTaskCompleted = 506;
    public static int bitTaskStatusChanged = 500;
    public static int bitTaskPriorityChanged = 500;
    public static int bitTaskUpdated = 500;
}
