/*
 * Shows the user's pinned items in a RecyclerView and sends a tap on each one to the screen for
 * its kind. Each item's type code picks its label, background gradient and icon. Its task status,
 * when present, picks a status image, and its pinned timestamp is reformatted for display.
 * get_pin_items holds what is shown, while filterList keeps the full set that search() filters
 * from, and unpinning edits both. SetIsClick decides whether a tap opens the item or returns to
 * the home pager, and the isSmall and isGrid flags are read only when a view holder is created.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonServices;
import com.norlanix.Commons.CommonsTasks;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Tasks.Tasks;
import com.norlanix.Fragments.FragmentHomePager;
import com.norlanix.Fragments.FragmentTasks;
import com.norlanix.Interfaces.DashBoardUpdates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for pinned dashboard items. isSmall and isGrid pick one of three row layouts. search()
 * filters against filterList, a copy of the list that RefreshList and unpinning keep current.
 */
public class Get_Pinned_item_adapter extends RecyclerView.Adapter<Get_Pinned_item_adapter.Myviewholder> {
    /**
     * The rows shown. getItemCount, every bind and every click read it by position, and search()
     * and RefreshList replace its contents.
     */
    public List<Get_Pin_Item> get_pin_items;
    /**
     * Holds the item of the row bound last. Each onBindViewHolder call overwrites it, so it has
     * meaning only inside that call.
     */
    public Get_Pin_Item get_pin_item_model;
    Context context;
    private boolean isGrid = false;
    /**
     * Built by gradient_colors and applied right after it in onBindViewHolder. Each call replaces
     * it, so no two rows share one drawable.
     */
    GradientDrawable gd;
    private FragmentTransaction ft;
    private boolean isSmall = false;
    /**
     * Filled in the constructor and refilled by RefreshList. Unpinning removes the item from
     * both this list and get_pin_items.
     */
    private final ArrayList<Get_Pin_Item> filterList;
    private DashBoardUpdates dashBoardUpdates;
    /**
     * When true, a tap opens the pinned item; when false, every tap goes to the home pager
     * instead.
     */
    private boolean isClick = true;
    ArrayList<Tasks> tasksArrayList;

