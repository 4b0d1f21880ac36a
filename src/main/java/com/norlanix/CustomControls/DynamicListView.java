/*
 * Lets the user drag a long-pressed row of a task list to a new place. startDrag copies the row
 * into a bitmap and records its adapter position. onTouchEvent moves that bitmap with the finger
 * and, each time the finger crosses into another row, moves the task in the adapter's list to that
 * row. drawChild hides the real row and dispatchDraw paints the copy over the other rows. A
 * non-null dragImage marks a drag in progress, and each override checks it first. On release,
 * sendTaskOrder runs only if a task was actually moved.
 */
package com.norlanix.CustomControls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Adapters.TasksDynamicListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.DataModels.Tasks.TasksDragndrop;
import com.norlanix.serviceRequestModels.Tasks.UpdateTaskOrderingRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Task list whose rows can be dragged to a new place: a long press lifts a row of a
 * TasksDynamicListAdapter, moving the finger over other rows moves the task there, and letting go
 * sends the project's new task order to the server.
 */
public class DynamicListView extends ListView {
    /**
     * startDrag's constructor sets alpha 200 of 255, so the floating copy of the row is slightly
     * see-through.
     */
    private final Paint dragPaint = new Paint();
    /**
     * Adapter position of the dragged task. It is updated after every move, so it always points at
     * the list slot the task is in now.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * Becomes true on the first move, so a long press released in place sends nothing to the
     * server.
     */
    private boolean moved;
    private Bitmap dragImage;
    /**
     * dragTop is the top of the copy in list coordinates. dragOffset is how far below that top the
     * finger grabbed the row, and it stays -1 until the first move event sets it.
     */
    private float dragOffset, dragTop;

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragPaint.setAlpha(200);
        // Whatever startDrag returns is the long-click result, so a false keeps the press from
        // being treated as handled.
        setOnItemLongClickListener((parent, view, position, id) -> startDrag(view, position));
    }

    private boolean startDrag(View row, int position) {
        // Only a TasksDynamicListAdapter's list can be reordered. A row with zero width or height
        // gives no size for the bitmap.
        if (!(getAdapter() instanceof TasksDynamicListAdapter) || row.getWidth() == 0 || row.getHeight() == 0) {
            return false;
        }
        dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints the row as it looks now into the bitmap; this copy is what follows the finger.
        row.draw(new Canvas(dragImage));
        dragPosition = position;
        dragTop = row.getTop();
        dragOffset = -1;
        moved = false;
        // Asks parent views not to intercept the moves that follow, so they reach this list.
        requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragImage == null) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // On the first move, measures the grab point inside the row. Example: the row top is
            // at 120 and the finger at 150, so the offset is 30, and a finger later at 200 puts
            // the copy's top at 170.
            if (dragOffset < 0) {
                dragOffset = ev.getY() - dragTop;
            }
            dragTop = ev.getY() - dragOffset;
            // Hit-tests the horizontal middle at the finger's height. Gaps and space below the
            // last row give INVALID_POSITION, so no move happens there.
            int over = pointToPosition(getWidth() / 2, (int) ev.getY());
            if (over != INVALID_POSITION && over != dragPosition) {
                TasksDynamicListAdapter adapter = (TasksDynamicListAdapter) getAdapter();
                // Takes the task out and inserts it at the hovered slot. Example: with A,B,C and A
                // dragged over position 2, remove(0) leaves B,C and add(2, A) gives B,C,A.
                adapter.getList().add(over, adapter.getList().remove(dragPosition));
                dragPosition = over;
                moved = true;
                adapter.notifyDataSetChanged();
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the bitmap ends the drag, so later events go back to plain ListView
            // handling.
            dragImage = null;
            dragPosition = INVALID_POSITION;
            // Hands the ListView a cancelled copy of this event, so it drops its pressed state and
            // does not treat the release as a tap.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            // The copy comes from obtain and is recycled once used.
            cancel.recycle();
            if (moved) {
                sendTaskOrder(((TasksDynamicListAdapter) getAdapter()).getList());
            }
            invalidate();
        }
        // Every event is consumed during a drag, so the list does not scroll under the finger.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The first visible position plus the child's index gives the child's adapter position.
        // The real row at the dragged slot is skipped, so it shows as a gap under the copy.
        if (dragImage != null && getFirstVisiblePosition() + indexOfChild(child) == dragPosition) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            // Drawn after the children so the copy sits on top, flush left at dragTop.
            canvas.drawBitmap(dragImage, 0, dragTop, dragPaint);
        }
    }

    /**
     * Numbers the tasks from 1 in list order, keeps that list in ConstantVars.projectTasksListUpdate
     * and posts it for the current project.
     */
    private void sendTaskOrder(ArrayList<Tasks> tasks) {
        // A new shared list is made on each call, so it holds only the latest order.
        ConstantVars.projectTasksListUpdate = new ArrayList<TasksDragndrop>();
        for (int i = 0; i < tasks.size(); i++) {
            TasksDragndrop item = new TasksDragndrop();
            item.setTaskId(tasks.get(i).getTaskId());
            item.setTaskOrderNumber(i + 1);
            // Also writes the number back into the adapter's tasks, so local data matches what is
            // sent. After the B,C,A example, B gets 1, C gets 2 and A gets 3.
            tasks.get(i).setTaskOrderNumber(i + 1);
            ConstantVars.projectTasksListUpdate.add(item);
        }
        UpdateTaskOrderingRequest request = new UpdateTaskOrderingRequest();
        request.setProjectId(CommonFunctions.getProjectId());
        request.setListOfTasks(ConstantVars.projectTasksListUpdate);
        JSONObject body;
        try {
            // Gson gives a JSON string, which is parsed into the JSONObject body that
            // JsonObjectRequest takes. If parsing fails, nothing is sent and the new order stays
            // only on the device.
            body = new JSONObject(new Gson().toJson(request));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Both outcomes are only logged. A failed post leaves the reordered list as it is.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServiceUpdateTaskOrdering, body,
                response -> Log.i("UpdateTaskOrdering", response.toString()),
                error -> Log.e("UpdateTaskOrdering", String.valueOf(error.getMessage()))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token is read each time Volley asks for headers.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sent through the app-wide Volley queue, which delivers both callbacks on the main
        // thread.
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }
}
