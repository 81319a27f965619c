/*
 * Sets up process-wide state at start-up and keeps static handles to the application context and
 * the current activity for code that has no Context of its own. onCreate stores the context first.
 * It then registers an activity tracker, starts AppMetrica, applies the language, points FkClub at
 * the backend and its settings parser, and restores the selected club and the signed-in user from
 * the local database. notificationReceived relays a base push as a local chat broadcast.
 * WorkManager gets a default configuration through Configuration.Provider.
 */
package bramerex.ru.fitnesskit.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import bramerex.ru.fitnesskit.app.app_data_parse.ApplicationSettingsParser;
import bramerex.ru.fitnesskit.app.club.SelectedClub;
import bramerex.ru.fitnesskit.app.dagger.Settings;
import bramerex.ru.fitnesskit.db.DB;
import bramerex.ru.fitnesskit.fcm.FcmTokenManager;
import bramerex.ru.fitnesskit.fk_club.FkClub;
import bramerex.ru.fitnesskit.modules.profile.login.model.entity.UserDto;
import bramerex.ru.fitnesskit.user.User;
import bramerex.ru.fitnesskit.util.ExtensionKt;

public class FitnessKitApp extends Application implements Configuration.Provider {
    public static final String BASE_NOTIFICATION = "android.intent.action.BASE_NOTIFICATION";
    public static final String CHAT_NOTIFICATION = "android.intent.action.CHAT_NOTIFICATION";
    public static final String TRAINER_RATE_NOTIFICATION = "android.intent.action.TRAINER_RATE_NOTIFICATION";
    public static final String TRAINER_NEW_APPOINTMENT_NOTIFICATION = "android.intent.action.TRAINER_NEW_APPOINTMENT_NOTIFICATION";
    public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    public static final String NOTIFICATION_BODY = "NOTIFICATION_BODY";
    public static final String NOTIFICATION_TIME = "NOTIFICATION_TIME";
    public static final String MESSAGE_ROOM_ID = "MESSAGE_ROOM_ID";

    /**
     * Set in onCreate and null before it, so getAppContext and notificationReceived rely on the
     * application having been created.
     */
    public static Context appContext;
    /**
     * The last activity created or resumed. The tracker never clears it.
     */
    public static Context activityContext;
    /**
     * The resumed activity. It is cleared only when that same activity is destroyed, so it is null
     * when no activity is current.
     */
    public static Activity currentActivity;
    public static String PACKAGE_NAME;

    public static Context getAppContext() {
        return appContext;
    }

    /** A push arrived: a new message notification makes the open screens refresh their messages. */
    public static void notificationReceived(String clickAction) {
        // Only a BASE_NOTIFICATION action is relayed. The broadcast's action is CHAT_NOTIFICATION,
        // with the original action kept under the BASE_NOTIFICATION extra key, so receivers must
        // register for CHAT_NOTIFICATION.
        if (BASE_NOTIFICATION.equals(clickAction)) {
            LocalBroadcastManager.getInstance(appContext)
                    .sendBroadcast(new Intent(CHAT_NOTIFICATION).putExtra(BASE_NOTIFICATION, clickAction));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step, so anything later that reads the static context finds
        // it set.
        appContext = this;
        PACKAGE_NAME = getPackageName();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The key is read at this point in start-up, before this method gives FkClub its settings
        // parser.
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(Settings.METRICA_API_KEY).build());
        ExtensionKt.checkAppLanguage();
        FkClub.INSTANCE.initialize(Settings.BACKEND_URL);
        FkClub.INSTANCE.setSettingsParser(new ApplicationSettingsParser(this));
        SelectedClub selectedClub = DB.Companion.getInstance().getSelectedClubOrNull();
        // A club id is passed only when a selected-club record exists and holds a club. Otherwise
        // FkClub keeps whatever id it had.
        if (selectedClub != null && selectedClub.getClub() != null) FkClub.INSTANCE.setSelectedClubId(selectedClub.getClub().getId());
        UserDto userDto = DB.Companion.getInstance().createRealm().where(UserDto.class).findFirst();
        // The first stored UserDto restores the signed-in user. With none stored, User is left
        // untouched.
        if (userDto != null) User.instance.restore(userDto);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A plain default configuration: no custom worker factory or executor.
        return new Configuration.Builder().build();
    }

    public void setFcmToken(String token, boolean isHms) {
        // Passes on the token together with whether it came from HMS rather than FCM.
        FcmTokenManager.Companion.getInstance().saveToken(token, isHms);
    }

    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { activityContext = activity; }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { currentActivity = activity; activityContext = activity; }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        /**
         * Cleared only if the destroyed activity is still the current one, so an older activity
         * dying after a newer one resumed does not drop the newer one.
         */
        @Override public void onActivityDestroyed(Activity activity) { if (currentActivity == activity) currentActivity = null; }
    }
}
