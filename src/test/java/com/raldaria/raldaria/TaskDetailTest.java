/*
 * Tests a task's detail screen: editing its name, description and dates, attachments, files in
 * comments, followers, custom fields, sub-task status and the activity log. Every test starts with
 * openTask, which signs up, builds a project and its tasks, and leaves the last task's detail
 * open. reopen goes back to the list and opens the task again, so the screen reloads. Waits call
 * it on each poll, making it the readback of what the server kept. File picks never open a real
 * gallery: pick catches the started intent and returns a temporary file's Uri as the result.
 * Uploaded files are checked by reading their served URL and comparing byte for byte.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.clickText;
import static com.raldaria.raldaria.AppSteps.fragment;
import static com.raldaria.raldaria.AppSteps.textsUnder;
import static com.raldaria.raldaria.AppSteps.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.ImageDisplayActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.TasksComments;
import com.norlanix.Fragments.FragmentSubTasks;
import com.norlanix.Fragments.Task_Section.FragmentTaskDetail;
import com.raldaria.standin.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

/** A task's detail from the project's list: its fields, attachments, followers, custom fields, sub-tasks and log. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void openTheSecondOfTwoTasksAndEditIt() {
        // The second is assigned to me: its row shows my picture, which a new user does not have.
        Activity home = openTask("Coil the ropes", "Scrub the deck*");
        // The edit icon opens a dialog holding the name and description fields.
        home.findViewById(R.id.edit_Task_icon).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_txt_section_nname)).setText("Scrub the aft deck");
        ((EditText) edit.findViewById(R.id.edit_txt_folder_description)).setText("Use the soft brush");
        // btnOkTaskFilter is the OK button id that this test's dialogs share.
        edit.findViewById(R.id.btnOkTaskFilter).performClick();
        // The month argument is zero-based, as DatePickerDialog takes it, so 0 is January. Right
        // after picking, the screen shows day and month without leading zeros; after reopen, the
        // server's copy shows them zero-padded.
        pickDate(home, R.id.StartDateTV, 2027, 0, 15);
        pickDate(home, R.id.dueDateTV, 2027, 0, 20);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Scrub the aft deck", "Use the soft brush", "15/1/2027", "20/1/2027")));
        // Polls by reopening the task until the reloaded detail shows every edit.
        AppDriver.waitUntil("the edits from the server", () -> reopen(home, "Scrub the aft deck").containsAll(
                List.of("Scrub the aft deck", "Use the soft brush", "15/01/2027", "20/01/2027")), 30_000);
        home.onBackPressed();
        // Back on the list, both the renamed task and the untouched first task must show.
        AppDriver.waitUntil("both rows", () -> AppDriver.texts(home).containsAll(List.of("Scrub the aft deck", "Coil the ropes")), 20_000);
        // The list stores the tasks it loads: the stored copy keeps its own due date.
        AppDriver.settle();
        // Reads the tasks that the list stored locally, not the screen.
        List<String> due = SMEAppController.getDBAdapter().getAllTasks().stream()
                .filter(t -> "Scrub the aft deck".equals(t.getTaskName())).map(t -> t.getDueDate()).toList();
        // Every stored copy must carry the picked due date as a prefix, so the time part is
        // ignored; an empty result fails too.
        assertTrue(due.toString(), !due.isEmpty() && due.stream().allMatch(d -> d != null && d.startsWith("2027-01-20")));
    }

    @Test
    public void attachAFileToATaskAndOpenIt() throws Exception {
        Activity home = openTask("Mend the sail");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 4 by 4 bitmap as PNG to serve as the file's content.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        pick(home, R.id.taskAttachmentBtn, bytes);
        RecyclerView attachments = home.findViewById(R.id.imagerecyclerview);
        // Exactly one child means only the single picked file was added.
        AppDriver.waitUntil("the attachment", () -> attachments.isShown() && attachments.getChildCount() == 1, 20_000);
        // The page scrolls down to the attachment list, which shows the file.
        View file = attachments.getChildAt(0);
        // Asks with immediate set to true for the page to scroll the whole row into view.
        file.requestRectangleOnScreen(new Rect(0, 0, file.getWidth(), file.getHeight()), true);
        AppDriver.idle();
        Rect shown = new Rect();
        // Fully shown means the visible height equals the view's own height, and is above zero.
        assertTrue(shown.toString(), file.getGlobalVisibleRect(shown) && shown.height() == file.getHeight() && shown.height() > 0);
        file.performClick();
        Activity viewer = AppDriver.follow(home);
        assertTrue(viewer instanceof ImageDisplayActivity);
        // Fetches the URL the viewer was given and compares it with the picked bytes, which shows
        // the upload was kept unchanged.
        try (InputStream in = new URL(viewer.getIntent().getStringExtra("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        ImageView picture = viewer.findViewById(R.id.imageDisplayView);
        // The picture counts as loaded only once a bitmap drawable with a bitmap is set.
        AppDriver.waitUntil("the picture", () -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null, 20_000);
    }

    @Test
    public void commentWithAFile() throws Exception {
        Activity home = openTask("Check the anchor");
        // Six arbitrary bytes serve as the file; only byte equality after upload is checked.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3};
        File picked = pick(home, R.id.commentAttachment, bytes);
        // Showing the temporary file's name shows that the comment holds the picked file.
        AppDriver.waitUntil("the picked file", () -> AppDriver.texts(home).contains(picked.getName()), 20_000);
        ((EditText) home.findViewById(R.id.et_taskDetailComment)).setText("Chain is rusty");
        home.findViewById(R.id.POstComment_Btn).performClick();
        // Reads the comments from the static list in ConstantVars, which the detail screen fills.
        AppDriver.waitUntil("the comment", () -> ConstantVars.tasksComments.stream().anyMatch(c -> "Chain is rusty".equals(c.getCommentMessage())), 20_000);
        TasksComments comment = ConstantVars.tasksComments.stream().filter(c -> "Chain is rusty".equals(c.getCommentMessage())).findFirst().get();
        AppDriver.waitUntil("the comment's file", () -> shown(home, R.id.attachedView), 20_000);
        // The posted comment's file URL must serve back the same bytes.
        try (InputStream in = new URL(comment.getFileUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void addAFollower() {
        Activity home = openTask("Stow the nets");
        // A new task must show no followers before one is added.
        AppDriver.waitUntil("no followers yet", () -> AppDriver.texts(home).contains("Total Followers 0"), 20_000);
        home.findViewById(R.id.attachFollowers).performClick();
        Dialog members = ShadowDialog.getLatestDialog();
        // The grid lists the group's members to choose from.
        GridView grid = members.findViewById(R.id.gridView_groupmembers);
        AppDriver.idle();
        // Idling first lets the grid build its children, so the first member's view exists to
        // click.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        members.findViewById(R.id.btnOkTaskFilter).performClick();
        // Only after a reopen does the count come from the server.
        AppDriver.waitUntil("the follower", () -> reopen(home, "Stow the nets").contains("Total Followers 1"), 30_000);
    }

    @Test
    public void addACustomFieldAndSetItsValue() throws Exception {
        Activity home = openTask("Paint the hull");
        // Lets the detail finish loading before the add-field button is used.
        AppDriver.settle();
        home.findViewById(R.id.addCustomFields).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_txt_section_nname)).setText("Hull colour");
        add.findViewById(R.id.btnOkTaskFilter).performClick();
        AppDriver.waitUntil("the new field", () -> AppDriver.texts(home).contains("Hull colour"), 20_000);
        EditText value = home.findViewById(R.id.etFieldValue);
        // The field takes the row's width beside the "+".
        assertTrue(value.getWidth() > home.findViewById(R.id.llCustomFields).getWidth() / 2);
        value.setText("Navy blue");
        // The done action submits the value, as the keyboard key would.
        value.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Each poll reopens the task and then reads the value field shown after the reload.
        AppDriver.waitUntil("the field's value", () -> reopen(home, "Paint the hull") != null && shown(home, R.id.etFieldValue)
                && "Navy blue".equals(((EditText) home.findViewById(R.id.etFieldValue)).getText().toString()), 30_000);
        // A drop-down field without a value shows its first option and sets none.
        AppSteps.send("POST", "Task/SaveCustomProjectField?projectId=" + ConstantVars.selectedTask.getProjectId() + "&name=Grade&type=drop_down",
                CommonFunctions.GetAppToken(), "application/json", "{\"options\":[{\"name\":\"Low\"},{\"name\":\"High\"}]}");
        // The first reopen loads the new field; its first option should appear.
        reopen(home, "Paint the hull");
        AppDriver.waitUntil("the drop-down", () -> AppDriver.texts(home).contains("Low"), 20_000);
        AppDriver.settle();
        // A second reopen after settling gives any save made while showing the drop-down time to
        // reach the log; the log must have no entry for the field.
        reopen(home, "Paint the hull");
        AppDriver.settle();
        assertFalse(openLog(home).contains("Grade set to"));
    }

    @Test
    public void addASubTaskAndCompleteIt() {
        Activity home = openTask("Rig the mast");
        clickText(home, "Sub Tasks");
        FragmentTaskDetail detail = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTaskDetail.class);
        // The sub-task page is a child of the detail fragment, so it is looked up in that
        // fragment's child manager.
        FragmentSubTasks subs = fragment(detail.getChildFragmentManager(), FragmentSubTasks.class);
        View page = subs.getView();
        ((EditText) page.findViewById(R.id.addTasksEditText)).setText("Check the shrouds");
        page.findViewById(R.id.addTaskButton).performClick();
        AppDriver.waitUntil("the sub-task", () -> withText(home.getWindow().getDecorView(), "Check the shrouds") != null, 20_000);
        // Finds the status control in the new sub-task's own row.
        AppSteps.holding(withText(home.getWindow().getDecorView(), "Check the shrouds"), R.id.status_layout)
                .findViewById(R.id.status_layout).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third entry of the status list; the wait below expects Done.
        pick.getListView().performItemClick(null, 2, 2);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the completed sub-task", () -> AppDriver.texts(home).contains("Done"), 20_000);
    }

    @Test
    public void theActivityLogListsWhatWasDone() {
        Activity home = openTask("Coil the lines");
        home.findViewById(R.id.statusLayout).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the status list; the log is expected to name In Progress.
        pick.getListView().performItemClick(null, 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the log", () -> reopen(home, "Coil the lines") != null
                && openLog(home).contains("status changed from Pending to In Progress"), 30_000);
        // Creating the task is logged under the full name given at sign-up.
        assertTrue(openLog(home).contains("Ann Lee created the task"));
    }

    /** Signs up, creates a project with the given tasks (assigned to me when marked "*") and opens the last one's detail. */
    private static Activity openTask(String... names) {
        // Precondition: names must be non-empty, because the last name is opened at the end.
        Activity home = signUp();
        String project = "Quay " + UUID.randomUUID().toString().substring(0, 6);
        TasksTest.createProject(home, project);
        clickText(home, project);
        for (String name : names) {
            // A trailing "*" is stripped from the name and assigns the task to Ann Lee, the name
            // signUp registers.
            TasksTest.addTask(home, name.replace("*", ""), name.endsWith("*") ? "Ann Lee" : null);
        }
        clickText(home, names[names.length - 1].replace("*", ""));
        // The edit icon being shown marks the detail as open and ready.
        AppDriver.waitUntil("the task detail", () -> shown(home, R.id.edit_Task_icon), 20_000);
        return home;
    }

    /** Goes back to the task list, opens the task again and returns the detail's texts. */
    static List<String> reopen(Activity home, String task) {
        home.onBackPressed();
        // Idling lets the back navigation finish before the task row is clicked.
        AppDriver.idle();
        clickText(home, task);
        AppDriver.waitUntil("the task detail", () -> shown(home, R.id.edit_Task_icon), 20_000);
        AppDriver.idle();
        return AppDriver.texts(home);
    }

    /** Opens the Activity Log dialog and returns its texts (then closes it). */
    private static String openLog(Activity home) {
        home.findViewById(R.id.log).performClick();
        AppDriver.idle();
        Dialog log = ShadowDialog.getLatestDialog();
        // Collects the texts before dismissing, while the dialog's views still exist.
        String texts = textsUnder(log.getWindow().getDecorView()).toString();
        log.dismiss();
        return texts;
    }

    /** Taps the button that opens the gallery and hands back a new file as the picked one. */
    private static File pick(Activity home, int button, byte[] bytes) throws Exception {
        // Grants storage permission first, so the tap opens the gallery rather than asking for
        // permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(button).performClick();
        // Takes the gallery request that was started for a result, for use in the reply below.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Also drains the same start from the plain queue of started activities, so a later look
        // at that queue does not find the gallery.
        shadowOf(home).getNextStartedActivity();
        // Only the file name and its bytes matter here; the .png suffix holds whatever content is
        // written.
        File picked = File.createTempFile("photo", ".png");
        picked.deleteOnExit();
        Files.write(picked.toPath(), bytes);
        // Delivers RESULT_OK with the file's Uri as the data, as a gallery returning a pick would.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppDriver.idle();
        return picked;
    }

    /** Opens the date picker of the given date text and picks the date. */
    private static void pickDate(Activity home, int dateText, int year, int month, int day) {
        home.findViewById(dateText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the date directly; the month is zero-based.
        picker.updateDate(year, month, day);
        // Confirming with the positive button applies the picked date.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static boolean shown(Activity home, int id) {
        View v = home.findViewById(id);
        // False both when the view is absent and when it or any parent is hidden.
        return v != null && v.isShown();
    }

    private static Activity signUp() {
        // The name Ann Lee matches what openTask assigns and what the activity log is expected to
        // show.
        return AppSteps.signUp(AppSteps.email(), "secret1", "Ann Lee", "Crew");
    }
}
