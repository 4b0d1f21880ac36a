/*
 * Shows an array of PortalResponce groups as rows with each group's first name and background
 * image, and opens a group chat when a row is tapped. getView reuses rows through a ViewHolder
 * tag, resets the name text and click listener, then binds from the element at the position. The
 * tap handler writes the chosen group's name, picture and ids into static fields on ConstantVars
 * and ChatManager. It then hides BaseActivityNew.controlLayout and adds a new FragmentGroupChat
 * over newContentFrame on the back stack.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldaria.raldaria.R;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.EIFonts;
import com.norlanix.Fragments.FragmentGroupChat;
import com.norlanix.ServiceResponseModels.Team.PortalResponce;
import com.squareup.picasso.Picasso;

public class ClientPortalListAdapter extends BaseAdapter {


    Context context;
    PortalResponce[] list;

    public ClientPortalListAdapter(Context context,
                                 PortalResponce[] list) {

        this.context = context;
        this.list = new PortalResponce[list.length];
        // The caller's array is kept by reference, so elements changed in place show up after
        // refreshList.
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the PortalResponce.
        return position;
    }

    public void refreshList(){
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       try{
           ViewHolder holder=null;

           if(convertView==null){

               LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               convertView = inflater.inflate(R.layout.online_groups_listrow, null);
               holder = new ViewHolder();

               holder.employeeName= (TextView) convertView.findViewById(R.id.tv_Onlinetitle);
               holder.totalMemebers = (TextView) convertView.findViewById(R.id.tv_OnlineNumberOfMembers);
               holder.onlineStatus = (TextView) convertView.findViewById(R.id.tv_OnlineStatus);
               holder.teamPictureImageView = (ImageView) convertView.findViewById(R.id.NIV_GroupChatMemberPicture);

               convertView.setTag(holder);


           }else {
               holder=(ViewHolder) convertView.getTag();
           }

           // Both are reset before binding so a recycled row does not keep the previous group's
           // name or tap target if binding stops partway.
           holder.employeeName.setText("");
           convertView.setOnClickListener(null);

           final PortalResponce group = list[position];

           // A null or empty URL cancels any Picasso load still pending for this ImageView and
           // clears it, so a slow load started for an earlier group cannot land on this row.
           if(group.getGroupBackgroundImage() != null && !group.getGroupBackgroundImage().equalsIgnoreCase("")){
               Picasso.with(context).load(group.getGroupBackgroundImage()).into(holder.teamPictureImageView);
           } else {
               Picasso.with(context).cancelRequest(holder.teamPictureImageView);
               holder.teamPictureImageView.setImageDrawable(null);
           }

           // Only the first entry of getGroupName() is shown, so the array must have at least one
           // element.
           String groupName = group.getGroupName()[0];
           holder.employeeName.setText(groupName);
           holder.totalMemebers.setTypeface(EIFonts.RobotoCondensedRegular);

           convertView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // FragmentGroupChat is created with no arguments, so these static fields are
                   // the only place the chosen group is passed on; they keep the last tapped group
                   // until another tap overwrites them.
                   ConstantVars.chatWithName = group.getGroupName()[0];
                   ConstantVars.chatWithProfilePicture = group.getGroupBackgroundImage();
                   ConstantVars.groupChatAssociatedId = ""+group.getAssociateId();
                   ConstantVars.chatGroupId = group.getGroupId();

                   ChatManager.associateId = ""+group.getAssociateId();

                   // The cast needs the row's context, which is the one given to the constructor,
                   // to be an AppCompatActivity.
                   AppCompatActivity activity = (AppCompatActivity) view.getContext();
                   FragmentGroupChat myFragment = new FragmentGroupChat();
                   BaseActivityNew.controlLayout.setVisibility(View.GONE);
                   // Using add rather than replace keeps the current screen under the chat
                   // fragment, and the "ChatFragment" back stack entry lets the back button pop
                   // it.
                   activity.getSupportFragmentManager().beginTransaction()
                           .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_in_right, 0, R.anim.slide_in_right)
                           .add(R.id.newContentFrame, myFragment)
                           .addToBackStack("ChatFragment").commit();
               }
           });



       }catch(Exception exception){}
        return convertView;

    }

    public static class ViewHolder {
        public ImageView teamPictureImageView;
        public TextView employeeName;
        public TextView totalMemebers;
        public TextView onlineStatus;
    }
}
