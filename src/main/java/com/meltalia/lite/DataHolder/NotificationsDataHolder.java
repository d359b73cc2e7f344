package com.meltalia.lite.DataHolder;

/**
 * One entry of the "Notifications" node. All four values are stored as text.
 */
public class NotificationsDataHolder {

    /**
     * Firebase maps stored keys to these property names, so renaming a getter or setter breaks
     * reading of existing notifications.
     */
    String notificationTitle;
    /**
     * Kept as text: the date is shown as stored and is never parsed here.
     */
    String notificationDate;
    String notificationImage;
    String notificationMessage;

    /**
     * The empty constructor lets Firebase build a notification from stored data.
     */
    public NotificationsDataHolder() {
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public String getNotificationImage() {
        return notificationImage;
    }

    public void setNotificationImage(String notificationImage) {
        this.notificationImage = notificationImage;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }
}
