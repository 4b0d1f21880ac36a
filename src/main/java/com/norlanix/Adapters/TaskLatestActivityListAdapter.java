/*
 * Binds the comment list held in ConstantVars.tasksComments to list rows and lets the current user
 * delete their own comments. getView fills each row through a ViewHolder kept in the row's tag. It
 * loads any attachment with Glide and the avatar through the app controller's image loader. The
 * delete button calls deleteTaskComment, which posts a JSON request carrying a bearer token. Its
 * error listener may call removeCommentById, which edits the list object taken from ConstantVars
 * at construction, so the removal shows wherever that same object is read.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.TasksComments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskLatestActivityListAdapter extends BaseAdapter {
    /**
     * Holds a reference to ConstantVars.tasksComments, not a copy, so the row count and any
     * removals work on that shared list.
     */
    ArrayList<TasksComments> taskCommentList;
    Context context;


    public TaskLatestActivityListAdapter(Context context) {
        this.context = context;
        taskCommentList = new ArrayList<>();
        taskCommentList = ConstantVars.tasksComments;
    }

    @Override
    public int getCount() {
        return taskCommentList.size();
    }

    /**
     * The adapter keeps no copy of its own, so changes made to the shared list appear in the rows
     * after this call.
     */
    public void RefreshList(){
      notifyDataSetChanged();
    }

    /**
     * Returns the position boxed as the item, not the comment; getView reads comments from the
     * list by index.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; stored with
     * setTag and read back in getView.
     */
    public static class ViewHolder {
        public EIRoundedNetworkImageView commentProfilePicture;
        public TextView commentPostedBy;
        public TextView commentFormattedTime;
        public TextView commentMessage;
        public ImageView attachedView;
        public HoverEffectButton Comment_delete_button;


    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the layout is inflated and a new holder
        // is built; otherwise the holder stored in the tag is reused.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.task_latest_activity_listrow, null);

            holder = new ViewHolder();
            int borderWidth = 1;
            int borderColor = -1;
            holder.commentProfilePicture = (EIRoundedNetworkImageView) view.findViewById(R.id.NIV_TaskLatestActivity);
            holder.commentProfilePicture.setBorderWidth(borderWidth);
            holder.commentProfilePicture.setBorderColor(borderColor);

            holder.commentPostedBy = (TextView) view.findViewById(R.id.tv_taskCommentPostedBy);
            holder.attachedView = (ImageView) view.findViewById(R.id.attachedView);
            holder.commentMessage = (TextView) view.findViewById(R.id.tv_taskCommentMessage);
            holder.commentFormattedTime = (TextView) view.findViewById(R.id.tv_taskCommentPostedDate);
            holder.Comment_delete_button = view.findViewById(R.id.delete_button);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TasksComments comment = taskCommentList.get(position);
        holder.commentFormattedTime.setText(comment.getFormattedTime());
        // The attachment shows only for a non-null, non-empty URL; both other branches hide the
        // view, so a recycled row never keeps an earlier row's image visible.
        if (comment.getFileUrl() != null) {
            if (!comment.getFileUrl().equalsIgnoreCase("")) {
                holder.attachedView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(comment.getFileUrl())
                        .placeholder(R.drawable.raldaria_app_logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.attachedView);
                // The listener uses the comment captured at bind time, so it opens this row's
                // attachment even after the row is rebound.
                holder.attachedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonFunctions.imageViewer(context, Uri.parse(comment.getFileUrl()));
                    }
                });
            }
            else {
                holder.attachedView.setVisibility(View.GONE);
            }
        }else {
            holder.attachedView.setVisibility(View.GONE);
        }

        // setAllCaps exists only from API 14, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            holder.commentPostedBy.setAllCaps(false);   //Show the poster's name in its original case
        }
        holder.commentPostedBy.setText(comment.getPostedBy());

        // An empty string is set for a null message so a recycled row does not keep an earlier
        // comment's text.
        if (comment.getCommentMessage() != null) {
            holder.commentMessage.setText(comment.getCommentMessage());
        } else {
            holder.commentMessage.setText("");
        }
        // With no picture URL, a default resource is set first and then a null URL is passed to
        // the loader.
        if (comment.getUserProfilePicture() != null) {
            holder.commentProfilePicture.setImageUrl(comment.getUserProfilePicture(), SMEAppController.getInstance().getcImageLoader());
        } else {
            holder.commentProfilePicture.setDefaultImageResId(R.drawable.lock_thumb);
            holder.commentProfilePicture.setImageUrl(null, SMEAppController.getInstance().getcImageLoader());
        }
        // Runs on every bind because rows are recycled, so the button's visibility is reset for
        // each comment.
        chechk_comment_owner(comment.getUserID(),holder);
        holder.Comment_delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; the removal on success looks
                // the comment up by its id.
                deleteTaskComment(comment.getCommentID(),comment.getTaskId(),position);

            }
        });

        return view;
    }

    /**
     * Local removal happens only in the error listener, and only when the message matches one of
     * the two texts below. The comment is found by its id when the answer arrives.
     */
    public void deleteTaskComment(final String commentid,int taskid,final int positionn){
        // The body carries the task id, the comment id and the current user's id; on a
        // JSONException only the trace is printed and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("taskId", taskid);
            params.put("commentId", commentid);
            params.put("userId",CommonFunctions.getUserId() );
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The success listener only calls toString on the body, so a reply that parses as a JSON
        // object leaves the list unchanged.
        JsonObjectRequest commentAuthRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceDeleteTaskComment, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can return null for a VolleyError, so both checks below test for null
                // before calling contains.
                Log.i("errorCommentDelte",""+error.getMessage());
                // The server answers a successful delete with an empty or boolean body, which Volley reports as a parse error
                if(error.getMessage() != null && error.getMessage().contains("End of input at character 0 of")){
                    removeCommentById(commentid);
                }
                else if(error.getMessage() != null && error.getMessage().contains("Boolean cannot be converted to JSONObject")){
                    removeCommentById(commentid);

                }

            }
        })
        {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt each time Volley asks for them, so the token is read from
                // CommonFunctions.GetAppToken when the request is sent.
                Map<String,String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer "+CommonFunctions.GetAppToken());
                return headers;
            }
        };
        commentAuthRequest.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding to the app-wide queue returns at once; the listeners run later, after the reply
        // or failure arrives.
        SMEAppController.getInstance().getcRequestQueue().add(commentAuthRequest);



    }

    /**
     * Removes only the first comment whose id equals commentid, notifies the view, and stops. A
     * null id or no match changes nothing. Example: ids a, b, c with commentid b remove index 1,
     * leaving a, c.
     */
    private void removeCommentById(String commentid) {
        for (int i = 0; i < taskCommentList.size(); i++) {
            if (commentid != null && commentid.equals(taskCommentList.get(i).getCommentID())) {
                taskCommentList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The delete button is visible only when the comment's user id equals the current user's id.
     */
    public void chechk_comment_owner(String user,ViewHolder viewHolder){
        // A null user id never matches, so such comments get no delete button.
        if(user != null && user.equals(CommonFunctions.getUserId())){
            viewHolder.Comment_delete_button.setVisibility(View.VISIBLE);
        }

        else
            viewHolder.Comment_delete_button.setVisibility(View.GONE);


    }
}
