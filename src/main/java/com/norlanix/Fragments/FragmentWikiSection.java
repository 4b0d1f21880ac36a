/*
 * Shows one wiki section's items from the local database and lets the user open them or go into
 * nested sections. The section shown comes from mSectionID, which is seeded from the shared
 * ConstantVars.sectionID. The loaded items go into the shared ConstantVars.userSectionDetailList,
 * which the item click handler indexes by list position. Opening a nested section pushes a
 * BreadCrum onto ConstantVars.breadCrumList, redraws the breadcrumb bar in the host activity's
 * layout, and replaces this fragment with a new instance through callFragment. Tapping a crumb
 * trims that list back and navigates the same way.
 */
package com.norlanix.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.sa90.materialarcmenu.ArcMenu;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Activities.Wiki.CreateWikiDocument;
import com.norlanix.Activities.Wiki.CreateWikiFolder;
import com.norlanix.Activities.WikiImageViewer;
import com.norlanix.Adapters.WikiSectionDetailListAdapter;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.BreadCrum;
import com.norlanix.DataModels.UserSectionDetail;

import java.util.ArrayList;

public class FragmentWikiSection extends Fragment {

    ListView lvSectionDetail;
    TextView sectionName;
    ListView lvWikiSection;
    HorizontalScrollView breadScrollView;
    LinearLayout layoutBreadCrum;

