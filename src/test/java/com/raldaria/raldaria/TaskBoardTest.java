package com.raldaria.raldaria;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.CreateProject;
import com.norlanix.Activities.DashboardHomeScreen;
import com.norlanix.Activities.Tasks.AttachTaskActivity;
import com.norlanix.Activities.Tasks.CreateNewTask;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.Fragments.AddFragmentCalendarEvent;
import com.norlanix.Fragments.DoneTasksFragment;
import com.norlanix.Fragments.FragmentCalendar;
import com.norlanix.Fragments.FragmentProjectPager;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Fragments.FragmentTimerLog;
import com.norlanix.Fragments.PendingTasksFragment;
import com.norlanix.Fragments.TimeSheetFragment;
import com.norlanix.Fragments.Task_Section.FragmentAssignedTasks;
import com.norlanix.Fragments.Task_Section.ProjectFragment;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.DashboardRoutes;
import com.raldaria.standin.TimerRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/** Timers, dashboards, favourites and the calendar, from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TaskBoardTest {

    private static final long WAIT = 30_000;

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void aStoppedTimerShowsInTheTaskTimeLog() {
        Activity home = signUp();
        String task = "Cut the hedge";
        createTask(home, "Park " + suffix(), task, null);
        logTime(home, task);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains(hourMinute(new Date())));
    }

    @Test
    public void theTimeSheetShowsTheWeeksLoggedTime() {
        Activity home = signUp();
        String task = "Weed the beds";
        createTask(home, "Lawn " + suffix(), task, null);
        logTime(home, task);
        clickText(home, "Time Sheet");
        fragment(((BaseActivityNew) home).getSupportFragmentManager(), TimeSheetFragment.class);
        clickText(home, "7 Days");
        AppDriver.waitUntil("the logged task", () -> AppDriver.texts(home).contains(task), WAIT);
        assertTrue(AppDriver.texts(home).contains("0 h 0 m"));
    }

    @Test
    public void aTaskAttachedToTheRunningTimerIsStored() {
        Activity home = signUp();
        String task = "Mend the fence";
        createTask(home, "Farm " + suffix(), task, null);
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        inCard(dashboard.getView(), "Widgets", R.id.timerView).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppDriver.waitUntil("the running timer", () -> CommonFunctions.getTimerId() > 0 && home.findViewById(R.id.timerTextView).isShown(), WAIT);
        home.findViewById(R.id.timerTextView).performClick();
        Activity attach = AppDriver.follow(home);
        assertTrue(attach instanceof AttachTaskActivity);
        TextView search = ((CustomTopToolbar) attach.findViewById(R.id.customTopToolbar)).getSearchViewControl();
        search.setText("fence");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        clickText(attach, "Attach");
        AppDriver.waitUntil("the attach to be sent", attach::isFinishing, WAIT);
        int taskId = DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), task);
        assertTrue(TimerRoutes.attachedTasks(attach.getIntent().getIntExtra("timerId", 0)).contains(taskId));
    }

    @Test
    public void aTaskCreatedTodayShowsUnderNew() {
        Activity home = signUp();
        String project = "Pier " + suffix(), task = "Tar the planks";
        createTask(home, project, task, null);
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        inCard(dashboard.getView(), "Activity", R.id.invite_team).performClick();
        AppDriver.idle();
        AppDriver.waitUntil("the new task", () -> AppDriver.texts(home).contains(task), WAIT);
        assertTrue(AppDriver.texts(home).contains(project));
    }

    @Test
    public void aTaskDueTomorrowShowsUnderDue() {
        Activity home = signUp();
        String task = "Book the crane";
        createTask(home, "Quay " + suffix(), task, "Ann Lee");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        DashboardRoutes.setDueDate(DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), task), f.format(new Date(System.currentTimeMillis() + 86_400_000L)));
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        inCard(dashboard.getView(), "Activity", R.id.invite_group).performClick();
        AppDriver.idle();
        clickText(home, "3 Days");
        AppDriver.waitUntil("the due task", () -> AppDriver.texts(home).contains(task), WAIT);
    }

    @Test
    public void aFavouriteTaskShowsOnTheHomeFavouritePage() {
        Activity home = signUp();
        String task = "Sand the deck";
        createTask(home, "Boat " + suffix(), task, null);
        DashboardRoutes.favouriteTask(CommonFunctions.getUserId(), DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), task));
        home.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.idle();
        clickText(home, "Favourite");
        AppDriver.waitUntil("the favourite task", () -> AppDriver.texts(home).contains(task), WAIT);
    }

    @Test
    public void aMembersChatListsTheTasksAssignedToThemPendingAndCompleted() {
        String email = AppSteps.email();
        AppSteps.signUp(email, "secret1", "Ann Lee", "Crew");
        ChatRoutes.join(CommonFunctions.GetBusinessId(), ChatRoutes.addAccount("Bo Two", AppSteps.email()));
        Activity home = logInAgain(email);
        createTask(home, "Shed " + suffix(), "Oil the hinge", "Bo Two");
        addTask(home, "Sweep the floor", "Bo Two");
        DashboardRoutes.setStatus(DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), "Oil the hinge"), "Done");
        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        clickText(home, "Bo");
        clickText(home, "Tasks");
        FragmentAssignedTasks assigned = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentAssignedTasks.class);
        seeRow(home, DoneTasksFragment.class, "Oil the hinge");
        ((ViewPager) assigned.getView().findViewById(R.id.pagerView)).setCurrentItem(2);
        seeRow(home, PendingTasksFragment.class, "Sweep the floor");
    }

    @Test
    public void anAddedEventShowsInTheListWithItsDates() {
        Activity home = signUp();
        clickText(home, "My Calendar");
        FragmentCalendar calendar = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentCalendar.class);
        calendar.getView().findViewById(R.id.btnAddCalendarBtn).performClick();
        AddFragmentCalendarEvent add = fragment(((BaseActivityNew) home).getSupportFragmentManager(), AddFragmentCalendarEvent.class);
        ((EditText) add.getView().findViewById(R.id.eventTitleEditText)).setText("Crew meeting");
        String start = ((TextView) add.getView().findViewById(R.id.eventStartDate)).getText().toString();
        add.getView().findViewById(R.id.btnSaveEvent).performClick();
        AppDriver.waitUntil("the saved event", () -> "Event Saved".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        AppDriver.waitUntil("the event row", () -> AppDriver.texts(home).contains("Crew meeting"), WAIT);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).stream().anyMatch(t -> t.contains(start.substring(0, 6))));
    }

    /** Opens the task's Time tab, starts and stops its timer, and waits for the log's row. */
    private static void logTime(Activity home, String task) {
        clickText(home, task);
        clickText(home, "Time");
        // The Detail page has a timer button of the same id: click the Time page's own.
        View page = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTimerLog.class).getView();
        page.findViewById(R.id.timerButtonLayout).performClick();
        AppDriver.waitUntil("the started timer", () -> TimerRoutes.runningTimerOf(CommonFunctions.getUserId()) > 0, WAIT);
        AppDriver.settle();
        page.findViewById(R.id.timerButtonLayout).performClick();
        AppDriver.waitUntil("the log's row", () -> ((ListView) page.findViewById(R.id.subTasksList)).getCount() > 0, WAIT);
    }

    private static String hourMinute(Date date) {
        return new SimpleDateFormat("H:mm", Locale.US).format(date);
    }

    private static String suffix() {
        return UUID.randomUUID().toString().substring(0, 6);
    }

    /** Creates a project from the dashboard's Projects card and a task in it; the task list stays open. */
    private static void createTask(Activity home, String project, String task, String assignee) {
        clickText(home, "Projects");
        FragmentProjectPager pager = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentProjectPager.class);
        fragment(pager.getChildFragmentManager(), ProjectFragment.class);
        AppDriver.waitUntil("the empty projects page", () -> AppDriver.texts(home).toString().contains("Create"), WAIT);
        pager.customTopToolbar.getMenuControl().performClick();
        Activity create = AppDriver.follow(home);
        assertTrue(create instanceof CreateProject);
        ((EditText) create.findViewById(R.id.projectNameEditText)).setText(project);
        create.findViewById(R.id.create).performClick();
        AppDriver.waitUntil("the project to be created", create::isFinishing, WAIT);
        AppDriver.returnFrom(create);
       
        clickText(home, project);
        addTask(home, task, assignee);
    }

    /** Adds a task to the open task list, assigned to the named member (or no one); the list stays open. */
    private static void addTask(Activity home, String task, String assignee) {
        FragmentTasks tasks = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTasks.class);
        tasks.getView().findViewById(R.id.btnAddTaskLayout).performClick();
        Activity create = AppDriver.follow(home);
        assertTrue(create instanceof CreateNewTask);
        ((EditText) create.findViewById(R.id.taskNameEditText)).setText(task);
        if (assignee != null) {
            AppDriver.settle();
            create.findViewById(R.id.AssignedToLayout).performClick();
            AlertDialog members = (AlertDialog) ShadowDialog.getLatestDialog();
            for (int i = 0; i < members.getListView().getCount(); i++) {
                if (assignee.equals(String.valueOf(members.getListView().getItemAtPosition(i)))) {
                    members.getListView().performItemClick(members.getListView().getChildAt(i), i, i);
                }
            }
            members.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        create.findViewById(R.id.create).performClick();
        AppDriver.waitUntil("the task to be created", create::isFinishing, WAIT);
        AppDriver.returnFrom(create);
        AppDriver.waitUntil("the task row", () -> AppDriver.texts(home).contains(task), WAIT);
    }

    /** Scrolls the page's task list to its end, as the user does, until the row of that task shows. */
    private static void seeRow(Activity home, Class<? extends Fragment> page, String task) {
        AppDriver.waitUntil(task, () -> {
            ListView rows = fragment(((BaseActivityNew) home).getSupportFragmentManager(), page).getView().findViewById(R.id.TaskListView);
            rows.setSelection(rows.getCount() - 1);
            AppDriver.idle();
            return AppDriver.texts(home).contains(task);
        }, WAIT);
    }

    /** Clicks the shown text (the last one, top to bottom), or the view around it that takes clicks (a tab is clickable). */
    private static void clickText(Activity activity, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil("\"" + text + "\"", () -> {
            found[0] = withText(activity.getWindow().getDecorView(), text);
            return found[0] != null;
        }, WAIT);
        View view = found[0];
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    /** The view of the given id in the dashboard card of that title (the cards share ids). */
    private static View inCard(View root, String title, int id) {
        View view = withText(root, title);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private static View withText(View view, String text) {
        View found = null;
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found = view;
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View f = withText(((ViewGroup) view).getChildAt(i), text);
                found = f != null ? f : found;
            }
        }
        return found;
    }

    /** The shown fragment of the given type in the manager, once there is one. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(type.getSimpleName(), () -> {
            found[0] = find(manager, type);
            return found[0] != null;
        }, WAIT);
        return type.cast(found[0]);
    }

    /** The last shown fragment of the type in the manager or, below it, in its fragments' child managers. */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        Fragment found = null;
        for (Fragment f : manager.getFragments()) {
            Fragment child = f.getView() != null ? find(f.getChildFragmentManager(), type) : null;
            found = child != null ? child : type.isInstance(f) && f.getView() != null ? f : found;
        }
        return found;
    }

    /** A new install (no session, no local data) and a log in. */
    private static Activity logInAgain(String email) {
        AppDriver.closeAll();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Activity landing = AppDriver.launch();
        landing.findViewById(R.id.landingLogin).performClick();
        Activity login = AppDriver.follow(landing);
        ((EditText) login.findViewById(R.id.etUserName)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret1");
        login.findViewById(R.id.b_login).performClick();
        return AppSteps.waitForScreen(BaseActivityNew.class);
    }

    private static Activity signUp() {
        return AppSteps.signUp(AppSteps.email(), "secret1", "Ann Lee", "Crew");
    }
}
