package com.beltatro.android_m.permission;

/**
 * The answer to a PermissionRequest.
 */
public interface PermissionCallback {

    /** The user closed the request without asking the system. */
    void onClose();

    /** Every permission asked for is granted. */
    void onFinish();

    /** The permission at position among those asked for was refused. */
    void onDeny(String permission, int position);

    /** The permission at position among those asked for was granted. */
    void onGuarantee(String permission, int position);
}
