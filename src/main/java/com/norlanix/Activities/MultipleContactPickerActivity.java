/*
 * Loads email rows from the contacts provider, sorted by display name, into a multiple-choice list
 * and keeps a parallel list of Contact whose indexes match the rows. Loading waits for the
 * READ_CONTACTS permission; if it is refused, or no address is found, a no-contacts message shows.
 * The done button maps the checked positions back to that list and returns the picks with
 * RESULT_OK.
 */
package com.norlanix.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norlanix.DataModels.Contact;
import com.raldaria.raldaria.R;

import java.util.ArrayList;

/**
 * Lists the phone's contacts that have an email address, one row per address, and returns the
 * ticked ones as an ArrayList of Contact in the "contacts" extra.
 */
public class MultipleContactPickerActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_CONTACTS = 1212;
    ListView contactsList;
    /**
     * Index i holds the contact shown in row i; returnPickedContacts relies on this.
     */
    ArrayList<Contact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_contact_picker);
        contactsList = (ListView) findViewById(R.id.listView_contacts);
        contactsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.btnPickContactsDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPickedContacts();
            }
        });
        // With the permission already granted, contacts load now; otherwise the user is asked and
        // loading happens in the result callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which Android gives when the request is interrupted, is treated
        // as a refusal.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            findViewById(R.id.tvNoContacts).setVisibility(View.VISIBLE);
        }
    }

    private void loadContacts() {
        ArrayList<String> rows = new ArrayList<>();
        // Queries the Email data table, so a contact with two addresses gives two rows and a
        // contact with none gives none.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String email = cursor.getString(1);
                // Rows without an email are skipped; a missing name falls back to the email, so
                // the row shows the address twice.
                if (email == null) continue;
                if (name == null) name = email;
                contacts.add(new Contact(name, email));
                rows.add(name + "\n" + email);
            }
            // The cursor is closed only after every row has been read, and is skipped if the query
            // returned null.
            cursor.close();
        }
        if (contacts.isEmpty()) {
            findViewById(R.id.tvNoContacts).setVisibility(View.VISIBLE);
        }
        // The adapter is set even when the list is empty, so the done button still returns an
        // empty result.
        contactsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
    }

    private void returnPickedContacts() {
        ArrayList<Contact> picked = new ArrayList<>();
        // Positions never ticked read false; the array can be null when the list is not in a
        // choice mode, and the null check covers that.
        SparseBooleanArray checked = contactsList.getCheckedItemPositions();
        for (int i = 0; i < contacts.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(contacts.get(i));
            }
        }
        Intent data = new Intent();
        // The list travels as a Serializable extra, so Contact must be serializable for the intent
        // to be delivered; it is empty when nothing is ticked.
        data.putExtra("contacts", picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
