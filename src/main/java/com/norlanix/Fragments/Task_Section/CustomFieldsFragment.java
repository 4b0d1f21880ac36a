/*
 * Shows the custom fields of a project for one task, as one input row per field, and records what
 * the user enters. onActivityCreated reads the ids, draws the fields cached in the local database,
 * then asks the server for the current field definitions, replaces the cache and fieldsList with
 * them and redraws. For an existing task a second request fetches the stored values, attaches them
 * to fieldsList through setFieldsValues and redraws again so the rows show them. When taskId is
 * nonzero each edit is sent to the server at once. When taskId is 0 edits are kept in fieldsList
 * until setDynamicFieldValues receives the new task id and sends them.
 */
package com.norlanix.Fragments.Task_Section;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomDatePicker;
import com.norlanix.DataModels.Tasks.DynamicFieldModel;
import com.norlanix.DataModels.Tasks.TMDynamicFieldModel;
import com.norlanix.DataModels.Tasks.TMDynamicFieldValueModel;
import com.norlanix.serviceRequestModels.Tasks.GetAllTasksRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows depend on fieldsContainer, which onCreateView sets, so every render path runs only after
 * the view exists.
 */
public class CustomFieldsFragment extends Fragment {
    private static final String EXTRA_PROJECT_ID = "projectId";
    private static final String EXTRA_TASK_ID = "taskId";
    private int taskId;
    private int projectId;
    ImageView btnAddField;
    LinearLayout fieldsContainer;

    /**
     * Field definitions currently on screen; rendering, in-memory saving and value attachment all
     * read or change this one list, and it is replaced wholesale after each definitions response.
     */
    private ArrayList<TMDynamicFieldModel> fieldsList;
    private ArrayList<TMDynamicFieldValueModel> fieldsValuesList;
    /**
     * Check boxes of the multi-select field whose labels getMultiSelectionValues joins.
     */
    ArrayList<CheckBox> multiCheckBoxes;
    ArrayList<String> multiSelectionValues;

    public CustomFieldsFragment() {
        // Required empty public constructor
    }

