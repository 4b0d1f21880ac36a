/*
 * Holds a set of boolean permission flags, one per feature area or dashboard widget. Each flag can
 * be read or written directly as a public field or through its is/set accessor pair. No
 * constructor is declared, so a new instance starts with every flag false until something sets it.
 * The accessors only read or assign and apply no rules between flags.
 */
package com.norlanix.DataModels;

public class AccessRights {
    /**
     * Each accessor reads or writes its public field without change, so writing the field directly
     * and calling the setter have the same effect.
     */
    public boolean AccessBusinessSetting;
    public boolean AccessCalendar;
    public boolean AccessChat;
    public boolean AccessDashBoard;
    public boolean AccessDocs;
    public boolean AccessFeed;
    /**
     * The five flags named ...Widget sit beside the feature flags and, like them, are stored
     * independently, so setting one changes no other.
     */
    public boolean AccessMyTasksWidget;
    public boolean AccessNewFilesWidget;
    public boolean AccessNewTasksWidget;
    public boolean AccessRecentAssignedTasksWidget;
    public boolean AccessRecentFilesWidget;
    public boolean AccessRecentTasksWidget;
    public boolean AccessReports;
    public boolean AccessSuggest;
    public boolean AccessTask;
    public boolean AccessTeam;


    /**
     * Accessor pairs follow the is-prefix pattern for boolean properties and match each field name
     * after the prefix, for example isAccessCalendar for AccessCalendar.
     */
    public boolean isAccessBusinessSetting() {
        return AccessBusinessSetting;
    }

    /**
     * Setters store the value as given, with no check or side effect.
     */
    public void setAccessBusinessSetting(boolean accessBusinessSetting) {
        AccessBusinessSetting = accessBusinessSetting;
    }

    public boolean isAccessCalendar() {
        return AccessCalendar;
    }

    public void setAccessCalendar(boolean accessCalendar) {
        AccessCalendar = accessCalendar;
    }

    public boolean isAccessChat() {
        return AccessChat;
    }

    public void setAccessChat(boolean accessChat) {
        AccessChat = accessChat;
    }

    public boolean isAccessDashBoard() {
        return AccessDashBoard;
    }

    public void setAccessDashBoard(boolean accessDashBoard) {
        AccessDashBoard = accessDashBoard;
    }

    public boolean isAccessDocs() {
        return AccessDocs;
    }

    public void setAccessDocs(boolean accessDocs) {
        AccessDocs = accessDocs;
    }

    public boolean isAccessFeed() {
        return AccessFeed;
    }

    public void setAccessFeed(boolean accessFeed) {
        AccessFeed = accessFeed;
    }

    public boolean isAccessMyTasksWidget() {
        return AccessMyTasksWidget;
    }

    public void setAccessMyTasksWidget(boolean accessMyTasksWidget) {
        AccessMyTasksWidget = accessMyTasksWidget;
    }

    public boolean isAccessNewFilesWidget() {
        return AccessNewFilesWidget;
    }

    public void setAccessNewFilesWidget(boolean accessNewFilesWidget) {
        AccessNewFilesWidget = accessNewFilesWidget;
    }

    public boolean isAccessNewTasksWidget() {
        return AccessNewTasksWidget;
    }

    public void setAccessNewTasksWidget(boolean accessNewTasksWidget) {
        AccessNewTasksWidget = accessNewTasksWidget;
    }

    public boolean isAccessRecentAssignedTasksWidget() {
        return AccessRecentAssignedTasksWidget;
    }

    public void setAccessRecentAssignedTasksWidget(boolean accessRecentAssignedTasksWidget) {
        AccessRecentAssignedTasksWidget = accessRecentAssignedTasksWidget;
    }

    public boolean isAccessRecentFilesWidget() {
        return AccessRecentFilesWidget;
    }

    public void setAccessRecentFilesWidget(boolean accessRecentFilesWidget) {
        AccessRecentFilesWidget = accessRecentFilesWidget;
    }

    public boolean isAccessRecentTasksWidget() {
        return AccessRecentTasksWidget;
    }

    public void setAccessRecentTasksWidget(boolean accessRecentTasksWidget) {
        AccessRecentTasksWidget = accessRecentTasksWidget;
    }

    /**
     * Like every flag, this returns false on a new instance unless a setter or a direct write has
     * changed it.
     */
    public boolean isAccessReports() {
        return AccessReports;
    }

    public void setAccessReports(boolean accessReports) {
        AccessReports = accessReports;
    }

    public boolean isAccessSuggest() {
        return AccessSuggest;
    }

    public void setAccessSuggest(boolean accessSuggest) {
        AccessSuggest = accessSuggest;
    }

    public boolean isAccessTask() {
        return AccessTask;
    }

    public void setAccessTask(boolean accessTask) {
        AccessTask = accessTask;
    }

    public boolean isAccessTeam() {
        return AccessTeam;
    }

    /**
     * As with the other setters, repeated calls just overwrite the previous value.
     */
    public void setAccessTeam(boolean accessTeam) {
        AccessTeam = accessTeam;
    }
}
