package com.beltatro.android_m.permission;

import java.io.Serializable;

/**
 * One permission to ask for: the Manifest permission, the name shown for it and its icon.
 */
public class PermissionItem implements Serializable {

    /**
     * Serializable so the list can travel in the Intent to PermissionActivity; every field must
     * stay serializable.
     */
    public String permission;
    public String permissionName;
    public int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}
