/*
 * Stand-in for the permission library's PermissionListener
 * (com.example.captain_miao.grantap.listeners): the answer to CheckPermission.check().
 */
package com.example.captain_miao.grantap.listeners;

public interface PermissionListener {
    void permissionGranted();

    void permissionDenied();
}
