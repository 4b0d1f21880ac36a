/*
 * Shows calendar events in two switchable views: a month grid with a per-day list below it, and a
 * scrollable week view of one, three or five days. At start the shared calendar_events_list is
 * filled from the local database and drawn. getAllCalendarEvents then fetches events from the web
 * service, replaces the stored rows, reloads the list and redraws both views. Day matching
 * compares "dd-MMM-yyyy" strings built from each event's start date, which is read as UTC. The
 * week view pulls events month by month through mMonthChangeListener, and tapping one of its
 * events opens a detail dialog looked up by id.
 */
package com.norlanix.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Adapters.EventListAdapter;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.Calendar.Create_Calendar_Event;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references and the event lists that the month grid, the day list and the week
 * view all read from.
 */
public class FragmentCalendar extends Fragment  {

    CompactCalendarView compactCalendarView;
    FragmentTransaction ft;
    EventListAdapter eventListAdapter;
    FrameLayout fr;
    ListView EventsList;
    WeekView mweekView;
    /**
     * The single source for every view. getDataFromDb and the fetch response replace it with a new
     * list from the database rather than filling it in place.
     */
    ArrayList<Create_Calendar_Event> calendar_events_list = new ArrayList<>();
    /**
     * Events of the tapped day. getCurrentDateEvents clears and refills it, and the fetch response
     * swaps in a new empty list.
     */
    ArrayList<Create_Calendar_Event> eventListByDate = new ArrayList<>();
    ImageView Calendar_Pattern_Btn;
    /**
     * Scratch field reused by the date loops. It holds an event's raw start string first, then its
     * "dd-MMM-yyyy" form.
     */
    String formatedCreateDateEvent;
    /**
     * Set by count_time_difference for one event just before getEvents reads it, so it only
     * reflects the event being processed.
     */
    boolean isLessTime = false ;
    LinearLayout List_View_Layout;
    TextView Header_txtView;
    String currentDate;
    ImageButton AddEventButton;
    /**
     * Starts true. setHeaderText updates the header only after the month filter sets this false.
     */
    boolean isWeekView = true;
    String ClickedDate;



    /**
     * Inflates the layout and wires the views. If inflation throws, null is returned. A later
     * failure keeps the inflated view, but its fields may be only partly set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=null;
        try {
            view= inflater.inflate(R.layout.activity_calendar_layout, container, false);
            initViews(view);
            CommonFunctions.selectedColorChange(AddEventButton,getActivity());
        }
        catch (Exception ex){

        }
        return view;
    }
    /**
     * Runs after onCreateView, so the listeners can rely on views found in initViews. The id from
     * createTransactionID is not kept.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            setUpClickListner();
            gestureFunction();
            createTransactionID();

        }
        catch (Exception ex){

        }

    }


    /**
     * Order matters. The stored events load first, so the adapter, the month markers and the
     * scroll to today all use them. The fetch is asynchronous, and its response redraws everything
     * again later.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            getDataFromDb();
            eventListAdapter = new EventListAdapter(getActivity(), calendar_events_list);
            EventsList.setAdapter(eventListAdapter);
            getAllCalendarEvents();
            calendarEvents();
            goToCurrentDateEvent(getCurremtDateFormat(Calendar.getInstance().getTime()));
        }
        catch (Exception ex){

        }
    }

    /**
     * The cast requires the host activity to be a BaseActivityNew; any other host throws
     * ClassCastException here.
     */
    @Override
    public void onResume() {
        ((BaseActivityNew) getActivity()).CartGone();
        super.onResume();
    }



    /**
     * Replaces the list reference only. Adapters already set are not rebuilt here.
     */
    public void getDataFromDb() {

        calendar_events_list = SMEAppController.getDBAdapter().getCalendarEvents();

    }


