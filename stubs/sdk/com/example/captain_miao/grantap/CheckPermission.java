/*
 * Stand-in for the permission library's CheckPermission (com.example.captain_miao.grantap), which
 * no registry serves: the builder PermissionUtil calls. check() asks the host for the permissions
 * not yet granted (through a headless fragment of the calling activity) and calls
 * permissionGranted or, with the denied message shown, permissionDenied by the answer.
 */
package com.example.captain_miao.grantap;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.example.captain_miao.grantap.listeners.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class CheckPermission {
    private final Context mContext;
    private String[] mPermissions = {};
    private String mDeniedMsg;
    private PermissionListener mListener;

    private CheckPermission(Context context) {
        mContext = context;
    }

    public static CheckPermission from(Context context) {
        return new CheckPermission(context);
    }

    public CheckPermission setPermissions(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    /** The text of the rationale dialog's button; this stand-in shows no rationale dialog. */
    public CheckPermission setRationaleConfirmText(String text) {
        return this;
    }

    public CheckPermission setDeniedMsg(String deniedMsg) {
        mDeniedMsg = deniedMsg;
        return this;
    }

    public CheckPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<String>();
        for (String permission : mPermissions) {
            if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mListener.permissionGranted();
        } else if (mContext instanceof Activity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mCheck = this;
            fragment.mMissing = missing.toArray(new String[0]);
            ((Activity) mContext).getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        } else {
            denied();
        }
    }

    private void denied() {
        if (mDeniedMsg != null) {
            Toast.makeText(mContext, mDeniedMsg, Toast.LENGTH_LONG).show();
        }
        mListener.permissionDenied();
    }

    /** Asks for the missing permissions once it is attached, and removes itself on the answer. */
    public static class RequestFragment extends Fragment {
        CheckPermission mCheck;
        String[] mMissing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // kept across a rotation, so the request is made once and the answer still finds it
            setRetainInstance(true);
            requestPermissions(mMissing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                mCheck.mListener.permissionGranted();
            } else {
                mCheck.denied();
            }
        }
    }
}
