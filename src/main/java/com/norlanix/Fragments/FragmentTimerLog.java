/*
 * Shows the time-tracking log of the task held in ConstantVars.selectedTask, runs a local minute
 * counter while a timer is active, and lets the user attach an image to a log entry. Creating the
 * view loads the log from the server, replaces the locally stored log rows with it and binds a new
 * list adapter; ending a timer and finishing an upload both reload it the same way. The start/end
 * button flips isTimer and the handler tick at once, while the server timer id arrives later in
 * timerId, so the start and end requests can overlap. Attaching runs from the adapter callback
 * into the taskID and timeId fields, then the storage permission check, the image chooser,
 * onActivityResult and the multipart upload.
 */
package com.norlanix.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.TaskTimerAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.ImageFilePath;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Tasks.Files;
import com.norlanix.DataModels.Tasks.Get_Task_Timer_Log;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.Interfaces.TimeLogAttach;
import com.norlanix.ServiceResponseModels.Tasks.GetTaskTimerLog;
import com.norlanix.ServiceResponseModels.Tasks.StartTaskTimerResponce;
import com.norlanix.volleyMultiPart.VolleyMultipartStringRequest;
import com.norlanix.volleyMultiPart.VolleySingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTimerLog extends Fragment {
    /**
     * Entries shown in the list; cleared and refilled on each load that returns a log list, and
     * handed to the adapter by reference.
     */
    ArrayList<Get_Task_Timer_Log> taskTimerLogs = new ArrayList<>();
    LinearLayout timerButtonLayout;
    /**
     * Activity captured in findViews and used as the adapter's context.
     */
    Context classContext;
    /**
     * True while the button shows End Timer; the start response reads it to see whether the user
     * ended the timer before the server answered.
     */
    boolean isTimer = false;
    TextView timerTxtView;
    /**
     * Schedules runnable1; cancelTimer and onDestroy remove its pending tick.
     */
    android.os.Handler handler = new Handler();
    /**
     * Elapsed whole minutes and hours of the current run; minutes stays in 0 to 59 and both go
     * back to 0 when the timer stops.
     */
    int minutes =0;
    int hours = 0;
    TextView hoursTextView;
    TextView minutesTextView;
    TextView timeSheetTextView;
    ListView SubTaskList;
    TaskTimerAdapter taskTimerAdapter;
    /**
     * Same value as the permission request code passed in getPermissionForStorage.
     */
    private static final int GALLERY_REQUEST_CODE = 11111;
    /**
     * Request code of the image chooser; onActivityResult handles only results that carry it.
     */
    private final int PICK_IMAGE = 1;
    /**
     * Task and log entry ids of the last attach tap, sent as the id and log form fields of the
     * upload.
     */
    int taskID = 0;
    int timeId = 0;
    /**
     * Server id of the running timer; 0 means no id has arrived yet or the timer was already
     * ended.
     */
    private int timerId = 0;

    /**
     * ConstantVars.selectedTask must be set before the view is created, because its task and
     * project ids select the log to load.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_timer_log_layout, container, false);
        findViews(rootView);
        setListeners();
        callServiceGetTimeTrackLog(ConstantVars.selectedTask.getTaskId(), ConstantVars.selectedTask.getProjectId());
        return rootView;
    }

    private void setListeners() {
        this.timerButtonLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FragmentTimerLog.this.setTimer();
            }
        });
        this.timeSheetTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Replaces the content frame with the timesheet screen; the back stack entry lets
                // Back return to this log.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.newContentFrame, new TimeSheetFragment()).addToBackStack("").commit();
            }
        });
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so runnable1 does not write to text views after the fragment is
        // gone.
        this.handler.removeCallbacks(this.runnable1);
    }

    public void findViews(View v) {
        // Runs from onCreateView, when the fragment is already attached, so getActivity() returns
        // the host here.
        this.classContext = getActivity();
        this.SubTaskList = (ListView) v.findViewById(R.id.subTasksList);
        this.timerButtonLayout = (LinearLayout) v.findViewById(R.id.timerButtonLayout);
        this.timeSheetTextView = (TextView) v.findViewById(R.id.timeSheetTextView);
        this.hoursTextView = (TextView) v.findViewById(R.id.hour_txt_view);
        this.timerTxtView = (TextView) v.findViewById(R.id.timer_TxtView);
        this.minutesTextView = (TextView) v.findViewById(R.id.minutes_txt_view);
    }

    private void setTimer() {
        if (this.isTimer) {
            // Ending sends timerId once a start response has set it; otherwise the start response
            // ends the timer when it arrives. timerId is cleared after ending.
            this.isTimer = false;
            this.timerTxtView.setText("Start Timer");
            cancelTimer();
            if (this.timerId != 0) {
                callServiceEndTimer(this.timerId);
                this.timerId = 0;
            }
            return;
        }
        // Starting flips the label and the local counter at once, before the server has returned a
        // timer id.
        this.isTimer = true;
        this.timerTxtView.setText("End Timer");
        startTimer();
        callServiceStartTimer();
    }

    /**
     * Stops counting and shows 0 in both fields; setTimer calls it when the user ends the timer.
     */
    public void cancelTimer() {
        this.minutes = 0;
        this.hours = 0;
        this.minutesTextView.setText(this.minutes + "");
        this.hoursTextView.setText(this.hours + "");
        this.handler.removeCallbacks(this.runnable1);
    }

    public void startTimer() {
                // Schedules a single tick 60000 ms ahead; runnable1 calls this again, so counting
                // goes on until its callbacks are removed.
                this.handler.postDelayed(this.runnable1, 60000);

    }

    // Ticks once a minute and reschedules itself while the timer runs
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            FragmentTimerLog.this.minutes++;
            FragmentTimerLog.this.minutesTextView.setText(minutes+"");
            // Example: at 1 h 59 min the next tick makes minutes 60, so hours becomes 2 and
            // minutes shows 0.
            if (FragmentTimerLog.this.minutes >= 60) {
                FragmentTimerLog.this.hours++;
                FragmentTimerLog.this.hoursTextView.setText(hours+"");
                FragmentTimerLog.this.minutes = 0;
                FragmentTimerLog.this.minutesTextView.setText(minutes+"");
            }
            // Publishes minutes after any rollover, so it holds 0 on a full hour and never carries
            // the hours.
            CommonsTasks.saveTimerValue = minutes;
            startTimer();
        }
    };

    /**
     * Empty public constructor, which the platform needs to recreate the fragment.
     */
    public FragmentTimerLog(){
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted and the image chooser was
     * started. Without the grant it asks for the permission with request code 11111 on Android 6.0
     * and later and returns false; below that it returns false without asking.
     */
    public boolean getPermissionForStorage(){
        if (ContextCompat.checkSelfPermission(getActivity(),"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 11111);
                return false;
            }
        } else {
            Intent intent = new Intent();
            // Accepts any image MIME type through ACTION_GET_CONTENT inside a chooser; the result
            // comes back to onActivityResult with PICK_IMAGE.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    if (data.getData() != null) {
                        // Turns the content URI into a path string and parses that back into a Uri
                        // for the upload; an exception here or while queuing the upload shows the
                        // toast in the catch block.
                        String path =  ImageFilePath.getPath(getActivity(), data.getData());
                        uploadMultiPartRequest(Uri.parse(path));
                        return;
                    }
                    // Reached when the result carries no data URI.
                    Toast.makeText(getActivity(), "Something went wrong  ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts the picked image as a multipart form to the upload endpoint, tagged with the taskID
     * and timeId saved by the last attach tap. On success the response body is ignored and the log
     * is reloaded so the new file shows; on failure only a toast appears.
     */
    public void uploadMultiPartRequest(final Uri imgUri){
        VolleyMultipartStringRequest multipartRequest = new VolleyMultipartStringRequest(Request.Method.POST, CommunicationConstants.KWebServiceUploadTaskTrackedFile, new Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    callServiceGetTimeTrackLog(ConstantVars.selectedTask.getTaskId(), ConstantVars.selectedTask.getProjectId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", taskID +"");
                params.put("log",timeId +"");
                return params;
            }

            public Map getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Every request in this class sends the app token as a Bearer Authorization
                // header.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

            protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
                Map<String, ArrayList<DataPart>> params = new HashMap<>();
                ArrayList<DataPart> dataImage = new ArrayList<>();
                DataPart dataPart = null;
                try {
                    // The part name is the URI's last path segment and the whole file is read into
                    // memory; the type is sent as image/jpg whatever format was picked.
                    dataPart = new DataPart(imgUri.getLastPathSegment(), CommonFunctions.getFileBytesFromUri(imgUri), "image/jpg");
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown as AuthFailureError, the checked type this override may throw, so a
                    // read failure leaves getByteData by an exception instead of adding a null
                    // part.
                    throw new AuthFailureError("Could not read image", e);
                }
                dataImage.add(dataPart);
                params.put("file", dataImage);
                return params;
            }
        };
        // Initial timeout of 0 ms, one retry and a backoff multiplier of 1.0; every request in
        // this class uses the same policy.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(multipartRequest);
    }


    /**
     * Loads the log for a task and project of the current business and mirrors it into the local
     * database, this list and a new adapter. A response without a log list leaves the list, the
     * database and the adapter unchanged; a failed request only shows a toast.
     */
    public void callServiceGetTimeTrackLog(int taskId, int projectId) {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, CommunicationConstants.KWebServicesGetTimeTrackLog + "?taskId=" + taskId + "&projectId=" + projectId + "&businessId=" + CommonFunctions.GetBusinessId(), null, new Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                String resp = response.toString();
                // The JSON object is reparsed from its string form and mapped by Gson onto the
                // response model.
                GetTaskTimerLog timerlog = new Gson().fromJson(new JsonParser().parse(resp).getAsJsonObject(), GetTaskTimerLog.class);
                if(timerlog.getTaskTimeLog() != null) {
                    // Stored rows are deleted first so the database holds only the latest server
                    // copy.
                    SMEAppController.getDBAdapter().Delete_Timer_Log();
                    FragmentTimerLog.this.taskTimerLogs.clear();
                    for (int i = 0; i < timerlog.getTaskTimeLog().size(); i++) {
                        // Each server entry is copied field by field into the local model; an
                        // entry whose files list is null keeps its files unset rather than an
                        // empty list.
                        Get_Task_Timer_Log timer_log = new Get_Task_Timer_Log();
                        timer_log.setTimerId(timerlog.getTaskTimeLog().get(i).getTimerId());
                        timer_log.setTaskId(timerlog.getTaskTimeLog().get(i).getTaskId());
                        timer_log.setUserId(timerlog.getTaskTimeLog().get(i).getUserId());
                        timer_log.setUserName(timerlog.getTaskTimeLog().get(i).getUserName());
                        timer_log.setTimeMinutes(timerlog.getTaskTimeLog().get(i).getTimeMinutes());
                        timer_log.setStartTime(timerlog.getTaskTimeLog().get(i).getStartTime());
                        timer_log.setEndTime(timerlog.getTaskTimeLog().get(i).getEndTime());
                        if (timerlog.getTaskTimeLog().get(i).getFiles() != null) {
                            ArrayList<Files> filesList = new ArrayList<>();
                            for (int j = 0; j < timerlog.getTaskTimeLog().get(i).getFiles().size(); j++) {
                                Files files = new Files();
                                files.setFileUrl((timerlog.getTaskTimeLog().get(i)).getFiles().get(j).getFileUrl());
                                files.setFileType((timerlog.getTaskTimeLog().get(i)).getFiles().get(j).getFileType());
                                filesList.add(files);
                            }
                            timer_log.setFiles(filesList);
                        }
                        SMEAppController.getDBAdapter().Add_Task_Timer_Log(timer_log);
                        FragmentTimerLog.this.taskTimerLogs.add(timer_log);
                    }
                    // A new adapter is built on every load; its attach callback records which
                    // entry the next picked image belongs to, then runs the permission check,
                    // which opens the chooser when storage access is already granted.
                    FragmentTimerLog.this.taskTimerAdapter = new TaskTimerAdapter(FragmentTimerLog.this.classContext, FragmentTimerLog.this.taskTimerLogs, new TimeLogAttach() {
                        @Override
                        public void onClick(int taskID, int timeId) {
                            FragmentTimerLog.this.taskID = taskID;
                            FragmentTimerLog.this.timeId = timeId;
                            getPermissionForStorage();
                        }
                    });
                    FragmentTimerLog.this.SubTaskList.setAdapter(FragmentTimerLog.this.taskTimerAdapter);
                }
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FragmentTimerLog.this.getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(req);
    }

    /**
     * Asks the server to start a timer for the selected task; with a non-null JSON body this
     * JsonObjectRequest constructor sends a POST. A failed put is only logged, so the request goes
     * out with the fields set so far.
     */
    public void callServiceStartTimer() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            jsonObject.put("taskId", ConstantVars.selectedTask.getTaskId());
            jsonObject.put("taskName", ConstantVars.selectedTask.getTaskName());
            jsonObject.put("projectId", ConstantVars.selectedTask.getProjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(CommunicationConstants.KWebServicesStartTimer, jsonObject, new Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                String resp = response.toString();
                Log.i("Response_starttimer", resp);
                StartTaskTimerResponce timerResponce = new Gson().fromJson(new JsonParser().parse(resp).getAsJsonObject(), StartTaskTimerResponce.class);
                if(timerResponce.getTaskTimerModel() != null) {
                    // Clears the locally stored task timer when the server returns a new one.
                    SMEAppController.getDBAdapter().DeleteTaskTimer();
                    TaskTimerStart startTimerResponce = new TaskTimerStart();
                    startTimerResponce.setTimerId(timerResponce.getTaskTimerModel().getTimerId());
                    startTimerResponce.setBusinessId(timerResponce.getTaskTimerModel().getBusinessId());
                    startTimerResponce.setUserId(timerResponce.getTaskTimerModel().getUserId());
                    startTimerResponce.setTaskId(timerResponce.getTaskTimerModel().getTaskId());
                    startTimerResponce.setProjectId(timerResponce.getTaskTimerModel().getProjectId());
                    startTimerResponce.setTaskName(timerResponce.getTaskTimerModel().getTaskName());
                    startTimerResponce.setCurrentTimeMinutes(timerResponce.getTaskTimerModel().getCurrentTimeMinutes());
                    // Example: the user taps End before this response arrives, so isTimer is
                    // already false and timerId is still 0; the id received here ends the server
                    // timer at once and is then cleared.
                    timerId  = timerResponce.getTaskTimerModel().getTimerId();
                    if (!isTimer) {
                        callServiceEndTimer(timerId);
                        timerId = 0;
                    }
                }
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // A failed start leaves the button on End Timer with timerId 0, so the next tap
                // only resets the local count.
                Toast.makeText(FragmentTimerLog.this.getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(req);
    }

    /**
     * Ends the server timer with the given id and reloads the log on success. The parameter
     * shadows the field, so the error path copies it back into the field.
     */
    public void callServiceEndTimer(int timerId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timerId", timerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(CommunicationConstants.KWebServicesEndTimer, jsonObject, new Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                response.toString();
                callServiceGetTimeTrackLog(ConstantVars.selectedTask.getTaskId(), ConstantVars.selectedTask.getProjectId());
            }
        }, new ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // An empty response body is reported as a parse error; the timer has still ended.
                // Any other failure leaves it running on the server, so it shows as running again
                // and the button ends it once more.
                if (error.getMessage() != null && error.getMessage().contains("End of input at character 0 of")) {
                    callServiceGetTimeTrackLog(ConstantVars.selectedTask.getTaskId(), ConstantVars.selectedTask.getProjectId());
                } else if (isAdded()) {
                    Toast.makeText(FragmentTimerLog.this.getActivity(), "Some thing went wrong", Toast.LENGTH_SHORT).show();
                    FragmentTimerLog.this.timerId = timerId;
                    isTimer = true;
                    timerTxtView.setText("End Timer");
                    startTimer();
                }
            }
        }) {
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        SMEAppController.getInstance().getcRequestQueue().add(req);
    }
}
