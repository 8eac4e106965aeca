/*
 * Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), which no registry serves:
 * only setAliasAndTags. Like the push service, it keeps the device's alias and tags (in the
 * app's preferences, so they outlive the process) and answers the callback.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final String PREFS = "push_alias_tags";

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
}
