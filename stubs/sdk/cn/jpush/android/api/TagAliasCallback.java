/*
 * Stand-in for the push SDK's TagAliasCallback (cn.jpush.android.api): the answer to
 * JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 means the alias and tags are kept. */
    void gotResult(int code, String alias, Set<String> tags);
}
