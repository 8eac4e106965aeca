/*
 * Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), which no registry serves:
 * setAliasAndTags, the broadcast actions and extras the app's push receiver reads, and what the
 * push service does when a push reaches the device, for the host to ask for. Like the push
 * service, it keeps the device's alias and tags (in the app's preferences, so they outlive the
 * process) and answers the callback.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final String PREFS = "push_alias_tags";

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * A null alias or tag set clears what was kept. The callback gets code 0 (done), the alias
     * and the tags.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("alias", alias)
                .putStringSet("tags", tags == null ? null : new HashSet<String>(tags))
                .commit();
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /** A custom message reaches the device: the app's receiver of ACTION_MESSAGE_RECEIVED gets it. */
    public static void deliverMessage(Context context, String title, String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        send(context, intent, extras);
    }

    /** The user taps a notification the push service showed: ACTION_NOTIFICATION_OPENED. */
    public static void openNotification(Context context, String alert, String extras) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.putExtra(EXTRA_ALERT, alert);
        send(context, intent, extras);
    }

    /** extras is the push's JSON of custom fields; the broadcast goes to this app's receiver only. */
    private static void send(Context context, Intent intent, String extras) {
        intent.putExtra(EXTRA_EXTRA, extras);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
