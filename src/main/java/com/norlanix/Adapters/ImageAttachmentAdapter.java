/*
 * Shows a task's attachments in a RecyclerView as thumbnails and opens the tapped attachment's URL
 * in the app's image viewer. PNG, JPG and JPEG files load their URL through the shared Volley
 * image loader; any other type shows a generic attachment icon. A null list is treated as empty,
 * so nothing is bound.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.DataModels.Tasks.TaskAssetsModel;
import com.norlanix.DataModels.Tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class ImageAttachmentAdapter extends RecyclerView.Adapter<ImageAttachmentAdapter.MyViewHolder> {
    public TaskAssetsModel taskAssetsModel;
    public Tasks selecteTask;
    ArrayList<TaskAssetsModel> taskAssets1;
    private final Context context;

    private  List<TaskAssetsModel> imageList;

    public ImageAttachmentAdapter( List<TaskAssetsModel> imageList,Context context) {
        this.imageList = imageList;
        this.context = context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.file_attach_image_view, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        public MyViewHolder(View view) {
            super(view);
            image = (NetworkImageView) view.findViewById(R.id.image_view_adapter);
        }
    }
   @Override
   public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        if (imageList != null) {

            // The type check is exact and case-sensitive: "png" or "Jpg" does not match any branch
            // and gets the generic icon.
            if (imageList.get(pos).getFileType().equals("PNG")) {
                holder.image.setImageUrl(imageList.get(pos).getFileUrl(), SMEAppController.getInstance().getcImageLoader());
            } else if (imageList.get(pos).getFileType().equals("JPG")) {
                holder.image.setImageUrl(imageList.get(pos).getFileUrl(), SMEAppController.getInstance().getcImageLoader());
            } else if (imageList.get(pos).getFileType().equals("JPEG")) {
                holder.image.setImageUrl(imageList.get(pos).getFileUrl(), SMEAppController.getInstance().getcImageLoader());
            }
            else {
                // The default icon is set before passing a null URL, so a recycled view drops any
                // earlier thumbnail and shows the icon.
                holder.image.setDefaultImageResId(R.drawable.attachment);
                holder.image.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer gets the file URL for every type, including files shown with the
                    // generic icon. pos is the position captured at bind time.
                    CommonFunctions.imageViewer(context, Uri.parse(imageList.get(pos).getFileUrl()));
                }
            });
        }

  }
@Override

 public int getItemCount() {
           // Returning 0 for a null list means onBindViewHolder is never asked to bind a row in
           // that case.
           return imageList != null ? imageList.size() : 0;
 }
}
