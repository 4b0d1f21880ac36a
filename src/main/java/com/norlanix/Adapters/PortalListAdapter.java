/*
 * Shows portals as rows with a background image and an uppercase full group name, and hides the
 * row's description, member-count, delete and portal-link views. A row tap depends on the
 * isPortalShow flag. When the flag is true, a portal created by someone else opens a dialog of its
 * members, and the user's own portal is stored as the client id before PortalViewActivity starts.
 * When the flag is false, a confirmation dialog stores the client id and passes the group id to
 * the OnItemInteraction listener.
 */
package com.norlanix.Adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.PortalViewActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.CommonPrefrences;
import com.norlanix.CustomControls.HoverEffectButton;
import com.norlanix.DataModels.GroupMemberDetail;
import com.norlanix.DataModels.Team.GroupMemberModel;
import com.norlanix.DataModels.Team.PortalResponce;

import java.util.ArrayList;

public class PortalListAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so later changes to that
     * list appear once the adapter is told to redraw.
     */
    ArrayList<PortalResponce> PortalsList = new ArrayList<>();
    OnItemInteraction onItemInteraction;
    /**
     * The flag starts false, so rows ask to switch client portal until the Boolean setter is
     * called.
     */
    private Boolean isPortalShow = false;

    public interface OnItemInteraction {
        public void onClick(String groupId);
    }

    public PortalListAdapter(Context context, ArrayList<PortalResponce> portalsList) {
        this.context = context;
        PortalsList = portalsList;
    }

    public void setOnItemInteraction(
            OnItemInteraction onItemInteraction) {
        this.onItemInteraction = onItemInteraction;
    }

    /**
     * This overload takes a Boolean and only sets the mode flag used by row clicks; it does not
     * register a listener.
     */
    public void setOnItemInteraction(
            Boolean isShow) {
        isPortalShow = isShow;
    }

    @Override
    public int getCount() {
        return PortalsList.size();
    }

    @Override
    public Object getItem(int i) {
        // This returns the position itself rather than the PortalResponce at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled view is bound again for this position.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.group_row, null);
        }
            // The click listener captures this row's portal and position.
            final PortalResponce responce = PortalsList.get(position);

            NetworkImageView bgImageView = (NetworkImageView) view.findViewById(R.id.businessPicture_ImageView);
            bgImageView.setImageUrl(responce.getGroupBackgroundImage(), SMEAppController.getInstance().getcImageLoader());

            TextView noOfMembers = (TextView) view.findViewById(R.id.tvGroupName);
            noOfMembers.setText(responce.getGroupNameComplete().toUpperCase());

            TextView groupDescription = (TextView) view.findViewById(R.id.tvGroupDescription);
            TextView groupMembers = (TextView) view.findViewById(R.id.tvGroupMembers);
            TextView gotoClientPortal_tv = (TextView) view.findViewById(R.id.gotoClientPortal_tv);
            HoverEffectButton deleteBtn = (HoverEffectButton) view.findViewById(R.id.delete_group);
            // These views are hidden on every bind, so a recycled row cannot show them.
            groupDescription.setVisibility(View.GONE);
            groupMembers.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            gotoClientPortal_tv.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPortalShow) {
                        // The creator id is compared with the current user id ignoring case; a
                        // match means the user owns the portal and can open it.
                        if (!responce.getCreatedBy().equalsIgnoreCase(CommonFunctions.getUserId())) {
                            showMemberDialog(responce.getGroupId(), responce.getGroupMemberDetails());
                        } else {
                            CommonPrefrences.setClientId(responce.getGroupId());
                            Intent intent = new Intent(context, PortalViewActivity.class);
                            context.startActivity(intent);
                        }
                    } else {
                        switchToClientPortal(position, responce);
                    }
                }
            });

        return view;
    }

    /**
     * Keeps only the members whose group id equals groupID and joins the first two name parts. For
     * example, {"Ana","Lee"} with member type 4 becomes "Ana Lee (External)", and any other type
     * gives "Ana Lee". It then shows these in a new dialog list.
     */
    public void showMemberDialog(String groupID, ArrayList<GroupMemberModel> groupMemberModels) {
        ArrayList<GroupMemberDetail> groupMemberList = new ArrayList<>();
        for (int i = 0; i < groupMemberModels.size(); i++) {
            if (groupID.equals(groupMemberModels.get(i).getGroupID())) {
                GroupMemberDetail memberDetail = new GroupMemberDetail();
                // Each member's name array needs at least two elements, or indexing [1] throws.
                String names = groupMemberModels.get(i).getName()[0] + " " + groupMemberModels.get(i).getName()[1];
                if (groupMemberModels.get(i).getMemberType() == 4) {
                    memberDetail.setGroupMemberName(names + " " + "(External)");
                } else {
                    memberDetail.setGroupMemberName(names);
                }
                memberDetail.setJobTitle(groupMemberModels.get(i).getDesignation());
                memberDetail.setProfilePicture(groupMemberModels.get(i).getUserProfilePicture());
                groupMemberList.add(memberDetail);
            }

        }
        // A new dialog is built on each call, using the member list collected above.
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Group Members");
        dialog.setContentView(R.layout.group_members_dialog_layout);
        ListView listView = (ListView) dialog.findViewById(R.id.listView_groupMembers);
        GroupMembersDialogListAdapter adapter = new GroupMembersDialogListAdapter(context, groupMemberList);
        listView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Shows a one-button confirmation; closing it any other way leaves the client id and listener
     * untouched.
     */
    public void switchToClientPortal(final int position, PortalResponce responce) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Client Portal");
        alertDialog.setMessage("Want to switch client portal");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The group id is read from the list at the moment Proceed is pressed, using the
                // captured position.
                CommonPrefrences.setClientId(PortalsList.get(position).getGroupId());
                // A listener must have been set with the OnItemInteraction overload before Proceed
                // is pressed, since it is called without a null check.
                onItemInteraction.onClick(PortalsList.get(position).getGroupId());
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
