/*
 * Shows the shared search results from ConstantVars.searchSectionList, one row per document with
 * its name, formatted creation date, a fixed document icon and the creator's first name. Rows are
 * recycled through a ViewHolder stored as the view's tag. Tapping an editable document opens it in
 * WebViewActivity, passing the item description as the URL and first recording the item id in
 * ConstantVars.itemId. Other documents go to CommonFunctions.imageViewer with their file URL.
 */
package com.norlanix.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.DashBoard_Home.TM_Search_Docs;

import java.util.ArrayList;

public class Search_Docs_Adapter extends BaseAdapter {

    public Context context;
    ArrayList<TM_Search_Docs> list;

    public Search_Docs_Adapter(Context context) {
        this.context = context;
        list = new ArrayList<TM_Search_Docs>();
        // The adapter holds the same list object as ConstantVars.searchSectionList, so changes
        // made there appear after notifyDataSetChanged. If that static list is null, getCount
        // throws.
        list = ConstantVars.searchSectionList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the document.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The document's ID string must hold a decimal number that fits in a long, or
        // Long.parseLong throws NumberFormatException.
        return Long.parseLong(list.get(position).getID());
    }

    public static class ViewHolder{
        public TextView Docx_Name;
        public TextView Created_By;
        public TextView Created_Date;
        public ImageView Image_File_Type;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        ViewHolder holder ;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.search_docx_adapter_layout, null);
            holder = new ViewHolder();

            holder.Docx_Name = (TextView)row.findViewById(R.id.docx_name);
            holder.Created_By = (TextView)row.findViewById(R.id.created_by_value);
            holder.Created_Date = (TextView)row.findViewById(R.id.created_date_value);
            holder.Image_File_Type = (ImageView)row.findViewById(R.id.search_docx_imageView);

            row.setTag(holder);
        } else {
            holder = (ViewHolder)row.getTag();
        }
        final TM_Search_Docs tm_search_docs = list.get(position);

        holder.Docx_Name.setText(tm_search_docs.getItemName());
        String date = CommonFunctions.gettimeFormater(tm_search_docs.getCreateDate());
        holder.Created_Date.setText(date);
        holder.Image_File_Type.setBackgroundResource(R.drawable.docx_icon);

        // This finds the creator's first name among team members, excluding externals. Created_By
        // is cleared first and only filled when a userId matches.
        holder.Created_By.setText("");
        // The loop has no break, so if several members share the creator's id, the last one's name
        // stays. The member list is fetched again through getDBAdapter() for each check.
        for (int i = 0; i < SMEAppController.getDBAdapter().getAllTeamMembersWithoutExternals().size(); i++) {
            if (SMEAppController.getDBAdapter().getAllTeamMembersWithoutExternals().get(i).getUserId().equals(tm_search_docs.getCreatedBy()))
                holder.Created_By.setText(SMEAppController.getDBAdapter().getAllTeamMembersWithoutExternals().get(i).getUserFirstName());
        }


        // A new listener is set on every bind, so a recycled row always opens the document now at
        // its position, captured through the final tm_search_docs.
        row.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                if (tm_search_docs.isEditable())
                {
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("url", tm_search_docs.getItemDescription().toString());
                    intent.putExtra("nameFile", tm_search_docs.getItemName().toString());
                    intent.putExtra("isRtfFile",false);
                    // Set before startActivity so the item id is already in place when
                    // WebViewActivity starts.
                    ConstantVars.itemId = tm_search_docs.getItemID();
                    context.startActivity(intent);
                } else {
                    Uri uri=Uri.parse(tm_search_docs.getFileUrl());
                    CommonFunctions.imageViewer(context,uri);
                }
            }
        });
        return row;
    }
}
