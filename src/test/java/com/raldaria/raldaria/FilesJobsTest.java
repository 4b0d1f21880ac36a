/*
 * Drives the app end to end under Robolectric through sign-up, the Files tab, Home, the dashboard
 * and the wiki, and checks both the screens and the server's records. Each test starts from a new
 * account made by the private signUp helper, which can also seed groups on the server and in the
 * local database before relaunching the app. Sections, notes and uploads are then made through
 * FilesTest's static steps. Replies are awaited by polling with AppDriver.waitUntil, and where a
 * screen depends on one particular reply the test listens on the app's Volley queue for that
 * request to finish. Row lookups go through FilesTest.rowOf, which compares exact section names,
 * or wikiRowOf, which compares upper-cased names.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.textsUnder;
import static com.raldaria.raldaria.FilesTest.createNote;
import static com.raldaria.raldaria.FilesTest.createSection;
import static com.raldaria.raldaria.FilesTest.newSection;
import static com.raldaria.raldaria.FilesTest.openFiles;
import static com.raldaria.raldaria.FilesTest.openWiki;
import static com.raldaria.raldaria.FilesTest.openWikiSection;
import static com.raldaria.raldaria.FilesTest.rowOf;
import static com.raldaria.raldaria.FilesTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.android.volley.RequestQueue;
import com.norlanix.Activities.ActivityAddWikiSection;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.CustomControls.CustomTopToolbar;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Groups;
import com.norlanix.Fragments.FragmentFiles;
import com.raldaria.standin.AccessRoutes;
import com.raldaria.standin.AppDriver;
import com.raldaria.standin.ChatRoutes;
import com.raldaria.standin.FileRoutes;
import com.raldaria.standin.PortalRoutes;
import com.raldaria.standin.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Files, Home and wiki jobs, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {

    /**
     * Runs once before any test in the class, so the server address is ready before the first
     * sign-up.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void searchFindsASectionMadeJustBefore() {
        Activity home = signUp();
        FragmentFiles files = openFiles(home);
        // Each create waits for its row before the next create starts, so the two sections'
        // requests never overlap.
        createSection(files, "Budget 2027");
        waitForRow(files, "Budget 2027");
        createSection(files, "Hiring");
        waitForRow(files, "Hiring");
        files.getView().findViewById(R.id.searchBtn).performClick();
        SearchView search = files.getView().findViewById(R.id.search_wigdet);
        // The query has surrounding spaces and lower case, so matching "Budget 2027" shows that
        // the filter trims the query and ignores case; false sets the query without submitting it.
        search.setQuery(" budget ", false);
        AppDriver.idle();
        assertEquals(1, files.files_list_view.getAdapter().getCount());
        assertEquals("Budget 2027", ((AllSection) files.files_list_view.getAdapter().getItem(0)).getSectionName());
        search.setQuery("payroll", false);
        AppDriver.idle();
        // A query that matches nothing empties the adapter instead of falling back to the full
        // list.
        assertEquals(0, files.files_list_view.getAdapter().getCount());
        // The close button clears the query, and the list goes back to both sections.
        search.findViewById(R.id.search_close_btn).performClick();
        AppDriver.idle();
        assertEquals(2, files.files_list_view.getAdapter().getCount());
        // The toolbar's box suggests the new section too.
        AutoCompleteTextView box = ((CustomTopToolbar) files.getView().findViewById(R.id.topToolbar)).getSearchViewControl();
        box.setText("budg");
        // The suggestions are polled because AutoCompleteTextView filters asynchronously; exactly
        // one suggestion, the new section, must match "budg".
        AppDriver.waitUntil("the toolbar's suggestion", () -> box.getAdapter().getCount() == 1
                && "Budget 2027".equals(((AllSection) box.getAdapter().getItem(0)).getSectionName()), 20_000);
    }

    @Test
    public void newSectionIsSharedWithThePickedGroupOnly() {
        // The account gets two groups besides the one sign-up makes, so the pick has to choose
        // among several.
        Activity home = signUp("Design", "Sales");
        FragmentFiles files = openFiles(home);
        // A pick in a dialog that was closed without creating anything.
        files.getView().findViewById(R.id.button_create_file).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // A group picked in a dismissed dialog must not carry over into the next dialog; the check
        // below expects only Sales.
        pickGroup(first, "Design");
        first.dismiss();
        files.getView().findViewById(R.id.button_create_file).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edit_txt_section_nname)).setText("Plans");
        pickGroup(create, "Sales");
        create.findViewById(R.id.btnOkTaskFilter).performClick();
        // The business id is read from the signed-in session and used to query the server's
        // sharing record for the section.
        String business = CommonFunctions.GetBusinessId();
        // This first wait only proves the section reached the server; the next line checks the
        // exact list of groups.
        AppDriver.waitUntil("the section stored", () -> !FileRoutes.sharedWith(business, "Plans").isEmpty(), 20_000);
        assertEquals(List.of("Sales"), FileRoutes.sharedWith(business, "Plans"));
        waitForRow(files, "Plans");
        ListView list = files.files_list_view;
        // Building the row from the adapter reads the group name the row would show, whether or
        // not it is on screen.
        View row = list.getAdapter().getView(rowOf(list, "Plans"), null, list);
        assertEquals("Sales", ((TextView) row.findViewById(R.id.group_name_txtview)).getText().toString());
    }

    @Test
    public void renameASectionShowsTheNewName() {
        Activity home = signUp();
        FragmentFiles files = openFiles(home);
        createSection(files, "Minutes");
        ListView list = files.files_list_view;
        waitForRow(files, "Minutes");
        // The row's share_section_layout opens the section's edit dialog, whose name box is
        // overwritten next.
        list.getAdapter().getView(rowOf(list, "Minutes"), null, list).findViewById(R.id.share_section_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_txt_section_nname)).setText("Board minutes");
        edit.findViewById(R.id.btnOkTaskFilter).performClick();
        AppDriver.waitUntil("the renamed row", () -> rowOf(list, "Board minutes") >= 0, 20_000);
        // No row carries the old exact name any more, so the section was renamed rather than a
        // second one added.
        assertEquals(-1, rowOf(list, "Minutes"));
        assertEquals("Board minutes", SMEAppController.getDBAdapter().getAllSection("").get(0).getSectionName());
        View row = list.getAdapter().getView(rowOf(list, "Board minutes"), null, list);
        // A section made without picking a group shows "Not Shared", and the rename leaves that
        // label as it was.
        assertEquals("Not Shared", ((TextView) row.findViewById(R.id.group_name_txtview)).getText().toString());
    }

    @Test
    public void downloadAnUploadedFileFromItsRow() throws Exception {
        Activity home = signUp();
        Activity detail = newSection(home, "Scans");
        FilesTest.upload(detail, "invoice", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2});
        ListView items = detail.findViewById(R.id.file_recycler_view);
        // The row's menu opens as a popup window, which Robolectric's shadow application keeps as
        // the latest popup.
        items.getAdapter().getView(0, null, items).findViewById(R.id.menuClick).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = menu.getContentView().findViewById(R.id.popupListView);
        // Clicking entry 0 of the file's menu must queue exactly one request with the system
        // DownloadManager.
        entries.performItemClick(null, 0, 0);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, Shadows.shadowOf(downloads).getRequestCount());
        // The queued request's URI must equal the file URL the app stored for the item, so the
        // download fetches the uploaded file.
        String url = SMEAppController.getDBAdapter().getAreaDetail().get(0).getFileUrl();
        assertEquals(Uri.parse(url), Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    public void aNoteMadeTodayShowsUnderToday() {
        Activity home = signUp();
        Activity detail = newSection(home, "Daily");
        createNote(detail, "Standup", "All good");
        Activity main = backHome(detail);
        // The newFiles button is reached from the view that holds the "Widgets" title, so the
        // click goes to the button under that title.
        AppSteps.holding(withText(main.getWindow().getDecorView(), "Widgets"), R.id.newFiles).findViewById(R.id.newFiles).performClick();
        Activity recent = AppDriver.follow(main);
        assertTrue(recent instanceof ActivityFilesDetail);
        // Waiting for the progress bar to be gone or hidden lets the first load finish, so its
        // reply is not mistaken for the Today reply checked next.
        AppDriver.waitUntil("the first list", () -> recent.findViewById(R.id.progressBar) == null
                || recent.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE, 20_000);
        // The one-element array lets the lambda set a flag; the listener raises it when a request
        // whose URL ends in NewFilesForDashBoard finishes.
        boolean[] answered = {false};
        RequestQueue.RequestFinishedListener<Object> listener = request -> answered[0] |= request.getUrl().endsWith("NewFilesForDashBoard");
        SMEAppController.getInstance().getcRequestQueue().addRequestFinishedListener(listener);
        recent.findViewById(R.id.today).performClick();
        AppDriver.waitUntil("today's answer", () -> answered[0], 20_000);
        // The listener is removed from the app's queue once it has fired, and idle then lets the
        // screen apply the reply before its texts are read.
        SMEAppController.getInstance().getcRequestQueue().removeRequestFinishedListener(listener);
        AppDriver.idle();
        assertTrue(AppDriver.texts(recent).contains("Standup"));
        ListView items = recent.findViewById(R.id.file_recycler_view);
        // Clicking the first row opens the note in WebViewActivity, and the HTML loaded into the
        // web view must contain the note's text.
        items.getAdapter().getView(0, null, items).performClick();
        Activity viewer = AppDriver.follow(recent);
        assertTrue(viewer instanceof WebViewActivity);
        assertTrue(Shadows.shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("All good"));
    }

    @Test
    public void aFileMadeShowsOnTheDashboardsFilesCard() {
        Activity home = signUp();
        Activity detail = newSection(home, "Specs");
        createNote(detail, "Checkout flow", "Steps");
        Activity main = backHome(detail);
        // The array carries the list that was found out of the lambda, for the click after the
        // wait.
        ListView[] list = new ListView[1];
        AppDriver.waitUntil("the note on the Files card", () -> {
            View title = withText(main.getWindow().getDecorView(), "Files");
            View card = title;
            // Climbs from the "Files" title through its parents until one contains a listView,
            // which is the card; reaching a parent that is not a View ends the climb with null.
            while (card != null && card.findViewById(R.id.listView) == null) {
                card = card.getParent() instanceof View ? (View) card.getParent() : null;
            }
            list[0] = card == null ? null : card.findViewById(R.id.listView);
            // The card counts as ready only when its list is visible, has an adapter with rows,
            // and its first row shows the note's name.
            return list[0] != null && list[0].getVisibility() == View.VISIBLE && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0
                    && textsUnder(list[0].getAdapter().getView(0, null, list[0])).contains("Checkout flow");
        }, 20_000);
        list[0].getAdapter().getView(0, null, list[0]).performClick();
        assertTrue(AppDriver.follow(main) instanceof ActivityFilesDetail);
    }

    @Test
    public void pinFromAnotherDeviceShowsOnHomesPinnedPage() {
        signUp();
        // The pin is written straight to the server, as another device would do it, so the app
        // learns of it only when it loads again.
        FileRoutes.addPin(CommonFunctions.getUserId(), CommonFunctions.GetBusinessId(), UUID.randomUUID().toString(), "0", "H", "Travel policy");
        // After the relaunch, the Home button must bring up a pinned page that lists the server's
        // pin.
        Activity home = TeamTest.relaunch();
        home.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.waitUntil("the pin on Home", () -> {
            View pinned = home.findViewById(R.id.pinnedRecyclerView);
            return pinned != null && textsUnder(pinned).contains("Travel policy");
        }, 20_000);
    }

    @Test
    public void homeSearchListsTheMatchingNoteAndTask() throws Exception {
        Activity home = signUp();
        // A colleague's note in a section not shared with the user.
        Store.Account colleague = AccessRoutes.addMember(CommonFunctions.GetBusinessId(), "Bo Chen", AppSteps.email(), "secret1");
        // The colleague's note contains the search word, so the single result expected later shows
        // that notes in unshared sections are left out.
        FileRoutes.addOwnNote(colleague.id, "Private", "Onboarding notes");
        // A task containing the same word lets the results dialog's Tasks button be checked too.
        TasksTest.createProject(home, "Intake");
        TasksTest.createTask(home, "Intake", "Onboarding checklist", null);
        Activity detail = newSection(home, "Guides");
        createNote(detail, "Onboarding guide", "Read this");
        Activity main = backHome(detail);
        main.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.idle();
        SearchView search = main.findViewById(R.id.search_wigdet1);
        // The view is looked up once, above; the wait passes only if it was found and is on
        // screen.
        AppDriver.waitUntil("the Home search", () -> search != null && search.isShown(), 20_000);
        AppDriver.settle();
        // Passing true submits the query, which opens the results dialog that is read next.
        search.setQuery("onboarding", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView results = dialog.findViewById(R.id.listView_Search_dialog);
        // Exactly one result, the user's own note; the colleague's note does not appear.
        AppDriver.waitUntil("the note in the results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1
                && textsUnder(results.getAdapter().getView(0, null, results)).contains("Onboarding guide"), 20_000);
        // The Tasks button switches the same dialog's list to tasks, so the same results view is
        // polled again.
        dialog.findViewById(R.id.btn_Tasks_Search).performClick();
        AppDriver.waitUntil("the task in the results", () -> results.getAdapter().getCount() == 1
                && textsUnder(results.getAdapter().getView(0, null, results)).contains("Onboarding checklist"), 20_000);
    }

    @Test
    public void theWikiListsButtonsFavouriteOneSectionAndDeleteAnother() {
        Activity home = signUp();
        FilesTest.createWikiSection(home, "Handbook", "");
        FilesTest.createWikiSection(home, "Drafts", "");
        Activity wiki = openWiki(home);
        ListView list = wiki.findViewById(R.id.lvWiki);
        // wikiRowOf compares upper-cased names, because the wiki list shows section names in upper
        // case.
        AppDriver.waitUntil("both wiki sections", () -> FilesTest.wikiRowOf(list, "Drafts") >= 0 && FilesTest.wikiRowOf(list, "Handbook") >= 0, 20_000);
        list.getAdapter().getView(FilesTest.wikiRowOf(list, "Handbook"), null, list).findViewById(R.id.btnAddToFavourite).performClick();
        // The star counts as set once the button's background comes from the ic_action_grade
        // drawable; the row is rebuilt on each poll so that the new state is read.
        AppDriver.waitUntil("the favourite's star", () -> Shadows.shadowOf(list.getAdapter().getView(FilesTest.wikiRowOf(list, "Handbook"), null, list)
                .findViewById(R.id.btnAddToFavourite).getBackground()).getCreatedFromResId() == R.drawable.ic_action_grade, 20_000);
        list.getAdapter().getView(FilesTest.wikiRowOf(list, "Drafts"), null, list).findViewById(R.id.btnDeleteSection).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        AppDriver.waitUntil("the deleted section's row gone", () -> FilesTest.wikiRowOf(list, "Drafts") < 0 && FilesTest.wikiRowOf(list, "Handbook") >= 0, 20_000);
        // Closing and reopening the wiki reloads its sections, so the missing row shows the delete
        // outlasted the screen that made it.
        wiki.finish();
        AppDriver.returnFrom(wiki);
        ListView again = openWiki(home).findViewById(R.id.lvWiki);
        AppDriver.waitUntil("the wiki without the deleted section", () -> FilesTest.wikiRowOf(again, "Handbook") >= 0 && FilesTest.wikiRowOf(again, "Drafts") < 0, 20_000);
        // After a relaunch, Home's favourites list must hold exactly one entry, Handbook.
        Activity main = TeamTest.relaunch();
        main.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.waitUntil("the favourite section on Home", () -> {
            ListView favourites = main.findViewById(R.id.view_pager_fav);
            return favourites != null && favourites.getAdapter() != null && favourites.getAdapter().getCount() == 1
                    && textsUnder(favourites.getAdapter().getView(0, null, favourites)).contains("Handbook");
        }, 20_000);
    }

    @Test
    public void aPortalMembersFilesTabListsThePortalsFiles() throws Exception {
        // This account owns the business; the portal member is then added to that business on the
        // server.
        AppSteps.signUp(AppSteps.email(), "secret1", "Ann Lee", "Crew");
        String member = AppSteps.email();
        Store.Account m = PortalRoutes.addExternalMember(CommonFunctions.GetBusinessId(), "Cal Dunn", member, "secret1");
        String portalId = PortalRoutes.addPortal(CommonFunctions.GetBusinessId(), "Clients", List.of(m.id), 3);
        // The note is added to the portal on the server, not through the app, so the member can
        // only learn of it by loading the portal's files.
        FileRoutes.addPortalNote(portalId, "Price list");
        AppSteps.newInstall();
        AppSteps.logIn(member, "secret1");
        Activity portal = AppSteps.waitForScreen(BaseActivityNew.class);
        // The Files tab is awaited before the click because it is not visible until the member's
        // screen has loaded.
        AppDriver.waitUntil("the Files tab", () -> portal.findViewById(R.id.fileView).getVisibility() == View.VISIBLE, 20_000);
        portal.findViewById(R.id.fileView).performClick();
        AppDriver.waitUntil("the portal's note", () -> AppDriver.texts(portal).contains("Price list"), 20_000);
    }

    @Test
    public void aNewWikiDocumentShowsInTheTreeOpensAndSavesAnEdit() {
        Activity home = signUp();
        // The section is made through ActivityAddWikiSection directly, like
        // FilesTest.createWikiSection but without touching the description box.
        home.startActivity(new Intent(home, ActivityAddWikiSection.class));
        Activity add = AppDriver.follow(home);
        ((EditText) add.findViewById(R.id.et_sectionName)).setText("Handbook");
        add.findViewById(R.id.btn_saveWikiSection).performClick();
        // The add screen finishing marks the save as done.
        AppDriver.waitUntil("the section saved", add::isFinishing, 20_000);
        Activity wiki = openWikiSection(openWiki(home), "Handbook");
        createWikiNote(wiki, "Leave", "Ten days");
        // waitForTree returns the tree once it holds exactly one row that shows the document's
        // name.
        ListView tree = waitForTree(wiki, "Leave");
        // Clicking row 0 of the tree opens the document in WebViewActivity, whose loaded HTML must
        // contain its text.
        tree.performItemClick(tree.getAdapter().getView(0, null, tree), 0, 0);
        Activity viewer = AppDriver.follow(wiki);
        assertTrue(viewer instanceof WebViewActivity);
        assertTrue(Shadows.shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Ten days"));
        viewer.finish();
        AppDriver.returnFrom(viewer);
        // The tree is looked up again instead of reusing the earlier view, because waitForTree
        // reads the current list view on each poll.
        ListView again = waitForTree(wiki, "Leave");
        // The row's edit button opens the editor holding the document's stored name and text.
        again.getAdapter().getView(0, null, again).findViewById(R.id.btnEditWikiDocument).performClick();
        Activity edit = AppDriver.follow(wiki);
        assertEquals("Ten days", ((EditText) edit.findViewById(R.id.et_documentText)).getText().toString());
        assertEquals("Leave", ((EditText) edit.findViewById(R.id.et_documentName)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_documentText)).setText("Twelve days");
        edit.findViewById(R.id.btn_saveDocument).performClick();
        AppDriver.waitUntil("the edit saved", edit::isFinishing, 20_000);
        AppDriver.returnFrom(edit);
        // The check reads the static ConstantVars.userSectionDetailList and needs one entry with
        // the new text; String.valueOf turns a null HTML string into text instead of throwing.
        AppDriver.waitUntil("the edit in the tree", () -> {
            ListView shown = wiki.findViewById(R.id.listView_wikiSectionDetail);
            return shown != null && ConstantVars.userSectionDetailList.size() == 1
                    && String.valueOf(ConstantVars.userSectionDetailList.get(0).getHtmlString()).contains("Twelve days");
        }, 20_000);
        // A new document after the edit is one more document.
        createWikiNote(wiki, "Travel", "By train");
        // Two rows, Leave and then Travel, show that the second document adds a row instead of
        // replacing the first.
        AppDriver.waitUntil("both documents in the tree", () -> {
            ListView shown = wiki.findViewById(R.id.listView_wikiSectionDetail);
            return shown != null && shown.getAdapter().getCount() == 2 && textsUnder(shown.getAdapter().getView(0, null, shown)).contains("Leave")
                    && textsUnder(shown.getAdapter().getView(1, null, shown)).contains("Travel");
        }, 20_000);
    }

    // ---- helpers ----

    /** Signs up (sign-up makes the team's first group) and adds these groups, on the server and in the app's copy. */
    private static Activity signUp(String... groups) {
        // Every account uses the same password and names, with a new address from AppSteps.email.
        AppSteps.signUp(AppSteps.email(), "secret1", "Ann Lee", "Crew");
        String business = CommonFunctions.GetBusinessId(), me = CommonFunctions.getUserId();
        for (String name : groups) {
            // Each group is made on the server with the user as creator and sole member, then
            // copied into the local database under the server's id.
            Store.Group g = ChatRoutes.addGroup(business, name, me, List.of(me));
            Groups group = new Groups();
            group.setGroupId(g.id);
            group.setGroupName(name);
            group.setTotalMembers("0");
            SMEAppController.getDBAdapter().addGroups(group);
        }
        // A new process reads its groups from the local copy.
        CommonsTasks.groupsArrayList = new ArrayList<>();
        // Closing every activity and launching again restarts the app so it picks up the groups
        // added above; its first screen must be BaseActivityNew.
        AppDriver.closeAll();
        Activity home = AppDriver.launch();
        assertTrue(home instanceof BaseActivityNew);
        return home;
    }

    private static void pickGroup(Dialog create, String name) {
        // The group picker opens as a second dialog over the create dialog.
        create.findViewById(R.id.selectGroupTV).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        GridView grid = select.findViewById(R.id.gridView_selectGroup);
        // The grid's positions follow ConstantVars.selectedGroupsList, so the name's index there
        // is the position to click; the last match wins, and the position stays -1 if the name is
        // missing.
        int position = -1;
        for (int i = 0; i < ConstantVars.selectedGroupsList.size(); i++) {
            if (name.equals(ConstantVars.selectedGroupsList.get(i).getGroupName())) {
                position = i;
            }
        }
        grid.performItemClick(null, position, position);
        // The picker's OK button hands the choice back to the create dialog.
        select.findViewById(R.id.btnOkSelectGroup).performClick();
    }

    private static void waitForRow(FragmentFiles files, String name) {
        // Polls until some row's section name equals the given name exactly.
        AppDriver.waitUntil("the section row " + name, () -> rowOf(files.files_list_view, name) >= 0, 20_000);
    }

    /** The breadcrumb's home button goes back to the main screen. */
    private static Activity backHome(Activity detail) {
        ((ViewGroup) detail.findViewById(R.id.projectsBreadCrumLinearLayout)).getChildAt(0).performClick();
        // Returns the activity that the breadcrumb click started.
        return AppDriver.follow(detail);
    }

    private static void createWikiNote(Activity wiki, String name, String text) {
        // The wiki's createNote button opens the same editor that FilesTest.saveNote fills in for
        // section notes.
        wiki.findViewById(R.id.createNote).performClick();
        FilesTest.saveNote(wiki, name, text);
    }

    private static ListView waitForTree(Activity wiki, String name) {
        // The array carries the last list view seen out of the lambda; because the tree must have
        // exactly one row, this helper only suits a tree with one document.
        ListView[] tree = new ListView[1];
        AppDriver.waitUntil("the tree with " + name, () -> {
            tree[0] = wiki.findViewById(R.id.listView_wikiSectionDetail);
            return tree[0] != null && tree[0].getAdapter() != null && tree[0].getAdapter().getCount() == 1
                    && textsUnder(tree[0].getAdapter().getView(0, null, tree[0])).contains(name);
        }, 20_000);
        return tree[0];
    }

}
