/*
 * One end-to-end test that renames and then deletes a project through the task list's popup menu.
 * Each result is checked twice: on screen, and by reading the server's project list over HTTP with
 * the app's own token. The steps must run in order: sign up, add a second account to the business,
 * reinstall and log in so the group exists, create the project, then edit and delete it. Two
 * helpers support this: one picks a menu item through Robolectric's popup shadow, and one returns
 * the server's raw response text.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.clickText;
import static com.raldaria.raldaria.AppSteps.fragment;
import static com.raldaria.raldaria.AppSteps.textsUnder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Fragments.FragmentTasks;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/** Editing and deleting a project from its task list's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProjectEditTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void editAndDeleteAProject() throws Exception {
        String email = AppSteps.email();
        AppSteps.signUp(email, "secret1", "Ann Lee", "Crew");
        // The second account makes the team two strong, so the edit dialog listing only one member
        // shows that the group was used.
        ChatRoutes.join(CommonFunctions.GetBusinessId(), ChatRoutes.addAccount("Bo Two", AppSteps.email()));
        // Logged in again, the app has the team's group to share the project with.
        AppSteps.newInstall();
        AppSteps.logIn(email, "secret1");
        Activity home = AppSteps.waitForScreen(BaseActivityNew.class);
        // A random six-character suffix keeps names unique on a shared server; with suffix ab12cd
        // the names are "Pier ab12cd" and "Jetty ab12cd".
        String id = UUID.randomUUID().toString().substring(0, 6), name = "Pier " + id, renamed = "Jetty " + id;
        // Shared with the team's group (the app ends a group's name with a space), the project's
        // edit dialog lists the group's one member, not the team's two.
        TasksTest.createProject(home, name, "Crew ");
        clickText(home, name);
        AppDriver.settle();
        pick(home, "Edit");
        Dialog edit = ShadowDialog.getLatestDialog();
        // Only the group's member's first name, "Ann", is listed.
        assertEquals(List.of("Ann"), textsUnder(edit.findViewById(R.id.gridView_projectmembers)));
        ((EditText) edit.findViewById(R.id.edittProjectName)).setText(renamed);
        edit.findViewById(R.id.btnOkProjectEdit).performClick();
        AppDriver.waitUntil("the new name", () -> AppDriver.texts(home).contains(renamed), 20_000);
        home.onBackPressed();
        // The wait needs the new name present and the old one gone, so a stale row cannot pass.
        AppDriver.waitUntil("the renamed row", () -> AppDriver.texts(home).contains(renamed) && !AppDriver.texts(home).contains(name), 20_000);
        // serverProjects returns raw text, so this is a substring check on the response body.
        assertTrue(serverProjects().contains(renamed));

        clickText(home, renamed);
        pick(home, "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast text is matched exactly as the app shows it.
        AppDriver.waitUntil("the deletion", () -> "Scsesfuly Deleted".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        home.onBackPressed();
        AppDriver.waitUntil("the emptied list", () -> AppDriver.texts(home).contains("No projects yet"), 20_000);
        // The suffix is shared by both names, so its absence covers the old and the new name
        // alike.
        assertFalse(serverProjects().contains(id));
    }

    /** Opens the task list's menu and picks the item with the given title. */
    private static void pick(Activity home, String title) {
        FragmentTasks tasks = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTasks.class);
        tasks.getView().findViewById(R.id.toolbarMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Every item whose title matches gets its listener called directly; if nothing matches,
        // nothing happens and the next step fails.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        // Idling runs what the menu action posted before the caller looks for its dialog.
        AppDriver.idle();
    }

    /** The business's projects as the server answers them. */
    private static String serverProjects() throws IOException {
        // The query carries the business and user ids the app holds after login.
        HttpURLConnection c = (HttpURLConnection) new URL(CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected="
                + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId()).openConnection();
        // The app's token is sent as a bearer token, so the server answers for the same account.
        c.setRequestProperty("Authorization", "Bearer " + CommonFunctions.GetAppToken());
        // getInputStream throws IOException on an error status, failing the test;
        // try-with-resources closes the stream.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

}
