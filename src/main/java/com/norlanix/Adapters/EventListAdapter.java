/*
 * Lists calendar events in a ListView and opens a detail dialog when a row is tapped. getView
 * inflates a compact or a full row layout depending on isSmall, then fills in the event text, the
 * created time, and the start and end times converted from UTC to the device time zone. Tapping a
 * row passes the event id to showEventDialog. It reloads the event from the local database through
 * get_event_object and looks in CommonsTasks.groupsArrayList for the group whose id matches the
 * event owner.
 */
package com.norlanix.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Calendar.Create_Calendar_Event;
import com.norlanix.DataModels.Groups;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EventListAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list by reference, so changes the caller makes to that list are shown
     * after notifyDataSetChanged.
     */
    ArrayList<Create_Calendar_Event> calendar_events;
    /**
     * Selects the row layout when a row is inflated; recycled views keep the layout they were
     * first inflated with, so a change affects only newly created rows.
     */
    private boolean isSmall = false;

    public EventListAdapter(Context context, ArrayList<Create_Calendar_Event> calendar_events) {
        this.context = context;
        this.calendar_events = new ArrayList<>();
        this.calendar_events = calendar_events;
    }

    @Override
    public int getCount() {
        return calendar_events.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    public void setIsSmall(boolean s) {
        isSmall = s;
    }

    public boolean getIsSmall() {
        return isSmall;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder {
        public TextView eventName, eventDate, eventstartName, eventLastDate;
        public ImageView rootImageView;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (isSmall) {
                convertView = inflater.inflate(R.layout.calendar_event_small, null);

            } else {
                convertView = inflater.inflate(R.layout.calendar_event, null);
            }
            holder = new ViewHolder();
            holder.eventName = (TextView) convertView.findViewById(R.id.eventName);
            holder.eventDate = (TextView) convertView.findViewById(R.id.eventDate);
            holder.eventstartName = (TextView) convertView.findViewById(R.id.eventStartDate);
            holder.eventLastDate = (TextView) convertView.findViewById(R.id.eventEndDate);
            // findViewById returns null when the inflated layout has no rootImageView, and the
            // tint below is skipped in that case.
            holder.rootImageView = (ImageView) convertView.findViewById(R.id.rootImageView);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        final Create_Calendar_Event notes_object = calendar_events.get(position);
        holder.eventName.setText(notes_object.getText());
        holder.eventDate.setText(CommonFunctions.gettimeFormater(notes_object.getCreateDate()));
        holder.eventstartName.setText(ChangeGMTTimeFormat(notes_object.getStartDate()));
        holder.eventLastDate.setText(ChangeGMTTimeFormat(notes_object.getEndDate()));

        // The listener is replaced on every bind so a recycled row opens the event that is now at
        // this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEventDialog(notes_object.getEventId());
            }
        });

        if (holder.rootImageView != null) {
            CommonFunctions.setImageColor(holder.rootImageView, context);
        }
        return convertView;
    }

    /**
     * Parses text shaped like yyyy-MM-dd'T'HH:mm:ss'Z' as UTC and formats it in the device zone as
     * hour:minute, weekday and day/month. An hour of 14 in the input shows as 15 in a zone one
     * hour ahead. Any parse failure, including null input or an offset other than a literal Z,
     * returns the placeholder text.
     */
    public String ChangeGMTTimeFormat(String oldTime) {
        String newTimeString = "00-00-0000 00:00";

        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date myDate = originalFormat.parse(oldTime);
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm,    EEE dd/MM ");
            formatter.setTimeZone(TimeZone.getDefault());
            newTimeString = formatter.format(myDate);
            return newTimeString;
        } catch (Exception e) {
            return newTimeString;
        }

    }

    /**
     * Builds a new dialog on each call, fills it from the event found by id and stretches it to
     * the screen width. The start and end dates are shown as stored, without the time-zone
     * conversion the rows apply.
     */
    public void showEventDialog(long selectedEventId) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.event_dialog);

        TextView event_name = dialog.findViewById(R.id.event_name);
        TextView event_description = dialog.findViewById(R.id.event_description);
        TextView share_with_groups = dialog.findViewById(R.id.share_with_groups);
        TextView start_date = dialog.findViewById(R.id.start_date_txt);
        TextView end_date = dialog.findViewById(R.id.end_date_txt);
        HoverEffectButton btnOk = dialog.findViewById(R.id.btnOk);

        // get_event_object never returns null: an unknown id yields a new empty event, so the
        // dialog still opens.
        Create_Calendar_Event empty = get_event_object(selectedEventId);

        {

            event_name.setText(empty.getText());

            event_description.setText(empty.getDescription());

            {
                String s = "Nothing";
                Groups object = null;
                // Keeps the last group whose id matches the owner, ignoring case. With no match,
                // or a match with no name, the share label is set to empty.
                for (int j = 0; j < CommonsTasks.groupsArrayList.size(); j++) {

                    if (CommonsTasks.groupsArrayList.get(j).getGroupId().equalsIgnoreCase(empty.getOwner())) {

                        object = CommonsTasks.groupsArrayList.get(j);
                    }
                }
                if (object != null) {
                    if (object.getGroupName() != null) {
                        s = object.getGroupName();
                        share_with_groups.setText(s);
                    } else {
                        share_with_groups.setText("");
                    }

                } else {
                    share_with_groups.setText("");
                }
            }

            start_date.setText(empty.getStartDate());

            end_date.setText(empty.getEndDate());

        }


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });


        // The current window attributes are copied first so only the width and height change
        // before the dialog is shown.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lWindowParams.copyFrom(window.getAttributes());

        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lWindowParams);
        dialog.show();
    }

    /**
     * Reads all calendar events from the database and scans them in order; when several share the
     * id, the last one wins.
     */
    public Create_Calendar_Event get_event_object(long eventId) {
        Create_Calendar_Event reminder_event = new Create_Calendar_Event();

        ArrayList<Create_Calendar_Event> objectArrayList = SMEAppController.getDBAdapter().getCalendarEvents();

        for (int i = 0; i < objectArrayList.size(); i++) {

            if (objectArrayList.get(i).getEventId() == eventId) {

                reminder_event = objectArrayList.get(i);

            }

        }

        return reminder_event;
    }

}
