/*
 * Lets the user edit the current business's name, description, web address and logo, then sends
 * the edits as an add-new-business request. On creation the form is filled from the local database
 * row for ConstantVars.businessId. Tapping the logo opens an image chooser, and the picked image
 * is decoded, shown and kept in base64 in imageBse64. Tapping update shows a progress dialog,
 * builds the request through setValues and posts it as JSON. The fragment removes itself when the
 * local broadcast "UpdateBusinessSuccessful" arrives, and its receiver listens only between
 * onResume and onPause.
 */
package com.norlanix.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.DataModels.Business;
import com.norlanix.serviceRequestModels.AddNewBusinessRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FragmentEditBusinessDetail extends Fragment {
    EditText businessName, description, webAddress;
    NetworkImageView businessLogo;
    Button btnUpdate;
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult to recognise
     * the chooser's answer.
     */
    public static int PICK_IMAGE = 1;
    /**
     * Base64 of the last picked image; it stays null until a pick succeeds, and setValues sends an
     * empty logo in that case.
     */
    String imageBse64;
    private AddNewBusinessRequest updateBusinessRequest;
    /**
     * Created on each update click and dismissed by the success receiver.
     */
    ProgressDialog mDialog;

    public FragmentEditBusinessDetail() {

    }

    /**
     * Ends the update flow: it dismisses the progress dialog opened by the update click and
     * removes this fragment through the fragment manager.
     */
    private BroadcastReceiver mUpdateBusinessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            mDialog.dismiss();
            getFragmentManager().beginTransaction().remove(FragmentEditBusinessDetail.this).commit();
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_business_detail, container, false);
        initializeControls(view);
        // The receiver is registered in onResume and unregistered in onPause.
        getValues();
        businessLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickImageFromGallery();

            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The last two arguments make the dialog indeterminate and cancelable, so the back
                // key can close it; nothing is wired to stop the request when it closes.
                mDialog = ProgressDialog.show(getActivity(), "Updating", "Please wait....", false, true);
                setValues();
                // ConstantVars.serviceCalled is static state shared by every screen and is written
                // right before the request goes out, so the next request from any screen
                // overwrites it.
                ConstantVars.serviceCalled = 5;
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceAddNewBusiness, CommonFunctions.convertToJson(updateBusinessRequest));

            }
        });
        return view;
    }

    public void initializeControls(View v) {
        businessName = (EditText) v.findViewById(R.id.editText_updateBusinessName);
        description = (EditText) v.findViewById(R.id.editText_updateDescription);
        webAddress = (EditText) v.findViewById(R.id.editText_webAddress);
        btnUpdate = (Button) v.findViewById(R.id.button_editBusinessDetail);
        businessLogo = (NetworkImageView) v.findViewById(R.id.imageView_updateBusiness);

    }

    /**
     * Fills the form from the business stored locally under ConstantVars.businessId; the logo
     * loads from its URL through the app's shared image loader.
     */
    public void getValues() {
        Business business = SMEAppController.getDBAdapter().getBusinessById(ConstantVars.businessId);
        businessName.setText(business.getBusinessName());
        description.setText(business.getDescription());
        webAddress.setText(business.getWebAddress());
        businessLogo.setImageUrl(business.getBusinessLogo(), SMEAppController.getInstance().getcImageLoader());
    }

    /**
     * Builds a new request from the form on every call, so no earlier click's values carry over.
     * The logo field carries the picked image in base64, or an empty string when none was picked.
     */
    public void setValues() {
        updateBusinessRequest = new AddNewBusinessRequest();
        updateBusinessRequest.setBusinessName(businessName.getText().toString());
        updateBusinessRequest.setDescription(description.getText().toString());
        updateBusinessRequest.setWebAddress(webAddress.getText().toString());
        updateBusinessRequest.setBusinessLogo(imageBse64 != null ? imageBse64 : "");
        updateBusinessRequest.setBusinessID(CommonFunctions.GetBusinessId());

    }

    /**
     * Opens a system chooser for any image type via ACTION_GET_CONTENT; the answer comes back to
     * onActivityResult under PICK_IMAGE.
     */
    public void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks fall through untouched, so imageBse64 and the
        // shown logo stay as they were.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                Uri uri = data.getData();
                InputStream inputStream;
                inputStream = getActivity().getContentResolver()
                        .openInputStream(uri);
                // decodeStream reads the whole image into a full-size bitmap before the stream is
                // closed.
                Bitmap image = BitmapFactory.decodeStream(inputStream);
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //set base64 format
                imageBse64 = CommonFunctions.encodeTobase64(image);
                // The same bitmap is both encoded for the request and shown in place of the
                // network image, so the preview matches what will be sent.
                businessLogo.setImageBitmap(image);
            } catch (FileNotFoundException e) {
                // If the chosen URI cannot be opened, the error is only printed, and the earlier
                // image and imageBse64 stay.
                e.printStackTrace();
            }

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mUpdateBusinessReceiver, new IntentFilter("UpdateBusinessSuccessful"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mUpdateBusinessReceiver);
    }
}
