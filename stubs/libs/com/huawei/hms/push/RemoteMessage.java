// Stand-in for Huawei Push Kit's received message (not served here): what the push host delivered.
package com.huawei.hms.push;

public class RemoteMessage {
    private final Notification notification;

    /**
     * Made from a Notification here; Push Kit builds its message from a Bundle.
     */
    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        public Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() { return title; }
        public String getBody() { return body; }
        public String getClickAction() { return clickAction; }
    }
}