    /**
     * Must run before any other method that touches the views, since every view field is assigned
     * here.
     */
    public void initViews(View view) {

        compactCalendarView =view.findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        // Looked up in the activity, not in this fragment's view, because the frame belongs to the
        // host layout.
        fr = (FrameLayout) getActivity().findViewById(R.id.newContentFrame);
        EventsList = (ListView)view.findViewById(R.id.eventLIstView);
        eventListAdapter = new EventListAdapter(getActivity(),calendar_events_list);
        EventsList.setAdapter(eventListAdapter);
        EventsList.smoothScrollToPosition(10);
        Calendar_Pattern_Btn = (ImageView) view.findViewById(R.id.Calendar_Pattern_Button);
        mweekView = (WeekView) view.findViewById(R.id.weekView);
        // The week view calls this listener for each month it displays, which routes into
        // getEvents.
        mweekView.setMonthChangeListener(mMonthChangeListener);
        mweekView.setVerticalFlingEnabled(true);
        mweekView.setHorizontalFlingEnabled(true);
        // The week view starts its weeks on Friday, while calendarEvents sets the month grid to
        // Monday.
        mweekView.setFirstDayOfWeek(Calendar.FRIDAY);
        mweekView.setTextSize(30);
        Log.i("timeInterpretot",""+ mweekView.getDateTimeInterpreter());
        List_View_Layout = (LinearLayout)view.findViewById(R.id.List_View_Layout);
        Header_txtView = (TextView) view.findViewById(R.id.header_txtView);
        Header_txtView.setText(""+getCurremtDateFormat(Calendar.getInstance().getTime()));
        AddEventButton = (ImageButton) view.findViewById(R.id.btnAddCalendarBtn);

    }

