/*
 * First step of buying an insurance plan. It reads two serializable extras, "details" and
 * "itemdetails", and shows the plan title, the coverage text, the fee and a start and end date.
 * Tapping next passes those objects, the chosen dates and several of their fields on to
 * InsureProcessSecondActivity. Each date view holds a display string as its text and a
 * year-month-day string as its tag. Only the tags are sent on. initView reads the bound views, so
 * it must run after ButterKnife.bind.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlanlistinfo;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

/**
 * 投保第一页
 */

public class InsureProcessFirstActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_product_name)
    TextView mProductName;
    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.rl_start_date)
    RelativeLayout mRlDateStart;
    @BindView(R.id.tv_date_start)
    TextView mDateStart;
    @BindView(R.id.tv_date_end)
    TextView mDateEnd;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Both objects are filled from intent extras in initView and reused unchanged in onClick. Both
     * extras must be present, because initView reads their members right away.
     */
    FinanceInsurePlanlistinfo planlistinfo;
    FinanceInsurePlaninfoversionEx planinfoversionInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_process_first);
        // Binding must come before initView, which calls setText and setOnClickListener on these
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText("投保");
        mImgBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mRlDateStart.setOnClickListener(this);
         // The casts need the sender to put objects of exactly these types under these keys, or a
         // ClassCastException is thrown.
         planlistinfo = (FinanceInsurePlanlistinfo) getIntent().getSerializableExtra("details");
         planinfoversionInfo = (FinanceInsurePlaninfoversionEx) getIntent().getSerializableExtra("itemdetails");
        mProductName.setText(planlistinfo.title);
        // Only the literal "<br/>" sequence is removed, and other markup stays. For example,
        // "A<br/>B" becomes "AB".
        mTvLimit.setText(planinfoversionInfo.content.replaceAll("<br/>",""));
        // The fee text is totalguaranteecost turned into a Double and formatted by
        // StringUtils.getPriceDecimal. The raw value is what goes on as totalModalPremium.
        mTvFee.setText(StringUtils.getPriceDecimal(Double.valueOf(planinfoversionInfo.totalguaranteecost)));
        mDateStart.setText(DateUtil.getNestDateByFormat(DateUtil.dateFormatWENZI));
        // The tag keeps the same start date in dateFormatYMD form, and onClick reads the tag
        // rather than the displayed text.
        mDateStart.setTag(DateUtil.getNestDateByFormat(DateUtil.dateFormatYMD));
        // The end date comes from DateUtil.getHoldDateByFormat using the plan's validityperiod. As
        // with the start date, the text is the readable form and the tag is the YMD form.
        mDateEnd.setText(DateUtil.getHoldDateByFormat(DateUtil.dateFormatWENZI,planinfoversionInfo.validityperiod));
        mDateEnd.setTag(DateUtil.getHoldDateByFormat(DateUtil.dateFormatYMD,planinfoversionInfo.validityperiod));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                Intent intent=new Intent(InsureProcessFirstActivity.this,InsureProcessSecondActivity.class);
                intent.putExtra("details",planlistinfo);
                intent.putExtra("itemdetails",planinfoversionInfo);
                // The start tag gets " 00:00:00" and the end tag gets " 23:59:59", so both
                // boundary days are fully covered. A tag T is sent as "T 00:00:00" or "T
                // 23:59:59".
                intent.putExtra("insuranceBeginTime",mDateStart.getTag()+" 00:00:00");
                intent.putExtra("insuranceEndTime",mDateEnd.getTag()+" 23:59:59");
                intent.putExtra("totalModalPremium",planinfoversionInfo.totalguaranteecost);
                // id and plancode are sent as strings via String.valueOf, while proid and type
                // keep their field types.
                intent.putExtra("policyId",String.valueOf(planinfoversionInfo.id));
                intent.putExtra("plancode",String.valueOf(planinfoversionInfo.plancode));
                intent.putExtra("proid",planlistinfo.id);
                intent.putExtra("title",planlistinfo.title);
                intent.putExtra("note",planlistinfo.note);
                intent.putExtra("infor",planlistinfo.informatioin);
                intent.putExtra("type",planinfoversionInfo.type);
                startActivity(intent);
                break;
            // Back only finishes this screen, and nothing is returned to the caller.
            case R.id.img_backAdd:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

}
