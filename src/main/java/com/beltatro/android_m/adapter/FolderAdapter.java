/*
 * Lists photo directories from the photo picker, each row showing the directory's cover image and
 * a label formatted from its name and photo count. Rows reuse recycled views through
 * FolderViewHolder, and binding is skipped while the host activity is finishing.
 */
package com.beltatro.android_m.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;

import me.iwf.photopicker.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's list, which is used directly rather than copied.
     */
    private List<PhotoDirectory> folders = new ArrayList<PhotoDirectory>();
    private Context context;

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }



    public FolderAdapter(Context context, List<PhotoDirectory> folders) {
        this.context = context;
        this.folders = folders;
        // Built once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return folders.size();
    }

    public PhotoDirectory getFolder(int position) {
        return folders.get(position);
    }

    public long getItemId(int position) {
        // The id comes from PhotoDirectory.hashCode(), so two folders with equal hashes share an id.
        return folders.get(position).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder = null;
        // Recycled views carry their holder in the tag, so child views are looked up once per
        // inflated row.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_sendnote_picselect_folderthrum,parent,false);
            holder=new FolderViewHolder(convertView);
            convertView.setTag(holder);
        }else holder=(FolderViewHolder)convertView.getTag();
        holder.bind(folders.get(position));
        return convertView;
    }

    private class FolderViewHolder{

        public ImageView folderImage;
        public TextView folderName;

        public FolderViewHolder(View convertView) {
            folderImage = (ImageView) convertView.findViewById(R.id.iv_picselect_folder);
            folderName = (TextView) convertView.findViewById(R.id.tv_foldername);
        }
        public void bind(PhotoDirectory folder){
            // When the context is a finishing activity, the row keeps what it showed before and no
            // image load starts.
            if(context instanceof Activity)
                if(((Activity)context).isFinishing()) return;
            // The cover is a local file path, turned into a file URI for Glide.
            String url = "file://" + folder.getCoverPath();
            Glide.with(context)
                    .load(url)
                    .into(folderImage);
            // The photo count is passed as a string, so 12 photos become "12" in the second
            // placeholder of the format resource.
            String name=String.format(context.getString(R.string.picselect_folder_name),folder.getName(),folder.getPhotos().size()+"");
            folderName.setText(name);
        }
    }


}
