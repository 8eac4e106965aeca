/*
 * Stores app state in the "share_data" SharedPreferences and in the inherited generic store: login
 * fields, serialized objects under any key, a news item and a head-message flag. Typed getters
 * call the inherited get with a default and cast the result. putUser, getTodayNews and
 * setTodayNews open the "share_data" file directly. Objects are kept as Base64 text of their Java
 * serialization, so getObject returns null for a missing or empty entry and when readObject fails.
 */
package cn.solvelia.taifu.yunyibao.uiframe.am;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.solvelia.taifu.util.SPUtils;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.TodayNewsEntity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ShareManager extends SPUtils {

    private static final String SHARE_DATA = "share_data";

    // 保存用户基本信息
    public static void putUser(Context context, LoginEntity user) {
        SharedPreferences prefs = context.getSharedPreferences(SHARE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("mobile", user.mobile);
        editor.putString("id", user.id);
        editor.putString("openid", user.openid);
        editor.putString("username", user.username);
        // isflag is stored as an int, unlike the other login fields, which are strings.
        editor.putInt("isflag", user.isflag);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Reads through the inherited get with a "" default; the cast requires the stored value to be
     * a String.
     */
    public static String getId(Context context) {
        return (String) get(context, "id", "");
    }

    public static String getUserName(Context context) {
        return (String) get(context, "username", "");
    }

    public static String getUserMobile(Context context) {
        return (String) get(context, "mobile", "");
    }

    public static String getChildBirth(Context context) {
        return (String) get(context, "childbirth", "");
    }

    public static String getConsultation(Context context) {
        return (String) get(context, "consultation", "");

    }


    /**
     * Serializes with Java object streams and Base64-encodes the bytes. On IOException, for
     * example a non-Serializable object, it returns null, and saveObject then passes that null to
     * put.
     */
    private static String Object2String(Object object) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

        String string = null;
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(arrayOutputStream);
            outputStream.writeObject(object);
            string = new String(android.util.Base64.encode(arrayOutputStream
                    .toByteArray(), Base64.DEFAULT));
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * string must be non-null; getObject checks it for emptiness first. Base64 decode errors occur
     * outside the try and propagate, while stream and class errors are caught and give null.
     */
    private static Object String2Object(String string) {
        byte[] bytes = Base64.decode(string.getBytes(),
                Base64.DEFAULT);
        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(bytes);
        Object object = null;
        try {
            ObjectInputStream inputStream = new ObjectInputStream(arrayInputStream);
            object = inputStream.readObject();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static void saveObject(Context context, String key, Object obj) {
        String temp = Object2String(obj);
        put(context, key, temp);
    }

    public static Object getObject(Context context, String key) {
        String temp = (String) get(context, key, "");
        if (!StringUtils.isEmpty(temp)) {
            return String2Object(temp);
        }
        return null;
    }

    /**
     * Returns null when nothing was saved under "pregnant".
     */
    public static PerInfoEntity getPregnant(Context context) {
        return (PerInfoEntity) getObject(context, "pregnant");
    }

    public static void setPregnant(Context context, PerInfoEntity perinfo) {
        saveObject(context, "pregnant", perinfo);
    }

    public static TodayNewsEntity getTodayNews(Context con) {
        SharedPreferences sp = con.getSharedPreferences(SHARE_DATA,
                Context.MODE_PRIVATE);
        // Missing keys give an empty title and time and read=true, so with nothing stored the item
        // counts as already read.
        TodayNewsEntity item = new TodayNewsEntity();
        item.setTitle(sp.getString("TodayNewstitle", ""));
        item.setPublish_time(sp.getString("TodayNewsTime", ""));
        item.setRead(sp.getBoolean("TodayNewsRead", true));
        return item;
    }

    public static void setTodayNews(Context context, TodayNewsEntity item) {
        SharedPreferences prefs = context.getSharedPreferences(SHARE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("TodayNewsRead", item.isRead());
        editor.putString("TodayNewstitle", item.getTitle());
        editor.putString("TodayNewsTime", item.getPublish_time());
        editor.commit();
    }

    public static boolean getHeadMsg(Context con) {
        // Defaults to false when the flag was never set.
        return (boolean) get(con, "isHeadMsg", false);

    }

    public static void setHeadMsg(Context con, boolean b) {
        put(con, "isHeadMsg", b);

    }
}
