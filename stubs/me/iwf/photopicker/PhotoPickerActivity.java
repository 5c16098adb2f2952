// Stands in for PhotoPicker's me.iwf.photopicker.PhotoPickerActivity (not served): picks up to a given count of gallery pictures.
package me.iwf.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltatro.android_m.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.adapter.SelectableAdapter;
import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.utils.ImageCaptureManager;
import me.iwf.photopicker.utils.MediaStoreHelper;

/**
 * Shows the gallery's pictures in a grid, one folder at a time (all pictures first), and lets the
 * user check up to MAX_COUNT of them (default 9). "Done" returns RESULT_OK with the checked paths,
 * in the order they were checked, as the "SELECTED_PHOTOS" string list extra. With SHOW_CAMERA
 * (default true) the grid of all pictures starts with a camera cell; a new picture is added to
 * the grid and checked.
 */
public class PhotoPickerActivity extends AppCompatActivity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final int DEFAULT_MAX_COUNT = 9;

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_READ_STORAGE = 2;

    private int maxCount;
    private boolean showCamera;
    private boolean showGif;

    private final List<PhotoDirectory> directories = new ArrayList<>();
    private PhotoGridAdapter adapter;
    private ImageCaptureManager captureManager;
    private TextView doneView;
    private TextView folderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.__picker_activity_photo_picker);

        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        showGif = intent.getBooleanExtra(EXTRA_SHOW_GIF, false);
        captureManager = new ImageCaptureManager(this);

        adapter = new PhotoGridAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.__picker_rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        doneView = (TextView) findViewById(R.id.__picker_tv_done);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                for (Photo photo : adapter.getSelectedPhotos()) {
                    paths.add(photo.getPath());
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.__picker_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        folderView = (TextView) findViewById(R.id.__picker_tv_folder);
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders();
            }
        });
        updateDone();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    public boolean isShowGif() {
        return showGif;
    }

    private void loadPhotos() {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_GIF, showGif);
        MediaStoreHelper.getPhotoDirs(this, args, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> result) {
                directories.clear();
                directories.addAll(result);
                if (adapter.currentDirectoryIndex >= directories.size()) {
                    adapter.setCurrentDirectoryIndex(0);
                }
                folderView.setText(directories.get(adapter.currentDirectoryIndex).getName());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
    }

    private void showFolders() {
        if (directories.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (PhotoDirectory directory : directories) {
            names.add(directory.getName() + " (" + directory.getPhotos().size() + ")");
        }
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAnchorView(folderView);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                adapter.setCurrentDirectoryIndex(position);
                folderView.setText(directories.get(position).getName());
                adapter.notifyDataSetChanged();
            }
        });
        popup.show();
    }

    private void updateDone() {
        int count = adapter.getSelectedItemCount();
        doneView.setEnabled(count > 0);
        doneView.setText(getString(R.string.__picker_done_with_count, count, maxCount));
    }

    private void takePicture() {
        try {
            startActivityForResult(captureManager.dispatchTakePictureIntent(), REQUEST_TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            captureManager.galleryAddPic();
            String path = captureManager.getCurrentPhotoPath();
            if (path == null || directories.isEmpty()) {
                return;
            }
            Photo photo = new Photo(path.hashCode(), path);
            PhotoDirectory all = directories.get(0);
            all.getPhotos().add(0, photo);
            all.setCoverPath(path);
            if (adapter.getSelectedItemCount() < maxCount) {
                adapter.toggleSelection(photo);
            }
            adapter.notifyDataSetChanged();
            updateDone();
        }
    }

    private boolean hasCameraCell() {
        return showCamera && adapter.currentDirectoryIndex == 0;
    }

    /** The grid: the photos of the current folder, behind a camera cell when hasCameraCell. */
    private class PhotoGridAdapter extends SelectableAdapter {

        PhotoGridAdapter() {
            photoDirectories = directories;
        }

        @Override
        public int getItemCount() {
            int photos = photoDirectories.isEmpty() ? 0 : getCurrentPhotos().size();
            return hasCameraCell() ? photos + 1 : photos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.__picker_item_photo, parent, false);
            return new PhotoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (hasCameraCell() && position == 0) {
                holder.cameraView.setVisibility(View.VISIBLE);
                holder.selectedView.setVisibility(View.GONE);
                Glide.clear(holder.photoView);
                holder.photoView.setImageDrawable(null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
                return;
            }
            final Photo photo = getCurrentPhotos().get(hasCameraCell() ? position - 1 : position);
            holder.cameraView.setVisibility(View.GONE);
            holder.selectedView.setVisibility(View.VISIBLE);
            Glide.with(PhotoPickerActivity.this)
                    .load(new File(photo.getPath()))
                    .centerCrop()
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(holder.photoView);
            holder.selectedView.setSelected(isSelected(photo));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSelected(photo) && getSelectedItemCount() >= maxCount) {
                        Toast.makeText(PhotoPickerActivity.this,
                                getString(R.string.__picker_over_max_count_tips, maxCount),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    toggleSelection(photo);
                    holder.selectedView.setSelected(isSelected(photo));
                    updateDone();
                }
            });
        }
    }

    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView photoView;
        final View selectedView;
        final View cameraView;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.__picker_iv_photo);
            selectedView = itemView.findViewById(R.id.__picker_v_selected);
            cameraView = itemView.findViewById(R.id.__picker_tv_camera);
        }
    }
}
