/*
 * Opens the phone dialer for a number once the CALL_PHONE runtime permission is granted. It uses
 * the CheckPermission builder to request the permission and to show a denied message that points
 * to system settings.
 */
package cn.solvelia.taifu.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.captain_miao.grantap.CheckPermission;
import com.example.captain_miao.grantap.listeners.PermissionListener;

public class PermissionUtil {
    public static void showTel(final Context context, String tel) {
        final String[] callPhonePermission = {Manifest.permission.CALL_PHONE,};
        CheckPermission.from(context)
                .setPermissions(callPhonePermission)
                .setRationaleConfirmText("Request Tel Permission")
                .setDeniedMsg("打电话权限被禁止，请在系统设置中打开")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void permissionGranted() {
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in;
                        // tel is appended unchanged, so the caller supplies the digits.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        context.startActivity(intent);
                    }

                    // Denial does nothing here beyond what CheckPermission itself shows.
                    @Override
                    public void permissionDenied() {
                    }

                }).check();
    }
}
