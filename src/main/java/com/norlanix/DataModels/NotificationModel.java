/*
 * Holds one notification whose seven values are all set by the constructor and only read
 * afterwards. There are no setters, so the read flag cannot change after construction.
 */
package com.norlanix.DataModels;

public class NotificationModel {

    private String notificationMessage;
    private String notificationFrom;
    private String businessId;
    private boolean read;
    private int notificationType;
    private String dateCreated;
    private String url;

    /**
     * Stores each argument as given, with no null check and no validation of notificationType or
     * of the date and url strings.
     */
    public NotificationModel(String notificationMessage, String notificationFrom, String businessId,
                             boolean read, int notificationType, String dateCreated, String url) {
        this.notificationMessage = notificationMessage;
        this.notificationFrom = notificationFrom;
        this.businessId = businessId;
        this.read = read;
        this.notificationType = notificationType;
        this.dateCreated = dateCreated;
        this.url = url;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getNotificationFrom() {
        return notificationFrom;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Returns the flag fixed at construction.
     */
    public boolean isRead() {
        return read;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getUrl() {
        return url;
    }
}
