/*
 * Builds the main menu screen: a grid of four shortcuts backed by the shared static list
 * ConstantVars.mainMenuGridList, plus profile and settings header buttons that open their
 * activities. onCreateView inflates the layout and calls initializeControls, which fills that
 * list, binds the grid adapter, finds the views and sets the sizes. It then puts margins on the
 * shared layout params and wires the click handlers, which either start an activity or click a
 * view in the host activity. The public Add... methods build module rows in code: each makes a
 * full-width RelativeLayout, fills it through its add...Buttons helper with an icon, a label and
 * action buttons, and appends it to the module_section container. These builders read fields that
 * are null or zero until initializeControls has run, so they can only be called after
 * onCreateView.
 */
package com.norlanix.Fragments.Menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.ActivityAddWikiSection;
import com.norlanix.Activities.ActivityCreateFeed;
import com.norlanix.Activities.ActivityProfile;
import com.norlanix.Activities.ActivityTeamMembers;
import com.norlanix.Activities.ActivityWikiSection;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Activities.Settings.ActivitySettings;
import com.norlanix.Adapters.MainMenuGridAdapter;
import com.norlanix.Analytics.EIAnalyticsFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.DataModels.MainMenuGridModel;
import com.norlanix.Fragments.FragmentFeed;

public class FragmentMainMenu extends Fragment {


    GridView mainMenuGridviewLayout;

    MainMenuGridAdapter menuGridAdapter;

    /**
     * Header buttons from the inflated layout, assigned in initializeControls; onCreateView gives
     * each a listener that starts ActivityProfile or ActivitySettings.
     */
    ImageButton profileButton, SettingsButton;

    /**
     * Fades opacity from 1.0 to 0.8; this one instance is attached to whichever view is tapped in
     * the row click handlers.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    /**
     * Container (module_section) that every Add... method appends its row to; it stays null until
     * initializeControls runs, so calling a builder earlier throws a NullPointerException.
     */
    RelativeLayout baseRelativeLayout;

    /**
     * Set in initializeControls: layoutHeight is 340 px, yPosition 50, and yGap starts at 340 + 20
     * = 360. AddProfileSection, AddTasksSections and AddSettingsSection each add another 340 to
     * yGap.
     */
    int yPosition, yGap, layoutHeight;