    ArcMenu createWikiSectionDeatil;
    FloatingActionButton btnCreateFolder, btnCreateNote, btnUploadFiles;
    /**
     * Request code passed with the file chooser intent when uploading.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Null until the first onCreateView; after that it stays fixed for this instance.
     */
    private String mSectionID;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wiki_detail_section, container, false);
        initializeControls(view);

        ArrayList<UserSectionDetail> sectionDetail = new ArrayList<UserSectionDetail>();
        // A view rebuilt after Back keeps its own section, and a new folder or note goes there
        // too.
        if (mSectionID == null) {
            mSectionID = ConstantVars.sectionID;
        }
        ConstantVars.sectionID = mSectionID;
        sectionDetail = SMEAppController.getDBAdapter().getUserSectionsDetails(mSectionID);
        // The shared list is static and rebuilt on every view creation, so old entries are cleared
        // first.
        ConstantVars.userSectionDetailList.clear();
        // Two passes put items whose type is "true" ahead of the rest and keep each group's
        // database order; for [A false, B true, C false] the list becomes [B, A, C].
        for (int i = 0; i < sectionDetail.size(); i++) {
            if ("true".equals(sectionDetail.get(i).getType())) {
                ConstantVars.userSectionDetailList.add(sectionDetail.get(i));
            }
        }
        for (int i = 0; i < sectionDetail.size(); i++) {
            if (!"true".equals(sectionDetail.get(i).getType())) {
                ConstantVars.userSectionDetailList.add(sectionDetail.get(i));
            }
        }
        // The click handler reads ConstantVars.userSectionDetailList by the clicked position, so
        // that list must stay in the order the adapter shows.
        ListAdapter adapter = new WikiSectionDetailListAdapter(getActivity());
        lvSectionDetail.setAdapter(adapter);
        lvSectionDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared id and name are set before a branch is chosen. The nested-section
                // branch depends on this, because the new fragment starts with a null mSectionID
                // and picks up ConstantVars.sectionID.
                ConstantVars.sectionID = ConstantVars.userSectionDetailList.get(position).getItemId().toString();
                ConstantVars.sectionName = ConstantVars.userSectionDetailList.get(position).getItemName().toString();
                // Branches are tested in order. An image flag wins first. Next, a type "false"
                // item with HTML goes to the web view, and any other type "false" item is opened
                // by its URL. Everything left, including type "true" items, is entered as a nested
                // section.
                if (ConstantVars.userSectionDetailList.get(position).getIsImage().equals("true")) {
                    String imageURL;
                    Intent intent = new Intent(getActivity(),
                            WikiImageViewer.class);
                    imageURL = ConstantVars.userSectionDetailList.get(position).getFileURL().toString();
                    intent.putExtra("imageURL", imageURL);
                    startActivity(intent);
                } else if ("false".equals(ConstantVars.userSectionDetailList.get(position).getType()) && ConstantVars.userSectionDetailList.get(position).getHtmlString() != null) {
                    String htmlString;
                    Intent intent = new Intent(getActivity(),
                            WebViewActivity.class);
                    htmlString = ConstantVars.userSectionDetailList.get(position).getHtmlString().toString();
                    intent.putExtra("htmlString", htmlString);
                    startActivity(intent);
                } else if ("false".equals(ConstantVars.userSectionDetailList.get(position).getType()) && !ConstantVars.userSectionDetailList.get(position).getIsImage().equals("true")) {
                    String fileURL = ConstantVars.userSectionDetailList.get(position).getFileURL();
                    try {
                        // A null URL is sent through the same catch as a missing viewer app, so
                        // both show the same toast.
                        if (fileURL == null) {
                            throw new ActivityNotFoundException();
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileURL));
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "Unable to open this file.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The crumb is pushed before AddBreadCrum redraws the bar, so the new section
                    // shows as the last crumb.
                    BreadCrum obBreadCrum = new BreadCrum();
                    obBreadCrum.setSectionID(ConstantVars.sectionID);
                    obBreadCrum.setSectionName(ConstantVars.sectionName);
                    ConstantVars.breadCrumList.add(obBreadCrum);
                    AddBreadCrum(sectionName);

                    FragmentWikiSection fragmentWikiSection = new FragmentWikiSection();
                    callFragment(fragmentWikiSection, 0);
                }

            }
        });

        btnCreateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CreateWikiFolder.class);
                startActivity(i);
            }
        });
        btnCreateNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared edit-mode value is reset to 0 before each launch of the note editor.
                ConstantVars.wikiDocumentEditMode = 0;
                Intent i = new Intent(getActivity(), CreateWikiDocument.class);
                startActivity(i);
            }
        });

        btnUploadFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any MIME type is allowed, and CATEGORY_OPENABLE limits the picker to content
                // that can be opened as a stream.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        return view;
    }

    /**
     * Replaces the content of wiki_framelayout and adds the transaction to the back stack under
     * "WikiDetail", so Back returns to the previous instance. Type 0 slides in from the left, 1
     * from the right, and any other value uses no custom animation.
     */
    public void callFragment(Fragment fragment, int type) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        if(type==0){
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,0);;
        }else if(type==1){
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,0);
        }
        fragmentTransaction.replace(R.id.wiki_framelayout, fragment).addToBackStack("WikiDetail").commit();
    }

    /**
     * Rebuilds the breadcrumb bar from ConstantVars.breadCrumList, with one " / name " label per
     * entry.
     */
    public void AddBreadCrum(TextView sectionName) {
        // The layout is detached and emptied before it is added back at the end, because a view
        // can have only one parent and a HorizontalScrollView only one child.
        breadScrollView.removeAllViews();
        layoutBreadCrum.removeAllViews();
        final Typeface typefaceLower = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/RobotoCondensed-Light.ttf");
        final Typeface typeFacehighlight = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/RobotoCondensed-Bold.ttf");
        for (int i = 0; i < ConstantVars.breadCrumList.size(); i++) {
            // Copied to a final local so each label's listener keeps its own crumb index.
            final int finalCounter = i;
            TextView txtTag = new TextView(getActivity());
            txtTag.setText(" / " + ConstantVars.breadCrumList.get(i).getSectionName() + " ");
            if (i == ConstantVars.breadCrumList.size() - 1) {
                txtTag.setBackgroundColor(Color.TRANSPARENT);
                txtTag.setTypeface(typefaceLower);
                txtTag.setTextSize(20);
            } else {
                txtTag.setTextSize(20);
                txtTag.setTypeface(typefaceLower);
                txtTag.setBackgroundColor(Color.TRANSPARENT);
            }
            txtTag.setTextColor(Color.WHITE);
            layoutBreadCrum.addView(txtTag);
            txtTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping crumb k opens that section with a right slide and trims everything
                    // after it. With four crumbs and k = 1, removeViews(2, 2) drops labels 2 and
                    // 3, and the loop removes entries 3 then 2, leaving two.
                    ConstantVars.sectionID = ConstantVars.breadCrumList.get(finalCounter).getSectionID();
                    FragmentWikiSection fragmentWikiSection = new FragmentWikiSection();
                    callFragment(fragmentWikiSection, 1);
                    layoutBreadCrum.removeViews(finalCounter + 1, ConstantVars.breadCrumList.size() - (finalCounter + 1));
                    // Removal runs from the end so the indices still to be removed stay valid.
                    for (int i = ConstantVars.breadCrumList.size() - 1; i >= finalCounter + 1; i--) {
                        ConstantVars.breadCrumList.remove(i);
                    }
                }
            });

        }
        breadScrollView.addView(layoutBreadCrum);
    }

    /**
     * The list and menu buttons come from this fragment's view, while the breadcrumb bar and
     * lvWiki come from the host activity's layout. This must therefore run while the fragment is
     * attached.
     */
    public void initializeControls(View view) {
        lvSectionDetail = (ListView) view.findViewById(R.id.listView_wikiSectionDetail);
        breadScrollView = (HorizontalScrollView) getActivity().findViewById(R.id.horizontalScrollView);
        layoutBreadCrum = (LinearLayout) getActivity().findViewById(R.id.layoutBreadCrum);
        lvWikiSection = (ListView) getActivity().findViewById(R.id.lvWiki);
        createWikiSectionDeatil = (ArcMenu) view.findViewById(R.id.arcMenu);
        btnCreateFolder = (FloatingActionButton) view.findViewById(R.id.createFolder);
        btnCreateNote = (FloatingActionButton) view.findViewById(R.id.createNote);
        btnUploadFiles = (FloatingActionButton) view.findViewById(R.id.uploadFiles);
    }

}
