/*
 * Backs a project list: each row shows a project's name, shared groups, sub-project count, age and
 * favourite star. Clicks on a row either open the next level of projects or open the project's
 * tasks, by replacing the fragment in newContentFrame and recording the chosen project in static
 * state held by CommonFunctions and CommonsTasks. Favourite toggles post to the server through the
 * static Volley helpers, which send BusinessId with a bearer token from CommonFunctions.
 * setProjectsList swaps the data and, once setSearchView has supplied a search adapter and
 * toolbar, rebuilds the toolbar's search adapter from the same list.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Tasks.Projects;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Fragments.Task_Section.ProjectFragment;
import com.norlanix.ServiceResponseModels.Pin_item.Get_Pin_Responce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectListAdapter extends BaseAdapter{
    /**
     * Rows in display order. The constructor and setProjectsList assign the caller's list by
     * reference rather than copying it.
     */
    ArrayList<Projects> projectsList = new ArrayList<Projects>();
    FragmentManager fm;
    /**
     * Both are set on each click; ft is a new transaction begun for that click and committed at
     * once.
     */
    FragmentTransaction ft;
    Context context;
    /**
     * getView overwrites level with the level of each row it binds, so it holds the last bound
     * row's level; the click handlers read the level from their own project instead.
     */
    int level, selectedProjectID;
    public  static Map<String, String> params;
    /**
     * When set, rows use the compact layout, the sub-project link is hidden, and a row click also
     * passes the project to FragmentTasks.setProjectId.
     */
    private boolean isSmall= false;

    private final RecyclerView pinItemRecyclerView;
    /**
     * Both stay null until setSearchView is called; setProjectsList touches the search view only
     * when both are set.
     */
    private ProjectSearchAdapter projectSearchAdapter;
    private CustomTopToolbar customTopToolbar;

    public ProjectListAdapter(Context context, ArrayList<Projects> projectsList, RecyclerView recyclerView){
        this.context = context;
        this.projectsList = projectsList;
        pinItemRecyclerView = recyclerView;
    }


    OnItemInteraction onItemInteraction;
    public void setOnItemInteraction(OnItemInteraction onItemInteraction){
        this.onItemInteraction = onItemInteraction;
    }

    /**
     * Notifies the list first, then builds a new ProjectSearchAdapter over the new list.
     * ProjectSearchAdapter copies its source list in its constructor, so keeping the old instance
     * would leave search filtering the old data.
     */
    public void setProjectsList(ArrayList<Projects> projectsList) {
        this.projectsList = projectsList;
        notifyDataSetChanged();
        if (customTopToolbar != null) {
            if (projectSearchAdapter != null) {
                if (customTopToolbar.getSearchViewControl() != null) {
                    projectSearchAdapter = new ProjectSearchAdapter(context, R.layout.file_search_view_layout, projectsList);
                    customTopToolbar.getSearchViewControl().setAdapter(projectSearchAdapter);
                }
            }
        }
    }

    /**
     * Call this before later setProjectsList calls if their data should reach the toolbar search.
     * The adapter passed here is replaced on data change, never refreshed in place.
     */
    public  void setSearchView(ProjectSearchAdapter projectSearchAdapter, CustomTopToolbar customTopToolbar ) {
        this.projectSearchAdapter = projectSearchAdapter;
        this.customTopToolbar = customTopToolbar;
    }

    public int getCount() {
        return projectsList.size();
    }

    public Projects getItem(int position) {
        return projectsList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The project id serves as the row id, so two rows holding the same project share an id.
        return projectsList.get(position).getProjectId();
    }

    public void setIsSmall(boolean isSmall) {
        this.isSmall = isSmall;

    }

    /**
     * Holds one row's child views; getView fills a new holder for each row it inflates and
     * attaches it as the row's tag.
     */
    public static class ViewHolder {
        public TextView projectName, dateAgo, Share_Group_List,countSubProject;
        public RelativeLayout TaskNumbeerLayout, ProjectLayout, projectNameLayout;
        public ImageView favourite, pin,rootImageView, projectFolderIcon;
        public LinearLayout SubProject;
    }

    /**
     * Inflates a new row on every call and binds the project at position: its name, its shared
     * group names, its sub-project count, the tinted folder icon, the favourite star and the time
     * since modification.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView=null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(isSmall)
            rowView = inflater.inflate(R.layout.project_list_row_small, null);
        else
        rowView = inflater.inflate(R.layout.project_list_row, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.projectName = (TextView) rowView.findViewById(R.id.projectName);
        viewHolder.dateAgo = (TextView) rowView.findViewById(R.id.dateAgo);
        viewHolder.favourite = (ImageView) rowView.findViewById(R.id.favourite);
        viewHolder.pin = (ImageView) rowView.findViewById(R.id.pin);
        viewHolder.Share_Group_List = (TextView) rowView.findViewById(R.id.shareGroupList);
        viewHolder.SubProject = (LinearLayout) rowView.findViewById(R.id.layout_status);
        viewHolder.rootImageView = (ImageView) rowView.findViewById(R.id.rootImageView);
        viewHolder.projectFolderIcon = (ImageView) rowView.findViewById(R.id.project_folder_icon);
        viewHolder.countSubProject =  (TextView) rowView.findViewById(R.id.projectCount);
        rowView.setTag(viewHolder);
        final Projects projects = projectsList.get(position);
        // Loads this project's groups from the local database into the shared static
        // CommonsTasks.groupsList; after a pass over the list, it holds the groups of the last row
        // bound.
        CommonsTasks.groupsList = SMEAppController.getDBAdapter().getProjectGroupsByProjectId(projects.getProjectId());
        level = projects.getProjectLevel();
        viewHolder.projectName.setText(projects.getProjectName());

        // Names of the groups in CommonsTasks.shareGroupList whose project id matches, joined into
        // one comma-separated string.
        ArrayList<String> groupStringList = getSharedGroupsName((projects.getProjectId()));
        String shareGroupString = CommonFunctions.returnCommaSeperatedString(groupStringList);

        viewHolder.Share_Group_List.setText(shareGroupString);
        // Appending "" turns the int count into a String. Passing a bare int to setText would
        // treat it as a string resource id.
        viewHolder.countSubProject.setText(CommonFunctions.getSubProjectCount( projects.getProjectId())+"" );
        CommonFunctions.setImageColor(viewHolder.projectFolderIcon, context);
        if(isSmall)
        {
            viewHolder.SubProject.setVisibility(View.GONE);
        }
        else {
            // Levels below 3 show the sub-project link. The link opens level + 1, so the deepest
            // project list it can open is level 3.
            if (level < 3) {
                viewHolder.SubProject.setVisibility(View.VISIBLE);
            } else {
                viewHolder.SubProject.setVisibility(View.GONE);
            }
        }

        // Opens a ProjectFragment for this project's children one level deeper and adds it to the
        // back stack, so Back returns to this list. It then stores the project in the slot for its
        // level: a level-2 project, for example, opens a level-3 fragment and is saved through
        // setLevelTwoprojectName and setLevelTwoProjectId.
        viewHolder.SubProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int level = projects.getProjectLevel();
                // The cast needs the adapter's context to be a FragmentActivity; with any other
                // Context, the click throws ClassCastException.
                ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left,0);
                fm = ((FragmentActivity) context).getSupportFragmentManager();
                ProjectFragment projectFragment = new ProjectFragment();
                projectFragment.setProjects(projects);
                projectFragment.setLevel(level +1);

                ft.replace(R.id.newContentFrame, projectFragment).addToBackStack("projectFragment").commit();

                if (level == 1) {
                    CommonFunctions.setLevelOneprojectName(projects.getProjectName());
                    CommonFunctions.setLevelOneProjectId(projects.getProjectId());

                } else if (level == 2) {
                    CommonFunctions.setLevelTwoprojectName(projects.getProjectName());
                    CommonFunctions.setLevelTwoProjectId(projects.getProjectId());
                } else {
                    // Every level other than 1 and 2, including 0 or values above 3, is stored in
                    // the level-three slot.
                    CommonFunctions.setLevelThreeprojectName(projects.getProjectName());
                    CommonFunctions.setLevelthreeProjectId(projects.getProjectId());
                }

            }
        });

        // Opens the project's tasks in FragmentTasks one level deeper. It records the project for
        // the member list, the task screen's title, the current level and its level slot; only
        // level-1 projects also set projectId_AssignedMember.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                int level = projects.getProjectLevel();
                CommonsTasks.projectIDForMemeberList = projects.getProjectId();
                CommonFunctions.setLevel(projects.getProjectLevel());
                CommonFunctions.setprojectNameFroTaskFragment(projects.getProjectName());
                ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                fm = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTasks fragmentTasks = new FragmentTasks();
                fragmentTasks.setSubProjectId(projects);
                if(isSmall) {
                    fragmentTasks.setProjectId(projects);
                }
                fragmentTasks.setProjectlevel(level + 1);
                ft.replace(R.id.newContentFrame, fragmentTasks).addToBackStack("projectFragment").commit();

                if (level == 1) {
                    CommonsTasks.projectId_AssignedMember = projects.getProjectId();
                    CommonFunctions.setLevelOneprojectName(projects.getProjectName());
                    CommonFunctions.setLevelOneProjectId(projects.getProjectId());

                } else if (level == 2) {
                    CommonFunctions.setLevelTwoprojectName(projects.getProjectName());
                    CommonFunctions.setLevelTwoProjectId(projects.getProjectId());
                } else {
                    CommonFunctions.setLevelThreeprojectName(projects.getProjectName());
                    CommonFunctions.setLevelthreeProjectId(projects.getProjectId());
                }
                // Set at every level, unlike projectId_AssignedMember, so the current project id
                // always ends as the clicked project.
                CommonFunctions.setProjectId(projects.getProjectId());
            }

        });

        // The star marks or unmarks the project as a favourite, as the recent tasks' rows do for
        // tasks; the flag flips at once, before the request is answered.
        if (projects.isFavourite()) {
            // Favourites get the pin colour tint; other rows clear the tint and show the icon's
            // own colours.
            viewHolder.favourite.setColorFilter(context.getResources().getColor(R.color.pin_item_color));
        } else {
            viewHolder.favourite.clearColorFilter();
        }
        viewHolder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projects.isFavourite()) {
                    projects.setFavourite(false);
                    callService_UnsetProjectFavourite(projects.getProjectId());
                } else {
                    projects.setFavourite(true);
                    callService_SaveProjects(projects.getProjectId());
                }
                // Rebinding every row makes the star tint follow the new flag at once.
                notifyDataSetChanged();
            }
        });

        // findViewById returns null when the inflated layout has no dateAgo view; in that case the
        // age text is skipped.
        if (viewHolder.dateAgo != null)
            viewHolder.dateAgo.setText(CommonFunctions.getTimeAgo(projects.getModifiedDate(), context));

        return rowView;
    }

    /**
     * Posts a pin built from the user and business ids, the two target ids, the type and the
     * title. On success, a positive PinID from the response is stored on the project and the pin
     * list is reloaded via CommonFunctions.callServiceToGetPin; on error, a short toast is shown.
     */
    public void callService_SavePin(String TargetID1, String TargetID2, String Type, String Title, final Projects projects) {

        JSONObject savePinobject = new JSONObject();
        try {
            savePinobject.put("UserId", CommonFunctions.getUserId());
            savePinobject.put("BusinessId", CommonFunctions.GetBusinessId());
            savePinobject.put("TargetID1", TargetID1);
            savePinobject.put("TargetID2", TargetID2);
            savePinobject.put("Type", Type);
            savePinobject.put("Title", Title);

        } catch (JSONException e1) {
            // The keys are literals, so put is not expected to throw; if it did, the stack trace
            // is printed and whatever was already built is sent.
            e1.printStackTrace();
        }

        Log.i("requesting/test", savePinobject.toString());


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSavePin, savePinobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responce_save_pin = response.toString();
                        Log.i("responce_save_pin", responce_save_pin);

                        // Re-parses the response text with Gson so it can be mapped onto
                        // Get_Pin_Responce.
                        final JsonObject JsonResponse = new JsonParser().parse(responce_save_pin).getAsJsonObject();
                        Get_Pin_Responce smePinItem = (new Gson().fromJson(JsonResponse, Get_Pin_Responce.class));
                        // A PinID of zero or below leaves the project's current pin id unchanged.
                        if (smePinItem.getPinID() > 0) {
                            projects.setPinId(smePinItem.getPinID());
                        }
                        CommonFunctions.callServiceToGetPin();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        // Added to the app-wide Volley queue. Volley delivers callbacks on the main thread, which
        // the toast needs.
        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }
    /**
     * Static, so it needs no adapter instance. It posts BusinessId and projectId with a bearer
     * token, only logs the response and does nothing on error.
     */
    public static void callService_SaveProjects(int projectId) {

        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("BusinessId", CommonFunctions.GetBusinessId());
            jsonobject.put("projectId", projectId);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSetProjectFavourite, jsonobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responce_save_pin = response.toString();
                        Log.i("responce_setproject", responce_save_pin);


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Callback shape for row actions: a string value and the row's position.
     */
    public interface OnItemInteraction {
        void onClick(String value, int itemPosition);
    }

    /**
     * Same request body and headers as callService_SaveProjects, sent to the unset-favourite
     * endpoint; the response is only logged.
     */
    public static void callService_UnsetProjectFavourite(int projectId) {

        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("BusinessId", CommonFunctions.GetBusinessId());
            jsonobject.put("projectId", projectId);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesUnsetProjectFavourite, jsonobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String responce_save_pin = response.toString();
                        Log.i("responce_save_pin", responce_save_pin);


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }

        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));

        SMEAppController.getInstance().getcRequestQueue().add(jsonObjectRequest);


    }
    /**
     * Scans the static CommonsTasks.shareGroupList in order and runs once per bound row. A group
     * listed twice for a project appears twice, and no match gives an empty list.
     */
    public ArrayList<String> getSharedGroupsName(int projectId){

        ArrayList<String> groupStringList = new ArrayList<>();
        for(int i=0;i<CommonsTasks.shareGroupList.size();i++){
            if(projectId == CommonsTasks.shareGroupList.get(i).getProjectId()){
                groupStringList.add(CommonsTasks.shareGroupList.get(i).getGroupName());
            }
        }
        return  groupStringList;
    }

}
