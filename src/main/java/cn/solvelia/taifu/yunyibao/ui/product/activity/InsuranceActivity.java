/*
 * Shows the detail page of one insurance plan version, read from the intent extras "details" and
 * "itemdetails", and lets the user buy it, read its guarantee or protocol pages, call or view the
 * agent, and share it. initView asks InsurancePresent for agent data, and the view callback
 * showAgent then fills the banner, builds two matching rows of section tabs (one in the page, one
 * floating at the top) and stacks each section's images in mScrollViewLine. The image heights
 * reported to setHeightListener build LineHeights, which turns a tab index into a scroll offset in
 * moveLayout and a scroll offset back into a tab in onScrollChanged. The share data requested in
 * showAgent arrives in showQRcode and enables the share dialog and the QR overlay.
 */
package cn.solvelia.taifu.yunyibao.ui.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.util.permission.PermissionUtil;
import cn.solvelia.taifu.widget.banner.RecyclerViewBanner;
import cn.solvelia.taifu.widget.dialog.ShareDialog;
import cn.solvelia.taifu.widget.scrollview.ObservableScrollView;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.product.prensenter.InsurancePresent;
import cn.solvelia.taifu.yunyibao.feature.product.prensenter.SharePresenter;
import cn.solvelia.taifu.yunyibao.ui.center.activity.GuardDetailActivity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlanlistinfo;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureProcessFirstActivity;
import cn.solvelia.taifu.yunyibao.ui.product.entity.Advertise;
import cn.solvelia.taifu.yunyibao.ui.product.entity.AgentEntity;
import cn.solvelia.taifu.yunyibao.ui.product.entity.Productdetail;
import cn.solvelia.taifu.yunyibao.ui.product.entity.ShareEntity;
import cn.solvelia.taifu.yunyibao.ui.product.view.InsuranceView;
import cn.solvelia.taifu.yunyibao.uiframe.am.YunbaoyiActivityManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's InsuranceView and as the listener for clicks, overlay touches, scroll
 * changes and image heights, so all page state stays in the fields below.
 */
