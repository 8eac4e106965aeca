package cn.solvelia.taifu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.solvelia.taifu.widget.R;

/**
 * 版本更新提示
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String content;
        private boolean force;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * content is the update notes. When force is true the update is forced: there is no
         * cancel button and the back key does not close the dialog.
         */
        public Builder(Context context, String content, boolean force) {
            this.context = context;
            this.content = content;
            this.force = force;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
            dialog.setCanceledOnTouchOutside(false);
            ((TextView) layout.findViewById(R.id.tv_update_content)).setText(content);
            View cancel = layout.findViewById(R.id.tv_update_cancel);
            if (force) {
                cancel.setVisibility(View.GONE);
                layout.findViewById(R.id.view_update_line).setVisibility(View.GONE);
                dialog.setCancelable(false);
            }
            // Like MyDialog, the buttons leave dismissing to their listeners.
            layout.findViewById(R.id.tv_update_confirm).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
