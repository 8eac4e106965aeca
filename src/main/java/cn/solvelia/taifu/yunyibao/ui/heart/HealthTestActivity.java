/*
 * Entry screen for health monitoring, whose two buttons lead elsewhere according to an account
 * status fetched on every resume. onResume asks the presenter for the status of the stored account
 * id. showData parses that status and sets two flags and a status label, and onClick reads the
 * flags. Status 1 makes both buttons show a toast asking the user to buy the insurance service,
 * status 2 sends them to the personal info screen, and status 3 opens the main screen. Before any
 * status arrives both flags are false, so taps open the personal info screen.
 */
package cn.solvelia.taifu.yunyibao.ui.heart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.HealthTestPresenter;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MainActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MenuPersonalInfoActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.HealthTestEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.HealthTestView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class HealthTestActivity extends BaseActivity implements HealthTestView, View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_enter)
    TextView mTvEnter;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.test_status)
    TextView mTestStatus;
    private HealthTestPresenter presenter;
    /**
     * Set true only by status 1 and false by statuses 2 and 3; while it is true, both buttons show
     * a toast instead of navigating.
     */
    private boolean isShowToast;
    /**
     * Set true only by status 3; it chooses the main screen over the personal info screen.
     */
    private boolean isHaveData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText("健康监测");
        mImgBack.setOnClickListener(this);
        mTvEnter.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from another screen fetches the status again
        // and updates the flags.
        presenter = new HealthTestPresenter(this);
        presenter.getAccountStatus(ShareManager.getId(this));
        showDialog();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_enter:
                // isShowToast takes priority over isHaveData.
                if (isShowToast)
                    showToast("请购买相关保险服务并到医疗机构配置");
                else {
                    if (isHaveData) {
                        intent = new Intent(this, MainActivity.class);
                        // The enter button passes currentPage 0 and the record button passes 1;
                        // apart from that, the two branches are the same.
                        intent.putExtra("currentPage", 0);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, MenuPersonalInfoActivity.class);
                        intent.putExtra("from", "HealthTestActivity");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_record:
                if (isShowToast)
                    showToast("请购买相关保险服务并到医疗机构配置");
                else {
                    if (isHaveData) {
                        intent = new Intent(this, MainActivity.class);
                        intent.putExtra("currentPage", 1);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, MenuPersonalInfoActivity.class);
                        intent.putExtra("from", "HealthTestActivity");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.img_backAdd:
                finish();
                break;
        }
    }

    @Override
    public void showData(HealthTestEntity entity) {
        // parseInt throws NumberFormatException if status is null or not a number. A value outside
        // 1 to 3 changes neither the flags nor the label.
        int status = Integer.parseInt(entity.status);
        switch (status) {
            case 1:
                // Case 1 leaves isHaveData and the enabled state of the buttons as they were.
                isShowToast = true;
                mTestStatus.setText("未开启服务");
                break;
            case 2:
                mTestStatus.setText("暂未选择服务对象");
                isShowToast = false;
                isHaveData = false;
                mTvEnter.setEnabled(true);
                mTvRecord.setEnabled(true);
                break;
            case 3:
                // Empty counts become "0", so the label shows a number and the segment lengths
                // passed below are at least 1.
                if (StringUtils.isEmpty(entity.insuredInfo.surplusNum))
                    entity.insuredInfo.surplusNum = "0";
                if(StringUtils.isEmpty(entity.insuredInfo.surplusDay))
                    entity.insuredInfo.surplusDay = "0";

                // The label reads prefix, days, middle text, count and suffix. The lengths of the
                // first four pieces are passed with two colors so TextUtil gets the segment
                // boundaries; for example, days "12" adds a length of 2.
                mTestStatus.setText(TextUtil.getTextColorValue(getString(R.string.days_remaining) + entity.insuredInfo.surplusDay + getString(R.string.remaining_times)
                                + entity.insuredInfo.surplusNum + getString(R.string.times), getString(R.string.days_remaining).length(),
                        entity.insuredInfo.surplusDay.length() , getString(R.string.remaining_times).length(), entity.insuredInfo.surplusNum.length()
                        , getResources().getColor(R.color.title_back), getResources().getColor(R.color.text_black_light_dark)));
                isShowToast = false;
                isHaveData = true;
                mTvEnter.setEnabled(true);
                mTvRecord.setEnabled(true);
                // The insured info is saved through ShareManager only in case 3.
                ShareManager.setPregnant(this, entity.insuredInfo);
                break;
        }
    }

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
}
