/*
 * Geocodes a typed place name on a background thread and, back on the main thread, writes the
 * first match's latitude, longitude, address line and country name into the static ConstantVars
 * temp fields, then finishes. An empty query, a device without a geocoder, an exception or no
 * result each show a toast, leave the screen open and leave the temp fields as they were.
 */
package com.norlanix.Activities;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norlanix.Commons.ConstantVars;
import com.raldaria.raldaria.R;

import java.util.List;

/**
 * Finds a business location from a typed place or address and leaves its coordinates, address
 * and country in the ConstantVars temp fields, which the location form copies when it resumes.
 */
public class BusinessLocationMapsActivity extends AppCompatActivity {

    EditText searchLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_location_maps);
        searchLocation = (EditText) findViewById(R.id.editText_searchLocation);
        findViewById(R.id.button_findLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is trimmed first, so text made only of spaces counts as empty.
                findLocation(searchLocation.getText().toString().trim());
            }
        });
    }

    private void findLocation(final String place) {
        // Geocoder.isPresent is false when the device has no geocoding backend, so the lookup is
        // not tried.
        if (place.isEmpty() || !Geocoder.isPresent()) {
            Toast.makeText(this, "Location not found", Toast.LENGTH_SHORT).show();
            return;
        }
        // The geocoder may block on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address found = null;
                try {
                    // Asks for at most one result; any exception, such as a network failure, is
                    // swallowed and treated as not found.
                    List<Address> addresses = new Geocoder(BusinessLocationMapsActivity.this).getFromLocationName(place, 1);
                    if (addresses != null && !addresses.isEmpty()) found = addresses.get(0);
                } catch (Exception ignored) {
                }
                // Copied into a final local so the main-thread runnable can read it.
                final Address address = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (address == null) {
                            Toast.makeText(BusinessLocationMapsActivity.this, "Location not found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Coordinates are stored as strings through String.valueOf, so 51.5
                        // becomes "51.5".
                        ConstantVars.tempLatitude = String.valueOf(address.getLatitude());
                        ConstantVars.tempLongitude = String.valueOf(address.getLongitude());
                        // Uses the first address line when the address has one (max index 0 or
                        // more); otherwise the typed text is stored.
                        ConstantVars.tempAddress = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : place;
                        // May be null if the geocoder gave no country.
                        ConstantVars.tempCountry = address.getCountryName();
                        finish();
                    }
                });
            }
        }).start();
    }
}
