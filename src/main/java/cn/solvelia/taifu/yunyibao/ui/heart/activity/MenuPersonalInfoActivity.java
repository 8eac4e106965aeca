/*
 * Lets the user pick a pregnant person from a server list, set an expected delivery date and save
 * the choice. initView asks MenuPerInfoPresenter for the list; showData then builds the picker
 * names, finds the stored person's position and fills the form from ShareManager. Tapping the name
 * opens a ChooseDialog whose choice updates the fields and index, and save sends the chosen
 * entry's id and date through MenuPerKeepPresenter. nextTo receives the server reply, stores the
 * chosen entry with its dates in ShareManager and finishes. The fields entity and index link these
 * steps. With a "from" extra, the stored person is reset first and MainActivity opens on its
 * monitor page after saving.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.choosedialog.ChooseUtil;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.ChooseDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.MenuPerInfoPresenter;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.MenuPerKeepPresenter;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.MenuPerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.MenuPerView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import com.alibaba.fastjson.JSONObject;

public class MenuPersonalInfoActivity extends BaseActivity implements MenuPerView, View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.pregnant_name)
    TextView mPregnantName;
    @BindView(R.id.pregnant_age)
    TextView mPregnantAge;
    @BindView(R.id.tv_expected_date)
    TextView mExpectedDate;
    @BindView(R.id.dor_hospital)
    TextView mDorHospital;
    @BindView(R.id.dor_name)
    TextView mDorName;
    @BindView(R.id.tv_preserved)
    TextView mTvPreserved;

    MenuPerInfoPresenter presenter;
    private String fromActivity;
    private String[] pregnantNames;
    /**
     * Position of the chosen person in entity.insuredInfo: the stored person's when the form is
     * filled from her, else 0 until someone is picked.
     */
    private int index;
    /**
     * The last list received in showData; null until then, and the save handler checks for that
     * before reading it.
     */
    private MenuPerInfoEntity entity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_personal_information);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText("孕妇信息");
        mImgBack.setOnClickListener(this);
        mPregnantName.setOnClickListener(this);
        mExpectedDate.setOnClickListener(this);
        mTvPreserved.setOnClickListener(this);
        /**
         * 带有来源页面时，先清空已保存的孕妇信息
         * */
        fromActivity = getIntent().getStringExtra("from");
        if (!StringUtils.isEmpty(fromActivity)) {
            // Writing a fresh PerInfoEntity replaces the stored person before the list loads, so
            // showData matches the list against that entry instead of the earlier choice.
            PerInfoEntity entity = new PerInfoEntity();
            ShareManager.setPregnant(this, entity);
        }

        presenter = new MenuPerInfoPresenter(this);
        // The list arrives later through showData; accountId is inherited from BaseActivity.
        presenter.getMaternity(accountId);
        showDialog();
    }

    @Override
    public void showData(MenuPerInfoEntity entity) {
        this.entity = entity;
        PerInfoEntity pregnant = ShareManager.getPregnant(this);
        // pregnantNames runs parallel to insuredInfo, so a picker position is also an insuredInfo
        // position. If the stored id matches entry 2 of 3, index becomes 2; with no match, index
        // keeps its old value, 0 at first.
        pregnantNames = new String[entity.insuredInfo.size()];
        for(int i = 0; i < entity.insuredInfo.size(); i++){
            pregnantNames[i] = entity.insuredInfo.get(i).insuredName;
            if (pregnant != null && entity.insuredInfo.get(i).id.equals(pregnant.id)) {
                index = i;
            }
        }
        // The form is filled from the stored person, not the list entry, so it shows whatever
        // ShareManager held.
        setData(pregnant);

    }

    /**
     * 上传服务器的返回
     * */
    @Override
    public void nextTo(JSONObject result) {

        PerInfoEntity perInfoEntity = entity.insuredInfo.get(index);
        if(ShareManager.getPregnant(this) != null && !perInfoEntity.insuredName.equals(ShareManager.getPregnant(this).insuredName)){
            Utils.deleteAllFiles();
        }

        perInfoEntity.expectDate =  mExpectedDate.getText().toString();

        // The date text comes from the form, while "expectday" comes from the server's reply.
        perInfoEntity.expectday = result.getString("expectday");

        ShareManager.setPregnant(this,perInfoEntity);

        if(!StringUtils.isEmpty(fromActivity)){ /** 带有来源页面时，打开首页的监测页*/
            Intent intent = new Intent(this,MainActivity.class);
            // Page 0 is the value that MainActivity.initView maps to its monitor tab.
            intent.putExtra("currentPage", 0);
            this.startActivity(intent);
        }
        this.finish();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.tv_preserved:
                // An empty date, or a list not yet loaded or empty, stops the save with a toast.
                // Otherwise the id of the entry at index is sent with the date.
                String date = mExpectedDate.getText().toString();
                if (StringUtils.isEmpty(date)) {
                    showToast("请输入预产期！");
                    break;
                }
                if (entity == null || entity.insuredInfo.isEmpty()) {
                    showToast("请选择孕妇！");
                    break;
                }
                MenuPerKeepPresenter perKeepPresenter = new MenuPerKeepPresenter(this);
                perKeepPresenter.saveHeartConfig(accountId, entity.insuredInfo.get(index).id, date);
                showDialog();

                break;
            case R.id.pregnant_name:
                // Until showData has run, or when the list is empty, tapping the name does
                // nothing.
                if (pregnantNames == null || pregnantNames.length == 0) {
                    break;
                }
                getChoosePregnant(this, pregnantNames, mPregnantName, getWidth(), getHeight());
                break;
            case R.id.tv_expected_date:
                ChooseUtil.getExpectDate(this, mExpectedDate, getWidth(), getHeight());
                break;
            default:
                break;
        }
    }

    private void setData(PerInfoEntity infoEntity) {
        // A null entity leaves every field as it was.
        if(infoEntity != null){
            mPregnantName.setText(infoEntity.insuredName);
            mPregnantAge.setText(infoEntity.age);
            mExpectedDate.setText(infoEntity.expectDate);
            mDorHospital.setText(infoEntity.organization);
            mDorName.setText(infoEntity.doctor);
        }
    }

    /**
     * 孕妇列表
     */
    private void getChoosePregnant(final Context context, final String[] names, final TextView textView, float width, float height) {
        // The callback's position indexes both names and entity.insuredInfo; it fills the form
        // from that entry and stores it in index for the save. If building or showing the dialog
        // throws, the trace is printed and no dialog appears.
        try {
            ChooseDialog dialog = new ChooseDialog(context, names, new ChooseDialog.PrioListenerMedMeal() {
                @Override
                public void refreshMedMeal(int amount) {
                    textView.setText(names[amount]);
                    setData(entity.insuredInfo.get(amount));
                    index = amount;
                }
            }, (int) width, (int) height);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle); // 添加动画

            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
