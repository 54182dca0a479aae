// Stand-in for the Android support library's NotificationCompat (shortened names); hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            // Each call goes straight to the platform Notification.Builder; unlike the support
            // library, this gives no fallback for Android releases that lack that class or its
            // setStyle method.
            builder = new Notification.Builder(context);
        }

        /** setSmallIcon */
        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle */
        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(c style) {
            builder.setStyle(style.style);
            return this;
        }

        /** setContentIntent */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setAutoCancel */
        public Builder a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }

    /** BigTextStyle */
    public static class c {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        /** bigText */
        public c a(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
