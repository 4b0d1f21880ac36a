package com.raldaria.raldaria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.CreateProject;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Fragments.FragmentProjectPager;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Fragments.Task_Section.ProjectFragment;
import com.raldaria.standin.AppDriver;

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
        Activity home = AppSteps.signUp(AppSteps.email(), "secret1", "Ann Lee", "Crew");
        String id = UUID.randomUUID().toString().substring(0, 6), name = "Pier " + id, renamed = "Jetty " + id;
        createProject(home, name);
        clickText(home, name);
        pick(home, "Edit");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edittProjectName)).setText(renamed);
        edit.findViewById(R.id.btnOkProjectEdit).performClick();
        AppDriver.waitUntil("the new name", () -> AppDriver.texts(home).contains(renamed), 20_000);
        home.onBackPressed();
        AppDriver.waitUntil("the renamed row", () -> AppDriver.texts(home).contains(renamed) && !AppDriver.texts(home).contains(name), 20_000);
        assertTrue(serverProjects().contains(renamed));

        clickText(home, renamed);
        pick(home, "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the deletion", () -> "Scsesfuly Deleted".equals(ShadowToast.getTextOfLatestToast()), 20_000);
        home.onBackPressed();
        AppDriver.waitUntil("the emptied list", () -> AppDriver.texts(home).contains("No projects yet"), 20_000);
        assertFalse(serverProjects().contains(id));
    }

    /** Opens the task list's menu and picks the item with the given title. */
    private static void pick(Activity home, String title) {
        FragmentTasks tasks = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentTasks.class);
        tasks.getView().findViewById(R.id.toolbarMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (title.contentEquals(item.getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        AppDriver.idle();
    }

    /** The business's projects as the server answers them. */
    private static String serverProjects() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(CommunicationConstants.KWebServiceGetProjects + "?buisnessSelected="
                + CommonFunctions.GetBusinessId() + "&userId=" + CommonFunctions.getUserId()).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + CommonFunctions.GetAppToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the dashboard's Projects card and creates a project through its "+" button. */
    private static void createProject(Activity home, String name) {
        clickText(home, "Projects");
        FragmentProjectPager pager = fragment(((BaseActivityNew) home).getSupportFragmentManager(), FragmentProjectPager.class);
        fragment(pager.getChildFragmentManager(), ProjectFragment.class);
        AppDriver.waitUntil("the empty projects page", () -> AppDriver.texts(home).toString().contains("Create"), 20_000);
        pager.customTopToolbar.getMenuControl().performClick();
        Activity create = AppDriver.follow(home);
        assertTrue(create instanceof CreateProject);
        ((EditText) create.findViewById(R.id.projectNameEditText)).setText(name);
        create.findViewById(R.id.create).performClick();
        AppDriver.waitUntil("the project to be created", create::isFinishing, 20_000);
        AppDriver.returnFrom(create);
        AppDriver.waitUntil("the project row", () -> AppDriver.texts(home).contains(name), 20_000);
    }

    /** Clicks the shown text, or the row that holds it. */
    private static void clickText(Activity activity, String text) {
        View[] found = new View[1];
        AppDriver.waitUntil("\"" + text + "\"", () -> (found[0] = withText(activity.getWindow().getDecorView(), text)) != null, 20_000);
        View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View withText(View view, String text) {
        View found = view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View f = withText(((ViewGroup) view).getChildAt(i), text);
            found = f != null ? f : found;
        }
        return found;
    }

    /** The shown fragment of the given type in the manager, once there is one. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        Object[] found = new Object[1];
        AppDriver.waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 20_000);
        return type.cast(found[0]);
    }
}
