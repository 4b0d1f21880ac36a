/*
 * Keeps two lists built from the caller's list: allItems, never changed, and items, which the rows
 * show and search() refills. Each row binds a name, kind label, date and icon. A click calls
 * openItem, which sets the shared ids the target screen reads before switching to it.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonServices;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Favourite_Item;
import com.norlanix.Fragments.FragmentTasks;
import com.raldaria.raldaria.R;

import java.util.ArrayList;

/**
 * Rows of favourite items (type 1 task, 2 project, 3 document, 4 section). search() filters a copy
 * of the list by name, leaving the given list alone. A tap opens the item the way a pin of the
 * same kind opens: a task or project shows its project's tasks, a document its viewer, a section
 * its folder.
 */
public class Favourite_Item_Adapter extends BaseAdapter {
    /**
     * Indexed by item type; slot 0 is the blank label for any type outside 1 to 4.
     */
    private static final String[] TYPE_NAMES = {"", "Task", "Project", "Document", "Section"};
    private final Context context;
    private final ArrayList<Favourite_Item> allItems;
    private final ArrayList<Favourite_Item> items;

    public Favourite_Item_Adapter(Context context, ArrayList<Favourite_Item> favouriteItems) {
        this.context = context;
        // Both lists are copies, so later changes to the caller's list do not reach this adapter
        // and filtering never touches it.
        allItems = new ArrayList<>(favouriteItems);
        items = new ArrayList<>(favouriteItems);
    }

    public void search(String text) {
        // Matching ignores case and outer spaces, so "  Rep" finds "Weekly report"; empty text
        // matches every item with a name, while items with a null name drop out of any search.
        String lower = text.trim().toLowerCase();
        items.clear();
        for (Favourite_Item item : allItems) {
            if (item.getItemName() != null && item.getItemName().toLowerCase().contains(lower)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.favourite_item_row, parent, false);
        }
        final Favourite_Item item = items.get(position);
        // Types outside 1 to 4 become 0, which keeps the TYPE_NAMES lookup in range and shows a
        // blank type with the task icon.
        int type = item.getItemType() >= 1 && item.getItemType() <= 4 ? item.getItemType() : 0;
        ((TextView) view.findViewById(R.id.favouriteName)).setText(item.getItemName());
        ((TextView) view.findViewById(R.id.favouriteType)).setText(TYPE_NAMES[type]);
        ((TextView) view.findViewById(R.id.favouriteDate)).setText(item.getCreateDate() == null ? "" : item.getCreateDate().replace("T", " "));
        ((ImageView) view.findViewById(R.id.favouriteIcon)).setImageResource(type >= 3 ? R.drawable.folder_icon_theme : R.drawable.ic_tasks);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(item);
            }
        });
        return view;
    }

    private void openItem(Favourite_Item item) {
        try {
            if (item.getItemType() == 1 || item.getItemType() == 2) {
                // Task and project favourites both open the project's task list; getProjectId must
                // be a decimal integer, or the parse throws and the catch below ends the tap.
                CommonsTasks.projectIDForMemeberList = Integer.parseInt(item.getProjectId());
                CommonFunctions.setprojectNameFroTaskFragment(item.getItemName());
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.newContentFrame, new FragmentTasks()).addToBackStack("projectFragment").commit();
                // This is applied after commit, which only schedules the transaction, so the id is
                // in place before the task fragment is built.
                CommonFunctions.setProjectId(CommonsTasks.projectIDForMemeberList);
            } else if (item.getItemType() == 3) {
                // Documents are fetched and opened by CommonServices from the item id.
                CommonServices.CallServicetoGetFileURl(context, item.getItemID());
            } else if (item.getItemType() == 4) {
                ArrayList<String> names = new ArrayList<>();
                names.add(item.getItemName());
                ArrayList<String> ids = new ArrayList<>();
                ids.add(item.getSectionId());
                // Set before starting the folder screen, which opens with a one-entry breadcrumb
                // and a matching one-entry id list for this section.
                ConstantVars.sectionId = item.getSectionId();
                Intent folder = new Intent(context, ActivityFilesDetail.class);
                folder.putExtra("bread_crumb", names);
                folder.putExtra("session_id", ids);
                context.startActivity(folder);
            }
        } catch (Exception e) {
            // A malformed id or a host without newContentFrame leaves the tap doing nothing.
        }
    }
}