    /**
     * The ints are boxed by putSerializable and read back with getInt; a missing task id reads as
     * 0, which isCreateTask treats as a task not yet created.
     */
    public static CustomFieldsFragment newInstance(int projectId, int taskId) {
        CustomFieldsFragment fragment = new CustomFieldsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PROJECT_ID,projectId);
        bundle.putSerializable(EXTRA_TASK_ID,taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.custom_field_fragment, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cached fields are drawn before the request is queued so the screen has rows while the
        // server answers; with no arguments nothing is loaded at all.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            taskId =  bundle.getInt(EXTRA_TASK_ID);
            projectId = bundle.getInt(EXTRA_PROJECT_ID);
            fieldsList = SMEAppController.getDBAdapter().getCustomFieldsList(projectId);
            setupCustomFields();
            callServiceToGetCustomFields(projectId);
        }
    }

    private void setFieldsValue(){
        for (TMDynamicFieldModel fieldModel : fieldsList){
            for(TMDynamicFieldValueModel fieldValueModel : SMEAppController.getDBAdapter().getCustomFieldsValueList(fieldModel.getId())){
                setFieldsValues(fieldValueModel);
            }
        }
    }

    private void initViews(View view) {
        fieldsContainer = view.findViewById(R.id.customfieldsContainer);
        btnAddField = view.findViewById(R.id.btnAddField);
    }

    /**
     * Clearing first lets this run several times (cached render, then after each response) without
     * stacking duplicate rows.
     */
    private void setupCustomFields() {
        fieldsContainer.removeAllViews();
        for (TMDynamicFieldModel field : fieldsList) {
            addNewField(field);
        }
    }

    /**
     * Every field inflates its own copy of one shared row layout; each setup method reveals only
     * the control that matches the type and adds the row to the container. Types are compared
     * ignoring case and any unknown type becomes a text box. A null type or any other exception is
     * printed and that field gets no row, while the remaining fields still render.
     */
    public void addNewField(TMDynamicFieldModel field) {
        try {
            RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.custom_field_view, null, false);
            TextView tvFieldName = root.findViewById(R.id.tvFieldName);
            tvFieldName.setText(field.getName());
            if (field.getType().equalsIgnoreCase("date")) {
                setupDateField(root, field);
            } else if (field.getType().equalsIgnoreCase("drop_down")) {
                setupDropDownField(root, field);
            } else if (field.getType().equalsIgnoreCase("drop_down_multi")) {
                setupMultiSelectField(root, field);
            } else {
                setupOtherFields(root, field);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Free-entry types (phone, number, email, website, currency and unknown ones) share one
     * EditText, whose keyboard and hint come from the type. Only the first stored value is shown,
     * and only for an existing task, so a new task always starts empty.
     */
    private void setupOtherFields(RelativeLayout root, TMDynamicFieldModel field) {
        try {
            RelativeLayout rlFieldValue = root;
            EditText etOtherFields = rlFieldValue.findViewById(R.id.etFieldValue);

            if (field.getTmDynamicFieldValueModelArrayList() != null){
                if (field.getTmDynamicFieldValueModelArrayList().size()>0){
                    if (field.getTmDynamicFieldValueModelArrayList().get(0) != null){
                        String text = field.getTmDynamicFieldValueModelArrayList().get(0).getValue();
                        if (!isCreateTask()){
                            if (text!= null && !text.isEmpty()){
                                etOtherFields.setText(text);
                            }
                        }
                    }
                }
            }
            // Example: type "phone" gives the phone keypad and a phone-style hint; type "website"
            // gets its own hint but plain text input.
            etOtherFields.setVisibility(View.VISIBLE);
            etOtherFields.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etOtherFields.setInputType(getInputTypeByFieldType(field.getType()));
            etOtherFields.setHint(getHintByFieldType(field.getType()));
            // The value is sent or stored once the user confirms with the "done" action
            etOtherFields.setOnEditorActionListener((v, actionId, event) -> {
                if (etOtherFields.getText().toString() != null && actionId == EditorInfo.IME_ACTION_DONE) {
                    String fieldVal = etOtherFields.getText().toString();

                    if (!isCreateTask()) {
                        // Existing task: the value goes straight to the server. New task: it is
                        // kept in value_set on the field until setDynamicFieldValues runs.
                        callServiceToSetDynamicTaskFieldValue(field.getId(),fieldVal);
                    }else {
                        saveFieldValue(field.getId(),fieldVal);
                    }
                    CommonFunctions.hideSoftKeyboard(getContext());
                    return true;
                }
                return false;
            });
            fieldsContainer.addView(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isValidForType(){
        return true;
    }

    /**
     * Writes the value into value_set of each field whose id matches; with no match nothing
     * changes. A later call for the same field overwrites the earlier value.
     */
    private void saveFieldValue(String fieldId,String value){
        for(int i =0;fieldsList.size()>i;i++){
            if (fieldId.equals(fieldsList.get(i).getId()))
            fieldsList.get(i).setValue_set(value);
        }
    }

    /**
     * A task id of 0 marks a task not yet created; every write path branches on this to choose
     * between the server and value_set.
     */
    private boolean isCreateTask(){
        if(taskId == 0){
            return  true;
        }
        return  false;
    }

    /**
     * Types are matched exactly and case-sensitively here, unlike addNewField; any other type, and
     * a null one, gets an empty hint.
     */
    private String getHintByFieldType(String type){
        if("phone".equals(type)){
            return "555-952-53";
        } else if("number".equals(type)){
            return "123456";
        }else if("email".equals(type)){
            return "abc@gmail.com";
        }
        else if("website".equals(type)){
            return "www.website.example";
        }else if("currency".equals(type)){
                return "$25";
        }
        return "";
    }

    /**
     * Email combines the text class with the web email variation flag; every type not listed,
     * including website and currency, gets plain text input.
     */
    private int getInputTypeByFieldType(String type){
        if("phone".equals(type)){
            return InputType.TYPE_CLASS_PHONE;
        } else if("number".equals(type)){
            return InputType.TYPE_CLASS_NUMBER;
        }else if("email".equals(type)){
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * A new picker dialog is built on each tap. The chosen date text is written to the label first
     * and then stored by the same server or in-memory rule used by the text fields.
     */
    private void openDatePicker(TextView tvDate,String fieldId) {
        CustomDatePicker datePicker = new CustomDatePicker();
        datePicker.createDialog(getContext());
        datePicker.setOnDateInteraction(dateText -> {
            if (!dateText.isEmpty() && dateText != null) {
                tvDate.setText(dateText);

                if (!isCreateTask()) {
                    callServiceToSetDynamicTaskFieldValue(fieldId,dateText);
                }else {
                    saveFieldValue(fieldId,dateText);
                }
            }
        });
    }

    /**
     * Dates are shown and stored as the text the picker returns; the prefill follows the same rule
     * as setupOtherFields, the first stored value of an existing task.
     */
    private void setupDateField(RelativeLayout root, TMDynamicFieldModel field) {
         TextView tvDate = root.findViewById(R.id.tvDate);

        if (field.getTmDynamicFieldValueModelArrayList() != null){
            if (field.getTmDynamicFieldValueModelArrayList().size()>0){
                if (field.getTmDynamicFieldValueModelArrayList().get(0) != null){
                    String text = field.getTmDynamicFieldValueModelArrayList().get(0).getValue();
                    if (!isCreateTask()){
                        if (text!= null && !text.isEmpty()){
                            tvDate.setText(text);
                        }
                    }
                }
            }
        }

        tvDate.setVisibility(View.VISIBLE);
        tvDate.setOnClickListener(view -> openDatePicker(tvDate, field.getId()) );

        fieldsContainer.addView(root);
    }

    private void setupDropDownField(RelativeLayout root, TMDynamicFieldModel field) {

        Spinner drpDown = root.findViewById(R.id.dropDownView);

        // The preselected index is the last option flagged true; with no flagged option it stays
        // 0. Example: options A (false), B (true), C (true) give pos 2.
        int pos = 0;
        if (field.getOptions() != null && field.getOptions().length > 0) {
           ArrayList<String> items = new ArrayList();
            for (int i = 0; i < field.getOptions().length; i++) {
                // A null name is added as an empty string rather than skipped, so positions in
                // items keep matching positions in getOptions(), which the listener indexes with
                // the same i.
                if (field.getOptions()[i].getName() != null) {
                    items.add(field.getOptions()[i].getName());
                }else {
                    items.add("");
                }

                if (field.getOptions()[i].isTrue()){
                    pos = i;
                }
            }

            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, items);

            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            drpDown.setAdapter(adapter1);

            drpDown.setSelection(pos);
            final int initialPos = pos;

            // A Spinner also reports its initial selection. For an existing task that call is
            // skipped, so only user changes reach the server; a new task keeps the shown item.
            drpDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                private int lastPos = initialPos;

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == lastPos && !isCreateTask()) {
                        return;
                    }
                    lastPos = i;
                    if (!isCreateTask()) {
                        callServiceToSetDynamicTaskFieldValue(field.getId(),items.get(i));
                    }else {
                        saveFieldValue(field.getId(),items.get(i));
                    }

                    // The chosen option is flagged true in the model so a later redraw of this
                    // field starts on it.
                    field.getOptions()[i].setTrue(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // With no options the spinner is still shown but stays empty and has no listener, so
        // nothing can be saved for that field.
        drpDown.setVisibility(View.VISIBLE);
        fieldsContainer.addView(root);
    }

    /**
     * Each option becomes a check box, and the field's value is the comma-joined labels of every
     * checked box, recomputed in full on each change rather than updated one label at a time.
     */
    private void setupMultiSelectField(RelativeLayout root, TMDynamicFieldModel field) {
        LinearLayout llMultiSelect = root.findViewById(R.id.multiSelectView);

        // Reassigned for every multi-select field; each box's listener points it back at the
        // boxes of its own field before getMultiSelectionValues reads it.
        multiCheckBoxes = new ArrayList<>();
        ArrayList<CheckBox> fieldBoxes = multiCheckBoxes;
        if (field.getOptions() != null && field.getOptions().length > 0) {
            for (int i = 0; i < field.getOptions().length; i++) {
                CheckBox chk = new CheckBox(getContext());
                chk.setText(field.getOptions()[i].getName());

                if (field.getTmDynamicFieldValueModelArrayList() != null){
                    if (field.getTmDynamicFieldValueModelArrayList().size()>0){
                        if (field.getTmDynamicFieldValueModelArrayList().get(0) != null){
                            String text = field.getTmDynamicFieldValueModelArrayList().get(0).getValue();
                                // Each comma separated part of the joined value is matched exactly:
                                // a stored "Red,Blue" checks the options "Red" and "Blue". Rows are
                                // only restored when a first value exists.
                                if (text!= null && !text.isEmpty() && Arrays.asList(text.split(",")).contains(field.getOptions()[i].getName())){
                                    chk.setChecked(true);
                                }else {
                                    chk.setChecked(false);
                                }
                        }
                    }
                }

                // The listener is attached after the saved state is restored above, so restoring
                // does not fire it.
                chk.setOnCheckedChangeListener((compoundButton, b) -> {
                    multiCheckBoxes = fieldBoxes;
                    // The whole current selection is sent, not just the box that changed, so the
                    // stored value always reflects every box of this field.
                    String values = getMultiSelectionValues();

                    if (!isCreateTask()) {
                        callServiceToSetDynamicTaskFieldValue(field.getId(), values);
                    } else {
                        saveFieldValue(field.getId(),values);
                    }
                });

                multiCheckBoxes.add(chk);
                llMultiSelect.addView(chk);
            }
        }

        llMultiSelect.setVisibility(View.VISIBLE);
        fieldsContainer.addView(root);
    }

    // Joins the labels of all checked boxes into a comma separated value
    private String getMultiSelectionValues(){
        // Boxes with empty labels are skipped. Example: Red checked, Green unchecked, Blue checked
        // gives "Red,Blue"; no checked box gives an empty string.
        multiSelectionValues = new ArrayList<>();
        for (int i=0; i<multiCheckBoxes.size(); i++){
           CheckBox chk = multiCheckBoxes.get(i);
           if (chk.getText() != null){
               String value = chk.getText().toString();
               if (value != null && !value.isEmpty()){
                   if (chk.isChecked()){
                       multiSelectionValues.add(chk.getText().toString());
                   }
               }
           }
        }
        return TextUtils.join(",", multiSelectionValues);
    }

    /**
     * Called once a new task exists. taskId is set before any request because
     * callServiceToSetDynamicTaskFieldValue reads the field, not a parameter. Fields with no
     * value_set, or an empty one, are not sent.
     */
    public void setDynamicFieldValues(int taskId){

        this.taskId = taskId;
        for(TMDynamicFieldModel fieldValueModel : fieldsList){
            // After this call isCreateTask turns false, so later edits in the rows go straight to
            // the server.
            if (fieldValueModel.value_set != null && !fieldValueModel.value_set.isEmpty()){
                String value = fieldValueModel.value_set;
                callServiceToSetDynamicTaskFieldValue(fieldValueModel.getId(),value);
            }
        }
    }

    /**
     * Sends one field value for the current taskId as a JSON body; since the body is not null,
     * Volley sends this request as a POST. Success and failure are only logged: the screen is not
     * updated and nothing is queued again. A JSONException while building the body is printed and
     * whatever was put so far is still sent.
     */
    public void callServiceToSetDynamicTaskFieldValue(String fieldId,String value) {

        JSONObject params = new JSONObject();
        try {
            params.put("businessId", CommonFunctions.GetBusinessId());
            params.put("fieldId", fieldId);
            params.put("taskId", taskId);
            params.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest postRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSetDynamicTaskFieldValue, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("success123", response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("failed123", String.valueOf(error.getMessage()));
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Every request in this class sends the app token as a Bearer Authorization
                // header.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Initial timeout 0 ms with Volley's default retry count and backoff multiplier; all three
        // requests here use the same policy.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(postRequest);
    }

    /**
     * Fetches the project's field definitions. The request model is turned into JSON with Gson and
     * then into a map with Jackson so it can become the JSONObject body; the project id is also
     * put in the query string. If that conversion fails, params stays null.
     */
    public void callServiceToGetCustomFields(int projectId) {

        GetAllTasksRequest objSendTaskRequest = new GetAllTasksRequest();
        objSendTaskRequest.setProjectId(projectId);

        Gson gson = new Gson();
        String jsonRequest = gson.toJson(objSendTaskRequest);

        Map<String, Object> params = null;
        try {
            params = new ObjectMapper().readValue(jsonRequest, TypeFactory.mapType(HashMap.class, String.class, Object.class));

        } catch (IOException e) {
            e.printStackTrace();
        }

        JsonObjectRequest postRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, CommunicationConstants.KWebServiceGetCustomFields+"?projectid="+projectId, new JSONObject(params),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        String jsonresponse = response.toString();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(jsonresponse).getAsJsonObject();
                        Gson gson = new Gson();
                        // The response is read as one object whose projectDynamicFields list holds
                        // the definitions.
                        DynamicFieldModel dynamicFieldModel = gson.fromJson(jsonObject, DynamicFieldModel.class);

                        // The cached definitions are deleted before the new ones are added, so the
                        // cache holds only what this response returned.
                        SMEAppController.getDBAdapter().DeleteCustomFields();

                        ArrayList<TMDynamicFieldModel> fieldsArray = new ArrayList<>();
                        for (int i=0; i<dynamicFieldModel.projectDynamicFields.size(); i++){

                            // Only id, business id, project id, name, type, show-in-tasks flag and
                            // options are copied; stored values are not, which is why an existing
                            // task fetches them next.
                            TMDynamicFieldModel field = new TMDynamicFieldModel();
                            field.setId(dynamicFieldModel.projectDynamicFields.get(i).getId());
                            field.setBusinessId(dynamicFieldModel.projectDynamicFields.get(i).getBusinessId());
                            field.setProjectId(dynamicFieldModel.projectDynamicFields.get(i).getProjectId());
                            field.setName(dynamicFieldModel.projectDynamicFields.get(i).getName());
                            field.setType(dynamicFieldModel.projectDynamicFields.get(i).getType());
                            field.setShowInTasks(dynamicFieldModel.projectDynamicFields.get(i).isShowInTasks());
                            field.setOptions(dynamicFieldModel.projectDynamicFields.get(i).getOptions());

                            fieldsArray.add(field);
                            SMEAppController.getDBAdapter().AddCustomFields(field);
                        }

                        // Replacing fieldsList before the redraw or the value fetch makes both
                        // work on the fresh definitions. Example: taskId 0 redraws empty rows at
                        // once; taskId 42 waits for the values of task 42 and the redraw happens
                        // there.
                        fieldsList = fieldsArray;
                        if (!isCreateTask()){
                            callServiceToGetCustomFieldsValue(taskId);
                        }else {
                            setupCustomFields();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(postRequest);

    }

    /**
     * Fetches every stored value of the task as a JSON array; this constructor issues a GET with
     * no body.
     */
    public void callServiceToGetCustomFieldsValue(int taskId) {

        JsonArrayRequest postRequest = new JsonArrayRequest(CommunicationConstants.KWebServiceGetTaskDynamicFieldsValues+"?taskId="+taskId,
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            String jsonresponse = response.toString();
                            JsonParser parser = new JsonParser();
                            JsonArray jsonArray = parser.parse(jsonresponse).getAsJsonArray();
                            Gson gson = new Gson();
                            TMDynamicFieldValueModel[] fieldsValueArray = gson.fromJson(jsonArray, TMDynamicFieldValueModel[].class);

                            // The value cache is cleared and then refilled with exactly the values
                            // in this response.
                            SMEAppController.getDBAdapter().DeleteCustomFieldsValue();

                            for (int i=0; i<fieldsValueArray.length; i++){
                                TMDynamicFieldValueModel dynamicFieldModel = fieldsValueArray[i];
                                SMEAppController.getDBAdapter().AddCustomFieldsValue(dynamicFieldModel);
                                // Each value is cached and attached to its field before the single
                                // redraw below, so all rows are rebuilt already filled in.
                                setFieldsValues(dynamicFieldModel);
                            }

                            // If parsing or storing throws, handling stops here with no redraw and
                            // the rows keep their earlier state.
                            setupCustomFields();
                        }
                        catch (Exception ex){
                            ex.getMessage();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only shows a short toast; the rows keep whatever was
                        // drawn before.
                        Toast.makeText(getContext(),"Something Went Wrong",Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(postRequest);

    }

    /**
     * Attaches a value to each field whose id matches ignoring case, but only when the value
     * belongs to the current taskId and is not null. The field's value list is replaced by a list
     * holding just this value, so if several values arrive for one field, the last one processed
     * wins.
     */
    private void setFieldsValues(TMDynamicFieldValueModel dynamicFieldModel){
        for (int i=0; i<fieldsList.size(); i++){
            if (fieldsList.get(i).getId().equalsIgnoreCase(dynamicFieldModel.getFieldId())){
                if (taskId == dynamicFieldModel.getTaskId()){
                    if (dynamicFieldModel.getValue() != null){
                        ArrayList<TMDynamicFieldValueModel> valuesArray = new ArrayList<>();
                        valuesArray.add(dynamicFieldModel);

                        fieldsList.get(i).setTmDynamicFieldValueModelArrayList(valuesArray);

                        // Only the option matching the stored value stays selected
                        for (int j=0; fieldsList.get(i).getOptions() != null && j< fieldsList.get(i).getOptions().length; j++){
                            String name = fieldsList.get(i).getOptions()[j].getName();
                            if (name != null){
                                // Example: options "Low" and "High" with stored value "high" flag
                                // High true and Low false; a null name is always flagged false.
                                if (name.equalsIgnoreCase(dynamicFieldModel.getValue())){
                                    fieldsList.get(i).getOptions()[j].setTrue(true);
                                }else {
                                    fieldsList.get(i).getOptions()[j].setTrue(false);
                                }
                            }else {
                                fieldsList.get(i).getOptions()[j].setTrue(false);
                            }
                        }
                    }
                }
            }
        }
    }

}
