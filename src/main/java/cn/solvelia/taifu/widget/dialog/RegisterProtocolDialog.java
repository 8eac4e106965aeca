package cn.solvelia.taifu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.solvelia.taifu.widget.R;

/**
 * 注册协议：HTML协议显示在WebView里，tv_close关闭
 */
public class RegisterProtocolDialog extends Dialog {

    public RegisterProtocolDialog(Context ctx, int styleId) {
        super(ctx, styleId);
    }

    public static class Builder {
        private Context context;
        private String html;
        private int mWidth;
        private int mHeight;

        public Builder(Context context, String html, int mWidth, int mHeight) {
            this.context = context;
            this.html = html;
            this.mWidth = mWidth;
            this.mHeight = mHeight;
        }

        public RegisterProtocolDialog create() {
            final RegisterProtocolDialog dialog = new RegisterProtocolDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_register_protocol, null);
            WebView webView = (WebView) layout.findViewById(R.id.webview);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            layout.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout, new ViewGroup.LayoutParams(mWidth, mHeight));
            return dialog;
        }
    }
}
