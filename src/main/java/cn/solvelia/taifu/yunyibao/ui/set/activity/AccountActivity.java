/*
 * Shows the signed-in user's name and mobile, both read through BaseActivity's getUserName and
 * getUserMobile. It opens ChangePassWordActivity from the change link, and closes from the back
 * icon.
 */
package cn.solvelia.taifu.yunyibao.ui.set.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity
        extends BaseActivity
        implements
        View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.circle_image)
    CircleImageView mCircleImage;
    @BindView(R.id.tv_account_name)
    TextView mTvName;
    @BindView(R.id.tv_account_tel)
    TextView mTvTel;
    @BindView(R.id.tv_change)
    TextView mTvChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must run before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText(getString(R.string.set_account_number));
        mTvName.setText(getUserName());
        mTvTel.setText(getUserMobile());
        mImgBack.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the change link and the back icon are handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_change:
                // This screen is not finished, so leaving the password screen returns here.
                startActivity(new Intent(this, ChangePassWordActivity.class));
                break;
            case R.id.img_backAdd:
                finish();
                break;
        }
    }
}
