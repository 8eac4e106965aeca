package cn.solvelia.taifu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.solvelia.taifu.widget.R;

/**
 * 选择日期，确定时把年和两位的月、日交给PriorityListener
 */
public class DateDialog extends Dialog implements View.OnClickListener {

    private PriorityListener mListener;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mWidth;
    private String mTitle;
    private DatePicker mDatePicker;

    public interface PriorityListener {
        void refreshPriorityUI(String year, String month, String day);
    }

    /**
     * moreThanNow为false时不能选今天以后（生日），为true时不能选今天以前；
     * year为0时从今天开始，否则从year年month月day日开始
     */
    public DateDialog(Context context, boolean moreThanNow, PriorityListener listener, int year, int month, int day,
                      int width, int height, String title) {
        this(context, moreThanNow ? Calendar.getInstance() : null, moreThanNow ? null : Calendar.getInstance(),
                listener, year, month, day, width, title);
    }

    protected DateDialog(Context context, Calendar minDate, Calendar maxDate, PriorityListener listener,
                         int year, int month, int day, int width, String title) {
        super(context, R.style.myDialog);
        mMinDate = minDate;
        mMaxDate = maxDate;
        mListener = listener;
        mYear = year;
        mMonth = month;
        mDay = day;
        mWidth = width;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date);
        getWindow().setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        mDatePicker = (DatePicker) findViewById(R.id.date_picker);
        if (mMinDate != null) {
            mDatePicker.setMinDate(mMinDate.getTimeInMillis());
        }
        if (mMaxDate != null) {
            mDatePicker.setMaxDate(mMaxDate.getTimeInMillis());
        }
        if (mYear != 0) {
            mDatePicker.updateDate(mYear, mMonth - 1, mDay);
        }
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            mListener.refreshPriorityUI(String.valueOf(mDatePicker.getYear()),
                    String.format(Locale.CHINA, "%02d", mDatePicker.getMonth() + 1),
                    String.format(Locale.CHINA, "%02d", mDatePicker.getDayOfMonth()));
        }
        dismiss();
    }
}
