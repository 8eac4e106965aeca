package cn.solvelia.taifu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.solvelia.taifu.widget.R;

/**
 * 分享到微信：朋友圈传0，好友传1，点后关闭
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private WechatClick mWechatClick;

    private int mWidth;

    public interface WechatClick {
        void onWechatClick(int type);
    }

    public ShareDialog(Context context, WechatClick wechatClick, int width) {
        super(context, R.style.Dialog);
        mWechatClick = wechatClick;
        mWidth = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_friend).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_circle) {
            mWechatClick.onWechatClick(0);
        } else if (id == R.id.tv_share_friend) {
            mWechatClick.onWechatClick(1);
        }
        dismiss();
    }
}
