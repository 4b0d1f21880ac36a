/*
 * Binds a list of AreaDetail records (folders, picture/video items and other files) to list rows,
 * and sends taps on a row to the screen that fits the item's kind. Each row reads the pinned-item
 * table from the database to pick its pin or unpin icon, and its pin button adds or removes the
 * pin through CommonFunctions service calls. A row tap opens one of these: ActivityFilesDetail
 * with a one-entry breadcrumb for folders, an image viewer for pictures, FullScreenVideo for video
 * URLs, or WebViewActivity for RTF and other files; ZIP files are left alone. The overflow menu
 * builds a popup whose single Download entry queues the file with the system DownloadManager.
 * Several handlers cast the context to Activity for startActivityForResult, so the adapter must be
 * built with an Activity context.
 */
package com.norlanix.Adapters;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Activities.Files.ActivityFilesDetail;
import com.norlanix.Activities.FullScreenVideo;
import com.norlanix.Activities.ImageDisplayActivity;
import com.norlanix.Activities.WebViewActivity;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.DashBoard_Home.Get_Pin_Item;
import com.norlanix.DataModels.Files.AreaDetail;

import java.util.ArrayList;

public class AreaDetailAdapter extends BaseAdapter {
    
    Context context;

    ArrayList<AreaDetail> areaDetailArrayList;
    /**
     * The row click handler compares rtf_file and zip_file with case-sensitive equals, so only the
     * upper-case extensions "RTF" and "ZIP" reach those branches.
     */
    public static final String pdf_file = "PDF";
    public static final String docx_file = "DOCX";
    public static final String txt_file = "TXT";
    public static final String png_file = "PNG";
    public static final String rtf_file = "RTF";
    public static final String zip_file = "ZIP";
    public static final String mp4_file = "MP4";
    /**
     * Passed to startActivityForResult so the host Activity can tell which screen returned: 10001
     * after an RTF file view, 911 after a folder or other file view.
     */
    public final int REQUEST_CODE_RTF_FILE_REFRESH = 10001;
    public static final int REQUEST_CODE_BREAD_CRUMB = 911;
    /**
     * getView and the pin handler both reload this list from the database. targetId1 and pinID
     * then hold the last entry scanned. getView appends to itemIDsList and pinIDsList, and the pin
     * handler clears and refills them before it searches.
     */
    public ArrayList<Get_Pin_Item> pin_item_lsit = new ArrayList<>();
    String targetId1="";
    int pinID = 0;
    /**
     * A folder tap replaces both with new one-entry lists, and setBreadCrumb can also assign them.
     */
    ArrayList<String> breadCrumb;
    ArrayList<String> itemIDsList = new ArrayList<String>();
    ArrayList<String> pinIDsList = new ArrayList<String>();
    private ArrayList<String> sessionIDList;


    public AreaDetailAdapter(Context context, ArrayList<AreaDetail> areaDetailArrayList) {
        this.context = context;
        // The empty list is replaced at once, so the adapter keeps the caller's own list instance
        // and both sides see the same contents.
        this.areaDetailArrayList = new ArrayList<AreaDetail>();
        this.areaDetailArrayList = areaDetailArrayList;
    }

    public ArrayList<AreaDetail> getAreaDetailArrayList() {
        return areaDetailArrayList;
    }

