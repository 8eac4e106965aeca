/*
 * Shows the about-us screen: the app name with its version, a bundled QR image, and contact
 * details loaded through RelevantInforPresenter. onCreate binds the views, and initView then
 * starts the request. The presenter answers through showData, which fills the text fields and
 * stores the result in inforEntity. The check-update row reads inforEntity when tapped, offering
 * an update dialog whose confirm button downloads from the returned URL. The row is disabled when
 * the installed version name equals the server's version number.
 */
package cn.solvelia.taifu.yunyibao.ui.set.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.util.android.AppInfoUtil;
import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.widget.dialog.UpdateDialog;
import cn.solvelia.taifu.yunyibao.MyApplication;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.RelevantInforPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.entity.RelevantInforEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.RelevantInforView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class AboutUsActivity
        extends BaseActivity
        implements
        View.OnClickListener ,RelevantInforView {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrCode;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_subscription)
    TextView mTvSubscription;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_check_update)
    RelativeLayout mRlCheckUpdate;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_check_update)
    TextView mTvCheckUpdate;

    /**
     * Created in initView with this activity as its view, so its results come back through the
     * RelevantInforView callbacks below.
     */
    RelevantInforPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView so the @BindView ids exist, and initView must follow
        // binding because it uses those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText( getString(R.string.set_our));
        // The app name, "v" and the installed version name are joined with no spaces, e.g. version
        // name 2.1.0 appears as the app name followed by v2.1.0.
        mTvVersion.setText(getString(R.string.app_name)+"v"+ AppInfoUtil.getVersionName(this));
        GlideUtil.displayImage(this, R.drawable.qr_code, mIvQrCode);
        mImgBack.setOnClickListener(this);
        mRlCheckUpdate.setOnClickListener(this);
        presenter=new  RelevantInforPresenter(this);
        // Results arrive through showData, which is also what makes the check-update row usable.
        presenter.getAboutWeInfo("1","0");
        showDialog();

    }


    /**
     * Stays null until showData runs. The check-update click reads its update text and download
     * URL.
     */
    RelevantInforEntity inforEntity;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.rl_check_update: {
                // Nothing to show until the info has arrived.
                if (inforEntity == null) {
                    break;
                }
                UpdateDialog.Builder builder = new UpdateDialog.Builder( this,inforEntity.updatecontent,false);
                //设置确定按钮
                builder.setPositiveButton(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // The URL is read from inforEntity when the button is tapped, so the
                        // latest showData result is used.
                        MyApplication. downloadApk(AboutUsActivity.this,inforEntity.downloadurl);
                    }
                });
                //设置取消按钮
                builder.setNegativeButton(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                //使用builder创建出对话框对象
                UpdateDialog dialog = builder.create();
                //显示对话框
                dialog.show();
            }
            }
    }

    /**
     * These four state callbacks are required by the view contract; this screen keeps its layout
     * unchanged in every state.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showErrView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showData(RelevantInforEntity entity) {
        // Stored first so the check-update row has data as soon as this call has run.
        inforEntity=entity;
        mTvEmail.setText(entity.email);
        // The mobile text is trimmed of surrounding whitespace, then styled by TextUtil with the
        // two colour resources.
        mTvTel.setText( TextUtil.getTextColorValue(entity.mobile.trim(),12, getResources().getColor(R.color.title_back), getResources().getColor(R.color.text_black_light_dark)));

        mTvSubscription.setText(entity.wexinaccount );
        mTvAddress.setText(entity.address );
        LogUtils.i(entity.appversion);
        // Compares version strings exactly, e.g. an installed 1.2 against a server 1.2.0 counts as
        // different and shows the row as new.
        if ( AppInfoUtil.getVersionName(this).equals(entity.versionno)){
            mTvCheckUpdate.setText("已是最新版本");
            // A disabled row no longer delivers clicks, so the update dialog cannot open when the
            // app is already current.
            mRlCheckUpdate.setEnabled(false);
        }else {
            // On a mismatch the row stays enabled and the new badge takes the place of the status
            // text.
            mTvNew.setVisibility(View.VISIBLE);
            mTvCheckUpdate.setVisibility(View.GONE );
        }



    }


}
