/*
 * RecyclerView adapter for a photo grid that keeps one photo at a time as the pick. It extends the
 * photo picker's SelectableAdapter and reads the current folder's photos and the shared
 * selectedPhotos list from it. A tap on a photo or on its selection mark removes the photo at
 * lastSelectedPosition from selectedPhotos, appends the tapped photo, refreshes both cells and
 * stores the new position. A photo tap reports to the PicSelectListener first, and a mark tap can
 * be refused by the OnItemCheckListener. getSelectedPaths later reads the file paths of the
 * selection in list order.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.talent.fragment.TalentPicSelectedFragment.PicSelectListener;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.event.OnItemCheckListener;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.adapter.SelectableAdapter;

public class ImgselectGirdAdapter extends SelectableAdapter {

    public static final int TYPE_ADD = 100;
    public static final int TYPE_PHOTO = 101;

    private Context context;
    private LayoutInflater inflater;

    private OnItemCheckListener selectListener = null;
    private PicSelectListener pickListener = null;
    private View.OnClickListener addClickListener = null;

    private boolean showCamera = true;
    /**
     * Index of the photo currently held as the pick, starting at 0. The first tap elsewhere
     * therefore removes the photo at 0 from selectedPhotos, and List.remove leaves the list
     * unchanged if that photo was not in it.
     */
    private int lastSelectedPosition = 0;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder always builds a PhotoViewHolder.
        bindPhoto((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    public ImgselectGirdAdapter(Context context, List<PhotoDirectory> photoDirectories) {
        // Stored in the inherited field. getItemCount checks its size before it counts any photos.
        this.photoDirectories = photoDirectories;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PHOTO;

    }


    public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.item_sendnote_imggird, parent, false);
        PhotoViewHolder vh = new PhotoViewHolder(itemView);
        // An add cell hides the selection mark, centers its image and sends taps to
        // addClickListener when one is set.
        if (viewType == TYPE_ADD) {
            vh.selectedView.setVisibility(View.GONE);
            vh.photoView.setScaleType(ScaleType.CENTER);
            vh.photoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onClick(v);
                    }
                }
            });
        }

        return vh;
    }

    public void bindPhoto(final PhotoViewHolder holder, final int position) {
        // The photo list and the checked state are captured at bind time, and the click handlers
        // below use these captured values rather than fresh ones.
        final List<Photo> photoEntries = getCurrentPhotos();
        final Photo photoDirectory = photoEntries.get(position);

        String path = "file://" + photoDirectory.getPath();

        Glide.with(context)
                .load(path)
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(holder.photoView);

        // The selected state drives both views and the overlay. notifyItemChanged rebinds a cell
        // so it picks up a new state.
        final boolean isChecked = isSelected(photoDirectory);
        holder.selectedView.setSelected(isChecked);
        holder.photoView.setSelected(isChecked);
        if (isChecked) {
            holder.overlayView.setVisibility(View.VISIBLE);
        } else {
            holder.overlayView.setVisibility(View.GONE);
        }
        holder.photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick listener set, a photo tap changes nothing.
                if (pickListener != null) {
                    pickListener.onPicSelected(v, position, shouldShowCamera());
                    // For example, with lastSelectedPosition 0 and a tap at 3: the photo at 0
                    // leaves selectedPhotos and cell 0 redraws, the photo at 3 is appended and
                    // cell 3 redraws, and lastSelectedPosition becomes 3. Tapping 3 again skips
                    // the first step.
                    if (lastSelectedPosition != position) {
                        // lastSelectedPosition has to be a valid index in the captured list,
                        // otherwise get throws IndexOutOfBoundsException.
                        final Photo lastSelectedPic = photoEntries.get(lastSelectedPosition);
                        selectedPhotos.remove(lastSelectedPic);
                        notifyItemChanged(lastSelectedPosition);
                    }
                    // Remove then add keeps a single entry for this photo and moves it to the end
                    // of selectedPhotos.
                    selectedPhotos.remove(photoDirectory);
                    selectedPhotos.add(photoDirectory);
                    notifyItemChanged(position);
                    lastSelectedPosition = position;
                }
            }
        });
        holder.selectedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean temp;
                if (selectListener != null) {
                    // The check listener receives the position, the photo, the checked state from
                    // bind time and the current selection count, and its return value decides
                    // whether the tap goes ahead. With no listener the tap always goes ahead.
                    temp = selectListener.OnItemCheck(position, photoDirectory, isChecked, getSelectedPhotos().size());
                } else {
                    temp = true;
                }

                if (temp) {
                    // The same single-pick update as a photo tap, but pickListener is not called.
                    if (lastSelectedPosition != position) {
                        final Photo lastSelectedPic = photoEntries.get(lastSelectedPosition);
                        selectedPhotos.remove(lastSelectedPic);
                        notifyItemChanged(lastSelectedPosition);
                    }
                    selectedPhotos.remove(photoDirectory);
                    selectedPhotos.add(photoDirectory);
                    notifyItemChanged(position);
                    lastSelectedPosition = position;
                }
            }
        });

    }

    public void toggleSelection(int position) {
        // Looks up the photo at this position in the current folder and toggles it through the
        // inherited Photo overload.
        toggleSelection((Photo) getCurrentPhotos().get(position));
    }

    @Override
    public int getItemCount() {
        // Shows nothing when there are no folders, even if getCurrentPhotos() would return entries.
        return photoDirectories.size() == 0 ? 0 :  getCurrentPhotos().size();
    }

    public void setSelectListener(OnItemCheckListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPickListener(PicSelectListener pickListener) {
        this.pickListener = pickListener;
    }

    public void setAddClickListener(OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Sets the position taken as the current pick, the one the next pick deselects.
     */
    public void setSelectedPosition(int position) {
        // Call this when the pick is set from outside, so the next tap removes the right photo.
        this.lastSelectedPosition = position;
    }

    public ArrayList<String> getSelectedPaths() {
        // The size is only a capacity hint. The loop walks selectedPhotos itself, so paths follow
        // selection order and the latest pick comes last.
        ArrayList<String> selectedPaths = new ArrayList<>(getSelectedItemCount());
        for (Photo photoEntry : selectedPhotos) {
            selectedPaths.add(photoEntry.getPath());
        }
        return selectedPaths;
    }

    public void setShowCamera(boolean show) {
        this.showCamera = show;
    }

    /**
     * Also requires currentDirectoryIndex to be 0.
     */
    public boolean shouldShowCamera() {
        return showCamera && currentDirectoryIndex == 0;
    }

    /**
     * Holds the photo, selection mark and overlay views of one grid cell, found once when the cell
     * is created.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private View selectedView;
        private View overlayView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            overlayView = itemView.findViewById(R.id.iv_photo_overlay);
        }
    }

}
