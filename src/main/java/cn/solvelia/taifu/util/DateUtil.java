package cn.solvelia.taifu.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期格式与保单起止日期
 */
public class DateUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static final String dateFormatWENZI = "yyyy年MM月dd日";

    private static String format(Calendar calendar, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(calendar.getTime());
    }

    public static String getCurrentDateByFormat(String format) {
        return format(Calendar.getInstance(), format);
    }

    /**
     * 明天，保单默认起保日
     */
    public static String getNestDateByFormat(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(calendar, format);
    }

    /**
     * 明天起保、保障years年的保单的终止日
     */
    public static String getHoldDateByFormat(String format, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return format(calendar, format);
    }

    /**
     * 从所选起保日起保障years年的终止日：起保日加years年再减一天
     */
    public static String getHoldDateYearByFormat(String year, String month, String day, String format, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar, format);
    }

    /**
     * 把服务器的日期（yyyy-MM-dd开头）转成format；解析不了的原样返回
     */
    public static String getStringByFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).format(
                    new SimpleDateFormat(dateFormatYMD, Locale.CHINA).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss 取 yyyy-MM-dd
     */
    public static String getYMDIndex(String dateTime) {
        return dateTime.substring(0, 10);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 取 yyyy-MM-dd HH:mm
     */
    public static String getYMDHMIndex(String dateTime) {
        return dateTime.substring(0, 16);
    }

    /**
     * 验证码按钮倒计时，结束后按钮可再次点击
     */
    public void getCodeCountDown(final TextView textView, long millis) {
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + " S重新发送");
            }

            @Override
            public void onFinish() {
                textView.setText("重新获取验证码");
                textView.setEnabled(true);
            }
        }.start();
    }
}
