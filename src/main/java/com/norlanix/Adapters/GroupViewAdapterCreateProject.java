/*
 * RecyclerView adapter for picking groups while creating a project, showing each group's name and
 * description with a done or pending icon. Picks are kept as group ids in the static groupselected
 * list, which every instance shares and which outlives the adapter. Other code can read the choice
 * from there and must clear it to start a new selection. The list given to the constructor is used
 * as is.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldaria.raldaria.R;
import com.norlanix.DataModels.Groups;

import java.util.ArrayList;
import java.util.List;

public class  GroupViewAdapterCreateProject extends RecyclerView.Adapter<GroupViewAdapterCreateProject.MyViewHolder> {
        public static ArrayList<String> groupselected = new ArrayList<>();
        Context context;
        private List<Groups> groupList;
        public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public ImageView groupSelected;
        public TextView image;
        public MyViewHolder(View view) {
            super(view);
         this.image = (TextView) view.findViewById (R.id.tvGroupName);
         this.groupSelected = (ImageView) view.findViewById(R.id.groupselectedintask);
         this.description = (TextView) view.findViewById (R.id.tvGroupDescription);
   }
  }
       public GroupViewAdapterCreateProject(Context context, List<Groups> groups) {
     this.context = context;
     this.groupList = groups;
  }
      @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
     .inflate(R.layout.group_row1, parent, false);
    return new MyViewHolder(itemView);
  }
       @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.description.setText(groupList.get(position).getGroupDescription());
        holder.image.setText(groupList.get(position).getGroupName());
        // Each bind sets the icon from the selection list.
        holder.groupSelected.setImageResource(groupselected.contains(groupList.get(position).getGroupId())
                ? R.drawable.task_done : R.drawable.task_pending);
        // The group is captured for the click listener so a tap acts on the group bound at that
        // moment.
        final  Groups group=groupList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the id. Tapping an unselected group adds its id and shows the done
                // icon; tapping it again removes the id and shows pending. Because binding reads
                // the same list, a recycled row redraws the matching icon.
                if (groupselected.contains(group.getGroupId())) {
                    holder.groupSelected.setImageResource(R.drawable.task_pending);
                    groupselected.remove(group.getGroupId());
                } else {
                    holder.groupSelected.setImageResource(R.drawable.task_done);
                    groupselected.add(group.getGroupId());
                }
            }
        });
    }
   @Override
    public int getItemCount() {
                // The count follows the caller's list, so the caller must call a notify method
                // after changing that list.
                return groupList.size();
    }
 }
