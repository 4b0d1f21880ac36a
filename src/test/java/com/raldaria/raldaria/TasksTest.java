/*
 * Robolectric tests that drive the app's screens for projects, tasks, the task timer and the
 * calendar, each test signing up a fresh account first. The shared helpers build the state the
 * tests need. createProject leaves the new project's row on screen, and createTask then opens that
 * project by clicking its name, so createProject must run first. Checks read what the screen shows
 * through AppDriver.texts and what the app stored in its local database through
 * SMEAppController.getDBAdapter(). Each wait takes a condition and a limit in milliseconds rather
 * than sleeping for a fixed time.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.clickText;
import static com.raldaria.raldaria.AppSteps.fragment;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.CreateProject;
import com.norlanix.Activities.Tasks.CreateNewTask;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Activities.DashboardHomeScreen;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Fragments.FragmentCalendar;
import com.norlanix.Fragments.AddFragmentCalendarEvent;
import com.norlanix.Fragments.FragmentProjectPager;
import com.norlanix.Fragments.Task_Section.ProjectFragment;
import com.raldaria.standin.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

/** The project, task, timer and calendar jobs, from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the class, before any test signs up, so every test talks to the same
        // server.
        AppDriver.serverUrl();
    }

    @Test
    public void createAProjectAndSeeItInTheProjectsList() throws Exception {
        Activity home = signUp();
        // The first six characters of a random UUID make the name unique per run, for example
        // "Roof 3f2a9c", so text lookups match only this test's row and never one left from
        // another test.
        String name = "Roof " + UUID.randomUUID().toString().substring(0, 6);
        createProject(home, name);
        AppDriver.waitUntil("the project row", () -> AppDriver.texts(home).contains(name), 10_000);
        // Besides showing on screen, the project must be in the local database among the top-level
        // projects, which are those with parent id 0.
        assertTrue(SMEAppController.getDBAdapter().getAllProjectsByParentId(0).stream().anyMatch(p -> name.equals(p.getProjectName())));
        // The list has room on the page: the controls the top level does not use take none, and a
        // project row, its parts side by side, fits in it whole.
        ViewGroup list = fragment(((BaseActivityNew) home).getSupportFragmentManager(), ProjectFragment.class).getView().findViewById(R.id.projectList);
        // The failure message prints both heights. The list must be taller than a third of its
        // parent, for example more than 600 of a 1800 pixel parent.
        assertTrue(list.getHeight() + " of " + ((View) list.getParent()).getHeight(), list.getHeight() > ((View) list.getParent()).getHeight() / 3);
        assertTrue(list.getChildAt(0).getHeight() + " in " + list.getHeight(), list.getChildAt(0).getHeight() <= list.getHeight());

        // A sub-project added elsewhere: the row's "Sub-projects" button opens the next level's list.
        int id = SMEAppController.getDBAdapter().getAllProjectsByParentId(0).stream().filter(p -> name.equals(p.getProjectName())).findFirst().get().getProjectId();
        // The sub-project is created on the server directly with the app's token, at level 2 under
        // the project's id. The app only learns of it when it loads again, which is why the
        // relaunch follows.
        AppSteps.send("POST", "Task/CreateNewProject", CommonFunctions.GetAppToken(), "application/x-www-form-urlencoded", "projectName=Gutter&projectLevel=2&parentProjectId=" + id);
        Activity again = TeamTest.relaunch();
        clickText(again, "Projects");
        AppDriver.waitUntil("the project row", () -> AppDriver.texts(again).contains(name), 20_000);
        // Starting from the view that shows the project name, this finds the layout_status view of
        // that same row through AppSteps.holding.
        View subProjects = AppSteps.holding(withText(again.getWindow().getDecorView(), name), R.id.layout_status).findViewById(R.id.layout_status);
        // The button must be on screen, laid out with a non-zero width, and labelled
        // "Sub-projects".
        assertTrue(subProjects.isShown() && subProjects.getWidth() > 0 && AppSteps.textsUnder(subProjects).contains("Sub-projects"));
        subProjects.performClick();
        AppDriver.waitUntil("the sub-project", () -> AppDriver.texts(again).contains("Gutter"), 10_000);
    }

    @Test
    public void markAProjectAFavouriteFromItsRow() {
        Activity home = signUp();
        String name = "Loft " + UUID.randomUUID().toString().substring(0, 6);
        createProject(home, name);
        // Tapping the star marks the project. The home tab's Favourite list is then expected to
        // list it.
        star(home, name).performClick();
        AppDriver.settle();
        home.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.idle();
        clickText(home, "Favourite");
        AppDriver.waitUntil("the favourite project", () -> AppDriver.texts(home).contains(name), 20_000);
        // Started again, the app reads the star as marked from the server: a tap unmarks it.
        Activity again = TeamTest.relaunch();
        clickText(again, "Projects");
        AppDriver.waitUntil("the project row", () -> AppDriver.texts(again).contains(name), 20_000);
        star(again, name).performClick();
        AppDriver.settle();
        again.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.idle();
        clickText(again, "Favourite");
        AppDriver.settle();
        // After the second tap the project must be missing from the Favourite list.
        assertFalse(AppDriver.texts(again).contains(name));
    }

    /** The favourite star of the project row of that name. */
    private static View star(Activity home, String name) {
        // Starts from the view showing the name and returns the favourite view of the same row.
        return AppSteps.holding(withText(home.getWindow().getDecorView(), name), R.id.favourite).findViewById(R.id.favourite);
    }

    @Test
    public void createATaskInAProjectAndSeeItInTheTaskList() {
        Activity home = signUp();
        String project = "Dock " + UUID.randomUUID().toString().substring(0, 6), task = "Paint the rails";
        createProject(home, project);
        createTask(home, project, task, null);
        AppDriver.waitUntil("the task row", () -> AppDriver.texts(home).contains(task), 10_000);
        // A new task's row shows the status "Pending".
        assertTrue(AppDriver.texts(home).contains("Pending"));
        // The row shows its name across the row, and its priority, status and assignee within its width.
        View row = withText(home.getWindow().getDecorView(), task);
        // Walks up from the name's text view until the parent is the list, so row is the list item
        // itself and not some inner layout.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        for (int id : new int[]{R.id.tv_taskName, R.id.taskPriorityColor, R.id.status_layout, R.id.statusTextView, R.id.taskListUserImageView1}) {
            // The array in holds the row's screen position and at holds the part's. Each part
            // needs a width and must lie between the row's edges. In a row at x 0 and 1080 wide, a
            // part at 900 that is 150 wide passes (1050 ≤ 1080); the same part at 1000 fails.
            int[] in = new int[2], at = new int[2];
            View part = row.findViewById(id);
            row.getLocationOnScreen(in);
            part.getLocationOnScreen(at);
            assertTrue(part + " at " + at[0] + " in a row of " + row.getWidth(),
                    part.getWidth() > 0 && at[0] >= in[0] && at[0] + part.getWidth() <= in[0] + row.getWidth());
        }
        // The name must take more than half the row, for example more than 540 of 1080 pixels.
        assertTrue(row.findViewById(R.id.tv_taskName).getWidth() > row.getWidth() / 2);
    }

    @Test
    public void changeATasksStatusFromItsRow() {
        Activity home = signUp();
        String project = "Barn " + UUID.randomUUID().toString().substring(0, 6), task = "Fix the door";
        createProject(home, project);
        createTask(home, project, task, null);
        AppDriver.waitUntil("the task row", () -> AppDriver.texts(home).contains(task), 10_000);
        // findViewById returns the first status_layout in the window. The project holds only this
        // one task, so that is its row.
        home.findViewById(R.id.status_layout).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 of the status list, the second choice. The waits below expect it to be
        // "In Progress".
        pick.getListView().performItemClick(null, 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads from the server once the update is answered: the stored copy has it.
        AppDriver.waitUntil("the stored status", () -> SMEAppController.getDBAdapter().getAllTasks().stream()
                .anyMatch(t -> task.equals(t.getTaskName()) && "In Progress".equals(t.getStatus())), 10_000);
        AppDriver.waitUntil("the row's status", () -> AppDriver.texts(home).contains("In Progress"), 10_000);
    }

    @Test
    public void addACalendarEventAndSeeItListed() {
        Activity home = signUp();
        clickText(home, "My Calendar");
        FragmentCalendar calendar = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentCalendar.class);
        calendar.getView().findViewById(R.id.btnAddCalendarBtn).performClick();
        AddFragmentCalendarEvent add = fragment(((BaseActivityNew) home).getSupportFragmentManager(), AddFragmentCalendarEvent.class);
        ((EditText) add.getView().findViewById(R.id.eventTitleEditText)).setText("Site visit");
        ((EditText) add.getView().findViewById(R.id.eventDescriptionEditText)).setText("Bring the plans");
        add.getView().findViewById(R.id.btnSaveEvent).performClick();
        // The toast text is the app's own confirmation that the event was saved.
        AppDriver.waitUntil("the saved event", () -> "Event Saved".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        AppDriver.waitUntil("the event row", () -> AppDriver.texts(home).contains("Site visit"), 10_000);
        assertTrue(SMEAppController.getDBAdapter().getCalendarEvents().stream()
                .anyMatch(e -> "Site visit".equals(e.getText()) && "Bring the plans".equals(e.getDescription())));
        // Tapping today on the month calendar lists its event; tapping a day without events empties the list.
        AppDriver.settle();
        CompactCalendarView month = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentCalendar.class)
                .getView().findViewById(R.id.compactcalendar_view);
        // Today's day of the month, taken from the same clock that tapDay uses to place the cells
        // of the shown month.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tapDay(month, today);
        assertTrue(AppDriver.texts(home).contains("Site visit"));
        // Picks day 1, or day 2 when today is the 1st, so the second tap always lands on a
        // different day of the same month.
        tapDay(month, today == 1 ? 2 : 1);
        assertFalse(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Site visit"));
    }

    @Test
    public void leavingANewEventBeforeItIsSaved() {
        Activity home = signUp();
        clickText(home, "My Calendar");
        fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentCalendar.class).getView().findViewById(R.id.btnAddCalendarBtn).performClick();
        AddFragmentCalendarEvent add = fragment(((BaseActivityNew) home).getSupportFragmentManager(), AddFragmentCalendarEvent.class);
        ((EditText) add.getView().findViewById(R.id.eventTitleEditText)).setText("Dry dock");
        // A slow network: the save goes out only once the screen is gone.
        AppDriver.settle();
        // Stopping the app's request queue holds the save request back. Save and then Cancel are
        // tapped while it waits, the test waits until the fragment is detached (its manager is
        // null), and only then does the restarted queue send the save.
        SMEAppController.getInstance().getcRequestQueue().stop();
        add.getView().findViewById(R.id.btnSaveEvent).performClick();
        add.getView().findViewById(R.id.cancel).performClick();
        AppDriver.waitUntil("the screen gone", () -> add.getFragmentManager() == null, 10_000);
        SMEAppController.getInstance().getcRequestQueue().start();
        AppDriver.settle();
        // The app goes on, and the event is kept.
        home.onBackPressed();
        AppDriver.idle();
        clickText(home, "My Calendar");
        AppDriver.waitUntil("the event row", () -> AppDriver.texts(home).contains("Dry dock"), 10_000);
    }

    /** Taps the day of the shown month in its cell of the month calendar: a row of day names, then a row a week from Monday. */
    private static void tapDay(CompactCalendarView month, int day) {
        // Finds the weekday on which the current month starts.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Turns the day into a cell index counted from the first cell of the Monday-first grid. If
        // the month starts on a Wednesday, DAY_OF_WEEK is 4 and MONDAY is 2, so the offset is (4 −
        // 2 + 7) % 7 = 2, and day 10 is cell 2 + 9 = 11. A month that starts on a Sunday gives (1
        // − 2 + 7) % 7 = 6, the last column.
        int cell = (first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7 + day - 1;
        // Drawn as on a screen: the calendar lays out its cells when it draws.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        // Cell 11 lies in column 4 and week 1, so x = 4.5 × (width / 7) and y = 2.5 ×
        // heightPerDay. The extra 1 row skips the row of day names and the 0.5 aims at the centre
        // of the cell. width / 7 is integer division.
        float x = (cell % 7 + 0.5f) * (month.getWidth() / 7), y = (cell / 7 + 1.5f) * month.getHeightPerDay();
        // A moment after the last tap, so that two taps make no double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Down and up share one time and one point, so the calendar sees a tap with no movement.
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    @Test
    public void startAndStopTheTimerFromTheDashboard() {
        Activity home = signUp();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        // The Activity card's timerView opens the inbox; the Widgets card's (the last) is the timer.
        withListener(dashboard.getView(), R.id.timerView).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        TextView bar = home.findViewById(R.id.timerTextView);
        // The timer counts as started once the app holds a timer id above 0 and the timer bar is
        // shown.
        AppDriver.waitUntil("the running timer", () -> CommonFunctions.getTimerId() > 0 && bar.isShown(), 10_000);
        // Just started, the bar reads zero hours and zero minutes with two digits of seconds, for
        // example "00 h : 00 m : 07 s".
        assertTrue(bar.getText().toString().matches("00 h : 00 m : \\d\\d s"));
        // A second tap on the same view asks whether to stop. Confirming clears the timer id back
        // to 0 and hides the bar.
        withListener(dashboard.getView(), R.id.timerView).performClick();
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Do you want to Stop Timer?") != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppDriver.waitUntil("the stopped timer", () -> CommonFunctions.getTimerId() == 0, 10_000);
        assertFalse(bar.isShown());
    }

    @Test
    public void commentOnATaskFromItsDetail() {
        Activity home = signUp();
        String project = "Shed " + UUID.randomUUID().toString().substring(0, 6), task = "Order timber";
        createProject(home, project);
        createTask(home, project, task, null);
        // Tapping the task's name opens its detail, where the comment box is shown.
        clickText(home, task);
        AppDriver.waitUntil("the task detail", () -> home.findViewById(R.id.et_taskDetailComment) != null
                && home.findViewById(R.id.et_taskDetailComment).isShown(), 10_000);
        ((EditText) home.findViewById(R.id.et_taskDetailComment)).setText("Two pallets please");
        home.findViewById(R.id.POstComment_Btn).performClick();
        AppDriver.waitUntil("the posted comment", () -> "Comment posted successfully".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        AppDriver.waitUntil("the comment", () -> AppDriver.texts(home).contains("Two pallets please"), 10_000);
        // Reopened, the task shows its comment once.
        TaskDetailTest.reopen(home, task);
        AppDriver.waitUntil("the comment again", () -> AppDriver.texts(home).contains("Two pallets please"), 10_000);
        AppDriver.settle();
        assertEquals(1, Collections.frequency(AppDriver.texts(home), "Two pallets please"));
    }

    @Test
    public void aTaskAssignedToMeShowsUnderMyTasks() {
        Activity home = signUp();
        String project = "Mill " + UUID.randomUUID().toString().substring(0, 6), task = "Oil the wheel";
        createProject(home, project);
        createTask(home, project, task, "Ann Lee");
        // Back leaves the project's task list for the main screen, where the "My Tasks" entry is.
        home.onBackPressed();
        AppDriver.idle();
        clickText(home, "My Tasks");
        AppDriver.waitUntil("my task", () -> AppDriver.texts(home).contains(task), 10_000);
        // The task's row under My Tasks also names its project.
        assertTrue(AppDriver.texts(home).contains(project));
        // Tapping the row opens the task.
        clickText(home, task);
        AppDriver.waitUntil("the task's detail", () -> AppDriver.texts(home).contains("Task Detail"), 10_000);
    }

    @Test
    public void deleteATaskFromItsDetail() {
        String task = "Sweep the yard";
        Activity home = deleteFromItsDetail("Yard", task);
        AppDriver.waitUntil("the deletion", () -> "Successfully Deleted".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The project held only this task, so after the deletion its list shows the empty text.
        AppDriver.waitUntil("the emptied task list", () -> AppDriver.texts(home).contains("No tasks yet"), 10_000);
        assertFalse(AppDriver.texts(home).contains(task));
    }

    @Test
    public void leavingATasksDetailBeforeItsDeletionIsConfirmed() {
        Activity home = deleteFromItsDetail("Shed", "Oil the hinges");
        // Back is pressed while the delete request is still unanswered. The reply must still come
        // and be shown after the detail screen has gone.
        home.onBackPressed();
        AppDriver.waitUntil("the deletion", () -> "Successfully Deleted".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        AppDriver.settle();
    }

    @Test
    public void theStoredTimerKeepsItsMinutes() {
        // Stores a timer row and reads it back to check that the minutes survive the local
        // database. It reads the first stored timer.
        TaskTimerStart timer = new TaskTimerStart();
        timer.setTimerId(7);
        timer.setCurrentTimeMinutes(42);
        SMEAppController.getDBAdapter().Add_Task_Timer(timer);
        assertEquals(42, SMEAppController.getDBAdapter().getTaskTimer().get(0).getCurrentTimeMinutes());
    }

    /** Signs up, adds the task to a new project, opens its detail and picks Delete from its options; returns before the reply. */
    private static Activity deleteFromItsDetail(String projectPrefix, String task) {
        // Every call signs up afresh, so the project and the task are the only ones of this
        // account.
        Activity home = signUp();
        String project = projectPrefix + " " + UUID.randomUUID().toString().substring(0, 6);
        createProject(home, project);
        createTask(home, project, task, null);
        clickText(home, task);
        AppDriver.waitUntil("the task detail", () -> home.findViewById(R.id.taskDetailOptionsButton) != null
                && home.findViewById(R.id.taskDetailOptionsButton).isShown(), 10_000);
        home.findViewById(R.id.taskDetailOptionsButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with item 0, which this helper's description
        // names as Delete, instead of tapping the shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        return home;
    }

    /** Opens the project's task list and adds a task, assigned to the named member (or no one); the list stays open. */
    static void createTask(Activity home, String project, String task, String assignee) {
        clickText(home, project);
        addTask(home, task, assignee);
    }

    /** Adds a task to the open task list through its "+" button, assigned to the named member (or no one). */
    static void addTask(Activity home, String task, String assignee) {
        // The task list fragment of the open project, whose "+" layout starts the create screen.
        FragmentTasks tasks = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTasks.class);
        tasks.getView().findViewById(R.id.btnAddTaskLayout).performClick();
        // Takes the activity that the click started. It must be the task creation screen.
        Activity create = AppDriver.follow(home);
        assertTrue(create instanceof CreateNewTask);
        // Create starts disabled: the name is empty.
        assertFalse(create.findViewById(R.id.create).isEnabled());
        ((EditText) create.findViewById(R.id.taskNameEditText)).setText(task);
        // With no assignee the member picker is never opened, and the task is created unassigned.
        if (assignee != null) {
            AppDriver.settle();
            create.findViewById(R.id.AssignedToLayout).performClick();
            AlertDialog members = (AlertDialog) ShadowDialog.getLatestDialog();
            // Clicks every list entry whose text equals the assignee's name, then confirms with
            // the positive button. If no entry matches, nothing is picked.
            for (int i = 0; i < members.getListView().getCount(); i++) {
                if (assignee.equals(String.valueOf(members.getListView().getItemAtPosition(i)))) {
                    members.getListView().performItemClick(members.getListView().getChildAt(i), i, i);
                }
            }
            members.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        create.findViewById(R.id.create).performClick();
        // The create screen finishes once the server has answered, for which up to 20 s are
        // allowed.
        AppDriver.waitUntil("the task to be created", create::isFinishing, 20_000);
        // The finished create screen is handed back through AppDriver.returnFrom before the test
        // waits for the new row in home.
        AppDriver.returnFrom(create);
        AppDriver.waitUntil("the task row", () -> AppDriver.texts(home).contains(task), 20_000);
        // The list's reloads have come back before the user acts on.
        AppDriver.settle();
    }

    /** Opens the dashboard's Projects card and creates a project through its "+" button, shared with the named groups; its row shows. */
    static void createProject(Activity home, String name, String... groups) {
        // "Projects" is clicked on the main screen, then the pager's project fragment is looked
        // up.
        clickText(home, "Projects");
        FragmentProjectPager pager = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentProjectPager.class);
        fragment(pager.getChildFragmentManager(), ProjectFragment.class);
        // The joined texts must contain "Create" anywhere, a substring match, before the toolbar's
        // menu control is tapped to open the create screen.
        AppDriver.waitUntil("the empty projects page", () -> AppDriver.texts(home).toString().contains("Create"), 20_000);
        pager.customTopToolbar.getMenuControl().performClick();
        Activity create = AppDriver.follow(home);
        assertTrue(create instanceof CreateProject);
        // Create starts disabled while the name is empty.
        assertFalse(create.findViewById(R.id.create).isEnabled());
        ((EditText) create.findViewById(R.id.projectNameEditText)).setText(name);
        // Each named group is clicked by its text on the create screen. With no groups the project
        // is shared with none.
        for (String group : groups) {
            clickText(create, group);
        }
        create.findViewById(R.id.create).performClick();
        AppDriver.waitUntil("the project to be created", create::isFinishing, 20_000);
        AppDriver.returnFrom(create);
        AppDriver.waitUntil("the project row", () -> AppDriver.texts(home).contains(name), 20_000);
    }

    /** The last shown view of the given id under the root that has a click listener (cards share ids). */
    private static View withListener(View view, int id) {
        // A view counts only if it has the id, is shown and has a click listener. Otherwise found
        // starts as null.
        View found = view.getId() == id && view.isShown() && view.hasOnClickListeners() ? view : null;
        // Searches depth first, and a later match always replaces an earlier one. A child is
        // searched after its parent, so the last match in tree order wins, and null comes back
        // when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View f = withListener(((ViewGroup) view).getChildAt(i), id);
            found = f != null ? f : found;
        }
        return found;
    }

}
