/*
 * Exercises the document store from the Files tab under Robolectric: sections, notes, folders,
 * uploads, pins, favourites, wiki sections, wiki folders and deletes, checked on screen, in the
 * local database and on the server. The static helpers at the end are shared with FilesJobsTest.
 * openFiles finds the Files fragment and waits for its list to load, createSection fills the
 * create dialog, openSection taps a row and expects ActivityFilesDetail, and rowOf and wikiRowOf
 * find a row by its name. Waits poll with AppDriver.waitUntil; openWiki also listens on the app's
 * Volley queue for the UserWikiSections reply, so a section is tapped only after the list has
 * arrived.
 */
package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.signUp;
import static com.raldaria.raldaria.AppSteps.textsUnder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.norlanix.Activities.ActivityAddWikiSection;
import com.norlanix.Activities.ActivityWikiSection;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Activities.Wiki.CreateWikiDocument;
import com.norlanix.Activities.Wiki.CreateWikiFolder;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.DataModels.Files.AllSection;
import com.norlanix.DataModels.Files.AreaDetail;
import com.norlanix.Fragments.FragmentFiles;
import com.raldaria.standin.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The document store's jobs, from the Files tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * Sets up the server address once, before any of this class's tests.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.serverUrl();
    }

    @Test
    public void createSectionListsItInTheFilesTab() {
        Activity home = signUp();
        FragmentFiles files = openFiles(home);
        createSection(files, "Reports");
        // Polls the home screen's texts until the new section's name shows.
        AppDriver.waitUntil("the new section row", () -> AppDriver.texts(home).contains("Reports"), 10_000);
        // The next start refreshes the local copy from the server's list, with the creator.
        Activity again = restart();
        openFiles(again);
        // After the restart the local database holds exactly this one section, and its createdBy
        // equals the signed-in user's id.
        List<AllSection> stored = SMEAppController.getDBAdapter().getAllSection("");
        assertEquals(1, stored.size());
        assertEquals("Reports", stored.get(0).getSectionName());
        assertEquals(SMEAppController.getDBAdapter().getUserDetails().getLoginedUserId(), stored.get(0).getCreatedBy());
        assertTrue(AppDriver.texts(again).contains("Reports"));
    }

    @Test
    public void createANoteListsItAndItOpensAndSavesAnEdit() {
        Activity home = signUp();
        Activity detail = newSection(home, "Plans");
        createNote(detail, "Roadmap", "Ship in May");
        AppDriver.waitUntil("the note in the section", () -> AppDriver.texts(detail).contains("Roadmap"), 10_000);
        ListView items = detail.findViewById(R.id.file_recycler_view);
        // The note must be the section's only item.
        assertEquals(1, items.getAdapter().getCount());
        items.getAdapter().getView(0, null, items).performClick();
        Activity viewer = AppDriver.follow(detail);
        assertTrue(viewer instanceof WebViewActivity);
        assertTrue(AppDriver.texts(viewer).contains("Roadmap"));
        assertTrue(Shadows.shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Ship in May"));
        // The viewer's edit button opens the editor filled with the saved text.
        viewer.findViewById(R.id.btnEditDocument).performClick();
        Activity edit = AppDriver.follow(viewer);
        assertEquals("Ship in May", ((EditText) edit.findViewById(R.id.et_documentText)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_documentText)).setText("Ship in June");
        edit.findViewById(R.id.btn_saveDocument).performClick();
        // Saving finishes the editor and also finishes the viewer beneath it, so the test returns
        // from each in turn before the section reloads.
        AppDriver.waitUntil("the edit saved", edit::isFinishing, 10_000);
        AppDriver.returnFrom(edit);
        assertTrue(viewer.isFinishing());
        AppDriver.returnFrom(viewer);
        // The reload replaces the stored item instead of adding one: a single item, with the new
        // text and the same name.
        AppDriver.waitUntil("the edited note reloaded", () -> {
            List<AreaDetail> stored = SMEAppController.getDBAdapter().getAreaDetail();
            return stored.size() == 1 && stored.get(0).getHTMLstring().contains("Ship in June") && "Roadmap".equals(stored.get(0).getItemName());
        }, 10_000);
    }

    @Test
    public void createFolderInASectionListsIt() {
        Activity home = signUp();
        Activity detail = newSection(home, "Designs");
        detail.findViewById(R.id.create_folder_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt_section_nname)).setText("Logos");
        ((EditText) dialog.findViewById(R.id.edit_txt_folder_description)).setText("Final ones");
        dialog.findViewById(R.id.btnOkTaskFilter).performClick();
        AppDriver.waitUntil("the folder in the section", () -> AppDriver.texts(detail).contains("Logos"), 10_000);
    }

    @Test
    public void uploadAFileListsItAndTheServerServesIt() throws Exception {
        Activity home = signUp();
        Activity detail = newSection(home, "Scans");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, (byte) 0xff};
        // upload returns the name the section lists, which is the temporary file's name without
        // ".png".
        String name = upload(detail, "receipt", bytes);
        String url = null;
        // The URL comes from the local item with that name; if several match, the last one wins.
        for (AreaDetail item : SMEAppController.getDBAdapter().getAreaDetail()) {
            if (name.equals(item.getItemName())) {
                url = item.getFileUrl();
            }
        }
        // Reading the URL directly checks that the server returns exactly the uploaded bytes; a
        // null url makes the URL constructor throw here.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void pinASectionShowsItOnTheHomePinnedPage() {
        Activity home = signUp();
        FragmentFiles files = openFiles(home);
        createSection(files, "Budget");
        // Entry 1 of the section menu pins the section, following sectionMenu's numbering.
        sectionMenu(home, files, "Budget", 1);
        View strip = files.getView().findViewById(R.id.pinItemRecyclerView);
        // The strip is the Files tab's own pinItemRecyclerView; the wait lasts until the pin shows
        // there.
        AppDriver.waitUntil("the pin on the Files tab", () -> textsUnder(strip).contains("Budget"), 10_000);
        // A name longer than the pin's two lines ends in an ellipsis, not mid-way without one.
        assertEquals(android.text.TextUtils.TruncateAt.END, ((TextView) strip.findViewById(R.id.item_name_textView)).getEllipsize());
        ListView list = files.files_list_view;
        list.getAdapter().getView(rowOf(list, "Budget"), null, list).findViewById(R.id.share_section_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_txt_section_nname)).setText("Budget 2028");
        edit.findViewById(R.id.btnOkTaskFilter).performClick();
        // Renaming the section must update the pin's label too, without pinning it again.
        AppDriver.waitUntil("the renamed pin on the Files tab", () -> textsUnder(strip).contains("Budget 2028"), 10_000);
        home.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.waitUntil("the pinned section on Home", () -> {
            View pinned = home.findViewById(R.id.pinnedRecyclerView);
            // Home's pinned page shows the new name together with the type label "Folder".
            return pinned != null && textsUnder(pinned).containsAll(List.of("Budget 2028", "Folder"));
        }, 10_000);
    }

    @Test
    public void pinANoteOpensItFromTheHomePinnedPage() {
        Activity home = signUp();
        Activity detail = newSection(home, "Guides");
        createNote(detail, "Onboarding", "Read the wiki");
        ListView items = detail.findViewById(R.id.file_recycler_view);
        AppDriver.waitUntil("the note row", () -> items.getAdapter().getCount() == 1, 10_000);
        // The row's pin button pins the note; the wait checks that the local database holds
        // exactly one pinned item.
        items.getAdapter().getView(0, null, items).findViewById(R.id.pin_btn_file).performClick();
        AppDriver.waitUntil("the pin stored", () -> SMEAppController.getDBAdapter().get_Pinned_items().size() == 1, 10_000);
        // The breadcrumb's home button goes back to the main screen.
        ((ViewGroup) detail.findViewById(R.id.projectsBreadCrumLinearLayout)).getChildAt(0).performClick();
        Activity main = AppDriver.follow(detail);
        main.findViewById(R.id.IB_Home_layout_new).performClick();
        RecyclerView[] pinned = new RecyclerView[1];
        AppDriver.waitUntil("the pinned note on Home", () -> {
            pinned[0] = main.findViewById(R.id.pinnedRecyclerView);
            // For a note the type label is "File" instead of "Folder".
            return pinned[0] != null && textsUnder(pinned[0]).containsAll(List.of("Onboarding", "File"));
        }, 10_000);
        // Clicking the first pinned card's layout opens the note in WebViewActivity.
        pinned[0].getChildAt(0).findViewById(R.id.pinned_item_layout).performClick();
        Activity viewer = AppSteps.waitForScreen(WebViewActivity.class);
        assertTrue(Shadows.shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Read the wiki"));
    }

    @Test
    public void favouriteASectionShowsItOnTheHomeFavouritePage() {
        Activity home = signUp();
        FragmentFiles files = openFiles(home);
        createSection(files, "Contracts");
        // Entry 0 of the section menu makes the section a favourite.
        sectionMenu(home, files, "Contracts", 0);
        // The tap's request goes out on its own; the user moves on after it.
        AppDriver.settle();
        home.findViewById(R.id.IB_Home_layout_new).performClick();
        AppDriver.waitUntil("the favourite section on Home", () -> {
            View favourites = home.findViewById(R.id.view_pager_fav);
            // Home's favourites list must hold exactly one entry, Contracts.
            return favourites != null && ((ListView) favourites).getAdapter() != null && ((ListView) favourites).getAdapter().getCount() == 1
                    && textsUnder(((ListView) favourites).getAdapter().getView(0, null, (ListView) favourites)).contains("Contracts");
        }, 10_000);
    }

    @Test
    public void createWikiSectionListsItInTheWiki() {
        Activity home = signUp();
        createWikiSection(home, "Handbook", "How we work");
        Activity wiki = openWiki(home);
        // The wiki shows section names upper-cased, so HANDBOOK is matched, while the description
        // is matched as it was typed.
        AppDriver.waitUntil("the section in the wiki", () -> AppDriver.texts(wiki).containsAll(List.of("HANDBOOK", "How we work")), 10_000);
    }

    @Test
    public void createWikiFolderShowsItInTheSectionsTree() {
        Activity home = signUp();
        createWikiSection(home, "Policies", "");
        // Opening the section first is what puts its createFolder button on screen.
        openWikiSection(openWiki(home), "Policies").findViewById(R.id.createFolder).performClick();
        Activity folder = AppDriver.follow(home);
        assertTrue(folder instanceof CreateWikiFolder);
        ((EditText) folder.findViewById(R.id.et_folderName)).setText("Travel");
        folder.findViewById(R.id.btn_createWikiFolder).performClick();
        AppDriver.waitUntil("the folder saved", folder::isFinishing, 10_000);
        // The wiki is opened again so that its tree is read after the folder was saved.
        Activity tree = openWikiSection(openWiki(home), "Policies");
        AppDriver.waitUntil("the folder in the tree", () -> textsUnder(tree.findViewById(R.id.wiki_framelayout)).contains("Travel"), 10_000);
        // Back from the opened folder shows the section's tree again, not the folder's.
        TeamJobsTest.clickCell(tree, "Travel");
        // Once the folder opens, its own name leaves the frame, which now shows the folder's
        // contents.
        AppDriver.waitUntil("the folder opened", () -> !textsUnder(tree.findViewById(R.id.wiki_framelayout)).contains("Travel"), 10_000);
        // Back from inside the folder must return to the section's level, where the folder's name
        // shows again.
        tree.onBackPressed();
        AppDriver.waitUntil("the tree again", () -> textsUnder(tree.findViewById(R.id.wiki_framelayout)).contains("Travel"), 10_000);
    }

    @Test
    public void deleteOwnSectionRemovesIt() {
        Activity home = signUp();
        FragmentFiles files = openFiles(home);
        createSection(files, "Drafts");
        ListView list = files.files_list_view;
        AppDriver.waitUntil("the section row", () -> rowOf(list, "Drafts") >= 0, 10_000);
        View row = list.getAdapter().getView(rowOf(list, "Drafts"), null, list);
        // A section the user made shows the delete and share controls.
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_share_layout).getVisibility());
        row.findViewById(R.id.delte_section_txtview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast marks the server's answer; after it, neither the local database nor the list
        // holds the section.
        AppDriver.waitUntil("the delete", () -> "Successfully Deleted".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(0, SMEAppController.getDBAdapter().getAllSection("").size());
        assertEquals(-1, rowOf(list, "Drafts"));
    }

    // ---- helpers ----

    /** Uploads a new PNG file of the bytes with the section's upload button; answers its name as the section lists it. */
    static String upload(Activity detail, String prefix, byte[] bytes) throws IOException {
        detail.findViewById(R.id.upload_file_btn).performClick();
        // The button starts a picker for a result; the shadow activity keeps that intent so the
        // test can answer it.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        File picked = File.createTempFile(prefix, ".png");
        Files.write(picked.toPath(), bytes);
        // The picked item is answered with RESULT_OK and the file's URI, as a file picker would
        // return it.
        Shadows.shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // File.createTempFile adds random characters after the prefix, so the listed name is taken
        // from the file: for example receipt123.png becomes receipt123.
        String name = picked.getName().replace(".png", "");
        AppDriver.waitUntil("the upload in the section", () -> AppDriver.texts(detail).contains(name), 20_000);
        return name;
    }

    static void createNote(Activity detail, String name, String text) {
        // Taps the section's create-note button; saveNote then fills in the editor that opens.
        detail.findViewById(R.id.create_note_btn).performClick();
        saveNote(detail, name, text);
    }

    /** Writes and saves the note in the editor that the screen just opened. */
    static void saveNote(Activity from, String name, String text) {
        Activity note = AppDriver.follow(from);
        // Section notes and wiki documents both open in a CreateWikiDocument editor.
        assertTrue(note instanceof CreateWikiDocument);
        ((EditText) note.findViewById(R.id.et_documentName)).setText(name);
        ((EditText) note.findViewById(R.id.et_documentText)).setText(text);
        note.findViewById(R.id.btn_saveDocument).performClick();
        // The editor finishing marks the save as done; returnFrom is called on it only after that.
        AppDriver.waitUntil("the note saved", note::isFinishing, 20_000);
        AppDriver.returnFrom(note);
    }

    /** Creates a wiki section as the main menu's "Docs" create button does. */
    static void createWikiSection(Activity home, String name, String description) {
        // A new ActivityAddWikiSection is started from home and followed so its fields can be
        // filled.
        home.startActivity(new Intent(home, ActivityAddWikiSection.class));
        Activity add = AppDriver.follow(home);
        assertTrue(add instanceof ActivityAddWikiSection);
        ((EditText) add.findViewById(R.id.et_sectionName)).setText(name);
        ((EditText) add.findViewById(R.id.et_sectionDescription)).setText(description);
        add.findViewById(R.id.btn_saveWikiSection).performClick();
        AppDriver.waitUntil("the section saved", add::isFinishing, 10_000);
    }

    /**
     * Opens the wiki as the main menu's "Docs" button does, and waits for its section list: the
     * wiki reads each reply by the call it made last, so a user taps a section after the list came.
     */
    static Activity openWiki(Activity home) {
        boolean[] listed = {false};
        // The listener is added before the wiki starts, so a fast UserWikiSections reply is not
        // missed, and it is removed once that reply has come.
        RequestQueue.RequestFinishedListener<Object> listener = request -> listed[0] |= request.getUrl().endsWith("UserWikiSections");
        SMEAppController.getInstance().getcRequestQueue().addRequestFinishedListener(listener);
        home.startActivity(new Intent(home, ActivityWikiSection.class));
        Activity wiki = AppDriver.follow(home);
        assertTrue(wiki instanceof ActivityWikiSection);
        AppDriver.waitUntil("the wiki's sections", () -> listed[0], 10_000);
        SMEAppController.getInstance().getcRequestQueue().removeRequestFinishedListener(listener);
        return wiki;
    }

    /** Taps a section in the wiki list and returns the wiki once its tree shows. */
    static Activity openWikiSection(Activity wiki, String name) {
        ListView list = wiki.findViewById(R.id.lvWiki);
        int[] row = {-1};
        // The assignment inside the lambda keeps the found row for the click, and the wait also
        // covers a list that is still loading.
        AppDriver.waitUntil("the wiki section row", () -> (row[0] = wikiRowOf(list, name)) >= 0, 10_000);
        // performItemClick with a null view runs the list's item click listener for that position.
        list.performItemClick(null, row[0], row[0]);
        // The tree's list view appears in the same activity only after the section's detail is
        // shown.
        AppDriver.waitUntil("the section tree", () -> wiki.findViewById(R.id.listView_wikiSectionDetail) != null, 10_000);
        return wiki;
    }

    /** The row of the wiki list that shows the section's name, or -1. */
    static int wikiRowOf(ListView list, String name) {
        // The adapter null check lets this run before the list is filled, giving -1; names compare
        // upper-cased, so "Handbook" is found in a row that shows HANDBOOK.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (textsUnder(list.getAdapter().getView(i, null, list)).contains(name.toUpperCase())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens a section row's menu and picks an entry: 0 (un)favourite, 1 (un)pin. */
    private static void sectionMenu(Activity home, FragmentFiles files, String name, int entry) {
        ListView list = files.files_list_view;
        AppDriver.waitUntil("the section row", () -> rowOf(list, name) >= 0, 10_000);
        // The row is built from the adapter, its menu button opens a popup, the entry at the given
        // index is clicked, and idle then runs the work that click queued.
        View row = list.getAdapter().getView(rowOf(list, name), null, list);
        row.findViewById(R.id.menuClick).performClick();
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView entries = menu.getContentView().findViewById(R.id.popupListView);
        entries.performItemClick(null, entry, entry);
        AppDriver.idle();
    }

    /** The first text view under the view whose text is the given one, shown or not. */
    static View withText(View view, String text) {
        // Searches depth-first, checking the view itself and then each child in order, so the
        // first match in tree order wins; a view with other text and no children gives null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static FragmentFiles openFiles(Activity home) {
        // The IB_Feed_layout_new button brings up the Files fragment in newContentFrame.
        home.findViewById(R.id.IB_Feed_layout_new).performClick();
        AppDriver.idle();
        FragmentFiles[] f = new FragmentFiles[1];
        AppDriver.waitUntil("the Files tab", () -> {
            Object shown = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.newContentFrame);
            f[0] = shown instanceof FragmentFiles ? (FragmentFiles) shown : null;
            // Ready once the shown fragment is a FragmentFiles with its adapter set and its
            // waitProgress view GONE; any other fragment leaves the slot null, and the wait goes
            // on.
            return f[0] != null && f[0].filesListAdapter != null
                    && f[0].getView().findViewById(R.id.waitProgress).getVisibility() == View.GONE;
        }, 10_000);
        AppDriver.settle();
        return f[0];
    }

    /** Starts the app again as a new process does, with its in-memory caches empty. */
    private static Activity restart() {
        AppDriver.closeAll();
        // Emptying the sections cache means the restarted app must fill its list from the local
        // database or the server.
        CommonsTasks.allSectionArrayList = new ArrayList<>();
        return AppDriver.launch();
    }

    static void createSection(FragmentFiles files, String name) {
        // Only the name is filled in, so sections made here have no group; the OK click returns
        // without waiting, so callers wait for the row themselves.
        files.getView().findViewById(R.id.button_create_file).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt_section_nname)).setText(name);
        dialog.findViewById(R.id.btnOkTaskFilter).performClick();
    }

    /** Makes a section from the Files tab and opens it. */
    static Activity newSection(Activity home, String name) {
        FragmentFiles files = openFiles(home);
        createSection(files, name);
        // openSection waits for the row, so the create does not need to be awaited here.
        return openSection(home, files, name);
    }

    static Activity openSection(Activity home, FragmentFiles files, String name) {
        ListView list = files.files_list_view;
        AppDriver.waitUntil("the section row", () -> rowOf(list, name) >= 0, 10_000);
        // The row is looked up again after the wait because the lambda does not keep its result.
        int row = rowOf(list, name);
        list.getAdapter().getView(row, null, list).performClick();
        Activity detail = AppDriver.follow(home);
        assertTrue(detail instanceof ActivityFilesDetail);
        return detail;
    }

    static int rowOf(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Casts each adapter item to AllSection and compares its name exactly; the result is
            // -1 when no row matches or before an adapter exists.
            if (name.equals(((AllSection) list.getAdapter().getItem(i)).getSectionName())) {
                return i;
            }
        }
        return -1;
    }

}
