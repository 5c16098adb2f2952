/*
 * Holds one cell of the photo grid, which shows either a stored picture or a camera tile depending
 * on the TalentListData's isCamera flag. For a photo, the camera view is hidden and the first
 * invitation picture is loaded rounded. For the camera tile, a tap asks for the camera permission
 * through PermissionRequest and then opens the talent publishing screen through ActivityStack.
 */
package com.beltatro.android_m.adapter;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import feedback.FeedbackItem;
import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.InvitationPictureListEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewHolder extends BaseViewHolder {


    /**
     * The context passed in by the adapter comes from its weak reference and may be null. It is
     * only used to decide whether a camera tap proceeds, while the permission request itself uses
     * the row's getContext().
     */
    private final Context context;
    private ImageView photoView;
    private View cameraView;
    private PhotoClickListener listener;

    public static final int TYPE_CAMERA = 5;
    public static final int TYPE_PHOTO = 6;

    @Override
    public void setData(Object o) {
        bindPhoto((TalentListData) o);
    }

    public PhotoViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_write_photo_left);
        this.context = context;
        photoView = $(R.id.tbv_write_photo);
        cameraView = $(R.id.tbv_write_camera);
    }

    public void bindPhoto(final TalentListData entity) {
        // A null item leaves the row exactly as it was last bound.
        if (entity == null) return;
        // Each branch sets cameraView's visibility explicitly, so a recycled cell switching
        // between the camera and photo kinds shows the right view.
        if (!entity.isCamera()) {
            cameraView.setVisibility(View.GONE);
            if (entity.getInvitationPictureList() != null && entity.getInvitationPictureList().size() > 0) {
                // Only the first picture in the list is shown. The element is cast to
                // InvitationPictureListEntity, so the list must hold that type.
                GlideImages.loadRoundedUrl(getContext(), photoView, "http://cdn.mall.example/images", ((InvitationPictureListEntity) entity.getInvitationPictureList().get(0)).picture, R.mipmap.placehold);

            } else {
                // An empty or missing picture list still goes through the loader with an empty
                // path, letting the placeholder replace any image left from a previous bind.
                GlideImages.loadRoundedUrl(getContext(), photoView, "http://cdn.mall.example/images", "", R.mipmap.placehold);
            }
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            cameraView.setVisibility(View.VISIBLE);
            cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context context1 = getContext();
                    // When the constructor context is null, the tap does nothing at all.
                    if (PhotoViewHolder.this.context != null) {
                        List<PermissionItem> permissions = new ArrayList<>();
                        // This is the single permission requested, with its display label and
                        // icon.
                        permissions.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                        PermissionRequest.with(context1)
                                .title(ResourceUtils.getString(R.string.permission_cus_title))
                                .permissions(permissions)
                                .message(ResourceUtils.getString(R.string.permission_cus_msg2))
                                .animStyle(R.style.PermissionAnimScale)
                                .callback(new PermissionCallback() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // onFinish and onGuarantee both open the publishing screen
                                        // with argument 0, while a deny or a close does nothing.
                                        ActivityStack.openPublishTalent(context1, 0);
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {

                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        ActivityStack.openPublishTalent(context1, 0);
                                    }
                                });
                    }

                }
            });
        }
    }

    public interface PhotoClickListener {
        void onItemClick(View v, int position, FeedbackItem imageUrl);
    }

}
