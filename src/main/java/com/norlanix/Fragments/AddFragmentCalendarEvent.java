/*
 * Shows a form for a new calendar event, with the start set to when the fragment was created and
 * the end one hour later. Tapping a date label opens a date picker, then a time picker, and both
 * write into that label's Calendar. Save checks for a title and for an end later than the start.
 * It then builds a JSON body with UTC times and the length in minutes and posts it with the app
 * token through the shared Volley queue, whose listeners close the screen or toast a failure.
 */
package com.norlanix.Fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a calendar event (title, description, start and end). On success the calendar under it
 * reloads its events and this screen closes.
 */
public class AddFragmentCalendarEvent extends Fragment {
    // Same form as the events from Calendar/GetAllEvents.
    private final SimpleDateFormat eventFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    /**
     * No time zone is set on this format, so the labels show the device's zone while eventFormat
     * sends UTC. For example, 14:30 picked in a UTC+2 zone goes out as 12:30:00Z.
     */
    private final SimpleDateFormat shownFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private EditText title, description;
    private TextView startDate, endDate;
    private ProgressBar progressBar;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this constructor
     * must stay.
     */
    public AddFragmentCalendarEvent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_calendar_event, container, false);
        title = view.findViewById(R.id.eventTitleEditText);
        description = view.findViewById(R.id.eventDescriptionEditText);
        startDate = view.findViewById(R.id.eventStartDate);
        endDate = view.findViewById(R.id.eventEndDate);
        progressBar = view.findViewById(R.id.progressBar);
        Button save = view.findViewById(R.id.btnSaveEvent);
        // Putting the end one hour after the start lets the untouched form pass the
        // end-after-start check: a form opened at 09:15 shows 09:15 to 10:15.
        end.add(Calendar.HOUR_OF_DAY, 1);
        showDates();

        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDateTime(start);
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDateTime(end);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving; no request is made.
                getFragmentManager().popBackStack();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEvent();
            }
        });
        return view;
    }

    private void showDates() {
        startDate.setText(shownFormat.format(start.getTime()));
        endDate.setText(shownFormat.format(end.getTime()));
    }

    /** Date picker, then time picker; both write into the given calendar. */
    private void pickDateTime(final Calendar calendar) {
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Writes the date at once and keeps the earlier hour and minute, so if the time
                // dialog is dismissed the new date stays with the old time. DatePicker months are
                // 0-based like Calendar.MONTH, so they pass straight through.
                calendar.set(year, month, day);
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Zeroes the seconds so picked times fall on the minute; milliseconds are
                        // left as they were.
                        calendar.set(Calendar.SECOND, 0);
                        showDates();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                showDates();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void saveEvent() {
        // The title is trimmed, so a title of only spaces counts as empty and is stopped at the
        // field with an error. The description is sent untrimmed and may be empty.
        String text = title.getText().toString().trim();
        if (text.isEmpty()) {
            title.setError("Enter a title");
            return;
        }
        // after() is strict, so an end equal to the start is rejected too.
        if (!end.after(start)) {
            Toast.makeText(getActivity(), "The end must be after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject body = new JSONObject();
        // The events' times are UTC, as their readers take them.
        eventFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            body.put("Text", text);
            body.put("Description", description.getText().toString());
            // The Z in eventFormat is a quoted literal, so only the UTC zone set above makes it
            // true of the time written.
            body.put("StartDate", eventFormat.format(start.getTime()));
            body.put("EndDate", eventFormat.format(end.getTime()));
            // Counts whole minutes between start and end, truncated: 10:00 to 11:30 is 5,400,000
            // ms / 60000 = 90, and 59 extra seconds still give 90.
            body.put("EventLength", (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / 60000));
            body.put("BusinessId", CommonFunctions.GetBusinessId());
            body.put("CreatedBy", CommonFunctions.getUserId());
        } catch (JSONException e) {
            // If a put throws, the trace is printed and the request still goes out with the keys
            // put so far.
            e.printStackTrace();
        }
        callService(CommunicationConstants.KWebServicesCreateCalendarEvent, body, "Event Saved");
    }

    private void callService(String url, final JSONObject body, final String doneMessage) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The screen may have been left before the answer came.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), doneMessage, Toast.LENGTH_SHORT).show();
                        // Only calendars held by this same fragment manager are found and told to
                        // reload before this screen is popped.
                        for (Fragment fragment : getFragmentManager().getFragments()) {
                            if (fragment instanceof FragmentCalendar) {
                                ((FragmentCalendar) fragment).getAllCalendarEvents();
                            }
                        }
                        getFragmentManager().popBackStack();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getFragmentManager() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Could not save the event", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Sends the JSON string as bytes in the platform default charset, which is UTF-8
                // on Android.
                return body.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token is read each time Volley asks for the headers, so a token changed
                // after the request was built is still used.
                headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
                return headers;
            }
        };
        // Sets a timeout of 0 ms with the default retry count. Each retry adds the timeout times
        // the backoff multiplier to the timeout, so a timeout of 0 stays 0.
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);
    }
}
