/*
 * Builds a non-cancelable dialog holding a WebView, a radio group and a close text. It hands the
 * WebView to an onCheckChange callback with a state number, so the caller decides what the WebView
 * displays. create reports state 0 at once, and each later radio selection reports 0, 1 or 2. The
 * close text dismisses the dialog the Builder created, and show only acts for an Activity context
 * that is not finishing.
 */
package cn.solvelia.taifu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.solvelia.taifu.widget.R;

public class ProtocolDialog extends Dialog {

    private Context mContext;

    public ProtocolDialog(Context ctx, int styleId) {
        super(ctx, styleId);
        mContext = ctx;
    }

    public ProtocolDialog(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public void show() {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {

            } else {
                super.show();
            }
        }
    }

    public static class Builder implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
        private Context context;
        private WebView mWebview;
        private RadioGroup mRadioGroup;
        private TextView mTvClose;
        private onCheckChange onCheckChange;
        private int mWidth;
        /**
         * Assigned in create before the close text gets this Builder as its click listener, which
         * is where onClick reads it.
         */
        private ProtocolDialog dialog;
        private int mHeight;

        public Builder(Context context, onCheckChange onCheckChange,int mWidth,int mHeight) {
            this.context = context;
            this.onCheckChange=onCheckChange;
            this.mWidth = mWidth;
            this.mHeight = mHeight;
        }

        public interface onCheckChange{
            void setOncheckChange( WebView mWebview, int state);
        }

        @Override
        public void onClick(View v) {
               dialog.dismiss();
        }

        public ProtocolDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           dialog = new ProtocolDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_protocol, null);
            // setCancelable(false) ignores back presses, so the close text is the only way to
            // dismiss the dialog.
            dialog.setCancelable(false);
            mRadioGroup = (RadioGroup) layout.findViewById(R.id.radio_group);
            mTvClose = (TextView) layout.findViewById(R.id.tv_close);
            mTvClose.setOnClickListener(this);
            mWebview = (WebView) layout.findViewById(R.id.webview);
            // Content loaded without a declared charset is decoded as UTF-8.
            mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
            mRadioGroup.setOnCheckedChangeListener(this);
            android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
                    mWidth, mHeight);
            // Fires the callback with state 0 before the dialog is shown, matching the
            // rb_insurance option.
            onCheckChange. setOncheckChange(mWebview, 0);
            dialog.setContentView(layout,layoutParams);
            // Stops focus from moving into the WebView's children.
            mWebview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            return dialog;

        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_insurance) {
                onCheckChange.setOncheckChange(mWebview, 0);
            } else if (checkedId == R.id.rb_infor) {
                onCheckChange.setOncheckChange(mWebview, 1);
            } else {
                // Any checked id other than the two known buttons maps to state 2, including the
                // -1 that a RadioGroup reports when its selection is cleared.
                onCheckChange.setOncheckChange(mWebview, 2);
            }
        }


    }
}
