/*
 * Last step of buying a plan. It sets the title and loads the bundled qr_code drawable into the
 * image view through GlideUtil. Back only closes this screen. The success button opens
 * MyPolicyUnpayActivity with isPay set to "1" and then closes this screen too.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.center.activity.MyPolicyUnpayActivity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class InsureProcessThirdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.success_back)
    TextView mSuccessBack;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_process_third);
        // Binding must come before the setText and setOnClickListener calls below.
        ButterKnife.bind(this);
        mTvText.setText("投保");
        // The image comes from a local drawable resource, so no network source is involved.
        GlideUtil.displayImage(InsureProcessThirdActivity.this, R.drawable.qr_code, mIvQrcode);
        mImgBack.setOnClickListener(this);
        mSuccessBack.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.success_back:
                Intent intent=new Intent(InsureProcessThirdActivity.this, MyPolicyUnpayActivity.class);
                // isPay is sent as the string "1", not a boolean or int, so the receiver must read
                // it as a string extra.
                intent.putExtra("isPay","1");
                startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so back from
                // the policy list does not return here.
                finish();
                break;

        }
    }
}
