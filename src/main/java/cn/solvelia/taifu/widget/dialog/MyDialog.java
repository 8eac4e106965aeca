/*
 * Provides a notice dialog whose show only takes effect for an Activity context that is not
 * finishing. A Builder inflates a message layout, sets the note text and wires its two tappable
 * texts to DialogInterface listeners. Callers give the Builder a note, a flag for the second text
 * and the listeners, then call create and show the result.
 */
package cn.solvelia.taifu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.solvelia.taifu.widget.R;

public class MyDialog extends Dialog {

    private Context mContext;

    public MyDialog(Context ctx, int styleId) {
        super(ctx, styleId);
        mContext = ctx;
    }

    public MyDialog(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public void show() {
        // A context that is not an Activity never shows the dialog, and a finishing Activity is
        // skipped so the dialog is not shown over an Activity that is closing.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {

            } else {
                super.show();
            }
        }
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        private DialogInterface.OnClickListener negativeButtonClickListener;

        private TextView mTvNote;

        private TextView mDialogMiss;

        private TextView mGoToCart;

        private View mViewLine;

        private String note;

        private View.OnClickListener clickListener;

        /**
         * Controls whether create reveals the negative text and its divider; when false, their
         * visibility stays as the layout declares it.
         */
        private boolean sign;

        public Builder(Context context, String note, boolean sign) {
            this.context = context;
            this.note = note;
            this.sign = sign;
        }

        /**
         * Set the positive button listener
         *
         * @param listener
         * @return this builder
         */
        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setOnClickImage(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }


        /**
         * Set the negative button listener
         *
         * @param listener
         * @return this builder
         */
        public Builder setNegativeButton(
                DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public MyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyDialog dialog = new MyDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_view, null);
            // Taps outside the dialog do not close it; only the listeners wired below react to the
            // user.
            dialog.setCanceledOnTouchOutside(false);
            mTvNote = (TextView) layout.findViewById(R.id.tv_note);
            mDialogMiss = (TextView) layout.findViewById(R.id.dialog_miss);
            mGoToCart = (TextView) layout.findViewById(R.id.go_to_cart);
            mViewLine = layout.findViewById(R.id.view_line);
            mTvNote.setText(note);
            if (sign) {
                mDialogMiss.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
            }
            mGoToCart.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The positive listener is called directly, so setPositiveButton must be
                    // called before this text can be tapped; nothing here dismisses the dialog, so
                    // the listener has to do it.
                    positiveButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_POSITIVE);
                }
            });

            mDialogMiss.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The same rule applies to the negative listener: it must be set whenever this
                    // text is shown, and it is responsible for closing the dialog.
                    negativeButtonClickListener.onClick(dialog,
                            DialogInterface.BUTTON_NEGATIVE);

                }
            });
            dialog.setContentView(layout);
            return dialog;

        }
    }
}
