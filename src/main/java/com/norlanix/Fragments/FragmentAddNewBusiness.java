/*
 * Collects a new business's name, description, web address and an optional logo picked from the
 * gallery, and sends them as the first step of adding a business. A picked image is decoded to a
 * Bitmap, Base64-encoded by CommonFunctions and kept in imageBse64 until submit. On submit the
 * fields, the stored app token and the logo go to the add-business service through
 * CommunicationMethods, and ConstantVars.serviceCalled is set to 5 first. A progress dialog stays
 * up until a local "AddBusinessSuccessful" broadcast arrives; the receiver then dismisses it and
 * moves on to the location form.
 */
package com.norlanix.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.serviceRequestModels.AddNewBusinessRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class FragmentAddNewBusiness extends Fragment {
    /**
     * Request code for the gallery chooser; onActivityResult handles only results carrying this
     * value.
     */
    public static int PICK_IMAGE = 1;
    EditText businessName;
    EditText businessDescription;
    EditText webAddress;
    ImageView businessLogo;
    Button buttonAddBusiness;
    /**
     * Starts as the four-letter text "null", not a null reference, and is sent as the logo unless
     * an image has been picked.
     */
    String imageBse64 = "null";
    /**
     * Created on each submit; the receiver dismisses whichever dialog was shown last.
     */
    ProgressDialog mDialog;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_business, container, false);
        // Registered once per created view; the matching unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mAddNewBusinessReceiver, new IntentFilter("AddBusinessSuccessful"));

        initializeControls(v);
        businessLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageFromGallery();
            }
        });
        buttonAddBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each submit builds a fresh request from the fields' current text.
                AddNewBusinessRequest addNewBusinessRequest = new AddNewBusinessRequest();
                addNewBusinessRequest.setBusinessName(businessName.getText().toString());
                addNewBusinessRequest.setDescription(businessDescription.getText().toString());
                addNewBusinessRequest.setWebAddress(webAddress.getText().toString());
                addNewBusinessRequest.setBusinessLogo(imageBse64);
                SMEAppController.getDBAdapter().getUserDetails();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // The token is read from default shared preferences under the AppToken string
                // resource; a missing entry yields "".
                String appToken = preferences.getString(getString(R.string.AppToken),"");
                addNewBusinessRequest.setAppToken(appToken);
                // A new business has no ID yet, so it is sent empty.
                addNewBusinessRequest.setBusinessID("");
                // The arguments are indeterminate=false and cancelable=true, so the back key can
                // close the dialog before any reply.
                mDialog = ProgressDialog.show(FragmentAddNewBusiness.this.getActivity(), "Creating New Business", "Please Wait...", false,
                        true);
                mDialog.show();
                // A shared selector set just before the call; the location screens set 4 and 6, so
                // the value from the latest caller stands.
                ConstantVars.serviceCalled = 5;
                Map requestParams = CommonFunctions.convertToJson(addNewBusinessRequest);
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceAddNewBusiness, requestParams);



            }
        });
        return v;
    }
    private BroadcastReceiver mAddNewBusinessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replace without addToBackStack, so back does not return to this form once the
            // business is created.
            mDialog.dismiss();
            getFragmentManager().beginTransaction().replace(R.id.frame_Business_list, new FragmentAddNewBusinessLocation()).commit();

        }
    };

    @Override
    public void onDestroyView() {
        // Unregistered with the view it was registered with, so that a replaced form no longer
        // hears the next add's broadcast (a pause for the gallery keeps it).
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mAddNewBusinessReceiver);
        super.onDestroyView();
    }
    public void initializeControls(View v) {
        businessName = (EditText) v.findViewById(R.id.editText_BusinessName);
        businessDescription = (EditText) v.findViewById(R.id.editText_Description);
        webAddress = (EditText) v.findViewById(R.id.editText_WebAdress);
        businessLogo = (ImageView) v.findViewById(R.id.imageView_BusinessLogo);
        buttonAddBusiness = (Button) v.findViewById(R.id.button_addNewBusiness);


    }

    public void pickImageFromGallery() {
        Intent intent = new Intent();

// Show only images, no videos or anything else
        intent.setType("image/*");
        // ACTION_GET_CONTENT returns a content URI, which onActivityResult opens through the
        // ContentResolver.
        intent.setAction(Intent.ACTION_GET_CONTENT);

// Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code leaves the previous logo and imageBse64 as they
        // were.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {

            if (data == null) {
                return;
            }
            // try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(data.getData())) {
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);

                // Replaces the "null" default, so the next submit sends the picked image.
                imageBse64 = CommonFunctions.encodeTobase64(bmp);
                businessLogo.setImageBitmap(bmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
