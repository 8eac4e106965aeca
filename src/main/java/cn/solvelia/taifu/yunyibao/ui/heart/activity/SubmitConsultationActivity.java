/*
 * Runs a screen with two modes chosen by the boolean intent extra "isReply": showing an expert's
 * reply to an earlier upload, or letting the user add a note and upload a recording. In reply
 * mode, the reply list is requested from SubmitConPresenter by the intent's "id", and showReply
 * later fills the reply views. In submit mode, the submit button opens a confirm dialog with the
 * remaining count minus one. Confirming runs uploadDataStart, which reads the recording's files,
 * stores the header-derived values on SystemDataManager and hands the files to
 * UploadDataPresenter. On success nextTo saves the new count and closes the screen, so
 * surplusTimes, set in onClick, must be computed before nextTo runs.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.retrofits.manager.SystemDataManager;
import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.SubmitConPresenter;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.UploadDataPresenter;
import cn.solvelia.taifu.yunyibao.ui.heart.adapter.ReplyAdapter;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.fragment.RecordFragment;
import cn.solvelia.taifu.yunyibao.ui.heart.https.FileFormat;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.UploadView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.am.YunbaoyiActivityManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SubmitConsultationActivity extends BaseActivity implements UploadView, View.OnClickListener {

    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_date_reply)
    TextView mTvDateReply;
    @BindView(R.id.tv_pregnant_reply)
    TextView mTvPregnantReply;
    @BindView(R.id.include_reply)
    LinearLayout mIncludeReply;
    @BindView(R.id.include_submit)
    RelativeLayout mIncludeSubmit;
    /**
     * Holds this instance so anonymous listeners and dialog builders can use it as their Context.
     */
    private SubmitConsultationActivity activity;
    @BindView(R.id.tv_note_numb)
    TextView mNoteNum;
    private int heightTdit;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Replaced in initView by the list held in RecordFragment's static field, so both then refer
     * to the same list object.
     */
    public ArrayList<RecordListItem> mDataItems = new ArrayList<>();
    String configId;
    String insuredId;
    String enquire;
    String audname;
    private int selectionEnd = 0;
    private boolean isShowInput = false;
    private UploadDataPresenter uploadDataPresenter;
    /**
     * Read once from the intent; true shows the reply layout and hides the submit layout, false
     * does the reverse and attaches the note counter.
     */
    private boolean isReply;
    /**
     * Remaining count after this upload, computed when submit is pressed and persisted only by
     * nextTo.
     */
    private int surplusTimes;
    ReplyAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitconsultation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        activity = this;
        mTvText.setText("专家判读");
        mImgBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        audname = getIntent().getStringExtra("audname");
        // Assigns the reference, not a copy; changes made through either field are visible through
        // the other.
        mDataItems = RecordFragment.mDataItems;
        isReply = getIntent().getBooleanExtra("isReply", false);
        if (isReply) {
            mIncludeReply.setVisibility(View.VISIBLE);
            mIncludeSubmit.setVisibility(View.GONE);
            SubmitConPresenter presenter = new SubmitConPresenter(this);
            // The reply arrives later through showReply; the request id comes from the "id" intent
            // extra.
            presenter.queryRepeatlist(getIntent().getStringExtra("id"));
            showDialog();
        } else {
            mEtNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Counter text is the current length over 200, e.g. 37 typed characters show
                    // "37/200".
                    mNoteNum.setText(s.length()+"/200");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;

            case R.id.tv_submit:
                LogUtils.d( ShareManager.getPregnant(activity).surplusNum);
                // The stored count is a string; for "5" this gives 4, which the dialog shows. A
                // non-numeric value makes Integer.parseInt throw NumberFormatException before any
                // dialog appears.
                surplusTimes = Integer.parseInt(ShareManager.getPregnant(activity).surplusNum) - 1;
                LogUtils.d(surplusTimes + "");
                MyDialog.Builder builder = new MyDialog.Builder(activity, getString(R.string.monitor_surplus_times) + surplusTimes + getString(R.string.times), true);
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the upload; the negative button just
                        // dismisses, so the stored count stays unchanged.
                        uploadDataStart();
                        dialog.dismiss();
                    }
                }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                break;
        }
    }

    /**
     * Builds the .mp3 and .fhr paths from audname under UtilConstants.DATA_FILE_PATH. When
     * FileFormat.fhrFileCreat returns null, nothing is uploaded and no dialog is shown.
     */
    public void uploadDataStart() {
        enquire = mEtNote.getText().toString();
        File wavF = new File(UtilConstants.DATA_FILE_PATH + audname+".mp3");
        if (wavF != null) {
            File fhrSF = new File(UtilConstants.DATA_FILE_PATH + audname+".fhr");
            if (fhrSF != null) {
                File fhrTF = FileFormat.fhrFileCreat(audname);
                if (fhrTF != null) {
                    // The converted file fhrTF is the one uploaded below, while the header is read
                    // from the source file fhrSF.
                    FileFormat.fhrFileFormatConversion(fhrTF, fhrSF);
                    //fhrTF数据处理完毕 可得介护头参数==========================
                    FhrHeader fh = new FhrHeader();
                    fh.readFromFile(fhrSF);
                    String begintm = null;
                    String tlong = null;
                    // Without a header, begintm and tlong stay null and are passed to
                    // SystemDataManager as null.
                    if (fh.isHaveHead()) {
                        String startTime = String.valueOf(fh.startTime);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // startTime is treated as epoch milliseconds and formatted to minute
                        // precision in the device's default time zone.
                        begintm = sdf.format(new Date(Long.parseLong(startTime)));
                        // Header bytes are excluded before dividing, e.g. a file of
                        // FhrHeader.LENGTH + 2400 bytes gives "100".
                        tlong = String.valueOf((fhrSF.length() - FhrHeader.LENGTH) / 24);
                    }
                    PerInfoEntity entity = ShareManager.getPregnant(this);
                    // These values go on the process-wide singleton before uploadHeart is called,
                    // which itself receives only the name and the two files.
                    SystemDataManager systemDataManager = SystemDataManager.getInstance();
                    systemDataManager.setMonitortime(begintm);
                    systemDataManager.setConfigId(entity.id);
                    systemDataManager.setEnquire(enquire);
                    systemDataManager.setDataduration(tlong);
                    systemDataManager.setPreweek(entity.preweek);
                    systemDataManager.setInsuredId(entity.insuredId);
                    uploadDataPresenter = new UploadDataPresenter(this);
                    LogUtils.i(audname);
                    uploadDataPresenter.uploadHeart(audname, fhrTF, wavF);
                    showDialog();
                }
            }
        }
    }


    @Override
    public void nextTo() {
        LogUtils.i(surplusTimes+"");
        PerInfoEntity entity = ShareManager.getPregnant(this);
        entity.surplusNum = String.valueOf(surplusTimes);
        ShareManager.setPregnant(this, entity);
        LogUtils.i(ShareManager.getPregnant(this).surplusNum);
        ShareManager.put(this, audname, true);
        showToast("上传成功");
        // Also finishes the RecordTocoPromptUploadActivity screen, so the user does not return to
        // it after this one closes.
        YunbaoyiActivityManager.finishFragmentActivity(RecordTocoPromptUploadActivity.class);
        Intent intent = new Intent("setToRecord");
        // LocalBroadcastManager delivers the "setToRecord" action only to receivers registered in
        // this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * The four view-state callbacks of UploadView are left empty, so this screen does not change
     * its layout for loading, content, error or empty states.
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
    public void showReply(ReplyEntity result) {
        mTvDateReply.setText(result.heartupload.uploadtime);
        mTvPregnantReply.setText(result.heartupload.enquire);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new ReplyAdapter(this, result.fiRepeat);
        mRecycleView.setAdapter(adapter);
    }
}
