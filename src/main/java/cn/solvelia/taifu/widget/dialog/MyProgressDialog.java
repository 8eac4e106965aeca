/*
 * Wraps an AlertDialog that shows a titled progress bar and is shown as soon as it is constructed.
 * Callers can drive progress directly as a value, as a length converted against totalLen, or
 * through two internal threads. progressStart launches one thread that raises mProgress by one
 * every 100 ms and another that copies mProgress into the bar; both dismiss the dialog once it
 * reaches 100. mProgress is volatile so that the copying thread sees the counter's updates.
 */
package cn.solvelia.taifu.widget.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solvelia.taifu.widget.R;

public class MyProgressDialog {


    //正在加载的进度栏
    private ProgressBar mProgressBar;
    //标题
    private TextView mTextView;

    //对话框
    private AlertDialog mDialog;
    private AlertDialog.Builder mBuilder;

    private Context context;

    private String title;

    //总长度，外部传入
    private int totalLen = 1;
    //当前长度
    private int currentLen = 0;

    //当前进度，百分之几，0-100
    private volatile int mProgress = 0;
    //当前进度二
    private int mSecondaryProgress = 0;
    //进度最大值
    private int mMax = 100;
    //进度条是否显示
    private int mVisibility = View.VISIBLE;

    /**
     * @param context
     * @param title   dialog title
     */
    @SuppressLint("InflateParams")
    public MyProgressDialog(Context context, String title) {
        this.context = context;
        this.title = title;
        mBuilder = new AlertDialog.Builder(context);
        mDialog = mBuilder.create();
        mDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is replaced with the custom layout, and
        // the progress bar and title are looked up from that window afterwards.
        mDialog.show();
        View mView = LayoutInflater.from(context).inflate(R.layout.my_prgdlg_layout, null);
        int width = (int) context.getResources().getDimension(R.dimen.size280);
        int height = (int) context.getResources().getDimension(R.dimen.size36);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width, height);
        Window mWindow = mDialog.getWindow();
        mWindow.setContentView(mView);
        mProgressBar = (ProgressBar) mWindow.findViewById(R.id.progressBar);
        mTextView = (TextView) mWindow.findViewById(R.id.progressTitle);
        mTextView.setText(title);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }


    /**
     * Spins without sleeping, copying mProgress into the bar until it reaches 100, then dismisses
     * the dialog.
     */
    private Thread progressRun = new Thread() {
        @Override
        public void run() {
            while (mProgress < 100) {
                mProgressBar.setProgress(mProgress);
            }
            dismiss();
        }
    };

    private Thread progressCount = new Thread() {
        @Override
        public void run() {
            while (mProgress < 100) {
                // Counts from the current mProgress up to 100 at one step per 100 ms, so starting
                // from 0 it takes about 10 seconds.
                mProgress++;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
    };

    /**
     * Each thread object can be started only once, so a second call throws
     * IllegalThreadStateException from Thread.start.
     */
    public void progressStart() {
        progressRun.start();
        progressCount.start();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        mTextView.setText(title);
    }

    public int getmProgress() {
        return mProgress;
    }

    public void setmProgress(int mProgress) {
        this.mProgress = mProgress;
        mProgressBar.setProgress(mProgress);
    }

    public int getmSecondaryProgress() {
        return mSecondaryProgress;
    }

    public void setmSecondaryProgress(int mSecondaryProgress) {
        this.mSecondaryProgress = mSecondaryProgress;
        mProgressBar.setSecondaryProgress(mSecondaryProgress);
    }

    public int getmMax() {
        return mMax;
    }

    public void setmMax(int mMax) {
        this.mMax = mMax;
        mProgressBar.setMax(mMax);
    }

    public int getTotalLen() {
        return totalLen;
    }

    public void setTotalLen(int totalLen) {
        this.totalLen = totalLen;
        // Changing totalLen only re-applies the current mMax to the bar; the progress already
        // shown is not recomputed until setCurrentLen is called.
        setmMax(mMax);
    }

    public int getCurrentLen() {
        return currentLen;
    }

    public void setCurrentLen(int currentLen) {
        this.currentLen = currentLen;
        setmProgress(lenthToHundrad(currentLen));
    }

    /**
     * 长度转换为百分比，百分比算法mMax*len/totalLen
     *
     * @param len 长度
     * @return 按mMax换算后的进度
     */
    public int lenthToHundrad(int len) {
        // Integer arithmetic truncates: with mMax 100, len 37 and totalLen 150, 3700 / 150 gives
        // 24. A totalLen of 0 throws ArithmeticException, and because the product is taken before
        // dividing, a large len times mMax can overflow int.
        return mMax * len / totalLen;
    }


}