public class InsuranceActivity extends BaseActivity implements InsuranceView, View.OnClickListener, View.OnTouchListener, ObservableScrollView.ScrollViewListener, GlideUtil.OnHeightListener {
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.tv_guarantee_period)
    TextView mTvGuaranteePeriod;
    @BindView(R.id.tv_guarantee_limit)
    TextView mTvGuaranteeLimit;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_insurance_name)
    TextView mTvName;
    @BindView(R.id.tv_insurance_premium)
    TextView mTvPremium;
    @BindView(R.id.tv_phone)
    TextView mInsurancePhone;
    @BindView(R.id.tv_toubao)
    TextView mInsuranceTou;
    @BindView(R.id.tv_share)
    TextView mInsuranceShare;
    @BindView(R.id.view_title)
    View mViewTitle;
    @BindView(R.id.iv_banner)
    RecyclerViewBanner mIvBanner;
    @BindView(R.id.tv_name)
    TextView mInsuranceName;
    @BindView(R.id.iv_img)
    ImageView mInsuranceImg;
    @BindView(R.id.rl_broker)
    RelativeLayout mRlBroker;
    @BindView(R.id.line_details)
    LinearLayout mLineDetails;
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.tv_safeguard_details)
    TextView mTvSafeguardDetails;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.scrollViewLine)
    LinearLayout mScrollViewLine;
    @BindView(R.id.include_share)
    View mIncludeShare;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.iv_qrcode_share)
    ImageView mIvQrcodeShare;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_group_head)
    RadioGroup mRadioGroupHead;
    @BindView(R.id.include_view)
    RelativeLayout mIncludeView;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the highlighted tab; both tab rows share it, so whichever row reacts can reset the
     * colour of the old tab in both.
     */
    private int mIndex = 0;
    /**
     * True while the floating tab row is showing; it decides which row's check listener acts, so a
     * check mirrored into the other row does not run the logic a second time.
     */
    private boolean isHeadPost = false;
    /**
     * Becomes true after the first in-page tab selection, so the previous tab's colour is reset
     * only once a previous tab exists.
     */
    private boolean isChecked = false;
    /**
     * onScrollChanged syncs the tabs only while this is true; moveLayout holds it false around its
     * own scrollTo.
     */
    private boolean isScroll = true;
    /**
     * Banner height in pixels, width * 170 / 341; for a 1080 px wide screen that is about 538. The
     * title bar fades in over this scroll distance.
     */
    private float mIsTitleHeight;
    /**
     * Scroll offset at which the floating tab row appears and section 0 begins: banner height plus
     * the details block height, minus the size30 dimension.
     */
    private float mIsShowHeadHeight;
    private List<RadioButton> headButtons;
    private List<RadioButton> titleButtons;
    /**
     * Summed image height of each section, keyed by the section index as a string ("0", "1", ...).
     */
    private HashMap<String, Integer> LineHeights;
    private InsurancePresent present;
    private FinanceInsurePlaninfoversionEx planinfoversionInfo;
    private FinanceInsurePlanlistinfo planlistinfo;
    private AgentEntity agentEntity;
    private ShareEntity shareEntity;
    /**
     * Total number of section images to load; together with imgAdds it decides when the loading
     * dialog is dismissed.
     */
    private int imgNums = 0;
    private int imgAdds = 0;
    /**
     * When false, a tab check only changes highlights and does not scroll; it is set false around
     * programmatic checks.
     */
    private boolean scrollOnCheck;
    /**
     * True while the QR share overlay is visible, so the back key closes it instead of the page.
     */
    private boolean isShowShare;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Both extras must be present: planinfoversionInfo is read without a null check right away.
     */
    private void initView() {
        UMShareAPI.get(this);
        titleButtons = new ArrayList<>();
        headButtons = new ArrayList<>();
        LineHeights = new HashMap<>();
        mScrollView.setScrollViewListener(this);
        mImgRight.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mInsurancePhone.setOnClickListener(this);
        mInsuranceTou.setOnClickListener(this);
        mRlBroker.setOnClickListener(this);
        mInsuranceShare.setOnClickListener(this);
        mIvQrcodeShare.setOnClickListener(this);
        mIncludeShare.setOnTouchListener(this);
        mTvSafeguardDetails.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        planlistinfo = (FinanceInsurePlanlistinfo) getIntent().getSerializableExtra("details");
        planinfoversionInfo = (FinanceInsurePlaninfoversionEx) getIntent().getSerializableExtra("itemdetails");

        // Uses the same 341 and 170 figures that mIsTitleHeight is derived from below.
        setLayoutHeight(mIvBanner, 341, 170);
        mTvGuaranteePeriod.setText(planinfoversionInfo.validityperiod + "年");
        // Strips the "<br/>" tags from the content before showing it as plain text.
        mTvGuaranteeLimit.setText(planinfoversionInfo.content.replaceAll("<br/>", ""));
        mTvText.setText(planinfoversionInfo.type);
        mTvName.setText(planinfoversionInfo.type);
        mTvPremium.setText(planinfoversionInfo.totalguaranteecost);
        mTvProtocol.setText(TextUtil.getTextColorValue(getString(R.string.insurance_note), 8, getResources().getColor(R.color.text_black), getResources().getColor(R.color.title_back)));
        mIsTitleHeight = getWidth() * 170.0F / 341.0F;
        //视图树监听
        ViewTreeObserver vto = mLineDetails.getViewTreeObserver();
        // The listener is never removed, so mIsShowHeadHeight is recomputed on every layout pass
        // and follows later size changes of the details block.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIsShowHeadHeight = mIsTitleHeight + mLineDetails.getHeight() - getResources().getDimensionPixelSize(R.dimen.size30);
            }
        });

        present = new InsurancePresent(this);
        // The answer comes back through showAgent, which builds the rest of the page.
        present.getAgentinfo(planinfoversionInfo.id);

        // The loading dialog stays up until setHeightListener has counted every section image.
        showDialog();
    }


    /**
     * Builds the in-page tab row with one equal-width button per section; at 1080 px with 4
     * sections each button is 270 px wide. Called only with a non-empty list, and before
     * initRadioButtonHead, so headButtons is still empty during the first check.
     */
    private void initRadioButton(ArrayList<Productdetail> productdetails) {
        // 动态创建单选按钮
        int width = (int) (getWidth() / productdetails.size());
        for (int i = 0; i < productdetails.size(); i++) {
            Productdetail productdetail = productdetails.get(i);
            RadioButton radioButton = new RadioButton(this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, RadioGroup.LayoutParams.MATCH_PARENT);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(productdetail.name);
            radioButton.setTextSize(13);
            radioButton.setMaxLines(2);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(getResources().getColor(R.color.text_black_light_dark));
            radioButton.setBackgroundResource(R.drawable.main_title_bg_line);
            radioButton.setBackgroundResource(R.drawable.main_title_bg_line);
            titleButtons.add(radioButton);
            mRadioGroup.addView(radioButton);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only reacts while the floating row is hidden; otherwise the head row's listener
                // is the one driving and this row is just being mirrored.
                int RadiobuttonId = group.getCheckedRadioButtonId();//得到单选的Id值
                final RadioButton bt = ((RadioButton) group.findViewById(RadiobuttonId));
                bt.setTextColor(getResources().getColor(R.color.title_back));
                if (!isHeadPost) {
                    if (isChecked) {
                        titleButtons.get(mIndex).setTextColor(getResources().getColor(R.color.text_black));
                        headButtons.get(mIndex).setTextColor(getResources().getColor(R.color.text_black));
                    }
                    isChecked = true;
                    mIndex = group.indexOfChild(bt);
                    // Mirrors the selection into the head row, whose listener ignores it while
                    // isHeadPost is false.
                    if (headButtons.size() > 0) {
                        headButtons.get(mIndex).setChecked(true);
                    }
                    if (scrollOnCheck) {
                        moveLayout(mIndex);
                    }
                    scrollOnCheck = true;
                }
            }
        });
        // Fires the listener above once: index 0 is recorded, nothing scrolls, and scrollOnCheck becomes
        // true.
        titleButtons.get(0).setChecked(true);
    }

    /**
     * Builds the floating tab row as a copy of the in-page row; buttons at the same index stand
     * for the same section.
     */
    private void initRadioButtonHead(ArrayList<Productdetail> productdetails) {
        // 动态创建单选按钮
        int width = (int) (getWidth() / productdetails.size());
        for (int i = 0; i < productdetails.size(); i++) {
            Productdetail productdetail = productdetails.get(i);
            RadioButton radioButton = new RadioButton(this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, RadioGroup.LayoutParams.MATCH_PARENT);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(productdetail.name);
            radioButton.setTextSize(13);
            radioButton.setMaxLines(2);
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextColor(getResources().getColor(R.color.text_black_light_dark));
            radioButton.setBackgroundResource(R.drawable.main_title_bg_line);
            headButtons.add(radioButton);
            mRadioGroupHead.addView(radioButton);
        }

        mRadioGroupHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int RadiobuttonId = group.getCheckedRadioButtonId();//得到单选的Id值
                final RadioButton bt = ((RadioButton) group.findViewById(RadiobuttonId));
                bt.setTextColor(getResources().getColor(R.color.title_back));
                // Only reacts while the floating row is showing; the check it copies into the
                // in-page row is then ignored by that row's listener.
                if (isHeadPost) {
                    if (isChecked) {
                        titleButtons.get(mIndex).setTextColor(getResources().getColor(R.color.text_black));
                        headButtons.get(mIndex).setTextColor(getResources().getColor(R.color.text_black));
                    }
                    mIndex = group.indexOfChild(bt);
                    titleButtons.get(mIndex).setChecked(true);
                    if (scrollOnCheck) {
                        moveLayout(mIndex);
                    }
                }

            }
        });

        // Normally runs while isHeadPost is false, so this initial check only colours tab 0 and
        // does not scroll.
        headButtons.get(0).setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_toubao:
                // Passes the same two extras this page was opened with on to the purchase flow.
                startActivity(new Intent(this, InsureProcessFirstActivity.class).putExtra("details", planlistinfo).putExtra("itemdetails", planinfoversionInfo));
                break;
            case R.id.tv_safeguard_details:
                Intent intent = new Intent(this, GuardDetailActivity.class);
                // Guarantee details open as type 0 with the plan list id and plan code; the
                // protocol below opens as type 1 with the version id.
                intent.putExtra("id", planlistinfo.id);
                intent.putExtra("productcode", planinfoversionInfo.plancode);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_protocol:
                Intent intent2 = new Intent(this, GuardDetailActivity.class);
                intent2.putExtra("id", planinfoversionInfo.id);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.img_backAdd:
                finish();
                break;
            // There is no break here, so tapping the QR share icon hides the overlay and then
            // opens the same share dialog as the top-right icon.
            case R.id.iv_qrcode_share:
                mIncludeShare.setVisibility(View.GONE);
            case R.id.img_right:
                isShowShare = false;
                // Any exception while building or showing the dialog is printed and the dialog is
                // simply not shown.
                try {
                    ShareDialog dialog = new ShareDialog(this, new ShareDialog.WechatClick() {
                        @Override
                        public void onWechatClick(int type) {
                            // Nothing to share until the share request has answered.
                            if (shareEntity == null) {
                                return;
                            }
                            LogUtils.d(planinfoversionInfo.imgurl);
                            // The thumbnail is the plan image path appended to a fixed host; the
                            // link is the URL from the share response, and the title is "list
                            // title-version type".
                            UMImage thumb = new UMImage(InsuranceActivity.this, "http://insurancesales.example" + planinfoversionInfo.imgurl);
                            UMWeb web = new UMWeb(shareEntity.url);
                            web.setTitle(planlistinfo.title + "-" + planinfoversionInfo.type);//标题
                            web.setThumb(thumb);  //缩略图
                            // Type 0 shares to WEIXIN_CIRCLE and any other type to WEIXIN; both
                            // report through umShareListener.
                            if (type == 0) {
                                new ShareAction(InsuranceActivity.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                            } else {
                                new ShareAction(InsuranceActivity.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(umShareListener)
                                        .share();
                            }
                        }
                    }, (int) getWidth());
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.setCancelable(true);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rl_broker:
                Intent intent1 = new Intent(this, AgentActivity.class);
                // Depends on agentEntity, which is only set once showAgent has run.
                intent1.putExtra("entity", agentEntity.fiPlanagent);
                intent1.putExtra("proId", planlistinfo.id);
                intent1.putExtra("type", planinfoversionInfo.type);
                startActivity(intent1);
                break;
            case R.id.tv_phone:
                PermissionUtil.showTel(this, agentEntity.fiPlanagent.mobile);
                break;
            case R.id.tv_share:
                // The QR overlay opens once the share request has answered.
                if (shareEntity == null) {
                    break;
                }
                isShowShare = true;
                mIncludeShare.setVisibility(View.VISIBLE);
                GlideUtil.displayImage(this, shareEntity.imgurl, mIvQrcode);
                break;
            default:
                break;
        }
    }


    /**
     * Releases the share API instance obtained in initView and drops the section heights.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        YunbaoyiActivityManager.removeFragmentActivity(this);
        LineHeights.clear();
        LineHeights = null;
        UMShareAPI.get(this).release();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showAgent(final AgentEntity entity) {
        // Share data is requested only once agent info has arrived; shareEntity stays null until
        // showQRcode runs, and both share paths do nothing until then.
        SharePresenter present = new SharePresenter(this);
        present.doctorshare(planinfoversionInfo.id, accountId, planlistinfo.id);
        showDialog();
        agentEntity = entity;
        mInsuranceName.setText(entity.fiPlanagent.realname);
        mIvBanner.isShowIndicatorPoint(true);
        mIvBanner.setRvBannerDatas(entity.advertise);
        mIvBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
            @Override
            public void switchBanner(int position, ImageView bannerView) {
                // The position is wrapped by the ad count; with 3 ads, position 7 loads ad 1.
                Glide.with(bannerView.getContext())
                        .load("http://insurancesales.example" + entity.advertise.get(position % entity.advertise.size()).imgurl)
                        .placeholder(R.drawable.zhanwei_da_xiangqing)
                        .error(R.drawable.zhanwei_da_xiangqing)
                        .fitCenter()
                        .into(bannerView);
            }
        });

        // Counts all section images first so imgNums is complete before any height report can
        // arrive.
        if (entity.productDetails.size() != 0) {
            for (int i = 0; i < entity.productDetails.size(); i++) {
                imgNums += entity.productDetails.get(i).advertise.size();
                // Each section starts at height 0, so tab jumps and the scroll work before its
                // images report their heights.
                LineHeights.put(String.valueOf(i), 0);
            }
            //radiogroup
            ArrayList<Productdetail> productdetails = (ArrayList<Productdetail>) entity.productDetails;
            initRadioButton(productdetails);
            initRadioButtonHead(productdetails);

            // The section index i goes with each image load, and setHeightListener adds the
            // reported heights under the index string it receives.
            GlideUtil util = new GlideUtil(this);
            util.setOnHeightListenr(this);
            for (int i = 0; i < entity.productDetails.size(); i++) {
                for (int j = 0; j < entity.productDetails.get(i).advertise.size(); j++) {
                    Advertise advertise = entity.productDetails.get(i).advertise.get(j);
                    ImageView image = new ImageView(this);
                    LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    image.setLayoutParams(layoutParamsText);
                    util.loadIntoUseFitWidth(this, i, "http://insurancesales.example" + advertise.imgurl, R.drawable.zhanweii_zixunxiao, image);
                    // Images are appended section by section, so the sections sit one after
                    // another and their summed heights give each section's start.
                    mScrollViewLine.addView(image);
                }
            }
        } else {
            // With no sections there are no tabs or images; headButtons stays empty, and
            // onScrollChanged then never shows the floating row.
            mRadioGroup.setVisibility(View.GONE);
            mScrollViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls so that tab index's section starts at the floating tab row. The target is
     * mIsShowHeadHeight plus the summed heights of all earlier sections: with sections of 800 and
     * 1200, index 2 goes to mIsShowHeadHeight + 2000. Only indexes 0 to 3 move. Each earlier
     * section counts with the heights its images have reported so far.
     */
    private void moveLayout(int index) {
        // Marks the floating row as active before scrolling, so further check changes are handled
        // by the head row's listener.
        isHeadPost = true;
        isScroll = false;
        switch (index) {
            case 0:
                mScrollView.scrollTo(0, (int) mIsShowHeadHeight);
                break;
            case 1:
                mScrollView.scrollTo(0, (int) mIsShowHeadHeight + LineHeights.get("0"));
                break;
            case 2:
                mScrollView.scrollTo(0, (int) mIsShowHeadHeight + LineHeights.get("0") + LineHeights.get("1"));
                break;
            case 3:
                mScrollView.scrollTo(0, (int) mIsShowHeadHeight + LineHeights.get("0") + LineHeights.get("1") + LineHeights.get("2"));
                break;
            default:
                break;
        }
        isScroll = true;
    }

    @Override
    public void setHeightListener(String index, int height) {
        int heightOld = 0;
        if (LineHeights.containsKey(index)) {
            heightOld = LineHeights.get(index);
        }
        LineHeights.put(index, heightOld + height);
        imgAdds++;
        // Once every counted image has reported, the loading dialog is dismissed.
        if (imgAdds == imgNums) {
            dismissDialog();
        }
    }

    @Override
    public void showQRcode(ShareEntity entity) {
        // If images are still loading, the loading dialog is shown again, because this answer can
        // arrive before the images finish.
        if (imgAdds != imgNums) {
            showDialog();
        }
        // From here on both share paths in onClick are active.
        shareEntity = entity;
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

    /**
     * Any touch on the overlay hides it and is consumed by returning true, so it does not reach
     * the views beneath.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mIncludeShare.setVisibility(View.GONE);
        isShowShare = false;
        return true;
    }

    /**
     * Only a successful share gives feedback, as a toast; start, error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the overlay open, back only closes it and returns false; otherwise the page is
        // finished before the default handling runs.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowShare) {
                    mIncludeShare.setVisibility(View.GONE);
                    isShowShare = false;
                    return false;
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Fades the title bar in linearly; with mIsTitleHeight 538, y = 269 gives an alpha of 0.5,
        // and beyond 538 it stays opaque.
        if (y <= 0) {
            mTvText.setAlpha(0);
            mViewTitle.setAlpha(0f);
        } else if (y > 0 && y <= mIsTitleHeight) {
            float scale = (float) y / mIsTitleHeight;
            mTvText.setAlpha(scale);
            mViewTitle.setAlpha(scale);
        } else {
            mViewTitle.setAlpha(1f);
            mTvText.setAlpha(1f);
        }
        // Above the threshold the floating row is hidden and reset to tab 0. scrollOnCheck is false
        // around that check so the reset does not scroll the page.
        if (y < (int) mIsShowHeadHeight) {
            scrollOnCheck = false;
            // Before the agent data arrives, or with no sections, there are no buttons.
            if (headButtons.size() > 0) {
                headButtons.get(0).setChecked(true);
            }
            mRadioGroupHead.setVisibility(View.GONE);
            isHeadPost = false;
            scrollOnCheck = true;
        } else {
            if (headButtons.size() != 0) {
                mRadioGroupHead.setVisibility(View.VISIBLE);
                isHeadPost = true;
            }
        }
        // Picks the floating tab from the offset by testing section starts in ascending order, so
        // the last start passed wins; with mIsShowHeadHeight 900 and sections of 800 and 1200, y =
        // 2500 selects tab 1 and y = 3000 selects tab 2. Only up to four sections are handled.
        if (isHeadPost && isScroll) {
            scrollOnCheck = false;
            if (agentEntity.productDetails.size() >= 2) {
                if (y >= (int) mIsShowHeadHeight + LineHeights.get("0")) {
                    headButtons.get(1).setChecked(true);
                } else {
                    headButtons.get(0).setChecked(true);
                }
                if (agentEntity.productDetails.size() >= 3) {
                    if (y >= (int) mIsShowHeadHeight + LineHeights.get("0") + LineHeights.get("1")) {
                        headButtons.get(2).setChecked(true);
                    }
                    if (agentEntity.productDetails.size() == 4) {
                        if (y >= (int) mIsShowHeadHeight + LineHeights.get("0") + LineHeights.get("1") + LineHeights.get("2")) {
                            headButtons.get(3).setChecked(true);
                        }
                    }
                }
            }
            // At the very bottom (scroll offset plus visible height equal to the content height)
            // the last tab is chosen, even when the last section is too short for its start to
            // reach the threshold.
            if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
                headButtons.get(agentEntity.productDetails.size() - 1).setChecked(true);
            }
            scrollOnCheck = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner's automatic paging runs only while the page is in the foreground.
        mIvBanner.setPlaying(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIvBanner.setPlaying(true);
    }
}