    /**
     * Called from onActivityCreated and again after each fetch. Each call replaces the previous
     * listeners on the same views.
     */
    public void setUpClickListner() {

        mweekView.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect) {
                // The id is the EventId given to the WeekViewEvent in getEvents, which lets
                // get_event_object find the stored event.
                showEventDialog(event.getId());
            }
        });


        AddEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFragmentCalendarEvent addEventFragmrnt = new AddFragmentCalendarEvent();

                // Adds the add-event screen over the activity's content frame. The back-stack
                // entry lets Back remove it again.
                ft = getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations( R.anim.slide_in_left, R.anim.slide_in_right,0,R.anim.slide_in_right);

                ft.add(R.id.newContentFrame, addEventFragmrnt).addToBackStack("AddEventFragment").commit();



            }
        });

        Calendar_Pattern_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getActivity(),v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.calendar_pattern_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        OnMenuItemClick(item);
                        // Reports the click as not consumed. The real handling happens in
                        // OnMenuItemClick.
                        return false;
                    }
                });

                popup.show();
            }
        });


    }


    /**
     * Returns the events that start in the given month.
     *
     * @param newYear  The year.
     * @param newMonth The month (1-based).
     * @return A list of events starting in the given month.
     */

    private List<WeekViewEvent> getEvents(int newYear, int newMonth) {

        // Rebuilt on every call from the current calendar_events_list. Events starting in other
        // months are skipped.
        List<WeekViewEvent> highlightSelectedDates = new ArrayList<>();
        for (int i = 0; i < calendar_events_list.size(); i++) {

            Calendar startTime = changeStringToCalendar(calendar_events_list.get(i).getStartDate());
            Calendar endTime = changeStringToCalendar(calendar_events_list.get(i).getEndDate());
            // Must run before the isLessTime check below, because it sets that flag for this same
            // event.
            count_time_difference(calendar_events_list.get(i).getStartDate(), calendar_events_list.get(i).getEndDate());
            int year = startTime.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based. Adding 1 lets it compare with the 1-based newMonth, so
            // a March start gives 2 + 1 = 3.
            int month = startTime.get(Calendar.MONTH) + 1;

            if (year == newYear && month == newMonth) {
                Calendar startTime1 = Calendar.getInstance();

                // Starts from the current time. Only hour, minute, month, year and day are copied,
                // so the seconds and milliseconds of "now" remain. startTime's fields are in the
                // device zone, because changeStringToCalendar puts the parsed instant into a
                // default-zone Calendar.
                Calendar s = Calendar.getInstance();

                s.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
                s.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
                s.set(Calendar.MONTH, startTime.get(Calendar.MONTH));
                s.set(Calendar.YEAR, year);
                s.set(Calendar.DATE, startTime.get(Calendar.DATE));

                startTime1 = (Calendar) s.clone();
                // The end is cloned from the start; hour, minute, month, year and day of month are
                // then copied from the real end below.
                Calendar endTime1 = (Calendar) startTime1.clone();

                // Events shorter than one hour get an extra hour on the end: 10:00 to 10:30 is
                // drawn as 10:00 to 11:30. If the end hour is 23, the value 24 rolls over to 00:00
                // the next day, because Calendar is lenient by default.
                if (isLessTime == true) {

                    endTime1.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY) + 1);
                } else {
                    endTime1.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));
                }

                endTime1.set(Calendar.MINUTE, endTime.get(Calendar.MINUTE));
                endTime1.set(Calendar.MONTH, endTime.get(Calendar.MONTH));
                endTime1.set(Calendar.YEAR, endTime.get(Calendar.YEAR));
                endTime1.set(Calendar.DATE, endTime.get(Calendar.DATE));
                WeekViewEvent event = new WeekViewEvent(calendar_events_list.get(i).getEventId(), calendar_events_list.get(i).getText(), startTime1, endTime1);
                event.setColor(getResources().getColor(R.color.RaldariaPurple));
                highlightSelectedDates.add(event);
            }
        }
        return highlightSelectedDates;
    }


    /**
     * Clears and re-adds every marker, so calling it from onStart and again after a fetch does not
     * add duplicates. Each event with a start date gets a green dot at its start instant.
     */
    public void calendarEvents() {


        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        compactCalendarView.removeAllEvents();
        for (int i = 0; i < calendar_events_list.size(); i++) {
            Create_Calendar_Event obj = calendar_events_list.get(i);
            changeStringToCalendar(obj.getStartDate());
            if (obj.getStartDate() != null) {
                // The start string is read as a UTC instant, so the dot lands on the device-local
                // day of that instant.
                Event event= new Event(Color.GREEN, getTimeMiliSeconds(obj.getStartDate()));
                compactCalendarView.addEvent(event);
                Date todaysDate=java.util.Calendar.getInstance().getTime();
                Log.i("Current time => ",""+todaysDate);

                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                String formattedDate = df.format(todaysDate);
                Log.i("okwith",""+formattedDate);
                Date date = null;
                String str_date=new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                Log.i("okwith2", str_date);



                // The create date is parsed and reformatted only for logging. The marker above
                // comes from the start date.
                String createDate = obj.getCreateDate();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
                try {
                    date = formatter.parse(createDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                formattedDate = df.format(date);
                Log.i("okwiths",""+formattedDate);

            }
        }

        Log.i("lkkkkk",""+compactCalendarView.getEvents(1552632651000L));

       // Replaces any earlier listener each time calendarEvents runs.
       compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

                Log.i("dateClicked", "" + CommonFunctions.ChangeGMTTimeFormat(String.valueOf(dateClicked)));
                // getCurrentDateEvents matches against "dd-MMM-yyyy" strings. The helper's output
                // must have that same form for any event to be listed.
                getCurrentDateEvents(CommonFunctions.ChangeGMTTimeFormat(String.valueOf(dateClicked)));

                List<Event> events = compactCalendarView.getEvents(dateClicked);

                String date= dateClicked.toString();

                date.equals("Wed May 15 00:00:00 GMT+05:00 2019");
                Log.i("events", ""+ events);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

            }
        });

    }

    /**
     * Uses one detector for both the month grid and the week view.
     */
    public void gestureFunction() {

        final GestureDetector gd = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.i("events",""+e);
                return true;
            }


            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Changes the header only in month mode, where it shows the first day of the month
                // currently displayed.
                setHeaderText(isWeekView);
                return super.onScroll(e1, e2, distanceX, distanceY);
            }


            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });
        // The touch listener returns the detector's result. Events the detector reports as
        // handled, such as double taps, never reach the view. Scrolls return false and fall
        // through to the view's own handling.
        compactCalendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("okkkwhat",""+event);
                return gd.onTouchEvent(event);
            }
        });

        mweekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        });
    }

    /**
     * Returns epoch milliseconds for a UTC start string. An unparseable string leaves d null, so
     * getTime throws NullPointerException to the caller.
     */
    public long getTimeMiliSeconds(String datetime)
    {
        long timeInMilliseconds = 0;
        // Same pattern and zone as changeStringToCalendar.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = f.parse(datetime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        timeInMilliseconds =d.getTime();

        return timeInMilliseconds;
    }



    /**
     * Returns any int, negatives included, from a new Random on each call.
     */
    public int createTransactionID() throws Exception{
        Random rand = new Random();
        int id = rand.nextInt();
        return id;
    }

    /**
     * Makes the content frame fill its parent with no bottom margin. The params used are
     * RelativeLayout params.
     */
    public void setFragmentFrame()
    {
        ft = getFragmentManager()
                .beginTransaction()
                .setCustomAnimations( R.anim.slide_in_right, R.anim.slide_in_left,0,R.anim.slide_in_right);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = 0;
        fr.setLayoutParams(layoutParams);
    }

    /**
     * date must be "dd-MMM-yyyy" in the device locale. Each start is read as UTC and formatted in
     * the device zone, so an event at 22:00 UTC lands on the next day's list when the device is at
     * UTC+05.
     */
    public  void getCurrentDateEvents(String date)
    {
        // Cleared in place, so the adapter that held this list before is emptied too.
        eventListByDate.clear();
        eventListAdapter = new EventListAdapter(getActivity(), eventListByDate);
        EventsList.setAdapter(eventListAdapter);
        for (int i = 0; i < calendar_events_list.size(); i++)
        {
            Create_Calendar_Event eventObj = calendar_events_list.get(i);
             SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");


            formatedCreateDateEvent = eventObj.getStartDate();
            // parse(String) does not need to consume the whole input, so a trailing Z after the
            // seconds is ignored. Read in UTC, as changeStringToCalendar does.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date createDate = null;
            try {
                createDate = formatter.parse(formatedCreateDateEvent);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            formatedCreateDateEvent = df.format(createDate);
            Log.i("okwiths",""+formatedCreateDateEvent);


            if(date.equals(formatedCreateDateEvent)) {
                eventListByDate.add(eventObj);
                // The adapter is replaced on each match. When nothing matches, the empty adapter
                // set before the loop remains and the list is cleared.
                eventListAdapter = new EventListAdapter(getActivity(), eventListByDate);
                EventsList.setAdapter(eventListAdapter);
                Log.i("listEvents",""+eventListByDate);
            }




        }

    }

    /**
     * Also stores the result in currentDate. It uses the device's zone and month names.
     */
    public String getCurremtDateFormat(Date date)
    {
        Log.i("todayDate",""+date);
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
           currentDate = df.format(date);
        Log.i("todayDate",""+currentDate);
        return currentDate ;
    }

    /**
     * The Handler binds to the calling thread's Looper, so the scroll runs on that thread after
     * time milliseconds. Any exception during the scroll is ignored.
     */
    public void timerDelayRunForScroll(final int position, long time) {

        // Create a new Handler
        Handler handler = new Handler();

        // Create a Runnable to execute after the specified delay
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    EventsList.smoothScrollToPosition(position);

                }
                catch (Exception ex)
                {
                }
            }
        };
        handler.postDelayed(runnable, time);
    }

    /**
     * For each event starting on date, schedules a scroll to its index in calendar_events_list
     * after 3000 ms. With several matches, all use the same delay, so the scroll to the highest
     * index runs last.
     */
    public void goToCurrentDateEvent(String date){

        for (int i = 0; i < calendar_events_list.size(); i++)
        {

            formatedCreateDateEvent = calendar_events_list.get(i).getStartDate();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date createDate = null;
            try {
                createDate = formatter.parse(formatedCreateDateEvent);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            formatedCreateDateEvent = df.format(createDate);
            Log.i("okwiths", "" + formatedCreateDateEvent);


            if(date.equals(formatedCreateDateEvent)) {
                int j = i;
                timerDelayRunForScroll(j,3000);
                Log.i("listEvents",""+eventListByDate);
            }
        }
    }

    /**
     * The month filter shows the grid and day list and hides the week view. The other three
     * filters show 3, 5 or 1 days and hide the month parts. The flag is set before setHeaderText
     * so the header follows the new mode.
     */
    public void OnMenuItemClick(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.Month_filter:
                compactCalendarView.setVisibility(View.VISIBLE);
                List_View_Layout.setVisibility(View.VISIBLE);
                isWeekView = false ;
                setHeaderText(isWeekView);
                mweekView.setVisibility(View.GONE);

                break;

            case R.id.Three_day_filter:
                show_Week_View(3);
                isWeekView = true ;
                setHeaderText(isWeekView);
                hide_Month_View();
                break;

            case R.id.Five_day_filter:
                show_Week_View(5);
                isWeekView = true ;
                setHeaderText(isWeekView);
                hide_Month_View();
                break;

            case R.id.today_filter:
                show_Week_View(1);
                isWeekView = true ;
                setHeaderText(isWeekView);
                hide_Month_View();
                break;

        }
    }

    /**
     * Reads the string as UTC and returns a Calendar in the device's default zone holding that
     * instant. If parsing fails, d stays null and setTime throws NullPointerException.
     */
    public Calendar changeStringToCalendar(String date)
    {
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The trailing Z is matched as a literal, so the zone is set to UTC explicitly.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = f.parse(date);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        c1.setTime(d);
        return c1;

    }

    /**
     * Formats the current time in 12-hour form and strips whitespace, so "09:05 PM" becomes
     * "09:05PM".
     */
    public String getTime(){

        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        Date date = new Date();
        final String time = dateFormat.format(date);

        String nospace = time.replaceAll("\\s+","");
        return nospace;
    }


    public void hide_Month_View()
    {
        compactCalendarView.setVisibility(View.GONE);
        List_View_Layout.setVisibility(View.GONE);
    }

    public void show_Week_View(int numberOfDays)
    {
        mweekView.setVisibility(View.VISIBLE);
        mweekView.setNumberOfVisibleDays(numberOfDays);
    }

    /**
     * An id with no stored event gets the empty object from get_event_object, so the fields show
     * its default values. Start and end are shown as the raw server strings. Copying the window
     * attributes first keeps the dialog's other settings and only changes its size.
     */
    public void showEventDialog(long id)  {

        final Dialog eventDialog = new Dialog(getActivity());
        eventDialog.setContentView(R.layout.event_dialog);
        TextView event_name= eventDialog.findViewById(R.id.event_name);
        TextView event_description = eventDialog.findViewById(R.id.event_description);
        TextView owner = eventDialog.findViewById(R.id.share_with_groups);
        TextView startDate = eventDialog.findViewById(R.id.start_date_txt);
        TextView endDate = eventDialog.findViewById(R.id.end_date_txt);
        HoverEffectButton button = eventDialog.findViewById(R.id.btnOk);

        Create_Calendar_Event createCalendarEvent =  get_event_object(id);

        event_name.setText(createCalendarEvent.getText());
        event_description.setText(createCalendarEvent.getDescription());
        owner.setText(createCalendarEvent.getOwner());
        startDate.setText(createCalendarEvent.getStartDate());
        endDate.setText(createCalendarEvent.getEndDate());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventDialog.dismiss();
            }
        });

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = eventDialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wmlp);

        eventDialog.show();
    }

    /**
     * Returns the last stored event with a matching id, or a new empty event if none matches.
     */
    public Create_Calendar_Event get_event_object(long id)
    {
        Create_Calendar_Event obj = new Create_Calendar_Event();

        for (int i = 0; i < calendar_events_list.size(); i++)
        {
           if(calendar_events_list.get(i).getEventId() == id)
           {
               obj =calendar_events_list.get(i);
           }
        }
        return obj;
    }


    /**
     * Both strings are read in the same fixed zone, so the difference equals the true elapsed
     * time. A start of 10:00 and an end of 10:45 give 2,700,000 ms, which makes 0 hours and sets
     * isLessTime. An end of 12:30 gives 9,000,000 ms, which is 2 hours and 30 minutes, so
     * isLessTime is cleared. A negative difference also counts as under an hour.
     */
    public void count_time_difference(String startDate ,String endDate)
    {
        Date d1 = null;
        Date d2 = null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT+05"));
        try {
             d1 = f.parse(startDate);
             d2 = f.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = d2.getTime() - d1.getTime();
        Log.i("vvvvvvvData1",""+d1.getTime());
        Log.i("vvvvvvvData2",""+d2.getTime());
        int diffhours = (int) (diff / (60 * 60 * 1000));
        int diffMinutes = (int) (diff / (60 * 1000)) % 60;

        if(diffhours < 1)
        {
            isLessTime = true ;

        }

        else
        {
            isLessTime = false ;

        }
        // The two numbers are joined as text with no separator, so 2 hours and 30 minutes log as
        // "230".
        Log.i("vvvvvvhourMinutes",""+diffhours +diffMinutes);
    }

    /**
     * Parses Date.toString output back into a Date, then formats it as weekday, day, month and
     * year in the device locale. If parsing fails, formatting null throws, the outer catch takes
     * over, and an empty string is returned.
     */
    public String changeGMT_toLocalFormat(Date GMT_date)
    {
        String formatedDate = "";
        try {
            Date parsed_date = null;
            SimpleDateFormat GMTformat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);
            try {
                parsed_date = GMTformat.parse(String.valueOf(GMT_date));
                Log.e("formated_date ", "" + parsed_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DateFormat local_format = new SimpleDateFormat("EEE, dd MMM yyyy");
           formatedDate = local_format.format(parsed_date);


        } catch (Exception e) {
        }
        return formatedDate;
    }

    /**
     * Week mode leaves the header as it was.
     */
    public void setHeaderText(boolean isWeekView)
    {
        if(isWeekView == false)
        {
           Header_txtView.setText(""+changeGMT_toLocalFormat(compactCalendarView.getFirstDayOfCurrentMonth()));

        }
    }



    /**
     * The week view calls this once for each month it displays. The 1-based month is passed
     * straight to getEvents, so newly fetched events appear after notifyDatasetChanged.
     */
    MonthLoader.MonthChangeListener mMonthChangeListener = new MonthLoader.MonthChangeListener()
    {
        @Override
        public List<WeekViewEvent> onMonthChange(int newYear, int newMonth)
        {

                return getEvents(newYear, newMonth);


        }
    };


    /**
     * Sends a GET for this business's events with a bearer token. The response deletes all stored
     * events before parsing. If the JSON fails partway, only the events added before the failure
     * stay stored. The views are then redrawn from whatever the database holds.
     */
    public void getAllCalendarEvents() {



        StringRequest request =  new StringRequest(com.android.volley.Request.Method.GET, CommunicationConstants.KWebServicesGetAllEvents+"?businessId="+CommonFunctions.GetBusinessId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        Log.i("responceAllevents",response.toString());

                        SMEAppController.getDBAdapter().Delete_Calendar_Events();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Every field below is read with a throwing getter, so one missing key
                            // ends the loop at that event.
                            JSONArray arrVisitor = obj.getJSONArray("AllEvents");

                            for (int i = 0; i < arrVisitor.length(); i++) {
                                JSONObject jsonObj = arrVisitor.getJSONObject(i);
                                Create_Calendar_Event objEvent = new Create_Calendar_Event();
                                objEvent.setEventId(jsonObj.getInt("EventId"));
                                objEvent.setText(jsonObj.getString("Text"));
                                objEvent.setDescription(jsonObj.getString("Description"));
                                objEvent.setStartDate(jsonObj.getString("StartDate"));
                                objEvent.setEndDate(jsonObj.getString("EndDate"));
                                objEvent.setCreatedBy(jsonObj.getString("CreatedBy"));
                                objEvent.setModifiedBy(jsonObj.getString("ModifiedBy"));
                                objEvent.setCreateDate(jsonObj.getString("CreateDate"));
                                objEvent.setModifiedDate(jsonObj.getString("ModifiedDate"));
                                objEvent.setDeleted(jsonObj.getBoolean("IsDeleted"));
                                objEvent.setBusinessId_(jsonObj.getString("BusinessId"));
                                objEvent.setEventLength(jsonObj.getInt("EventLength"));
                                objEvent.setOwner(jsonObj.getString("owner"));
                                objEvent.setMy_editor(jsonObj.getString("my_editor"));
                                objEvent.setCreatedbyPicture(jsonObj.getString("CreatedbyPicture"));

                                SMEAppController.getDBAdapter().Add_Calendar_Event(objEvent);
                            }
                        }  catch (JSONException e) {
                                e.printStackTrace();
                            }

                    eventListAdapter = new EventListAdapter(getActivity(), SMEAppController.getDBAdapter().getCalendarEvents());
                    EventsList.setAdapter(eventListAdapter);
                    eventListAdapter.notifyDataSetChanged();
                    Log.i("eventList",""+SMEAppController.getDBAdapter().getCalendarEvents());

                    eventListByDate = new ArrayList<Create_Calendar_Event>();
                    calendar_events_list = SMEAppController.getDBAdapter().getCalendarEvents();
                    // Setting the listener again and calling notifyDatasetChanged makes the week
                    // view call getEvents with the reloaded list.
                    mweekView.setMonthChangeListener(mMonthChangeListener);
                    mweekView.notifyDatasetChanged();
                    calendarEvents();
                    mweekView.setVerticalFlingEnabled(true);
                    mweekView.setHorizontalFlingEnabled(true);
                    // Wires the click listeners again on the same views.
                    setUpClickListner();
                    }
                }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("error",""+error);
            }

        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError{
                Map<String, String> header = new HashMap();
                header.put("Authorization", "Bearer "+ CommonFunctions.GetAppToken());
                return header;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SMEAppController.getInstance().getcRequestQueue().add(request);

    }







}
