/*
 * Tests the task time log, the time sheet, attaching a task to a running timer, the dashboard's
 * cards, the task report, favourites and a member's assigned-task pages, each after a fresh
 * sign-up. Every test builds its data with createProjectWithTask, which leaves the project's task
 * list open. Some tests then change the task directly through the server routes (due date, status,
 * favourite) before looking at the screen. Dashboard tests press back twice to leave the task list
 * and then look up the DashboardHomeScreen fragment. Several cards share view ids, so inCard finds
 * a view through its card's title. Random suffixes keep project names distinct between tests.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.clickText;
import static com.raldaria.raldaria.AppSteps.fragment;
import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Dashboard.ActivityDashboard;
import com.norlanix.Activities.DashboardHomeScreen;
import com.norlanix.Activities.Tasks.AttachTaskActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.Fragments.DoneTasksFragment;
import com.norlanix.Fragments.FragmentTimerLog;
import com.norlanix.Fragments.InProgressTasksFragment;
import com.norlanix.Fragments.PendingTasksFragment;
import com.norlanix.Fragments.TimeSheetFragment;
import com.norlanix.Fragments.Task_Section.FragmentAssignedTasks;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.DashboardRoutes;
import com.raldaria.standin.TimerRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/** Timers, dashboards and favourites, from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TaskBoardTest {

    /**
     * Timeout in milliseconds for every wait in this class: 30_000 is 30 seconds.
     */
    private static final long WAIT = 30_000;

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void aStoppedTimerShowsInTheTaskTimeLog() {
        Activity home = signUp();
        String task = "Cut the hedge";
        createProjectWithTask(home, "Park " + suffix(), task, null);
        logTime(home, task);
        // The log row shows the start time as H:mm, for example 9:05 with no leading zero on the
        // hour. The assertion message prints all shown texts when it fails.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains(hourMinute(new Date())));
        // A timer stopped before the server answered its start is stopped there too, once the answer comes.
        View page = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTimerLog.class).getView();
        // Start and stop are clicked back to back, so the stop happens before the server has
        // answered the start.
        page.findViewById(R.id.timerButtonLayout).performClick();
        page.findViewById(R.id.timerButtonLayout).performClick();
        // A second row shows that the quick start and stop still produced a log entry.
        AppDriver.waitUntil("the second log's row", () -> ((ListView) page.findViewById(R.id.subTasksList)).getCount() > 1, WAIT);
        // 0 means the server holds no running timer for the user after the early stop.
        assertEquals(0, TimerRoutes.runningTimerOf(CommonFunctions.getUserId()));
    }

    @Test
    public void theTimeSheetShowsTheWeeksLoggedTime() {
        Activity home = signUp();
        String task = "Weed the beds";
        createProjectWithTask(home, "Lawn " + suffix(), task, null);
        logTime(home, task);
        clickText(home, "Time Sheet");
        // Called for its lookup of the time sheet page only; the returned fragment is not used.
        fragment(((BaseActivityNew) home).getSupportFragmentManager(), TimeSheetFragment.class);
        clickText(home, "7 Days");
        AppDriver.waitUntil("the logged task", () -> AppDriver.texts(home).contains(task), WAIT);
        // The timer ran for well under a minute, so the week's total reads zero hours and zero
        // minutes.
        assertTrue(AppDriver.texts(home).contains("0 h 0 m"));
    }

    @Test
    public void aTaskAttachedToTheRunningTimerIsStored() {
        Activity home = signUp();
        String task = "Mend the fence";
        createProjectWithTask(home, "Farm " + suffix(), task, null);
        // Two back presses leave the task screens and return to the dashboard home.
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        // The Widgets card's timer view; inCard is needed because other cards use the same ids.
        inCard(dashboard.getView(), "Widgets", R.id.timerView).performClick();
        // android.R.id.button1 is the dialog's positive button, which confirms the timer start.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Both conditions must hold: the app stored a positive timer id, and the running timer's
        // text is visible on the main screen.
        AppDriver.waitUntil("the running timer", () -> CommonFunctions.getTimerId() > 0 && home.findViewById(R.id.timerTextView).isShown(), WAIT);
        home.findViewById(R.id.timerTextView).performClick();
        // Returns the activity that tapping the timer text started from the main screen.
        Activity attach = AppDriver.follow(home);
        assertTrue(attach instanceof AttachTaskActivity);
        TextView search = ((CustomTopToolbar) attach.findViewById(R.id.customTopToolbar)).getSearchViewControl();
        search.setText("fence");
        // IME_ACTION_DONE submits the search text as the keyboard's done key would.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        clickText(attach, "Attach");
        // The attach screen finishing is the sign that its request has been handled.
        AppDriver.waitUntil("the attach to be sent", attach::isFinishing, WAIT);
        int taskId = DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), task);
        // Reads the timer id from the attach screen's intent (0 when the extra is missing), then
        // asks the server which tasks that timer holds.
        assertTrue(TimerRoutes.attachedTasks(attach.getIntent().getIntExtra("timerId", 0)).contains(taskId));
    }

    @Test
    public void aTaskCreatedTodayShowsUnderNew() {
        Activity home = signUp();
        String project = "Pier " + suffix(), task = "Tar the planks";
        createProjectWithTask(home, project, task, null);
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        // Within the Activity card, the view with id invite_team is the one that opens the list
        // where a task created today is expected.
        inCard(dashboard.getView(), "Activity", R.id.invite_team).performClick();
        AppDriver.idle();
        AppDriver.waitUntil("the new task", () -> AppDriver.texts(home).contains(task), WAIT);
        assertTrue(AppDriver.texts(home).contains(project));
    }

    @Test
    public void aTaskDueTomorrowShowsUnderDue() {
        Activity home = signUp();
        String task = "Book the crane";
        createProjectWithTask(home, "Quay " + suffix(), task, "Ann Lee");
        // Formats a local date-time text in UTC with no zone suffix, the form this due-date route
        // is given here.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Now plus 86_400_000 ms is 24 hours ahead, which falls inside the 3 Days filter picked
        // below.
        DashboardRoutes.setDueDate(DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), task), f.format(new Date(System.currentTimeMillis() + 86_400_000L)));
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        // Within the Activity card, the view with id invite_group opens the due list.
        inCard(dashboard.getView(), "Activity", R.id.invite_group).performClick();
        AppDriver.idle();
        clickText(home, "3 Days");
        AppDriver.waitUntil("the due task", () -> AppDriver.texts(home).contains(task), WAIT);
    }

    @Test
    public void aTaskAssignedToMeAndItsProjectShowOnTheDashboardCards() {
        Activity home = signUp();
        String project = "Mill " + suffix(), task = "Grease the wheel";
        createProjectWithTask(home, project, task, "Ann Lee");
        home.onBackPressed();
        home.onBackPressed();
        AppDriver.idle();
        DashboardHomeScreen dashboard = fragment(((BaseActivityNew) home).getSupportFragmentManager(), DashboardHomeScreen.class);
        // Both cards are re-found on each poll and must show their row; a card hidden from view
        // does not count.
        AppDriver.waitUntil("the task and its project on the cards", () -> shownIn(inCard(dashboard.getView(), "My Tasks", R.id.listView), task)
                && shownIn(inCard(dashboard.getView(), "Projects", R.id.listView), project), WAIT);
        // The task's row shows its name, and tapping it opens the task.
        View name = withText(inCard(dashboard.getView(), "My Tasks", R.id.listView), task);
        // A positive width proves the name was laid out rather than collapsed, before it is
        // tapped.
        assertTrue(name.getWidth() > 0);
        name.performClick();
        AppDriver.waitUntil("the task's detail", () -> AppDriver.texts(home).contains("Task Detail"), WAIT);
    }

    @Test
    public void theTaskReportCountsAProjectAndItsTasks() {
        Activity home = signUp();
        createProjectWithTask(home, "Yard " + suffix(), "Stack the logs", null);
        // A second task goes into the same project, giving the report one project and two tasks.
        TasksTest.addTask(home, "Split the wood", null);
        // Opens the settings tab first; the report button is reached from there.
        home.findViewById(R.id.IB_setting_layout_new).performClick();
        AppDriver.idle();
        home.findViewById(R.id.btnSettingsDashboard).performClick();
        Activity report = AppDriver.nextScreen();
        assertTrue(report instanceof ActivityDashboard);
        // The second count must reach 2, one for each task; the section count is then expected to
        // be 1, for the single project.
        AppDriver.waitUntil("the task report", () -> "2".equals(((TextView) report.findViewById(R.id.taskDashSecondCount)).getText().toString()), WAIT);
        assertEquals("1", ((TextView) report.findViewById(R.id.taskDashSectionCount)).getText().toString());
    }

    @Test
    public void aFavouriteTaskShowsOnTheHomeFavouritePage() {
        Activity home = signUp();
        String task = "Sand the deck";
        createProjectWithTask(home, "Boat " + suffix(), task, null);
        // Marks the task as a favourite on the server, so only the app's display of favourites is
        // tested.
        DashboardRoutes.favouriteTask(CommonFunctions.getUserId(), DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), task));
        // Switches to the Home tab, where the Favourite page is listed.
        home.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.idle();
        clickText(home, "Favourite");
        AppDriver.waitUntil("the favourite task", () -> AppDriver.texts(home).contains(task), WAIT);
    }

    @Test
    public void aMembersChatListsTheTasksAssignedToThemPendingAndCompleted() {
        String email = AppSteps.email();
        AppSteps.signUp(email, "secret1", "Ann Lee", "Crew");
        // Adds a second member to the team on the server only.
        ChatRoutes.join(CommonFunctions.GetBusinessId(), ChatRoutes.addAccount("Bo Two", AppSteps.email()));
        // A fresh log-in makes the app load the team again, so it sees the new member.
        Activity home = logInAgain(email);
        createProjectWithTask(home, "Shed " + suffix(), "Oil the hinge", "Bo Two");
        TasksTest.addTask(home, "Sweep the floor", "Bo Two");
        // Completes one task on the server, so it belongs on the Done page and the other on
        // Pending.
        DashboardRoutes.setStatus(DashboardRoutes.taskId(CommonFunctions.GetBusinessId(), "Oil the hinge"), "Done");
        // Opens the chat tab, where the member Bo is listed.
        home.findViewById(R.id.IB_chatButton_layout_new).performClick();
        clickText(home, "Bo");
        clickText(home, "Tasks");
        FragmentAssignedTasks assigned = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentAssignedTasks.class);
        // Scrolls the Done page's list until the completed task appears.
        seeRow(home, DoneTasksFragment.class, "Oil the hinge");
        // Lets layout finish before the counts and view positions are read.
        AppDriver.settle();
        // One task done and one pending make the total; the done list's project header is no task.
        assertEquals("2", ((TextView) assigned.getView().findViewById(R.id.totalTasksCount)).getText().toString());
        // The pages start right under the list above them, and the In Progress lists hold no task: none is in progress.
        assertEquals(assigned.getView().findViewById(R.id.userAssignTaskView).getBottom(), assigned.getView().findViewById(R.id.pagerView).getTop());
        // Searches all fragments, because each In Progress page found must hold an empty list.
        for (Fragment f : ((BaseActivityNew) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof InProgressTasksFragment) {
                assertEquals(0, ((ListView) f.getView().findViewById(R.id.TaskListView)).getCount());
            }
        }
        ((TabLayout) assigned.getView().findViewById(R.id.tableLayout)).getTabAt(2).view.performClick();
        seeRow(home, PendingTasksFragment.class, "Sweep the floor");
        // The priority button is only as wide as its word, so the status beside it keeps room for whole words.
        View pending = fragment(((BaseActivityNew) home).getSupportFragmentManager(), PendingTasksFragment.class).getView();
        // holding is given the row's name view and the priority id; it returns a view containing
        // that row's own priority view, so no other row's button is measured.
        TextView priority = AppSteps.holding(withText(pending, "Sweep the floor"), R.id.taskPriorityColor).findViewById(R.id.taskPriorityColor);
        // The width may not exceed the padding plus the rounded-up text width. For example, with
        // 20 px of padding and a word 40.2 px wide, the limit is 20 + 41 = 61 px.
        assertTrue(priority.getWidth() + " px", priority.getWidth() <= priority.getTotalPaddingLeft() + priority.getTotalPaddingRight()
                + Math.ceil(priority.getPaint().measureText(priority.getText().toString())));
    }

    /** Opens the task's Time tab, starts and stops its timer, and waits for the log's row. */
    private static void logTime(Activity home, String task) {
        // Opens the task's detail from the open task list.
        clickText(home, task);
        clickText(home, "Time");
        // The Detail page has a timer button of the same id: click the Time page's own.
        View page = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTimerLog.class).getView();
        page.findViewById(R.id.timerButtonLayout).performClick();
        // The stop is only clicked after the server reports a running timer, so this is the
        // ordinary path, unlike the early stop in aStoppedTimerShowsInTheTaskTimeLog.
        AppDriver.waitUntil("the started timer", () -> TimerRoutes.runningTimerOf(CommonFunctions.getUserId()) > 0, WAIT);
        AppDriver.settle();
        page.findViewById(R.id.timerButtonLayout).performClick();
        // The page's own list gains a row once the stop has been handled.
        AppDriver.waitUntil("the log's row", () -> ((ListView) page.findViewById(R.id.subTasksList)).getCount() > 0, WAIT);
    }

    private static String hourMinute(Date date) {
        // Uses the default time zone, which matches the clock the app shows. For example, 14:07 or
        // 9:05.
        return new SimpleDateFormat("H:mm", Locale.US).format(date);
    }

    private static String suffix() {
        // The first six characters of a random UUID, all hex digits, so names differ between
        // tests.
        return UUID.randomUUID().toString().substring(0, 6);
    }

    /** Creates a project from the dashboard's Projects card and a task in it; the task list stays open. */
    private static void createProjectWithTask(Activity home, String project, String task, String assignee) {
        // Creates the project first, because createTask then opens that project by name.
        TasksTest.createProject(home, project);
        TasksTest.createTask(home, project, task, assignee);
    }

    /** Scrolls the page's task list to its end, as the user does, until the row of that task shows. */
    private static void seeRow(Activity home, Class<? extends Fragment> page, String task) {
        AppDriver.waitUntil(task, () -> {
            // Finds the page's list again on each poll instead of keeping one reference.
            ListView rows = fragment(((BaseActivityNew) home).getSupportFragmentManager(), page).getView().findViewById(R.id.TaskListView);
            // Selecting the last position scrolls to the end, so rows not yet on screen get built.
            rows.setSelection(rows.getCount() - 1);
            AppDriver.idle();
            return AppDriver.texts(home).contains(task);
        }, WAIT);
    }

    /** The view of the given id in the dashboard card of that title (the cards share ids). */
    private static View inCard(View root, String title, int id) {
        // Starts at the card's title view and climbs one parent at a time. The first ancestor
        // holding the id is taken, so the nearest card wins over other cards that share the id.
        View view = withText(root, title);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Whether the list is shown with a row holding the text. */
    private static boolean shownIn(View list, String text) {
        // Both must hold: the list is visible, and some view under it shows exactly the text.
        return list.isShown() && AppSteps.textsUnder(list).contains(text);
    }

    /** A new install (no session, no local data) and a log in. */
    private static Activity logInAgain(String email) {
        AppSteps.newInstall();
        AppSteps.logIn(email, "secret1");
        // Waits for the main screen that follows a successful log-in.
        return AppSteps.waitForScreen(BaseActivityNew.class);
    }
}
