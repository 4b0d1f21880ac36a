/*
 * Lists notification settings with one row per section of a settings model, and each row holds one
 * sub-row per audience with chat, email, inbox and push switches. getView builds each row from
 * scratch, picks its title from the section's action code, and wires every switch to the matching
 * flag in the model the adapter holds. A switch change wraps the whole model with the business id
 * and posts it through the app's Volley queue. The response is only logged, and errors are logged
 * and shown in a toast. The screen and every save read the same model object, so a toggle is seen
 * by later redraws and saves.
 */
package com.norlanix.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.ServiceResponseModels.AudienceModelResponse;
import com.norlanix.ServiceResponseModels.SaveNotificationSettingModelResponse;
import com.norlanix.ServiceResponseModels.SectionSettingsModelResponse;
import com.norlanix.serviceRequestModels.SaveNotificationSettingModelRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.json.JSONObject;

public class SettingTaskAdapter extends BaseAdapter
{
	/**
	 * The model that is both shown and sent: getCount and getView read its section list, and the
	 * switch listeners change its audience entries in place.
	 */
	public SaveNotificationSettingModelResponse saveNotificationSettingModelResponse;
	Context context ;
	String appToken;
	ProgressDialog mDialog;
	SharedPreferences preferences;
	/**
	 * Static, so every adapter instance shares it; each save overwrites it with the map built from
	 * the latest request.
	 */
	public static Map<String, String> params;
	
	
	
	public SettingTaskAdapter(Context context,  SaveNotificationSettingModelResponse saveNotificationSettingModelResponse) 
	{
		this.context = context;
		this.saveNotificationSettingModelResponse  = saveNotificationSettingModelResponse ;
		
	}

