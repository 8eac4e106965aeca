/*
 * Settings screen that links to the account and about-us screens and offers logout. Logout is
 * confirmed in a MyDialog. It then resets the JPush alias and tags and deletes files through
 * Utils.deleteAllFiles. Next it clears ShareManager storage and writes back two flags. Finally it
 * sends a local "HomeActivity" broadcast, opens LoginActivity and finishes this screen.
 */
package cn.solvelia.taifu.yunyibao.ui.set.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class SetActivity
        extends BaseActivity
        implements
        View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.rl_account)
    RelativeLayout mRlAccount;
    @BindView(R.id.rl_our)
    RelativeLayout mRlOur;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText(getString(R.string.text_set));
        mImgBack.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
        mRlOur.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
        // Saved so the anonymous dialog listeners can reach this activity; it refers to the same
        // object as SetActivity.this.
        setActivity = this;
    }

    /**
     * Set in initView, which runs before any click can reach the listeners that use it.
     */
    SetActivity setActivity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.rl_our:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.tv_exit: {
                MyDialog.Builder builder = new MyDialog.Builder(this, "确定退出当前账号？", true);
                //设置确定按钮
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //注销jpush
                        Set<String> set = new HashSet<String>();
                        //给set赋值，四种tag
                        set.add("one");
                        set.add("three");
                        set.add("two");
                        set.add("four");
                        // Passes a null alias with the four-tag set. The steps below run straight
                        // on without waiting for this callback, whose body is empty.
                        JPushInterface.setAliasAndTags(setActivity, null, set, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                        Utils.deleteAllFiles();
                        // Wipes every stored value, including the "mobile" entry read by the
                        // password screen.
                        ShareManager.clear(setActivity);
                        // These two flags are written after clear on purpose; writing them before
                        // would let clear erase them.
                        ShareManager.put(setActivity, "isFirst", false);
                        ShareManager.put(setActivity, "isUpdate", false);
                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // app for the "HomeActivity" action get it.
                        Intent homeIntent = new Intent("HomeActivity");
                        LocalBroadcastManager.getInstance(setActivity).sendBroadcast(homeIntent);
                        // The login screen is started before this one finishes, so a screen is in
                        // place when this one closes.
                        startActivity(new Intent(setActivity, LoginActivity.class));
                        setActivity.finish();
                    }
                });

                //设置取消按钮
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                //使用builder创建出对话框对象
                MyDialog dialog = builder.create();

                //显示对话框
                dialog.show();

            }
            // Ends the logout case; the dialog's buttons do the actual work later.
            break;
        }

    }
}