    /**
     * Each of these three instances is handed to views in several rows, so changing one of them,
     * such as its margins, moves every view that uses it. lprams1 sizes the 200x200 icons, lprams
     * the 170x200 Create/Share buttons, and textParams the labels.
     */
    RelativeLayout.LayoutParams lprams1 = new RelativeLayout.LayoutParams(200, 200);
    RelativeLayout.LayoutParams lprams = new RelativeLayout.LayoutParams(170, 200);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);



    ImageButton btnProfile, btnSettings;

    /**
     * Sizes passed to TextView.setTextSize(float), which reads them as scaled pixels (sp): 14 for
     * labels and 10 for most Create/Share buttons.
     */
    float textSize, actionButtonTextSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.main_menu_layout, container, false);


        // Has to run before the listeners below, because it assigns the grid and header button
        // fields they call into.
        initializeControls(view);

        // Icons sit 50 px from the row top and are 200 px tall, so a label with a 270 px top
        // margin starts 20 px below the icon's bottom edge (50 + 200 = 250).
        lprams1.setMargins(80, 50, 0, 0);
        textParams.setMargins(80, 270, 0, 0);
        lprams.setMargins(150, 50, 100, 0);


        mainMenuGridviewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Picks the branch by matching the tapped entry's text against the labels written
                // in SetControlGridValues. If a label is renamed in only one of the two places, no
                // branch matches and the tap does nothing.
                if(ConstantVars.mainMenuGridList.get(i).getBtnText().equals("Feed"))
                {
                    // Passes the tap on to a view that the host activity owns. findViewById
                    // returns null if that activity's layout has no IB_Social_layout_new, and
                    // performClick then throws.
                    getActivity().findViewById(R.id.IB_Social_layout_new).performClick();
                }
                else if(ConstantVars.mainMenuGridList.get(i).getBtnText().equals("Docs"))
                {
                    Intent intent = new Intent(getActivity(), ActivityWikiSection.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task before the
                    // activity starts, so Back from it does not return to this menu.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else if(ConstantVars.mainMenuGridList.get(i).getBtnText().equals("Team"))
                {
                    Intent intent = new Intent(getActivity(), ActivityTeamMembers.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else if(ConstantVars.mainMenuGridList.get(i).getBtnText().equals("Tasks"))
                {
                    Intent intent = new Intent(getActivity(), BaseActivityNew.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        });


        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityProfile.class);
                startActivity(intent);
            }
        });

        SettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivitySettings.class);
                startActivity(intent);
            }
        });

        return view;
    }

    public void AddFeedLayout()
    {
        // Full width and layoutHeight (340 px) tall. Each row is built with the same steps, and
        // only the id and the helper that fills it differ.
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);

        RelativeLayout baseLayout1 = new RelativeLayout(getActivity());

        baseLayout1.setLayoutParams(lparams);
        baseLayout1.setId(1);
        // setX runs before layout, while the view's left edge is still 0, so it acts as a 10 px
        // shift on top of wherever the parent places the row.
        baseLayout1.setX(10);

        addFeedButtons(baseLayout1);

        baseRelativeLayout.addView(baseLayout1);
    }

    public void AddWikiLayout()
    {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);

        RelativeLayout baseLayout1 = new RelativeLayout(getActivity());

        baseLayout1.setLayoutParams(lparams);
        baseLayout1.setId(2);
        baseLayout1.setX(10);

        addWikiButtons(baseLayout1);

        baseRelativeLayout.addView(baseLayout1);
    }

    public void AddTeamLayout()
    {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);

        RelativeLayout baseLayout1 = new RelativeLayout(getActivity());

        baseLayout1.setLayoutParams(lparams);
        baseLayout1.setId(2);
        baseLayout1.setX(10);

        addTeamButtons(baseLayout1);

        baseRelativeLayout.addView(baseLayout1);
    }

    public void AddProfileSection()
    {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);

        RelativeLayout baseLayout1 = new RelativeLayout(getActivity());

        baseLayout1.setLayoutParams(lparams);
        baseLayout1.setId(2);
        baseLayout1.setX(10);

        // Pushes yGap down by one row height; for example, it grows from 360 to 700 after this
        // call and to 1040 after a later AddTasksSections.
        yGap += layoutHeight;

        addProfileButtons(baseLayout1);

        baseRelativeLayout.addView(baseLayout1);
    }

    public void AddTasksSections()
    {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);

        RelativeLayout baseLayout1 = new RelativeLayout(getActivity());

        baseLayout1.setLayoutParams(lparams);
        baseLayout1.setId(2);
        baseLayout1.setX(10);

        yGap += layoutHeight;

        addTasksButtons(baseLayout1);

        baseRelativeLayout.addView(baseLayout1);
    }

    public void AddSettingsSection()
    {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);

        RelativeLayout baseLayout1 = new RelativeLayout(getActivity());

        baseLayout1.setLayoutParams(lparams);
        baseLayout1.setId(2);
        baseLayout1.setX(10);

        yGap += layoutHeight;

        addSettingsButtons(baseLayout1);

        baseRelativeLayout.addView(baseLayout1);
    }

    /**
     * Builds the Feed row's views with ids 100 to 102, wires their taps, and attaches them to the
     * given layout. The icon forwards to the host activity's feed control, and Create opens
     * ActivityCreateFeed.
     */
    public void addFeedButtons(RelativeLayout baseLayout)
    {
        ImageButton imgbtn = new ImageButton(getActivity());
        imgbtn.setImageResource(R.drawable.ico_feed);
        imgbtn.setBackgroundResource(R.drawable.rounded_corner_button);
        imgbtn.setLayoutParams(lprams1);
        // setX is applied before layout, when left is still 0, so it adds to the margin: the icon
        // appears at 80 + 30 = 110 px from the row's left edge.
        imgbtn.setX(30);
        imgbtn.setId(100);

        TextView textview = new TextView(getActivity());
        textview.setText("Feed");
        textview.setTextSize(textSize);
        textview.setTextColor(Color.WHITE);
        textview.setX(30);
        textview.setTypeface(EIFonts.montserratregular, Typeface.BOLD);
        textview.setLayoutParams(textParams);


        Button btnCreate = new Button(getActivity());
        btnCreate.setText("Create");
        btnCreate.setTextSize(actionButtonTextSize);
        btnCreate.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        // With the shared lprams margin of 150 px, setX(310) puts Create at 460 px and setX(540)
        // puts Share at 690 px. At 170 px wide, this leaves a 60 px gap between them.
        btnCreate.setLayoutParams(lprams);
        btnCreate.setX(310);
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setId(101);

        Button btnShare = new Button(getActivity());
        btnShare.setText("Share");
        btnShare.setTextSize(actionButtonTextSize);
        btnShare.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnShare.setLayoutParams(lprams);
        btnShare.setX(540);
        btnShare.setTextColor(Color.WHITE);
        btnShare.setId(102);

        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Attaches the shared fade to the tapped view for feedback before the tap is
                // handled.
                view.setAnimation(buttonClick);
                Log.w("Feed", "Button Clicked");

                EIAnalyticsFunctions.LogEvent("MainMenuFeedButtonPressed");

                // Performs the same hand-off to the host activity as the grid's Feed entry; it
                // throws if that view is not present.
                getActivity().findViewById(R.id.IB_Social_layout_new).performClick();
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Feed", "Create Clicked");

                Intent intent = new Intent(getActivity(), ActivityCreateFeed.class);
                startActivity(intent);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Feed", "Share Clicked");
            }
        });

        // The share button is configured but not added to the layout
        baseLayout.addView(imgbtn);
        baseLayout.addView(textview);
        baseLayout.addView(btnCreate);
    }

    /**
     * Builds the Docs row with ids 200 to 202, following the same layout as the Feed row. Its icon
     * opens ActivityWikiSection without the NEW_TASK and CLEAR_TASK flags the grid's Docs entry
     * uses, so this menu stays on the back stack. Create opens ActivityAddWikiSection.
     */
    public void addWikiButtons(RelativeLayout baseLayout)
    {
        ImageButton imgbtn = new ImageButton(getActivity());
        imgbtn.setImageResource(R.drawable.ico_docs);
        imgbtn.setBackgroundResource(R.drawable.rounded_corner_button);
        imgbtn.setLayoutParams(lprams1);
        imgbtn.setX(30);
        imgbtn.setId(200);

        TextView textview = new TextView(getActivity());
        textview.setText("Docs");
        textview.setTextSize(textSize);
        textview.setTextColor(Color.WHITE);
        textview.setTypeface(EIFonts.montserratregular, Typeface.BOLD);
        // A 5 px shift added to textParams' 80 px margin puts the label at 85 px, while the icon
        // sits at 110 px.
        textview.setX(5);
        textview.setLayoutParams(textParams);

        Button btnCreate = new Button(getActivity());
        btnCreate.setText("Create");
        btnCreate.setTextSize(actionButtonTextSize);
        btnCreate.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnCreate.setLayoutParams(lprams);
        btnCreate.setX(310);
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setId(201);

        Button btnShare = new Button(getActivity());
        btnShare.setText("Share");
        btnShare.setTextSize(actionButtonTextSize);
        btnShare.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnShare.setLayoutParams(lprams);
        btnShare.setX(540);
        btnShare.setTextColor(Color.WHITE);
        btnShare.setId(202);

        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Wiki", "Button Clicked");

                Intent intent = new Intent(getActivity(), ActivityWikiSection.class);
                startActivity(intent);
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Wiki", "Create Clicked");

                Intent intent = new Intent(getActivity(), ActivityAddWikiSection.class);
                startActivity(intent);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Wiki", "Share Clicked");
            }
        });

        baseLayout.addView(imgbtn);
        baseLayout.addView(textview);
        baseLayout.addView(btnCreate);
    }

    /**
     * Builds the Team row with ids 300 to 302. Here Create and Share use textSize (14 sp) rather
     * than actionButtonTextSize. The icon logs an analytics event and then opens
     * ActivityTeamMembers.
     */
    public void addTeamButtons(RelativeLayout baseLayout)
    {
        ImageButton imgbtn = new ImageButton(getActivity());
        imgbtn.setImageResource(R.drawable.ico_teams);
        imgbtn.setBackgroundResource(R.drawable.rounded_corner_button);
        imgbtn.setLayoutParams(lprams1);
        imgbtn.setX(30);
        imgbtn.setId(300);

        TextView textview = new TextView(getActivity());
        textview.setText("Team");
        textview.setTextSize(textSize);
        textview.setTextColor(Color.WHITE);
        textview.setTypeface(EIFonts.montserratregular, Typeface.BOLD);
        textview.setX(10);
        textview.setLayoutParams(textParams);

        Button btnCreate = new Button(getActivity());
        btnCreate.setText("Create");
        btnCreate.setTextSize(textSize);
        btnCreate.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnCreate.setLayoutParams(lprams);
        btnCreate.setX(310);
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setId(301);

        Button btnShare = new Button(getActivity());
        btnShare.setText("Share");
        btnShare.setTextSize(textSize);
        btnShare.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnShare.setLayoutParams(lprams);
        btnShare.setX(540);
        btnShare.setTextColor(Color.WHITE);
        btnShare.setId(302);

        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Team", "Button Clicked");

                // Logs the event before the activity starts, so the tap is recorded even if the
                // user leaves the next screen at once.
                EIAnalyticsFunctions.LogEvent("MainMenuTeamButtonPressed");

                Intent intent = new Intent(getActivity(), ActivityTeamMembers.class);
                startActivity(intent);
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Team", "Create Clicked");
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Team", "Share Clicked");
            }
        });

        baseLayout.addView(imgbtn);
        baseLayout.addView(textview);
    }

    /**
     * Builds the Profile row with ids 400 to 402 and attaches all four of its views, Share
     * included. The label gets the Montserrat face with no style argument, so it is not bold. The
     * icon logs an event and opens ActivityProfile.
     */
    public void addProfileButtons(RelativeLayout baseLayout)
    {
        ImageButton imgbtn = new ImageButton(getActivity());
        imgbtn.setImageResource(R.drawable.ico_dashboard);
        imgbtn.setBackgroundResource(R.drawable.rounded_corner_button);
        imgbtn.setLayoutParams(lprams1);
        imgbtn.setX(30);
        imgbtn.setId(400);

        TextView textview = new TextView(getActivity());
        textview.setText("Profile");
        textview.setTextSize(textSize);
        textview.setTextColor(Color.WHITE);
        // The label is shifted 65 px, landing at 80 + 65 = 145 px, to sit under the icon's 110 px
        // start.
        textview.setX(65);
        textview.setTypeface(EIFonts.montserratregular);
        textview.setLayoutParams(textParams);

        Button btnCreate = new Button(getActivity());
        btnCreate.setText("Create");
        btnCreate.setTextSize(textSize);
        btnCreate.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnCreate.setLayoutParams(lprams);
        btnCreate.setX(310);
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setId(401);

        Button btnShare = new Button(getActivity());
        btnShare.setText("Share");
        btnShare.setTextSize(textSize);
        btnShare.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnShare.setLayoutParams(lprams);
        btnShare.setX(540);
        btnShare.setTextColor(Color.WHITE);
        btnShare.setId(402);

        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Profile", "Button Clicked");

                EIAnalyticsFunctions.LogEvent("MainMenuProfileButtonPressed");

                Intent intent = new Intent(getActivity(), ActivityProfile.class);
                startActivity(intent);
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Profile", "Create Clicked");
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Profile", "Share Clicked");
            }
        });

        baseLayout.addView(imgbtn);
        baseLayout.addView(textview);
        baseLayout.addView(btnCreate);
        baseLayout.addView(btnShare);
    }

    /**
     * Builds the Tasks row with ids 500 to 502. It has its own label params and shifts everything
     * 20 px left of the other rows, with the icon at 90 px and Create at 440 px.
     */
    public void addTasksButtons(RelativeLayout baseLayout)
    {
        RelativeLayout.LayoutParams textviewparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Unlike the shared textParams (top 270), a 170 px top margin starts the label 80 px above
        // the icon's bottom edge at 250 px.
        textviewparams.setMargins(10, 170, 0, 0);

        ImageButton imgbtn = new ImageButton(getActivity());
        imgbtn.setImageResource(R.drawable.ico_tasks);
        imgbtn.setBackgroundResource(R.drawable.rounded_corner_button);
        imgbtn.setLayoutParams(lprams1);
        imgbtn.setX(10);
        imgbtn.setId(500);

        TextView textview = new TextView(getActivity());
        textview.setText("Tasks");
        textview.setTextSize(textSize);
        textview.setTextColor(Color.WHITE);
        textview.setX(10);
        textview.setLayoutParams(textviewparams);

        Button btnCreate = new Button(getActivity());
        btnCreate.setText("Create");
        btnCreate.setTextSize(actionButtonTextSize);
        btnCreate.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnCreate.setLayoutParams(lprams);
        btnCreate.setX(290);
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setId(501);

        Button btnShare = new Button(getActivity());
        btnShare.setText("Share");
        btnShare.setTextSize(actionButtonTextSize);
        btnShare.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnShare.setLayoutParams(lprams);
        btnShare.setX(520);
        btnShare.setTextColor(Color.WHITE);
        btnShare.setId(502);

        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Tasks", "Button Clicked");

                // The context passed to the Intent only supplies the package for the target
                // component. startActivity is still the fragment's, so the activity launches from
                // the host activity's task without extra flags.
                Intent intent = new Intent(SMEAppController.getInstance(), BaseActivityNew.class);
                startActivity(intent);
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Tasks", "Create Clicked");
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Tasks", "Share Clicked");
            }
        });

        baseLayout.addView(imgbtn);
        baseLayout.addView(textview);
        baseLayout.addView(btnCreate);
    }

    /**
     * Builds the Settings row: it uses its own label params (top 170 px), creates only an icon and
     * a Create button, and reuses ids 100 and 101. The icon logs an analytics event and opens
     * ActivitySettings.
     */
    public void addSettingsButtons(RelativeLayout baseLayout)
    {
        RelativeLayout.LayoutParams textviewparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textviewparams.setMargins(10, 170, 0, 0);

        ImageButton imgbtn = new ImageButton(getActivity());
        imgbtn.setImageResource(R.drawable.ico_settings);
        imgbtn.setBackgroundResource(R.drawable.rounded_corner_button);
        imgbtn.setLayoutParams(lprams1);
        imgbtn.setX(30);
        imgbtn.setId(100);

        TextView textview = new TextView(getActivity());
        textview.setText("Settings");
        textview.setTextSize(textSize);
        textview.setTextColor(Color.WHITE);
        textview.setTypeface(EIFonts.montserratregular, Typeface.BOLD);
        // A 60 px shift on a 10 px left margin puts the label at 70 px, while the icon sits at 110
        // px.
        textview.setX(60);
        textview.setLayoutParams(textviewparams);

        Button btnCreate = new Button(getActivity());
        btnCreate.setText("Create");
        btnCreate.setTextSize(textSize);
        btnCreate.setBackgroundResource(R.drawable.rounded_corner_button_shape);
        btnCreate.setLayoutParams(lprams);
        btnCreate.setX(310);
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setId(101);

        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Settings", "Button Clicked");

                EIAnalyticsFunctions.LogEvent("MainMenuSettingsButtonPressed");

                Intent intent = new Intent(getActivity(), ActivitySettings.class);
                startActivity(intent);
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setAnimation(buttonClick);
                Log.w("Settings", "Create Clicked");
            }
        });

        baseLayout.addView(imgbtn);
        baseLayout.addView(textview);
        baseLayout.addView(btnCreate);
    }

    /**
     * Prepares the state that the rest of the fragment relies on: it fills the shared menu list,
     * binds the adapter, looks up the views and sets the sizes and spacing that the row builders
     * read.
     */
    public void initializeControls(View view)
    {
        mainMenuGridviewLayout = (GridView)view.findViewById(R.id.menuGridLayout);

        // The adapter is built with the instance returned by SMEAppController.getInstance() rather
        // than with this fragment's activity.
        menuGridAdapter = new MainMenuGridAdapter(SMEAppController.getInstance());

        // Runs before setAdapter, so the shared list already holds its four entries when the grid
        // is first bound. The grid click handler indexes that list by grid position.
        SetControlGridValues();


        mainMenuGridviewLayout.setAdapter(menuGridAdapter);


        profileButton = (ImageButton)view.findViewById(R.id.profile_button);
        SettingsButton = (ImageButton)view.findViewById(R.id.settings_button);


        baseRelativeLayout = (RelativeLayout)view.findViewById(R.id.module_section);

        layoutHeight = 340;

        textSize = 14F;
        actionButtonTextSize = 10F;
        yPosition = 50;

        // Row height plus a 20 px gap, which gives 360 before any Add... method has added to it.
        yGap = layoutHeight + 20;
    }

    /**
     * Rebuilds the static menu list as Feed, Docs, Team and Tasks, in that order, which is also
     * the order of the grid positions. Clearing first keeps the list at four entries when the view
     * is recreated; without it, a second onCreateView would leave eight.
     */
    public void SetControlGridValues()
    {
        ConstantVars.mainMenuGridList.clear();

        MainMenuGridModel item = new MainMenuGridModel();
        item.setBtnText("Feed");
        item.setBtnIcon(R.drawable.ic_social_share);
        ConstantVars.mainMenuGridList.add(item);

        MainMenuGridModel item1 = new MainMenuGridModel();
        item1.setBtnText("Docs");
        item1.setBtnIcon(R.drawable.ico_docs);
        ConstantVars.mainMenuGridList.add(item1);

        MainMenuGridModel item2 = new MainMenuGridModel();
        item2.setBtnText("Team");
        item2.setBtnIcon(R.drawable.ico_teams);
        ConstantVars.mainMenuGridList.add(item2);

        MainMenuGridModel item3 = new MainMenuGridModel();
        item3.setBtnText("Tasks");
        item3.setBtnIcon(R.drawable.ico_tasks);
        ConstantVars.mainMenuGridList.add(item3);
    }
}
