/*
 * Keeps a static registry of open FragmentActivity instances keyed by class name, at most one per
 * class. Activities can be finished by class, all but one, or all at once. Adding skips a class
 * already present, so a second instance of the same class is not tracked. The map is a plain
 * HashMap with no locking.
 */
package cn.solvelia.taifu.yunyibao.uiframe.am;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import cn.solvelia.taifu.util.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class YunbaoyiActivityManager {
  public static final HashMap<Object, FragmentActivity> allFragmentActivity = new HashMap<Object, FragmentActivity>();

  public static void addFragmentActivity(FragmentActivity baseFragmentActivity) {
    // The key is the component's class name, the same string the other methods get from
    // Class.getName, so their lookups match.
    if (!allFragmentActivity.containsKey(baseFragmentActivity.getComponentName().getClassName())) {
      allFragmentActivity.put(baseFragmentActivity.getComponentName().getClassName(),
          baseFragmentActivity);
      LogUtils.d("componentName:", "add:" + baseFragmentActivity.getComponentName().getClassName());
    }
  }

  public static void removeFragmentActivity(FragmentActivity activity) {
    allFragmentActivity.remove(activity.getComponentName().getClassName());
  }

  public static void finishFragmentActivity(Class<? extends FragmentActivity> activityClass) {
    String key = activityClass.getName();

    if (!allFragmentActivity.containsKey(key)) {
      return;
    }

    // The key may be present with a null value, so the value is checked before finish.
    if (allFragmentActivity.get(key) != null) {
      allFragmentActivity.get(key).finish();
    }
    LogUtils.d("componentName:", "finish:" + key);
    allFragmentActivity.remove(key);
  }

  public static boolean hasFragmentActivity(Class<? extends FragmentActivity> activityClass) {
    String key = activityClass.getName();

    if (!allFragmentActivity.containsKey(key)) {
      return false;
    }
    if (allFragmentActivity.get(key) != null) {
      return true;
    }

    return false;
  }

  /**
   * Finishes every tracked activity except the given class, but leaves all entries in the map.
   * Each entry stays until removeFragmentActivity is called for it.
   */
  public static void destoryExcept(Class<? extends Activity> activityClass) {
    String key = activityClass.getName();
    // iterator键值对
    Iterator<Map.Entry<Object, FragmentActivity>> iterator = allFragmentActivity.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Object, FragmentActivity> entry = iterator.next();

      if (key.equals(entry.getKey())) {
        continue;
      }
      if (allFragmentActivity.get(entry.getKey()) == null) {
        continue;
      }
      allFragmentActivity.get(entry.getKey()).finish();
    }
  }

  public static void finishActviities() {
    // iterator键值对
    Iterator<Map.Entry<Object, FragmentActivity>> iteratorFragment = allFragmentActivity.entrySet()
        .iterator();
    while (iteratorFragment.hasNext()) {
      Map.Entry<Object, FragmentActivity> entry = iteratorFragment.next();
      FragmentActivity activity = entry.getValue();
      if (activity != null) {
        activity.finish();
      }
    }
    // Cleared after the loop, not during it, because removing from the HashMap while iterating its
    // entry set would throw ConcurrentModificationException.
    allFragmentActivity.clear();

  }

}
