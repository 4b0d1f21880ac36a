/*
 * Binds recent-task records to list rows and reuses recycled rows through a ViewHolder kept in
 * each view's tag. Each row shows the name, status text and status icon, the comment count, a
 * formatted date, and pin and favourite toggles. The toggles follow the same optimistic pattern:
 * the record and the icon tint change at once, then a Volley POST with a bearer token is sent. Pin
 * saves are tracked in pendingPins so a quick unpin is settled by the save reply. getTaskObject
 * copies a recent task into a Tasks object.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.DashBoard_Home.Recent_Task;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Recent_Tasks_Adapter extends BaseAdapter {

  Context context;
  ArrayList<Recent_Task> list;
  /**
   * This is overwritten by each getTaskObject call and so holds the last object built.
   */
  Tasks tasksObject;
  // Tasks whose save-pin request has not answered yet.
  private final ArrayList<Recent_Task> pendingPins = new ArrayList<Recent_Task>();

  public Recent_Tasks_Adapter(Context context, ArrayList<Recent_Task> list) {

    this.context = context;
    this.list = new ArrayList<Recent_Task>();
    // The caller's list object is kept, so flag changes from the click handlers are visible to the
    // caller.
    this.list = list;


  }

  /**
   * This swaps the list reference for a fresh copy from the database and redraws.
   */
  public void RefrehList() {

    list = SMEAppController.getDBAdapter().getAllRecentTask();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {

    return list.size();

  }

  @Override
  public Object getItem(int position) {
    // This returns the position boxed as an Integer, not the task.
    return position;
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public int getViewTypeCount() {
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    // The type cycles 0, 1, 2 by position, so ListView only hands back a recycled row of the same
    // position mod 3.
    return position % 3;
  }

  public static class ViewHolder {
    public TextView Task_Name;
    public TextView Task_Status;
    public TextView Task_Counter;

    public ImageView Status_ImageView, favourite, pin;

    public TextView DateTimeTextView;

  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final ViewHolder viewHolder; // view lookup cache stored in tag

    // A new row is inflated only when ListView has none to recycle. Otherwise the holder cached in
    // the tag is reused.
    if (convertView == null) {

      // If there's no view to re-use, inflate a brand new view for row
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.recent_tasks_dashboard, null);
      viewHolder = new ViewHolder();
      // View lookup cache


      viewHolder.Task_Name = (TextView) convertView
          .findViewById(R.id.tasks_name_txtview);

      viewHolder.Task_Status = (TextView) convertView
          .findViewById(R.id.status_txt_view);

      viewHolder.Task_Counter = (TextView) convertView
          .findViewById(R.id.comment_counter);

      viewHolder.DateTimeTextView = (TextView) convertView
          .findViewById(R.id.dateTimeTextView);

      viewHolder.Status_ImageView = (ImageView) convertView
          .findViewById(R.id.tasks_user_ImageView);

      viewHolder.favourite = (ImageView) convertView
          .findViewById(R.id.favourite);
      viewHolder.pin = (ImageView) convertView
          .findViewById(R.id.pin);

      convertView.setTag(viewHolder);


    } else {
      // The cast relies on every recycled view having been inflated here with a ViewHolder tag.
      viewHolder = (ViewHolder) convertView.getTag();


    }

    final Recent_Task recent_task = list.get(position);
    viewHolder.Task_Name.setText(recent_task.getName());
    viewHolder.Task_Status.setText(recent_task.getStatus());

    // String concatenation turns the count into text, so setText shows the number rather than
    // looking up a resource id.
    viewHolder.Task_Counter.setText(recent_task.getCommentCount() + "");
    String recentDate = recent_task.getModifiedDate();
    String formattedDate = CommonFunctions.gettimeFormater(recentDate);
    viewHolder.DateTimeTextView.setText(formattedDate);


//setting status image based on task status


    if (recent_task.getStatus().equals("In Progress")) {
      viewHolder.Status_ImageView.setImageResource(R.drawable.in_progress);
    } else if (recent_task.getStatus().equals("Pending")) {
      viewHolder.Status_ImageView.setImageResource(R.drawable.pending_image);
    } else if (recent_task.getStatus().equals("Done")) {
      viewHolder.Status_ImageView.setImageResource(R.drawable.done_image);
    } else if (recent_task.getStatus().equals("Archived")) {
      viewHolder.Status_ImageView.setImageResource(R.drawable.archived_image);
    } else {
      viewHolder.Status_ImageView.setImageResource(R.drawable.pending_image);

    }

    // Both branches are needed because a recycled row may still carry the tint of the task it
    // showed before.
    if (list.get(position).getPinned() == true) {
      viewHolder.pin.setColorFilter(context.getResources().getColor(R.color.pin_item_color));

    } else {
      viewHolder.pin.clearColorFilter();
    }

    // The listener is replaced on every bind, so a recycled row's click acts on the position and
    // task bound last.
    viewHolder.pin.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (list.get(position).getPinned() == true) {
          viewHolder.pin.clearColorFilter();
          list.get(position).setPinned(false);
          // While a save is still waiting for its reply, the reply removes the new pin instead.
          // Otherwise the pin id on the task is sent, and it must parse as an int.
          if (!pendingPins.contains(recent_task)) {
            CommonFunctions.callService_DeletePin(Integer.parseInt(recent_task.getPinId() + ""));
          }

        } else {
          viewHolder.pin.setColorFilter(context.getResources().getColor(R.color.pin_item_color));
          list.get(position).setPinned(true);
          pendingPins.add(recent_task);
          // The project id goes as TargetID1 and the task id as TargetID2, both as text, with type
          // "E".
          callService_SavePin(recent_task.getProjectId() + "", recent_task.getId() + "", "E", recent_task.getName(), recent_task);

        }

        notifyDataSetChanged();
      }

    });

    if (list.get(position).isFavourite() == true) {
      viewHolder.favourite.setColorFilter(context.getResources().getColor(R.color.pin_item_color));

    } else {
      viewHolder.favourite.clearColorFilter();
    }

    viewHolder.favourite.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (list.get(position).isFavourite() == true) {

          viewHolder.favourite.clearColorFilter();
          list.get(position).setFavourite(false);
          // Failures are not rolled back: the favourite requests never touch the local flag again.
          callService_UnsetTaskFavourite(recent_task.getId(), recent_task.getProjectId());

        } else {
          viewHolder.favourite.setColorFilter(context.getResources().getColor(R.color.pin_item_color));
          list.get(position).setFavourite(true);
          callService_SetTaskFavourite(recent_task.getId(), recent_task.getProjectId());

        }

        notifyDataSetChanged();
      }

    });
    // The row view itself takes no focus or clicks. The pin and favourite icons keep their own
    // listeners.
    convertView.setFocusableInTouchMode(false);
    convertView.setFocusable(false);
    convertView.setClickable(false);
    // Return the completed view to render on screen


    return convertView;
  }

  /**
   * This posts the business id with the task and project ids as numbers and only logs the reply or
   * error.
   */
  public static void callService_SetTaskFavourite(int taskID, int projectID) {
    JSONObject parameters = new JSONObject();
    try {
      parameters.put("BusinessId", CommonFunctions.GetBusinessId());
      parameters.put("taskId", taskID);
      parameters.put("projectId", projectID);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, CommunicationConstants.KWebServicesSetTaskFavourite, parameters,
        new Response.Listener<JSONObject>() {
          /* Json Object response callback method*/
          @Override
          public void onResponse(JSONObject response) {
            Log.i("responce_setproject", response.toString());

          }
        }, new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {
        Log.i("responce_setproject", error.toString());

      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
        return headers;
      }
    };
    req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
    SMEAppController.getInstance().getcRequestQueue().add(req);
  }

  /**
   * The body is POSTed because it is not null. The reply stores a positive pin id on the task,
   * deletes that pin if the task was unpinned meanwhile, and always refetches pins. An error rolls
   * the pin back.
   */
  public void callService_SavePin(String TargetID1, String TargetID2, String Type, String Title, final Recent_Task allSection) {

    JSONObject parameters = new JSONObject();
    try {

      parameters.put("UserId", CommonFunctions.getUserId());
      parameters.put("BusinessId", CommonFunctions.GetBusinessId());
      parameters.put("TargetID1", TargetID1);
      parameters.put("TargetID2", TargetID2);
      parameters.put("Type", Type);
      parameters.put("Title", Title);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Log.i("requesting/test", parameters.toString());
    JsonObjectRequest req = new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin, parameters,
        new Response.Listener<JSONObject>() {
          /* Json Object response callback method*/
          @Override
          public void onResponse(JSONObject response) {

            // The task leaves the pending set first, so later unpins send a delete with the stored
            // id.
            pendingPins.remove(allSection);
            String jsonString = response.toString();
            Log.i("responce_save_pin", jsonString);
            JsonParser parser = new JsonParser();
            JsonObject jsonStringJson = parser.parse(jsonString).getAsJsonObject();
            Gson gson = new Gson();
            Get_Pin_Responce endPoint = gson.fromJson(jsonStringJson, Get_Pin_Responce.class);

            // A pin id of zero or less is ignored, so nothing is stored or deleted for it.
            if (endPoint.getPinID() > 0) {
              allSection.setPinId(endPoint.getPinID());
              if (!allSection.getPinned()) {
                CommonFunctions.callService_DeletePin(Integer.parseInt(endPoint.getPinID() + ""));
              }
            }
            CommonFunctions.callServiceToGetPin();
          }
        }, new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {
        pendingPins.remove(allSection);
        // The failed save is rolled back, and the redraw clears the tint on the row.
        allSection.setPinned(false);
        Recent_Tasks_Adapter.this.notifyDataSetChanged();
      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
        return headers;
      }
    };
    req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
    SMEAppController.getInstance().getcRequestQueue().add(req);

  }

  public static void callService_UnsetTaskFavourite(int taskID, int projectID) {
    JSONObject parameters = new JSONObject();
    try {
      parameters.put("BusinessId", CommonFunctions.GetBusinessId());
      parameters.put("taskId", taskID);
      parameters.put("projectId", projectID);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // This is POSTed because the body is not null. Its error listener is empty, so a failure
    // leaves no trace.
    JsonObjectRequest req = new JsonObjectRequest(CommunicationConstants.KWebServicesUnsetTaskFavourite, parameters,

        new Response.Listener<JSONObject>() {
          /* Json Object response callback method*/
          @Override
          public void onResponse(JSONObject response) {
            Log.i("responce_save_pin", response.toString());

          }
        }, new Response.ErrorListener() {

      @Override
      public void onErrorResponse(VolleyError error) {
      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
        return headers;
      }
    };
    req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
    SMEAppController.getInstance().getcRequestQueue().add(req);
  }


  /**
   * This builds a new Tasks from the task's id, name, status, severity, description and creator,
   * and also keeps it in tasksObject.
   */
  public Tasks getTaskObject(Recent_Task taskDetail) {
    tasksObject = new Tasks();
    tasksObject.setTaskId(taskDetail.getId());
    tasksObject.setTaskName(taskDetail.getName());
    tasksObject.setStatus(taskDetail.getStatus());
    tasksObject.setSeverity(taskDetail.getSeverity());
    tasksObject.setTaskDescription(taskDetail.getDescription());
    tasksObject.setCreatedById(taskDetail.getCreatedBy());
    return tasksObject;
  }

}