	/**
	 * Redraws the rows after the caller has changed the model, since getView rereads the model on
	 * every bind.
	 */
	public void RefreshList()
	{
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() 
	{
		// One list row per section; a null model or section list throws here.
		return saveNotificationSettingModelResponse.getSectionSettingsModelResponses().size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	
	@Override
	public long getItemId(int position) 
	{
		// The id is just the position, because getItem yields no object.
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated on every call and convertView is never used, so the frame starts
		// empty and audience sub-rows from an earlier bind never pile up; the holder is filled but
		// not stored as a tag.
		final SectionSettingsModelResponse section = saveNotificationSettingModelResponse.getSectionSettingsModelResponses().get(position) ; 
		
		LayoutInflater infalInflater = (LayoutInflater) this.context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View row = infalInflater.inflate(R.layout.setting_task, null);
		
		ViewHolder holder = new ViewHolder();
		holder.title = (TextView)row.findViewById(R.id.title);
	    holder.taskCustomView = (LinearLayout)row.findViewById(R.id.customViewFrame) ;
		
		// Known action codes get fixed titles, and any other code falls through to the section's
		// own name, e.g. a code of 999 shows getSection().
		if(section.getAction() == 400)
		{
			holder.title.setText("New Task Created") ; 
		}
		else if(section.getAction() == 104)
		{
			holder.title.setText("New File Uploaded") ; 
		}
		else if(section.getAction() == 105)
		{
			holder.title.setText("New Version of File") ; 
		}
		else if(section.getAction() == 107)
		{
			holder.title.setText("New Document") ; 
		}
		else if(section.getAction() == 108)
		{
			holder.title.setText("Document Version Change") ; 
		}
		else if(section.getAction() == 200)
		{
			holder.title.setText("New Feed Created") ; 
		}
		else if(section.getAction() == 201)
		{
			holder.title.setText("Comment on Feed") ; 
		}
		else if(section.getAction() == 200)
		{
			holder.title.setText("New Feed Created") ; 
		}
		else if(section.getAction() == 403)
		{
			holder.title.setText("Comment on Task") ; 
		}
		else if(section.getAction() == 404)
		{
			holder.title.setText("Task Assigned") ; 
		}
		else if(section.getAction() == 406)
		{
			holder.title.setText("Task Due Date Changed") ; 
		}
		else if(section.getAction() == 407)
		{
			holder.title.setText("Task Status Changed") ; 
		}
		else if(section.getAction() == 411)
		{
			holder.title.setText("Task Severity Changed") ; 
		}
		else if(section.getAction() == 419)
		{
			holder.title.setText("Task Asset Attachment") ; 
		}
		else if(section.getAction() == 431)
		{
			holder.title.setText("New Job Request Created") ; 
		}
		else
		{
			holder.title.setText(section.getSection()) ;
		}
	
		
		// One sub-row per audience entry; a section with no audiences leaves the frame empty.
		for (int i = 0; i < section.getAudience().size(); i++)
		{
			View singlerow = infalInflater.inflate(R.layout.task_custom_view, null);
			TextView tvDescription = (TextView)singlerow.findViewById(R.id.description);
			Switch chat            = (Switch)singlerow.findViewById(R.id.chat);
			Switch email           = (Switch)singlerow.findViewById(R.id.email);
			Switch inbox           = (Switch)singlerow.findViewById(R.id.inbox);
			Switch mobile          = (Switch)singlerow.findViewById(R.id.mobile);
			
			tvDescription.setText(section.getAudience().get(i).getAudience_name());
			// The saved state is applied before any listener is attached, so loading a row does
			// not trigger a save.
			chat.setChecked(section.getAudience().get(i).getChat());
			email.setChecked(section.getAudience().get(i).getEmail());
			inbox.setChecked(section.getAudience().get(i).getInbox());
			mobile.setChecked(section.getAudience().get(i).getPush());
			
			// Final copies of the loop index and position let each listener reach its own entry,
			// e.g. the email switch on the third audience of section 1 changes
			// sections.get(1).getAudience().get(2).
			final int rowPos = i ;
			final int headrow = position ;
			
			// Each toggle updates the model and saves the whole setting set
			chat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
			{
			      @Override
			      public void onCheckedChanged(CompoundButton arg0, boolean checked) 
			      {
			    	  saveNotificationSettingModelResponse.getSectionSettingsModelResponses().get(headrow).getAudience().get(rowPos).setChat(checked);
			    	  callServiceSaveTaskNotification();
			      
			      }
			});
			
			email.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
			{
			      @Override
			      public void onCheckedChanged(CompoundButton arg0, boolean checked) 
			      {
			    	  saveNotificationSettingModelResponse.getSectionSettingsModelResponses().get(headrow).getAudience().get(rowPos).setEmail(checked);
			    	  callServiceSaveTaskNotification();
			      }
			});
			
			inbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
			{
			      @Override
			      public void onCheckedChanged(CompoundButton arg0, boolean checked) 
			      { 
			    	  saveNotificationSettingModelResponse.getSectionSettingsModelResponses().get(headrow).getAudience().get(rowPos).setInbox(checked);
			    	  callServiceSaveTaskNotification();
			      
			      }
			});
			
			mobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
			{
			      @Override
			      public void onCheckedChanged(CompoundButton arg0, boolean checked) 
			      {
			    	  saveNotificationSettingModelResponse.getSectionSettingsModelResponses().get(headrow).getAudience().get(rowPos).setPush(checked);
			    	  callServiceSaveTaskNotification();
			      }
			});
			
			
			// The sub-row is added to the section's frame, so the frame stacks audiences in list
			// order.
			holder.taskCustomView.addView(singlerow) ; 
		}
		
		return row;
	}
		
	/**
	 * Sends the entire settings model, not just the changed flag, so the server receives every
	 * section's current state. The model is already changed before the request, and a failure is
	 * logged and reported to the user.
	 */
	private void callServiceSaveTaskNotification()
	{
		SaveNotificationSettingModelRequest saveNotificationSettingModelRequest = new SaveNotificationSettingModelRequest();
		saveNotificationSettingModelRequest.setBusinessId(CommonFunctions.GetBusinessId());
		saveNotificationSettingModelRequest.setSaveNotificationSettingModelResponse(saveNotificationSettingModelResponse);
		
		Gson gson   = new Gson() ; 
		// Gson serializes the request, and Jackson reads the text back into a map so it can feed
		// the JSONObject constructor; nested objects come back as maps and lists.
		String json = gson.toJson(saveNotificationSettingModelRequest);
		
		ObjectMapper mapper = new ObjectMapper();
		try 
		{
			params = mapper.readValue(json, TypeFactory.mapType(HashMap.class, String.class, Object.class));
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// The map becomes the JSON body of a POST to the settings endpoint.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,CommunicationConstants.KWebServiceSaveNotificationSetting, new JSONObject(params), new Response.Listener<JSONObject>() 
		{
			@Override
			public void onResponse(JSONObject response) 
			{
				Log.i("responceTaskDetail", ""+response);
			}

		},
		new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error) 
			{
				Log.w("Updating Tasks", "Failed" + error.toString());
				Toast.makeText(context, "Notification setting could not be saved", Toast.LENGTH_LONG).show();
			}
		}) 
		{
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError 
			{
				HashMap<String, String> headers = new HashMap<String, String>();
				// getHeaders runs when Volley sends the request, so the token is read at send time
				// rather than when the request is built.
				headers.put("Authorization", "Bearer " + CommonFunctions.GetAppToken());
				return headers;
			}
		}; 
		
		
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
		SMEAppController.getInstance().getcRequestQueue().add(jsonRequest) ;
	}
	/**
	 * Holds the title view and the frame that the audience sub-rows are added to.
	 */
	public static class ViewHolder
	{
		public TextView title;
		public LinearLayout taskCustomView ;
	}
}
