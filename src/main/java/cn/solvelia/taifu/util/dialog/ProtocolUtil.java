/*
 * Opens protocol dialogs sized by the given width and height. showProtocol gives the dialog
 * builder a callback that loads one of three HTML strings into the WebView it is handed, chosen by
 * the position the builder reports. showRegisterProtocol passes a single protocol text straight to
 * its own builder.
 */
package cn.solvelia.taifu.util.dialog;

import android.content.Context;
import android.webkit.WebView;

import cn.solvelia.taifu.util.html.HtmlUtil;
import cn.solvelia.taifu.widget.dialog.ProtocolDialog;
import cn.solvelia.taifu.widget.dialog.RegisterProtocolDialog;

public class ProtocolUtil {
    //protocol
    public static void showProtocol(final Context mContext,
                                    final String textInsurance,
                                    final String textInfor,
                                    final String textProtocol,
                                    final int w,
                                    final int h){

        ProtocolDialog.Builder protocolBuilder = new ProtocolDialog.Builder(mContext, new ProtocolDialog.Builder.onCheckChange() {
            @Override
            public void setOncheckChange(WebView webView, int position) {
                // Position 0 shows textInsurance and position 2 shows textProtocol as given, while
                // position 1 first wraps textInfor with HtmlUtil.getHtml at "100%" width; any
                // other position leaves the WebView's content unchanged.
                switch (position){
                    case 0:
                        // With a null base URL the page loads as about:blank, so relative links in
                        // the HTML have no base to resolve against.
                        webView.loadDataWithBaseURL(null, textInsurance, "text/html", "utf-8", null);
                        break;
                    case 1:
                        webView.loadDataWithBaseURL(null, HtmlUtil.getHtml("100%",textInfor).toString(), "text/html", "utf-8", null);
                        break;
                    case 2:
                        webView.loadDataWithBaseURL(null,textProtocol, "text/html", "utf-8", null);
                        break;
                }
            }
        },w,h);
        // The dialog is built and shown at once; the callback captures the three final strings, so
        // later calls see only the texts passed to them.
        protocolBuilder.create().show();
    }

    public static void showRegisterProtocol(final Context mContext,
                                            final String textProtocol,
                                            final int w,
                                            final int h){

        RegisterProtocolDialog.Builder protocolBuilder = new RegisterProtocolDialog.Builder(mContext, textProtocol, w, h);
        protocolBuilder.create().show();
    }
}
