/*
 * Shows the monitor's "me" tab. onCreateView inflates the layout, has ButterKnife fill the view
 * fields and hooks both rows to this fragment. Every resume refills the note with the stored
 * person's insured name. A tap either opens the personal information screen or finishes the
 * hosting activity.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MenuPersonalInfoActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The "me" tab of the monitor: the pregnant person, a row to her information and a row that
 * leaves the monitor.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.circle_image)
    CircleImageView mCircleImage;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.mine_note)
    TextView mMineNote;
    @BindView(R.id.rl_information)
    RelativeLayout mRlInformation;
    @BindView(R.id.rl_remove)
    RelativeLayout mRlRemove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_home, container, false);
        // The @BindView fields stay null until this bind, so the click listeners below can only be
        // set after it.
        ButterKnife.bind(this, view);
        mRlInformation.setOnClickListener(this);
        mRlRemove.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume rather than once, so a name changed on the information screen
        // shows when the user comes back.
        mMineNote.setText(ShareManager.getPregnant(getActivity()).insuredName);
    }

    @Override
    public void onClick(View v) {
        // Only two rows get this listener, so any other view is the remove row, which finishes the
        // whole activity and not just this tab.
        if (v == mRlInformation) {
            startActivity(new Intent(getActivity(), MenuPersonalInfoActivity.class));
        } else {
            getActivity().finish();
        }
    }
}
