/*
 * Shows one health-info article. initWidgetControls reads the article id and a head flag from the
 * launching Intent and asks ResarticlePresenter for either heading content or consult content;
 * setData, the ResarticleView callback, fills the title, optional time, header image and HTML
 * body. isHead decides both which request runs and whether the time is shown, so it is read before
 * the request.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.healthinfo.presenter.ResarticlePresenter;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.view.ResarticleView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

/**
 * 健康资讯文章内容详情页
 */
public class ResarticleActivity extends BaseActivity implements View.OnClickListener, ResarticleView {

    @BindView(R.id.img_backAdd)
    ImageView btn_back;

    @BindView(R.id.image_article)
    ImageView image_article;

    @BindView(R.id.textview_article_title)
    TextView textview_article_title;

    @BindView(R.id.textview_article_content)
    TextView textview_article_content;

    @BindView(R.id.tv_text)
    TextView mTvText;

    @BindView(R.id.textview_article_time)
    TextView textview_article_time;

    /**
     * Set once from the head extra; false when the extra is absent.
     */
    private boolean isHead;

    private ResarticlePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resarticle);
        ButterKnife.bind(this);
        initWidgetControls();
    }

    private void initWidgetControls() {
        btn_back.setOnClickListener(this);
        mTvText.setText(getString(R.string.health_info));

        setLayoutHeight(image_article, 9, 5);
        presenter = new ResarticlePresenter(this);
        String id = getIntent().getStringExtra("id");
        isHead = getIntent().getBooleanExtra("head", false);
        // An Intent with head=true calls getHeadingCon(id); with no head extra the default false
        // leads to getConsultCon(id).
        if(isHead){
            presenter.getHeadingCon(id);
        }else{
            presenter.getConsultCon(id);
        }
        showDialog();
    }

    @Override
    public void setData(ResarticleEntity entity) {
        ResarticleEntity.ResarticleInfo info = entity.content;
        textview_article_title.setText(info.title);
        // Heading articles never get a creation time; the time view is left untouched for them.
        if(!isHead){
            textview_article_time.setText(info.createtime);
        }
        // The image path from info.imgurl is appended to a fixed host prefix;
        // R.drawable.zhanweii_zixunda is passed to GlideUtil alongside it.
        GlideUtil.displayImage(this,"http://insurancesales.example" + info.imgurl,image_article,R.drawable.zhanweii_zixunda);
        // The regex matches the literal text backslash-r-backslash-n, not real line breaks:
        // contents written as a\r\nb with visible backslashes become ab, and trim then strips
        // outer whitespace.
        String content = info.contents.replaceAll("\\\\r\\\\n","").trim();
        mImageGetter = new NetworkImageGetter(textview_article_content, content);
        // Html.fromHtml calls the image getter for each img tag in content; with a null tag
        // handler, unknown tags are ignored.
        textview_article_content.setText(Html.fromHtml(content, mImageGetter, null));
    }

    /**
     * Empty, like the other three BaseContentView state callbacks below.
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
        }
    }
}
