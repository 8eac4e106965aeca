package cn.solvelia.taifu.widget.dialog;

import android.content.Context;

import java.util.Calendar;

/**
 * 选择日期：可选明天到endNumYear年后
 */
public class DateProcessDialog extends DateDialog {

    public DateProcessDialog(Context context, int endNumYear, PriorityListener listener, int year, int month, int day,
                             int width, int height, String title) {
        super(context, fromToday(Calendar.DAY_OF_MONTH, 1), fromToday(Calendar.YEAR, endNumYear),
                listener, year, month, day, width, title);
    }

    private static Calendar fromToday(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar;
    }
}
