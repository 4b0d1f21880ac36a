/*
 * Shows the comments held in the shared ConstantVars.tasksComments list as rows in a LinearLayout,
 * and lets the signed-in user delete their own comments. newInstance stores the project and task
 * IDs as arguments. onCreateView inflates the layout and binds the row container, and
 * onActivityCreated then builds the rows, so the container is always bound before setUpComment
 * runs. A delete click posts a JSON body through the app-wide Volley queue with a bearer token
 * header. When the error listener sees one of two parse messages, it drops the comment from the
 * shared list by ID, clears the container and rebuilds every row.
 */
package com.norlanix.Fragments;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.EIRoundedNetworkImageView;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.TasksComments;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends Fragment {
    private static final String EXTRA_PROJECT_ID = "projectId";
    private static final String EXTRA_TASK_ID = "taskId";
    /**
     * Row container bound in initViews; setUpComment appends to it and the delete path clears it
     * before rebuilding.
     */
    private LinearLayout Task_Comment_List;


    /**
     * Boxes both IDs as Integers under the argument keys so they travel with the fragment's saved
     * state.
     */
    public static CommentFragment newInstance(int projectId,int taskId) {
        Bundle intent = new Bundle();
        intent.putSerializable(EXTRA_PROJECT_ID, projectId);
        intent.putSerializable(EXTRA_TASK_ID, taskId);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(intent);
        return commentFragment;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.comment_fragment, container, false);
        // Binding here is what lets onActivityCreated, which runs later, append rows to
        // Task_Comment_List.
        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getArguments() != null){
         Bundle bundle=getArguments();
        }


        // The container is freshly inflated at this point, so the first build starts empty and no
        // rows repeat.
        setUpComment();
    }

    /**
     * Inflates one row per entry of ConstantVars.tasksComments and appends it. Rows are only
     * added, so callers clear Task_Comment_List first or rows repeat. An exception ends the loop,
     * is logged, and keeps the rows built so far.
     */
    private void setUpComment() {

        try {
            for (int i = 0; i < ConstantVars.tasksComments.size(); i++) {
                // The container is passed only for layout params; the row is attached at the end
                // of the loop by addView.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.task_latest_activity_listrow, Task_Comment_List, false);
                EIRoundedNetworkImageView imgLatestActivity = (EIRoundedNetworkImageView) v.findViewById(R.id.NIV_TaskLatestActivity);
                imgLatestActivity.setBorderWidth(1);
                // Opaque white in ARGB, drawn as a 1-pixel ring around the avatar.
                imgLatestActivity.setBorderColor(0xFFFFFFFF);

                TextView tvPostedBy = (TextView) v.findViewById(R.id.tv_taskCommentPostedBy);
                ImageView attachedView = (ImageView) v.findViewById(R.id.attachedView);
                TextView tvMsg = (TextView) v.findViewById(R.id.tv_taskCommentMessage);
                TextView tvPostedDate = (TextView) v.findViewById(R.id.tv_taskCommentPostedDate);
                // The view is a HoverEffectButton held through the TextView type, so that class
                // must extend TextView for the cast to compile.
                TextView deleteComment=(HoverEffectButton)v.findViewById(R.id.delete_button);
                // Final so the attachment and delete listeners created below can capture this
                // row's comment.
                final TasksComments comment = ConstantVars.tasksComments.get(i);
                 // The row's index at build time; the removal on success looks the comment up by
                 // its ID instead.
                 int positionCheck=i;

                tvPostedDate.setText(comment.getFormattedTime());
                // Null and empty URLs both leave the attachment hidden; only a non-empty URL shows
                // the image and makes it clickable.
                if(comment.getFileUrl() != null) {
                    if (!comment.getFileUrl().equalsIgnoreCase("")) {
                        attachedView.setVisibility(View.VISIBLE);

                        // The app logo shows while loading, and DiskCacheStrategy.ALL keeps both
                        // the source and the resized image on disk for later rows.
                        Glide.with(getActivity())
                                .load(comment.getFileUrl())
                                .placeholder(R.drawable.raldaria_app_logo)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(attachedView);
                        attachedView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Opens the full attachment URL, not the thumbnail, in the shared
                                // image viewer.
                                CommonFunctions.imageViewer(getActivity(), Uri.parse(comment.getFileUrl()));
                            }
                        });
                    } else {
                        attachedView.setVisibility(View.GONE);
                    }
                }else{
                    attachedView.setVisibility(View.GONE);
                }
                tvPostedBy.setText(comment.getPostedBy());
                // setAllCaps only exists from API 14, so the check keeps older devices from
                // calling it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    tvPostedBy.setAllCaps(false);
                if(comment.getCommentMessage() != null) {
                    // Rendered as HTML so markup in the message shows formatted; a null message
                    // leaves the layout's default text.
                    tvMsg.setText(Html.fromHtml(comment.getCommentMessage()));
                }

                if (comment.getUserProfilePicture() != null) {

                    // Loaded through the app-wide image loader; without a picture URL, lock_thumb
                    // is used as the default image.
                    imgLatestActivity.setImageUrl(comment.getUserProfilePicture(), SMEAppController.getInstance().getcImageLoader());
                } else
                    imgLatestActivity.setDefaultImageResId(R.drawable.lock_thumb);

                // A null userID hides the delete button for this row.
                chechk_comment_owner(comment.getUserID(),deleteComment);

                // The listener carries this row's comment and task IDs into deleteTaskComment.
                deleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteTaskComment(comment.getCommentID(),comment.getTaskId(),positionCheck);

                    }
                });

              // Rows are appended in list order, so the screen order matches
              // ConstantVars.tasksComments.
              Task_Comment_List.addView(v);

            }

        } catch (Exception e) {
            Log.e("CommentFragment", "setUpComment failed", e);
        }
    }
    /**
     * Removes the first comment with the given ID from ConstantVars.tasksComments, if present.
     */
    private static void removeCommentById(String commentID) {
        // A null commentID never matches, so the list is left unchanged in that case.
        for (int i = 0; i < ConstantVars.tasksComments.size(); i++) {
            if (commentID != null && commentID.equals(ConstantVars.tasksComments.get(i).getCommentID())) {
                ConstantVars.tasksComments.remove(i);
                return;
            }
        }
    }
    /**
     * Asks the server to delete one comment. The comment is removed from
     * ConstantVars.tasksComments by its ID.
     */
    public void deleteTaskComment(String commentID, int taskId, final int position){
        // A JSONException is only printed; the request is still sent with whatever keys were put
        // before it.
        JSONObject params = new JSONObject();
        try {
            params.put("taskId",taskId);
            params.put("commentId",commentID);
            params.put("userId",CommonFunctions.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With a non-null body and no method argument, Volley's JsonObjectRequest sends a POST.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
        (CommunicationConstants.KWebServiceDeleteTaskComment,params, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                // Only the error listener below changes the list and rows; this listener leaves
                // both as they are.
                response.toString();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {



                try{
                    // Concatenating "" makes a null message log as the text "null" instead of
                    // failing here.
                    Log.i("errorCommentDelte",error.getMessage()+"");
                    // An empty or boolean body fails JSON parsing but means the delete succeeded
                    if(error.getMessage().contains("End of input at character 0 of")) {
                        removeCommentById(commentID);
                    // Cleared before rebuilding, because setUpComment only appends.
                    Task_Comment_List.removeAllViews();
                        setUpComment();


                    }
                    else if(error.getMessage().contains("Boolean cannot be converted to JSONObject")){
                        removeCommentById(commentID);
                        Task_Comment_List.removeAllViews();
                        setUpComment();

                    }
                } catch (Exception e){

                }

            }
        }){

            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                String authorization;
                // The token is read on each getHeaders call, so a token refreshed between requests
                // is picked up.
                authorization = "Bearer " + CommonFunctions.GetAppToken();
                params.put("Authorization",authorization);

                return params;
            }
        };
        // The first argument is the initial timeout in milliseconds; the retry count and backoff
        // use Volley's defaults.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(0, // the time out
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Volley delivers both listeners on the main thread, which is what allows them to touch
        // Task_Comment_List.
        SMEAppController.getInstance().getcRequestQueue().add(jsObjRequest);

    }
    /**
     * Shows the delete button only when the comment's userID equals the current user's ID, for
     * example "42" and "42"; a null userID or any difference hides it.
     */
    public void chechk_comment_owner(String userID, TextView deleteComment) {
        String Owner=userID == null ? null : userID.toString();
        if(Owner != null && Owner.equals(CommonFunctions.getUserId())){
            deleteComment.setVisibility(View.VISIBLE);

        }
        else{
            deleteComment.setVisibility(View.GONE);
        }


    }

    private void initViews(View view) {
        // Must run before setUpComment, which dereferences this field on every row.
        Task_Comment_List = (LinearLayout) view.findViewById(R.id.task_Comment_List);
    }

}
