/*
 * Stand-in for the keyboard library's HideUtil (com.yinglan.keyboard), which no registry serves:
 * only init(Activity), which hides the soft keyboard when the user taps outside the focused text
 * field.
 */
package com.yinglan.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideUtil {

    public static void init(final Activity activity) {
        // A transparent layer over the window sees each tap first and passes it on.
        View layer = new View(activity);
        layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focus = activity.getCurrentFocus();
                if (event.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
                    Rect rect = new Rect();
                    focus.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