    /**
     * clear() empties the list in place, which also empties any list the caller shared through the
     * constructor. After that a new list from getAreaDetail is swapped in and the view is told to
     * redraw.
     */
    public void RefreshList() {
        areaDetailArrayList.clear();
        areaDetailArrayList = SMEAppController.getDBAdapter().getAreaDetail();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaDetailArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the AreaDetail; callers that need the record use
        // getAreaDetailArrayList().get(i).
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public boolean hasStableIds() {
        // BaseAdapter returns false here, which fits getItemId returning plain positions.
        return super.hasStableIds();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        try {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and the recycled view argument is ignored, so
            // the ViewHolder set as the tag below is not read back in this method.
            view = layoutInflater.inflate(R.layout.file_area_detail_row, null);

            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.name_txtview = (TextView) view.findViewById(R.id.name_txtview);
            viewHolder.description_txtview = (TextView) view.findViewById(R.id.description_txtview);
            viewHolder.days_txtview = (TextView) view.findViewById(R.id.days_txtview);
            viewHolder.create_date_txtview = (TextView) view.findViewById(R.id.create_date_txtview);
            viewHolder.fileType = (TextView) view.findViewById(R.id.fileType);
            viewHolder.image_view = (ImageView) view.findViewById(R.id.image_view);
            viewHolder.Pin_btn = (ImageView) view.findViewById(R.id.pin_btn_file);
            viewHolder.GoTo_Downlaod = (ImageView) view.findViewById(R.id.goto_downloadIcon);
            viewHolder.menuClick = (ImageView) view.findViewById(R.id.menuClick);
            viewHolder.folderIcon = (ImageView) view.findViewById(R.id.folderIcon);

            view.setTag(viewHolder);

            CommonFunctions.setImageColor(viewHolder.image_view,context);

            // The position must be within the list. If it isn't, the exception is caught at the
            // end of the method and the row comes back only partly bound.
            final AreaDetail areaDetail = areaDetailArrayList.get(position);

            viewHolder.name_txtview.setText(areaDetail.getItemName());
            viewHolder.description_txtview.setText(areaDetail.getItemDescription());
            String temp = CommonFunctions.gettimeFormater(areaDetail.getModifiedDateString());
            viewHolder.create_date_txtview.setText(temp);

            CommonFunctions.setTextViewColor(viewHolder.fileType,context);



            // getType() true marks a folder, which hides the pin, download and menu controls.
            // getImage() true marks a picture/video row, which hides pin and download but shows
            // the menu. Any other file keeps the pin button and shows the menu. The download icon
            // is hidden in every branch.
            if (areaDetail.getType()) {
//                Folder Row
                viewHolder.Pin_btn.setVisibility(View.GONE);
                viewHolder.GoTo_Downlaod.setVisibility(View.GONE);
                viewHolder.fileType.setText("FOLDER");
                viewHolder.folderIcon.setImageResource(R.drawable.folder_icon_theme);
                viewHolder.menuClick.setVisibility(View.GONE);

            } else if (areaDetail.getImage()) {
//                Picture/Video Rows
                viewHolder.GoTo_Downlaod.setVisibility(View.GONE);
                viewHolder.Pin_btn.setVisibility(View.GONE);
                viewHolder.fileType.setText(areaDetail.getFileExtension());
                viewHolder.folderIcon.setImageResource(R.drawable.file_icon);
                viewHolder.menuClick.setVisibility(View.VISIBLE);



            }else{
                viewHolder.fileType.setText(areaDetail.getFileExtension());
                viewHolder.GoTo_Downlaod.setVisibility(View.GONE);
                viewHolder.folderIcon.setImageResource(R.drawable.file_icon);
                viewHolder.menuClick.setVisibility(View.VISIBLE);
            }

            //Get pin items
            //Assign pin to those items
            pin_item_lsit = SMEAppController.getDBAdapter().get_Pinned_items();
            Log.i("pin_item_list", "" + pin_item_lsit);
            // If any pinned entry's target ID equals this item's ID, the pin button switches to
            // the unpin icon; if none matches, the layout's default image stays.
            for (int i = 0; i < pin_item_lsit.size(); i++) {
                targetId1 = pin_item_lsit.get(i).getTargetID1();
                itemIDsList.add(pin_item_lsit.get(i).getTargetID1());
                pinIDsList.add(String.valueOf(pin_item_lsit.get(i).getPinID()));
                pinID = pin_item_lsit.get(i).getPinID();
                if (targetId1.equals(areaDetail.getItemID())) {
                    viewHolder.Pin_btn.setImageResource(R.drawable.unpin_icon);
                }
            }

            // Rebuilds the parallel item-ID and pin-ID lists from fresh database data, then looks
            // for an entry that targets this item. A match deletes that pin and shows the pin
            // icon. No match saves a new pin with the item ID, the parent folder ID, the code "K"
            // and the name, then shows the unpin icon.
            viewHolder.Pin_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean status=false;
                    itemIDsList.clear();
                    pinIDsList.clear();
                    pin_item_lsit = SMEAppController.getDBAdapter().get_Pinned_items();
                    for (Get_Pin_Item pinItem : pin_item_lsit) {
                        itemIDsList.add(pinItem.getTargetID1());
                        pinIDsList.add(String.valueOf(pinItem.getPinID()));
                    }
                    for(int j=0;j<itemIDsList.size();j++) {
                        targetId1=itemIDsList.get(j);
                        try
                        {
                            // Both lists grow in step, so index j pairs a target with its pin ID.
                            // Example: entries (target "12", pin 5) and (target "30", pin 8) with
                            // item ID "30" match at j=1, leaving pinID=8 for the delete.
                            int num=Integer.parseInt(pinIDsList.get(j));
                            pinID=num;
                        }
                        catch (NumberFormatException nfe)
                        {
                            System.out.println("not a number");
                        }
                        // An item with a null ID never matches and always falls through to the
                        // save branch.
                        if (areaDetail.getItemID() != null && areaDetail.getItemID().equals(targetId1)) {
                            status=true;
                            break;
                        }
                    }
                    if(status) {
                        CommonFunctions.callService_DeletePin(pinID);
                        viewHolder.Pin_btn.setImageResource(R.drawable.pin_icon);
                    } else {

                        String pinitemId=areaDetail.getItemID();
                        String folderId= areaDetail.getParentID();
                        try
                        {
                            // The parsed values are thrown away. A parse failure only prints, and
                            // the save call below still runs with the original strings.
                            Integer.parseInt(pinitemId);
                            Integer.parseInt(folderId);
                        }
                        catch (NumberFormatException nfe)
                        {
                            System.out.println("not a number");
                        }
                        CommonFunctions.callService_SavePin(pinitemId,folderId,"K",areaDetail.getItemName());
                        viewHolder.Pin_btn.setImageResource(R.drawable.unpin_icon);

                    }
                }
            });



            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The record is fetched by position at click time, so after RefreshList the
                    // same position may point at a different record than the one bound.
                    final AreaDetail areaDetail = areaDetailArrayList.get(position);
                    // The order of the branches matters. Folder comes first, then the image flag
                    // or a PNG/JPG extension (compared case-insensitively), then video detection
                    // by URL, then RTF, ZIP and everything else.
                    if (areaDetail.getType()) {
                        // The folder ID goes into the shared ConstantVars.sectionId before launch,
                        // and the breadcrumb restarts with only this folder's name and ID.
                        ConstantVars.sectionId= areaDetail.getItemID();
                        breadCrumb=new ArrayList<>();
                        sessionIDList=new ArrayList<>();
                        Intent in = new Intent(context, ActivityFilesDetail.class);
                        breadCrumb.add(areaDetail.getItemName());
                        sessionIDList.add(ConstantVars.sectionId);
                        in.putExtra("bread_crumb", breadCrumb);
                        in.putExtra("session_id", sessionIDList);
                        ((Activity) context).startActivityForResult(in,REQUEST_CODE_BREAD_CRUMB);


                    } else if (areaDetail.getImage()||areaDetail.getFileExtension().equalsIgnoreCase("PNG")||areaDetail.getFileExtension().equalsIgnoreCase("JPG")) {
                        Uri fileUri=Uri.parse(areaDetail.getFileUrl());
                        CommonFunctions.imageViewer(context,fileUri);
                    }
                    else if(CommonFunctions.getFileTypeFromURL(areaDetail.getFileUrl())){
                        Intent showVideo = new Intent(context, FullScreenVideo.class);
                        showVideo.putExtra("url", areaDetail.getFileUrl());
                        context.startActivity(showVideo);
                    }
                    else if (areaDetail.getFileExtension().equals(rtf_file)) {
                        Intent intent = new Intent(context, WebViewActivity.class);

                        // In either case the description goes in as "url", along with the HTML
                        // string, type, name and isRtfFile=true. ConstantVars.itemId also gets the
                        // item ID.
                        if (areaDetail.getItemDescription().equals("")) {
                            intent.putExtra("url", areaDetail.getItemDescription().toString());
                            intent.putExtra("htmlString", areaDetail.getHTMLstring().toString());
                        } else {
                            intent.putExtra("url", areaDetail.getItemDescription().toString());
                            intent.putExtra("htmlString", areaDetail.getHTMLstring().toString());
                        }

                        intent.putExtra("type", areaDetail.getFileExtension().toString());
                        intent.putExtra("nameFile", areaDetail.getItemName().toString());
                        intent.putExtra("isRtfFile", true);
                        ConstantVars.itemId = areaDetail.getItemID();
                        ((Activity) context).startActivityForResult(intent,REQUEST_CODE_RTF_FILE_REFRESH);
                    } else if (areaDetail.getFileExtension().equals(zip_file)) {
                        // ZIP files are not opened
                    } else {

                        // Other files open in WebViewActivity with their URL and extension, using
                        // request code 911.
                        Intent intent = new Intent(context, WebViewActivity.class);

                        intent.putExtra("url", areaDetail.getFileUrl().toString());
                        intent.putExtra("type", areaDetail.getFileExtension().toString());
                        ((Activity) context).startActivityForResult(intent,REQUEST_CODE_BREAD_CRUMB);

                    }
                }
            });


            /*********************Menu Click**********************/

            viewHolder.menuClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new popup is built on each click and dropped below the file-type label,
                    // shifted 200 px left and 18 px down.
                    PopupWindow window=popupDisplay(areaDetail.getFileUrl().toString(),areaDetail.getFileExtension());
                    window.showAsDropDown(viewHolder.fileType,-200,18);
                }

            });
            /*****************Menu Click******************/

        }

        catch (Exception ex) {
            // Any binding failure is logged, and the partly bound row is still returned.
            Log.e("AreaDetailAdapter", "getView failed", ex);
        }

        return view;
    }

    /*****Pop Up Show Section*****/

    public  PopupWindow popupDisplay(final String url, final String extension) {


        // The popup is focusable, has a null background and a fixed width of 400 px. It holds a
        // one-entry list (Download) through CustomPopUpAdapter. It is returned without being
        // shown, and the caller shows it.
        final PopupWindow popupWindow = new PopupWindow(context);

        // inflate your layout or dynamically add view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_custom_menu, null);
        ListView popuplistView=(ListView)view.findViewById(R.id.popupListView);
        int[] icon={R.drawable.ic_download};
        String[] name={"Download"};
        CustomPopUpAdapter adapter10=new CustomPopUpAdapter(context,icon,name);
        popuplistView.setAdapter(adapter10);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        // some other visual settings
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(400);

    popuplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            if(position==0){
                //Download section implementation
                String a=url;
                // The file name is the text after the last '/' with the last '.' suffix removed,
                // plus the given extension. Example: a URL ending in /docs/report.v2.pdf with
                // extension "PDF" gives report.v2.PDF in Downloads. With no '/', lastIndexOf gives
                // -1 and the whole string is used.
                int name1 = a.lastIndexOf('/');
                a = a.substring(name1 + 1, url.length());
                int extension1=a.lastIndexOf('.');
                if (extension1 >= 0) {
                    a=a.substring(0,extension1);
                }
                DownloadManager downloadmanager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setDescription("Downloading a file");
                // Wi-Fi and mobile networks are allowed but roaming is not. The second
                // setDescription replaces the first.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)

                        .setTitle("Raldaria File Downloading...")
                        .setDescription("File and Image Download")

                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, a+"."+extension);
                downloadmanager.enqueue(request);
            }

            // The popup closes on any item click, not only on Download.
            popupWindow.dismiss();
        }
    });
        return popupWindow;
    }



    /*
        Show the image on popup
     */
    public void showImagePopUp(String url,String target) {
        // Only the URL is passed to ImageDisplayActivity.
        Intent intent= new Intent(context, ImageDisplayActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
    
    public void setBreadCrumb(ArrayList<String> breadCrumb, ArrayList<String> sessionIDList)
    {
        // Both lists are stored by reference; a later folder tap replaces them with new lists.
        this.breadCrumb=breadCrumb;
        this.sessionIDList=sessionIDList;
    }
    
    /**
     * Holds the row's view references. getView fills it and stores it as the row's tag.
     */
    public static class ViewHolder {
        public ImageView rootImageView;
        public TextView name_txtview;
        public TextView description_txtview;
        public TextView days_txtview;
        public TextView create_date_txtview;
        public TextView fileType;
        public ImageView image_view;
        public ImageView Pin_btn;
        public ImageView GoTo_Downlaod;
        public ImageView menuClick;
        public ImageView folderIcon;
        

        public ViewHolder() {
        }
    }
}
