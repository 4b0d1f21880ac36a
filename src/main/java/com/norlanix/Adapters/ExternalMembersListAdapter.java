package com.norlanix.Adapters;

import android.content.Context;

import com.norlanix.Commons.ConstantVars;
import com.raldaria.raldaria.SMEAppController;

/**
 * External members grid (user type 4). The list is also left in ConstantVars.teamMembersList,
 * which the grid's click handler indexes by position.
 */
public class ExternalMembersListAdapter extends TeamMembersListAdapter {

    public ExternalMembersListAdapter(Context context) {
        super(context, SMEAppController.getDBAdapter().getExternalMembers("4"));
        ConstantVars.teamMembersList = teamMembers;
    }
}
