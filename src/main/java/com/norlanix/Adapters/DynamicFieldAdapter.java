/*
 * Binds a task's custom fields to RecyclerView rows and pushes edits to the server with Volley.
 * onBindViewHolder picks the editor from the field's type: "drop_down" fills a Spinner,
 * "drop_down_multi" builds one CheckBox per option, "date" shows a label that opens a date picker,
 * and other types show an EditText that saves on the keyboard's Done action. Every value save goes
 * through callServiceToSetDynamicTaskFieldValue, which posts the business id, field id, task id
 * and value with a bearer token. The tasks object given to the constructor supplies the task id
 * for those requests, and RefreshList reloads the fields from the local database.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.CustomDatePicker;
import com.norlanix.DataModels.Tasks.TMDynamicFieldModel;
import com.norlanix.DataModels.Tasks.TMDynamicFieldValueModel;
import com.norlanix.DataModels.Tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFieldAdapter extends RecyclerView.Adapter<DynamicFieldAdapter.MyViewHolder> {
    /**
     * Field definitions with their stored values. They are read by position in onBindViewHolder
     * and in the show-in-tasks success callback, and RefreshList replaces the whole list.
     */
    private ArrayList<TMDynamicFieldModel> fieldName;
    Context context;
    /**
     * Source of the taskId sent with every value update.
     */
    private Tasks tasks;

    public DynamicFieldAdapter(ArrayList<TMDynamicFieldModel> fieldName, Context context, Tasks tasks) {
        this.fieldName = fieldName;
        this.context = context;
        this.tasks = tasks;

    }

    /**
     * Holds every possible editor for one field. Because rows are recycled across field types,
     * onBindViewHolder and the setup methods show the editor this field needs and hide the others.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        TextView tvFieldName;
        EditText etFieldValue;
        TextView tvDate;
        LinearLayout multiSelectView;
        Spinner dropDownView;

        public MyViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkField);
            tvFieldName = view.findViewById(R.id.tvFieldName);
            etFieldValue = view.findViewById(R.id.etFieldValue);
            tvDate = view.findViewById(R.id.tvDate);
            multiSelectView = view.findViewById(R.id.multiSelectView);
            dropDownView = view.findViewById(R.id.spinnerView);
        }
    }

    /**
     * Reloads the fields for the given id from the local database and redraws all rows. The tasks
     * object used in value requests is not changed here.
     */
    public void RefreshList(int tasks_id) {

        fieldName = SMEAppController.getDBAdapter().getCustomFieldsList(tasks_id);

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamic_field_cell, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            final TMDynamicFieldModel tmDynamicFieldModel = fieldName.get(position);
            if (fieldName != null) {
                holder.tvFieldName.setText(tmDynamicFieldModel.getName());

                // The listener is cleared before setChecked so restoring the stored state on a
                // recycled row cannot fire the previous row's listener and send a request.
                holder.checkBox.setOnCheckedChangeListener(null);
                if (!tmDynamicFieldModel.isShowInTasks()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);

                }
            }
            // The show-in-tasks checkbox is hidden for every field type, whatever state was
            // restored above.
            holder.checkBox.setVisibility(View.GONE);
            // Type matching ignores case, so "DROP_DOWN" behaves like "drop_down". The spinner or
            // multi-select container is made visible by the setup method.
            if (tmDynamicFieldModel.getType().equalsIgnoreCase("drop_down")
                    || tmDynamicFieldModel.getType().equalsIgnoreCase("drop_down_multi")) {
                holder.etFieldValue.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.GONE);
                if (tmDynamicFieldModel.getType().equalsIgnoreCase("drop_down")) {
                    setupDropDownField(holder, tmDynamicFieldModel);
                } else if (tmDynamicFieldModel.getType().equalsIgnoreCase("drop_down_multi")) {
                    setupMultiSelectField(holder, tmDynamicFieldModel);
                }
            } else {
                // Non-dropdown rows start from an emptied EditText so a recycled row does not show
                // the previous field's text when this field has no value.
                holder.dropDownView.setVisibility(View.GONE);
                holder.multiSelectView.setVisibility(View.GONE);
                holder.etFieldValue.setVisibility(View.VISIBLE);
                holder.tvDate.setVisibility(View.GONE);
                holder.etFieldValue.setText("");
                if (tmDynamicFieldModel != null && tmDynamicFieldModel.getTmDynamicFieldValueModelArrayList() != null) {
                    if (tmDynamicFieldModel.getTmDynamicFieldValueModelArrayList().size() > 0) {
                        // Only the first stored value is shown. A date field with no stored value
                        // keeps the empty EditText visible and gets no date picker.
                        if (!tmDynamicFieldModel.getType().equalsIgnoreCase("date")) {
                            holder.etFieldValue.setVisibility(View.VISIBLE);
                            holder.tvDate.setVisibility(View.GONE);
                            holder.etFieldValue.setText(tmDynamicFieldModel.getTmDynamicFieldValueModelArrayList().get(0).getValue());
                        } else {

                            holder.tvDate.setVisibility(View.VISIBLE);
                            holder.etFieldValue.setVisibility(View.GONE);
                            // The stored value is reformatted to MM/dd/yyyy for display. A date
                            // picked later is written to the label and sent to the server.
                            final String date = CommonFunctions.getDateFormat(tmDynamicFieldModel.getTmDynamicFieldValueModelArrayList().get(0).getValue(), "MM/dd/yyyy");
                            holder.tvDate.setText(date);
                            // Tapping the date label opens a picker whose result replaces the
                            // label text and is sent under this field's id.
                            holder.tvDate.setOnClickListener(view -> {
                                openDatePicker(holder.tvDate, tmDynamicFieldModel.getId());
                            });
                        }
                    } else {
                        holder.etFieldValue.setText("");
                    }
                }
            }

            // Attached after the state is restored so the restore itself sends nothing. A later
            // change posts the new flag together with the position captured for this bind.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                    callServiceToAddDynamicField(tmDynamicFieldModel.getId(), b, position);
                }
            });

            // Using setOnEditorActionListener to handle keyboard "Done" button
            holder.etFieldValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Only the Done action saves; any other action returns false so the EditText handles
            // it normally. The text is sent even if it is unchanged, and then the keyboard is
            // hidden.
            holder.etFieldValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        callServiceToSetDynamicTaskFieldValue(tmDynamicFieldModel.getId(), holder.etFieldValue.getText().toString());
                        CommonFunctions.hideSoftKeyboard(context);
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Lists the option names in a Spinner and preselects the last option whose isTrue flag is set,
     * or the first option when none is set. For options A, B and C with only B true,
     * selectedPosition ends as 1.
     */
    private void setupDropDownField(final MyViewHolder holder, final TMDynamicFieldModel tmDynamicFieldModel) {
        int selectedPosition = 0;
        holder.multiSelectView.setVisibility(View.GONE);
        holder.dropDownView.setVisibility(View.VISIBLE);
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < tmDynamicFieldModel.getOptions().length; i++) {
            list.add(tmDynamicFieldModel.getOptions()[i].getName());
            if (tmDynamicFieldModel.getOptions()[i].isTrue()) {
                selectedPosition = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.dropDownView.setAdapter(adapter);
        holder.dropDownView.setSelection(selectedPosition);
        // A one-element array lets the anonymous listener update the remembered position. A
        // selection equal to it, such as the one reported for the initial setSelection or a
        // re-pick of the same item, is ignored.
        final int[] currentPosition = {selectedPosition};
        holder.dropDownView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == currentPosition[0]) {
                    return;
                }
                currentPosition[0] = position;
                // On a real change, every option flag is cleared, the chosen option is marked true
                // and its name is sent as the field value.
                for (int i = 0; i < tmDynamicFieldModel.getOptions().length; i++) {
                    tmDynamicFieldModel.getOptions()[i].setTrue(false);
                }
                tmDynamicFieldModel.getOptions()[position].setTrue(true);
                callServiceToSetDynamicTaskFieldValue(tmDynamicFieldModel.getId(), list.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * An option is checked when the first stored value contains its name as a substring. For
     * example, the value "Red,Blue" checks both "Red" and "Blue". A toggle sends the checked
     * names, joined the same way.
     */
    private void setupMultiSelectField(final MyViewHolder holder, final TMDynamicFieldModel tmDynamicFieldModel) {
        holder.checkBox.setVisibility(View.GONE);
        holder.multiSelectView.setVisibility(View.VISIBLE);
        holder.dropDownView.setVisibility(View.GONE);
        // Old boxes are removed first because the holder may come from a row with different
        // options.
        holder.multiSelectView.removeAllViews();
        for (int i = 0; i < tmDynamicFieldModel.getOptions().length; i++) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(tmDynamicFieldModel.getOptions()[i].getName());
            // When the field has no stored value, each new box keeps its default unchecked state.
            // The substring match below is case-sensitive.
            if (tmDynamicFieldModel.getTmDynamicFieldValueModelArrayList().size() > 0) {
                String value = tmDynamicFieldModel.getTmDynamicFieldValueModelArrayList().get(0).getValue();
                if (value != null && !value.isEmpty() && value.contains(tmDynamicFieldModel.getOptions()[i].getName())
                ) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            // The listener reads every box in the container when the toggle happens, so the value
            // lists all checked options in display order. Unchecking the last checked box sends an
            // empty string.
            checkBox.setOnCheckedChangeListener((button, checked) -> {
                ArrayList<String> values = new ArrayList<>();
                for (int j = 0; j < holder.multiSelectView.getChildCount(); j++) {
                    CheckBox box = (CheckBox) holder.multiSelectView.getChildAt(j);
                    if (box.isChecked()) {
                        values.add(box.getText().toString());
                    }
                }
                callServiceToSetDynamicTaskFieldValue(tmDynamicFieldModel.getId(), TextUtils.join(",", values));
            });
            holder.multiSelectView.addView(checkBox);
        }
    }

    /**
     * A null or empty result leaves the label and the field unchanged.
     */
    private void openDatePicker(final TextView tv_Date, final String fieldId) {
        // A new picker dialog is built on each tap, and the date string it returns is shown and
        // sent unchanged.
        final CustomDatePicker dateSelection = new CustomDatePicker();
        dateSelection.createDialog(context);
        dateSelection.setOnDateInteraction(date -> {
            if (date == null || date.isEmpty()) {
                return;
            }
            tv_Date.setText(date);
            callServiceToSetDynamicTaskFieldValue(fieldId, date);
        });

    }

    @Override
    public int getItemCount() {
        return fieldName.size();
    }

    /**
     * Posts the given id as "fieldId" together with the show-in-task-list flag. Only a successful
     * response writes the flag into fieldName at pos, so after a failed request the model keeps
     * its old value.
     */
    public void callServiceToAddDynamicField(String taskId, final boolean showinbool, final int pos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fieldId", taskId);
            jsonObject.put("showInTaskList", showinbool);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesAddDynamicField, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        fieldName.get(pos).setShowInTasks(showinbool);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error.getMessage() != null && error.getMessage().contains(("End of input at character 0 of"))) {

                }
            }
        }) {
            // The app token is read each time the request is sent and is attached as a bearer
            // Authorization header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        // Volley's DefaultRetryPolicy is given an initial timeout of 0 with the default retry
        // count and backoff multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request runs asynchronously on the app's shared Volley queue, and the method returns
        // before any response arrives.
        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }

    /**
     * Sends one field value for the task held by this adapter. Success and failure are only
     * logged, so the row keeps showing the edited value whether or not the server accepts it.
     */
    public void callServiceToSetDynamicTaskFieldValue(String fieldId, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessId", CommonFunctions.GetBusinessId());
            jsonObject.put("fieldId", fieldId);
            jsonObject.put("taskId", tasks.getTaskId());
            jsonObject.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(CommunicationConstants.KWebServicesSetDynamicTaskFieldValue, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i("success123", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("failed123", String.valueOf(error.getMessage()));

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };

        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        SMEAppController.getInstance().getcRequestQueue().add(jsonRequest);
    }


}
