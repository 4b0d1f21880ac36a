/*
 * Login screen. Clicking the login button shows a progress dialog, sets ConstantVars.serviceCalled
 * to 1 and sends a LoginRequest as JSON to the login endpoint through CommunicationMethods. The
 * outcome is not read here. A local "LoginSuccessful" broadcast, registered in onCreateView and
 * unregistered in onDestroyView, dismisses the dialog and starts MainActivity. A back key press
 * reaching the root view removes this fragment from the activity.
 */
package com.norlanix.Fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.MainActivity;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Communication.CommunicationMethods;
import com.norlanix.serviceRequestModels.LoginRequest;

import java.util.HashMap;

public class FragmentLogin extends Fragment {

    ProgressDialog mDialog;
    EditText userName, password;
    Button loginButton, signupButton;
    /**
     * mDialog is assigned only in the login click handler; it is dismissed when a login was
     * started from this fragment.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The intent is built on the application context, but startActivity is the fragment's
            // own method, so the fragment must still be attached when the broadcast arrives.
            Intent mainIntent = new Intent(SMEAppController.getInstance(), MainActivity.class);
            startActivity(mainIntent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_login, container, false);

        // Registered once per created view on the application-wide LocalBroadcastManager, matching
        // the single unregister in onDestroyView.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).registerReceiver(mMessageReceiver,
                new IntentFilter("LoginSuccessful"));

        initializeControls(v);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are looked up through getView() at click time, which returns the view
                // that onCreateView produced.
                userName = (EditText) getView().findViewById(R.id.etUserName);
                password = (EditText) getView().findViewById(R.id.etPassword);

                new HashMap<String, String>();

                LoginRequest model = new LoginRequest();

                // The flags are indeterminate false and cancelable true, so the user can dismiss
                // the dialog while waiting. The receiver then finds mDialog already dismissed.
                mDialog = ProgressDialog.show(getActivity(), "LoggingIn",
                        "Please Wait...", false, true);
                mDialog.show();

                Log.d(BaseActivityNew.MYTAG, "Login from fragmentLogin ");

                // The shared serviceCalled value 1 identifies this request. It is set just before
                // the call, the same way the add-member form uses 12.
                ConstantVars.serviceCalled = 1;
                CommunicationMethods.CallServiceWithCustomRequest(CommunicationConstants.KWebServiceURLUserLogin, CommonFunctions.convertToJson(model));
            }
        });

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of the back key is consumed. Its ACTION_UP and all other
                // keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The removal goes through the activity's fragment manager, and commit()
                        // only queues the transaction to run later.
                        getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction()
                                .remove(FragmentLogin.this)
                                .commit();
                        return true;
                    }
                }
                return false;
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so a destroyed view stops receiving "LoginSuccessful"; the
        // next onCreateView registers again.
        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    public void initializeControls(View v) {
        // Only the button is bound here; the text fields are found inside the click handler.
        loginButton = (Button) v.findViewById(R.id.b_login);
    }

}