    /**
     * Matching is a case-insensitive substring test on the title against the trimmed query, so "
     * Rep " becomes "rep", which keeps "Monthly Report" and drops "Budget". A query of only spaces
     * trims to "", which every title contains, so all items stay. A null or empty query restores
     * everything from filterList.
     */
    public void search(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            get_pin_items.clear();
            String lowerString = charSequence.toString().trim().toLowerCase();
            for (Get_Pin_Item get_pin_item : filterList) {
                if (get_pin_item.getPinItemTitle().toLowerCase().contains(lowerString)) {
                    get_pin_items.add(get_pin_item);
                }
            }
        } else {
            get_pin_items.clear();
            get_pin_items.addAll(filterList);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the tap mode and the callback used by the home-pager branch of a row tap. A null
     * callback only skips the dashboard update.
     */
    public void SetIsClick(boolean isClick, DashBoardUpdates dashBoardUpdates) {
        this.isClick = isClick;
        this.dashBoardUpdates = dashBoardUpdates;

    }

    /**
     * This swaps in a new list from the database and refills filterList from it, but does not
     * notify the adapter. The caller must call notifyDataSetChanged.
     */
    public void RefreshList() {
        // Replaces the list object rather than its contents, so the list handed to the constructor
        // is no longer touched by later searches.
        get_pin_items = SMEAppController.getDBAdapter().get_Pinned_items();
        filterList.clear();
        filterList.addAll(get_pin_items);
    }

    /**
     * Takes effect only for holders created after the call. It selects the small layout over both
     * the list and grid layouts.
     */
    public void setIsSmall(boolean isSmall) {
        this.isSmall = isSmall;
    }

    /**
     * Keeps the given list object itself as get_pin_items and copies its current items into
     * filterList. An empty search can then restore the full set.
     */
    public Get_Pinned_item_adapter(List<Get_Pin_Item> get_Pin_Item, Context context, boolean isGrid) {
        this.context = context;
        get_pin_items = get_Pin_Item;
        this.isGrid = isGrid;
        filterList = new ArrayList<>();
        filterList.addAll(get_pin_items);
    }

    /**
     * Picks the small layout when isSmall is set, otherwise the grid or list layout by isGrid.
     * Views a layout lacks come back null from findViewById in the holder.
     */
    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (!isSmall) {
            if (!isGrid) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pinned_item_layout, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pinned_item_layout_grid, parent, false);
            }
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pinned_item_layout_small, parent, false);
        }
        return new Myviewholder(itemView);
    }

    @Override
    public void onBindViewHolder(final Myviewholder holder, final int position) {
        // Binding runs in this order: the title, then the type label and styling (not in the small
        // layout), then grid tinting, then the date, then the status or pin icon, and last the two
        // click listeners.
        get_pin_item_model = get_pin_items.get(position);
        holder.Item_Name.setText(get_pin_item_model.getPinItemTitle());
        if (get_pin_items != null && !isSmall) {
            // Clears a tint left on a recycled view by an earlier bind, since only the folder
            // branch sets one here.
            holder.Status_ImageView.clearColorFilter();
            // Type codes map to labels: K is File, E is Task, L is Projects, G is Feed and H is
            // Folder. Gradients and icons apply only in the list layout, and an unmatched code
            // leaves whatever a recycled view showed before.
            if (get_pin_items.get(position).getPinItemType().equals("K")) {
                holder.Item_Type.setText("File");
                if (!isGrid) {
                    gradient_colors(Color.parseColor("#0f1847"), Color.parseColor("#36459d"));
                    holder.PInned_Item_Layout.setBackground(gd);
                    holder.Status_ImageView.setImageResource(R.drawable.ic_file);
                }
            } else if (get_pin_items.get(position).getPinItemType().equals("E")) {
                holder.Item_Type.setText("Task");
                if (!isGrid) {
                    gradient_colors(Color.parseColor("#1cd8d2"), Color.parseColor("#93edc7"));
                    holder.PInned_Item_Layout.setBackground(gd);
                }
            } else if (get_pin_items.get(position).getPinItemType().equals("L")) {
                holder.Item_Type.setText("Projects");
                if (!isGrid) {
                    gradient_colors(Color.parseColor("#dd79f8"), Color.parseColor("#ac79f8"));
                    holder.PInned_Item_Layout.setBackground(gd);
                    holder.Status_ImageView.setImageResource(R.drawable.ic_tasks);
                    if (holder.tasks_user_ImageViewBackground != null) {
                        holder.tasks_user_ImageViewBackground.setImageResource(R.drawable.bg_button_project);
                        CommonFunctions.setImageColor(holder.tasks_user_ImageViewBackground, context);
                    }
                }
            } else if (get_pin_items.get(position).getPinItemType().equals("G")) {
                holder.Item_Type.setText("Feed");
                if (!isGrid) {
                    gradient_colors(Color.parseColor("#340303"), Color.parseColor("#340303"));
                    holder.PInned_Item_Layout.setBackground(gd);
                    holder.Status_ImageView.setImageResource(R.drawable.ic_feed);
                }
            } else if (get_pin_items.get(position).getPinItemType().equals("H")) {
                holder.Item_Type.setText("Folder");
                if (!isGrid) {
                    gradient_colors(Color.parseColor("#0f1847"), Color.parseColor("#36459d"));
                    holder.PInned_Item_Layout.setBackground(gd);
                    holder.Status_ImageView.setImageResource(R.drawable.folder_icon_theme);
                    holder.Status_ImageView.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                }
            }
        }
        // In the grid layout, only project and folder rows recolor their top view, and only when
        // the layout has one.
        if (isGrid) {
            if (get_pin_items.get(position).getPinItemType().equals("L")) {
                if (holder.topView != null) {
                    CommonFunctions.selectedColorChange(holder.topView, context);
                }
            } else if (get_pin_items.get(position).getPinItemType().equals("H")) {
                if (holder.topView != null) {
                    CommonFunctions.selectedColorChange(holder.topView, context);
                }
            }
        }
        // The stored value is split at "T" and rejoined with a space. A value shaped
        // yyyy-MM-ddTHH:mm:ss parses up to the minutes, because parse ignores the trailing
        // seconds, and is shown as day name, day, month, year and time in the default locale. A
        // value with no "T" leaves the array with one element, so index 1 throws before the try. A
        // ParseException only leaves the previous date text.
        String[] Created_DateTime = get_pin_item_model.getPinnedDate().split("T");
        String in_format = Created_DateTime[0] + " " + Created_DateTime[1];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat fmt_out = new SimpleDateFormat("EEE, d MMM yyyy HH:mm");

        try {
            Date parsed = sdf.parse(in_format);
            String date = fmt_out.format(parsed);
            holder.date.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!isSmall) {
            // Outside the small layout, a non-null status shows its text and picks an image, and
            // any status other than the four named ones falls back to the pending image. A null
            // status hides the text but leaves the type icon set above.
            if (get_pin_item_model.getTaskStatus() != null) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(get_pin_item_model.getTaskStatus());
                holder.Status_ImageView.setVisibility(View.VISIBLE);
                if (get_pin_item_model.getTaskStatus().equals("In Progress")) {
                    holder.Status_ImageView.setImageResource(R.drawable.in_progress);
                } else if (get_pin_item_model.getTaskStatus().equals("Pending")) {
                    holder.Status_ImageView.setImageResource(R.drawable.pending_image);
                } else if (get_pin_item_model.getTaskStatus().equals("Done")) {
                    holder.Status_ImageView.setImageResource(R.drawable.done_image);
                } else if (get_pin_item_model.getTaskStatus().equals("Archived")) {
                    holder.Status_ImageView.setImageResource(R.drawable.archived_image);
                } else {
                    holder.Status_ImageView.setImageResource(R.drawable.pending_image);
                }
            } else {
                holder.status.setVisibility(View.GONE);
            }
        } else {
            // Small rows always show a white-tinted pin icon in place of a status.
            holder.Status_ImageView.setImageResource(R.drawable.ic_pin);
            holder.Status_ImageView.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            if (holder.tasks_user_ImageViewBackground != null) {
                holder.tasks_user_ImageViewBackground.setImageResource(R.drawable.bg_button_project);
                CommonFunctions.setImageColor(holder.tasks_user_ImageViewBackground, context);
            }
        }
        // Both listeners are set again on every bind, replacing those from an earlier bind of a
        // recycled holder, and both capture the position passed to this bind.
        clickListener(holder, null, position);
        holder.PInned_Item_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while handling the tap is caught and logged here, so a bad
                // id or a context that is not a FragmentActivity makes the tap do nothing else.
                try {
                    if (isClick) {
                        // A task tap starts the status-and-severity and custom-task service calls
                        // for the parsed target id, then reads the stored custom tasks for that
                        // id.
                        if (get_pin_items.get(position).getPinItemType().equals("E")) {
                            CommonFunctions.CallServiceToGetStatusAndSeverity();
                            // TargetID1 holds the target id: the task, project, folder or file.
                            int taskID = Integer.parseInt(get_pin_items.get(position).getTargetID1());
                            CommonsTasks.CAllServiceToGetCustomTasks(taskID);
                            tasksArrayList = new ArrayList<>();
                            tasksArrayList = SMEAppController.getDBAdapter().GetCustomTasks(taskID);
                            for (int i = 0; i < tasksArrayList.size(); i++) {
                                int customTaskBit = Integer.parseInt(get_pin_items.get(position).getTargetID2());
                                int id = tasksArrayList.get(i).getTaskId();
                            }
                        } else if (get_pin_items.get(position).getPinItemType().equals("K")) {
                            // A file tap hands the target id and this context to the file-URL
                            // service.
                            CommonServices.CallServicetoGetFileURl(context, get_pin_items.get(position).getTargetID1());
                        } else if (get_pin_items.get(position).getPinItemType().equals("L")) {
                            // A project tap stores the parsed project id and title in shared state
                            // before the transaction is committed. It then replaces the content
                            // frame with the task fragment and keeps it on the back stack as
                            // "projectFragment".
                            FragmentTasks fragment = new FragmentTasks();
                            CommonsTasks.projectIDForMemeberList = Integer.parseInt(get_pin_items.get(position).getTargetID1());
                            CommonFunctions.setprojectNameFroTaskFragment(get_pin_items.get(position).getPinItemTitle());

                            ((FragmentActivity) context)
                                    .getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.newContentFrame, fragment).addToBackStack("projectFragment").commit();
                            CommonFunctions.setProjectId(CommonsTasks.projectIDForMemeberList);
                        } else if (get_pin_items.get(position).getPinItemType().equals("H")) {
                            // A folder tap opens the file detail screen with one-element lists
                            // holding the title and id. It also stores the id in
                            // ConstantVars.sectionId before starting the activity.
                            Intent folder = new Intent(context, ActivityFilesDetail.class);
                            ArrayList<String> folder_names = new ArrayList<>();
                            folder_names.add(get_pin_items.get(position).getPinItemTitle().toString());
                            ArrayList<String> section_ids = new ArrayList<>();
                            section_ids.add(get_pin_items.get(position).getTargetID1());
                            folder.putExtra("bread_crumb", folder_names);
                            folder.putExtra("session_id", section_ids);
                            ConstantVars.sectionId = get_pin_items.get(position).getTargetID1();
                            context.startActivity(folder);
                        }
                    } else {
                        // With taps set to not open items, the content frame is replaced by a new
                        // home pager on the back stack, and the callback receives 4.
                        ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.newContentFrame, new FragmentHomePager()).addToBackStack("DashboardHomeScreen").commit();

                        if (dashBoardUpdates != null) {
                            dashBoardUpdates.updateDashboard(4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Counts the shown list, so the row count follows search results and unpinning.
     */
    @Override
    public int getItemCount() {
        return get_pin_items.size();
    }

    /**
     * Caches each row's views. Ids absent from the inflated layout leave their field null, which
     * is why binding checks topView and tasks_user_ImageViewBackground.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        public TextView Item_Name, Item_Type, date, status;
        public ImageView Unpinned_item_btn, Status_ImageView, tasks_user_ImageViewBackground;
        public RelativeLayout PInned_Item_Layout, topView;

        public Myviewholder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.date);
            status = (TextView) view.findViewById(R.id.status);
            Item_Name = (TextView) view.findViewById(R.id.item_name_textView);
            Item_Type = (TextView) view.findViewById(R.id.item_type_id);
            Unpinned_item_btn = (ImageView) view.findViewById(R.id.unpin_item);
            PInned_Item_Layout = (RelativeLayout) view.findViewById(R.id.pinned_item_layout);
            Status_ImageView = (ImageView) view.findViewById(R.id.tasks_user_ImageView);
            tasks_user_ImageViewBackground = (ImageView) view.findViewById(R.id.tasks_user_ImageViewBackground);
            topView = (RelativeLayout) view.findViewById(R.id.topView);
        }
    }


    /**
     * Removes the tapped item by object, so the first equal entry goes from each list even when
     * filterList is ordered differently from the shown rows.
     */
    public void clickListener(final Myviewholder holder, View view, final int position_item) {
        holder.Unpinned_item_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Get_Pin_Item removedItem = get_pin_items.get(position_item);
                get_pin_items.remove(removedItem);
                filterList.remove(removedItem);
                notifyDataSetChanged();
                // The server delete uses the item's pin id and is requested after the rows are
                // redrawn.
                CommonFunctions.callService_DeletePin(removedItem.getPinID());
            }

        });
    }


    /**
     * Builds a top-to-bottom gradient from the two colors, with an 8-pixel corner radius and a
     * zero-width stroke. It stores the result in gd for the caller to apply.
     */
    public void gradient_colors(int gradient1, int gradient2) {

        int[] colors1 = {gradient1, gradient2};
        gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1);
        gd.setCornerRadius(8);
        gd.setStroke(0, context.getResources().getColor(R.color.red));

    }

    /**
     * Adds the given pixel height only below each item.
     */
    public static class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = verticalSpaceHeight;
        }
    }

    /**
     * Puts the same pixel gap on all four sides of each item, so neighbouring items end up
     * separated by twice the value.
     */
    public static class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        public HorizontalSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = verticalSpaceHeight;
            outRect.left = verticalSpaceHeight;
            outRect.right = verticalSpaceHeight;
            outRect.top = verticalSpaceHeight;
        }
    }


}
