package com.raldaria.raldaria;

import static com.raldaria.raldaria.AppSteps.email;
import static com.raldaria.raldaria.AppSteps.signUp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norlanix.Activities.Settings.ActivityBusinesses;
import com.norlanix.DataModels.Business;
import com.raldaria.standin.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Businesses and locations, opened from Settings; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @BeforeClass
    public static void server() throws Exception {
        // The returned URL is discarded; only the call matters, made once before the first test of
        // the class.
        AppDriver.serverUrl();
    }

    @Test
    public void aBusinessWithALocationIsListedAndTheLocationShowsTheMemberAdded() throws Exception {
        Activity home = signUp(email(), "secret1", "Pat Quinn", "Omicron");
        // The settings button sits in the menu that the More button opens, so the menu is opened
        // and the main thread run idle before that button is clicked.
        home.findViewById(R.id.IB_More_layout_new).performClick();
        AppDriver.idle();
        home.findViewById(R.id.settings_button).performClick();
        Activity settings = AppDriver.follow(home);
        AppSteps.clickText(settings, "Businesses");
        Activity businesses = AppDriver.follow(settings);
        assertTrue(businesses instanceof ActivityBusinesses);

        businesses.findViewById(R.id.btn_addNewBusiness).performClick();
        AppDriver.idle();
        businesses.findViewById(R.id.imageView_BusinessLogo).performClick();
        File logo = File.createTempFile("logo", ".jpg");
        // A 40 by 30 all-black JPEG is written so the picked file is a real, decodable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", logo);
        // Answers the screen's pending picker request with the temp file's URI, as if the user had
        // picked it. The request read is the next one started, so the logo tap must come just
        // before.
        shadowOf(businesses).receiveResult(shadowOf(businesses).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        type(businesses, R.id.editText_BusinessName, "Harbour Bakery");
        type(businesses, R.id.editText_Description, "Bread and cakes");
        businesses.findViewById(R.id.button_addNewBusiness).performClick();
        // Adding the business swaps the same screen to the location form; typing before that field
        // exists would fail on a null view.
        AppDriver.waitUntil("the location form", () -> businesses.findViewById(R.id.editText_LocationName) != null, 20_000);
        // A fresh address per run, so the member is new to the server; the part before '@' is what
        // the member list is checked for at the end.
        String member = email();
        addLocation(businesses, "Quay Street", "4 Quay Street", member, "Baker");
        // The row shows the logo picked.
        AppDriver.waitUntil("the business listed", () -> AppSteps.withText(businesses.getWindow().getDecorView(), "Harbour Bakery") != null, 20_000);
        // The row is reached from the name's text view two parents up; its logo view must have
        // been given a URL to load, whether or not the load has finished.
        assertNotNull(AppSteps.imageUrl(((View) AppSteps.withText(businesses.getWindow().getDecorView(), "Harbour Bakery").getParent().getParent()).findViewById(R.id.businessPicture_ImageView)));
        openBusiness(businesses, "Harbour Bakery");
        AppDriver.waitUntil("the location listed", () -> AppDriver.texts(businesses).contains("Quay Street"), 20_000);

        // A second location in the same session.
        businesses.findViewById(R.id.btn_addNewLocation).performClick();
        AppDriver.idle();
        String second = email();
        // The second member differs from the first, so the final check can tell the two locations'
        // member lists apart.
        addLocation(businesses, "Mill Lane", "9 Mill Lane", second, "Porter");
        openBusiness(businesses, "Harbour Bakery");
        AppDriver.waitUntil("both locations listed", () -> AppDriver.texts(businesses).containsAll(List.of("Quay Street", "Mill Lane")), 20_000);

        ListView locations = businesses.findViewById(R.id.listView_businessLocations);
        int location = 0;
        // Finds the laid-out child that holds the first location's name. That index counts visible
        // rows only, so the first visible position is added to give the adapter position clickRow
        // expects.
        while (!AppSteps.textsUnder(locations.getChildAt(location)).contains("Quay Street")) {
            location++;
        }
        clickRow(locations, locations.getFirstVisiblePosition() + location);
        // The member list shows a member by the part of the e-mail before '@': for
        // user-<uuid>@example.org that is user-<uuid>.
        AppDriver.waitUntil("the location's members", () -> businesses.findViewById(R.id.listView_locationMembers) != null
                && AppDriver.texts(businesses).contains(member.substring(0, member.indexOf('@'))), 20_000);
        List<String> texts = AppDriver.texts(businesses);
        assertTrue(texts.toString(), texts.contains("Baker"));
        // The second location is one of its own: its member is not the first one's.
        assertFalse(texts.toString(), texts.contains(second.substring(0, second.indexOf('@'))));
    }

    /** Waits for the business list and taps the business's row. */
    private static void openBusiness(Activity businesses, String name) {
        AppDriver.waitUntil("the business listed", () -> businesses.findViewById(R.id.listView_business) != null
                && AppDriver.texts(businesses).contains(name), 20_000);
        ListView list = businesses.findViewById(R.id.listView_business);
        int row = 0;
        // Matches on the adapter's Business items, so the row is found even when its view is
        // scrolled off; the count is an adapter position.
        while (!((Business) list.getAdapter().getItem(row)).getBusinessName().equals(name)) {
            row++;
        }
        clickRow(list, row);
    }

    /** Fills the open location form, then adds the member with the job title on the member form that follows. */
    private static void addLocation(Activity businesses, String name, String address, String member, String jobTitle) {
        type(businesses, R.id.editText_LocationName, name);
        type(businesses, R.id.editText_Address, address);
        // Submitting the location opens the member form on the same screen, and the wait guards
        // the typing that follows.
        businesses.findViewById(R.id.button_addBusinessLocation).performClick();
        AppDriver.waitUntil("the member form", () -> businesses.findViewById(R.id.editText_EmailAddress) != null, 20_000);
        type(businesses, R.id.editText_EmailAddress, member);
        type(businesses, R.id.editText_JobTitle, jobTitle);
        businesses.findViewById(R.id.button_addNewTeamMembers).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void clickRow(ListView list, int position) {
        // getChildAt takes an index among the rows now laid out, so the adapter position is
        // shifted by the first visible one: position 5 with rows shown from 3 is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getAdapter().getItemId(position));
        // Lets the click's work on the main thread run before the caller checks the screen.
        AppDriver.idle();
    }
}
