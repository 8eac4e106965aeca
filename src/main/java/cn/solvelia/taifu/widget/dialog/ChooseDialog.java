/*
 * Shows a single wheel picker over a string array in a themed dialog and reports the chosen index
 * to a PrioListenerMedMeal when the user confirms. The constructor that takes the array, listener
 * and size stores them for later. onCreate then inflates the layout, sizes the picker area, and
 * attaches a change listener that records the wheel's new index in position. It then fills the
 * wheel through updateTimes. Confirm hands position to the listener and dismisses the dialog;
 * cancel only dismisses it.
 */
package cn.solvelia.taifu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.solvelia.taifu.widget.R;
import cn.solvelia.taifu.widget.dialog.widgets.LocaWheelAdapter;
import cn.solvelia.taifu.widget.dialog.widgets.OnWheelChangedListener;
import cn.solvelia.taifu.widget.dialog.widgets.WheelView;

public class ChooseDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context = null;

    private static int theme = R.style.myDialog;

    /**
     * 日期选项layout
     */
    private LinearLayout date_layout;

    /**
     * 判断wheel view 是否再滚动
     */
    private boolean scrolling = false;


    public Button softInfo = null;

    public Button softInfoButton = null;

    private LocaWheelAdapter<String> time_adapter = null;

    private Button btn_sure = null;

    private Button btn_cancel = null;

    private WheelView timeview = null;

    private PrioListenerMedMeal lis;

    private int width;

    private int height;

    /**
     * Holds the last index reported by the wheel; it stays 0 until the wheel moves, so confirming
     * without scrolling reports the first item.
     */
    private int position;

    private String[] str;

    public interface PrioListenerMedMeal {
        void refreshMedMeal(int position);
    }

    public ChooseDialog(Context context, PrioListenerMedMeal lis) {
        super(context, theme);
        this.context = context;

    }

    public ChooseDialog(Context context, String time) {
        super(context, theme);
        this.context = context;

    }

    /**
     * Only this constructor stores str, lis, width and height, which onCreate and onClick read.
     */
    public ChooseDialog(Context context, String[] str, PrioListenerMedMeal lis, int width, int height) {
        super(context, theme);
        this.context = context;
        this.str = str;
        this.lis = lis;
        this.width = width;
        this.height = height;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_wheel);
        btn_sure = (Button) findViewById(R.id.btn_confirm);
        btn_sure.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        date_layout = (LinearLayout) findViewById(R.id.date_selelct_layout);
        // The picker area takes the given width and a third of the given height plus 10 pixels;
        // for example, a height of 1200 gives 410.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                width, height / 3 + 10);
        date_layout.setLayoutParams(layoutParams);
        timeview = (WheelView) findViewById(R.id.fat1);
        // 选择器监听
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // scrolling is never changed in this class, so every change rebuilds the adapter
                // and records newValue.
                if (!scrolling) {
                    updateTimes(timeview, str);
                    position = newValue;//纪录滚轮位置
                }
            }
        };
        timeview.addChangingListener(listener);
        updateTimes(timeview, str);
        timeview.setVisibleItems(5);
    }


    private void updateTimes(WheelView time, String[] str) {
        time_adapter = new LocaWheelAdapter<String>(str);
        timeview.setAdapter(time_adapter);
        // With setCyclic(false), the wheel stops at the first and last item instead of wrapping
        // around.
        timeview.setCyclic(false);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Confirm reports the recorded index before closing; cancel closes without calling the
            // listener.
            lis.refreshMedMeal(position);
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

}
