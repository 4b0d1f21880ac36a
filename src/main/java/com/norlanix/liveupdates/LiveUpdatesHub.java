/*
 * Keeps a SignalR connection to the "liveUpdates" hub held by SMEAppController, and turns server
 * events into database writes, timer-id updates and local broadcasts. makeSignalRConnection
 * disconnects any old connection, then runs connectSignalR on a pool thread through
 * SignalRAsyncTaskClass. When that finishes, onPostExecute joins the groups and registers handlers
 * on hubproxyLive, which connectSignalR has just replaced. This makes the connect step a
 * precondition for every invoke and handler. A closed callback schedules the same task again after
 * five seconds, so each reconnect repeats the full sequence. State is shared through statics: the
 * singleton, SMEAppController, the ConstantVars id lists and the CommonFunctions timer id.
 */
package com.norlanix.liveupdates;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldaria.raldaria.SMEAppController;
import com.norlanix.ChatCommons.ChatParsingHelper;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.DataModels.Groups;
import com.norlanix.DataModels.Tasks.TaskTimerStart;
import com.norlanix.ServiceResponseModels.Tasks.TMProjectCustomStatusSeverity;
import com.norlanix.ServiceResponseModels.Tasks.TMSeverity;
import com.norlanix.ServiceResponseModels.Tasks.TMStatus;
import com.norlanix.ServiceResponseModels.TeamMemberModelResponse;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler2;

public class LiveUpdatesHub {

	public static LiveUpdatesHub instance;

	/**
	 * Lazily creates the single instance on first call, without synchronization.
	 */
	public static LiveUpdatesHub getInstance() {
		
		if (instance == null) {
			instance = new LiveUpdatesHub();
		}
		return instance;
	}

	public static final String EVENT_Add_Update_Custom_Status_To_Project = "AddUpdateCustomStatusToProject";
	public static final String EVENT_Single_Task_Detail_For_LiveUpdate = "SingleTaskDetailForLiveUpdate";
	public static final String EVENT_SYNC_CURRENT_RUNNING_RECEIVER = "_SyncCurrentRunningTime";
	public static final String TAG_MAKE_CONNECTION = "Make Connection";
	/**
	 * These two values are read once, at class initialization, while connectSignalR reads the user
	 * and business ids afresh for every request.
	 */
	public static final String TAG_USER_ID = CommonFunctions.getLocalUserId();
	public static final String TAG_DEVICE_TYPE = "3";
	public static final String TAG_BUSINESS_ID = CommonFunctions.GetBusinessId();
	public static final String TAG_CHAT_HUB = "liveUpdates";
	public Context context;
	/**
	 * Holds the most recently started connect task; each reconnect overwrites it.
	 */
	public AsyncTask<String, Void, Void> signalRAsyncTaskClass;

	public void makeSignalRConnection() {
		try {
			// Errors from disconnecting are ignored, so a first connect with no live connection
			// still proceeds.
			SMEAppController.getInstance().getHubConnectionLive().disconnect();
		} catch (Exception e) {}
		// Runs on the thread pool, so the blocking connect is not queued behind other serial
		// AsyncTasks.
		signalRAsyncTaskClass = new SignalRAsyncTaskClass().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,TAG_MAKE_CONNECTION);
	}

	public class SignalRAsyncTaskClass extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... value) {
			// Exceptions are swallowed, so onPostExecute runs either way and decides what to do
			// from the connection id.
			try {
				connectSignalR();
			} catch (Exception ex) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread once the connect attempt ends, whether or not it succeeded.
			// Only the group join depends on having a connection id. Any exception skips the
			// remaining handler registrations and is logged.
			try {
				
				if(SMEAppController.getInstance().getHubConnectionLive()
						.getConnectionId() != null)
					joinChatUsersAndGroup();
				SMEAppController.getInstance().getHubConnectionLive()
						.error(new ErrorCallback() {
							@Override
							public void onError(Throwable error) {
								error.getMessage();
							}
						});
				joinBusinessGroup();
				joinMe();
				receivedGroupChanged();
				receivedTeamChanged();
				receivedPortalChanged();
				receivedTimerStarted();
				receivedTimerEnded();
				receivedSyncCurrentRunningTime();
				receivedSingleTaskDetailForLiveUpdate();
				receivedAddUpdateCustomStatusToProject();
			} catch (Exception ex) {
				Log.e("ErrorChatHub", "Live updates setup failed", ex);
			}
		}
	}

	/**
	 * connect signalR
	 */
	public void connectSignalR() {
	
		try {

			// prepareRequest runs per request, attaching the current user id, device type "3" and
			// business id as headers.
			Credentials credentials = new Credentials() {
				@Override
				public void prepareRequest(Request request) {
					request.addHeader("id", CommonFunctions.getLocalUserId());
					request.addHeader("device", TAG_DEVICE_TYPE);
					request.addHeader("businessid", CommonFunctions.GetBusinessId());
				}
			};
			// Set credentials
			SMEAppController.getInstance().getHubConnectionLive()
					.setCredentials(credentials);
			// Create proxy
			SMEAppController.getInstance().hubproxyLive = SMEAppController.getInstance().getHubConnectionLive()
					.createHubProxy(TAG_CHAT_HUB);
			
			// Perform handshake
			SignalRFuture<Void> conn = SMEAppController.getInstance()
					.getHubConnectionLive().start();

			// Reconnect after a delay when the connection closes
			SMEAppController.getInstance().getHubConnectionLive()
			.closed(new Runnable() {
				
				@Override
				public void run() {
					// On close, waits 5000 ms on the main looper. It then runs the connect task
					// again, which reapplies the credentials, creates a fresh proxy, restarts,
					// joins the groups and registers the handlers. Errors are ignored.
					final int DELAY = 5000;
					Handler handler = new Handler(Looper.getMainLooper());
					
					handler.postDelayed(new Runnable() {
					    @Override
					    public void run() {
					    	try {
								signalRAsyncTaskClass = new SignalRAsyncTaskClass().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TAG_MAKE_CONNECTION);
					    	} catch (Exception e) {
							}
					    }
					}, DELAY);
				}
			});
				
			// Blocks this background thread until the handshake completes or fails. Failures are
			// only logged, and onPostExecute then skips joinGroup because there is no connection
			// id.
			try {
				conn.get();
				if (conn.isDone()) {
					Log.w("DoneSignalRChat","Get Connection");
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Log.i("ErrorChatHub", e.getMessage() + "");
			} catch (ExecutionException e) {
				e.printStackTrace();
				Log.i("ErrorChatHub1", e.getMessage() + "");
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Rebuilds the id lists from the local database before invoking joinGroup with the group ids
	 * and this connection's id.
	 */
	public static void joinChatUsersAndGroup() {
		getUserAndGroupAssociateIDList();
		SMEAppController.getInstance().hubproxyLive
				.invoke("joinGroup", ConstantVars.chatGroupIdList,
						SMEAppController.getInstance().getHubConnectionLive()
								.getConnectionId());
	
	}

	/**
	 * This method used to join business Group
	 */
	public static void joinBusinessGroup() {
		SMEAppController.getInstance().hubproxyLive.invoke(
				"joinBusinessGroup", CommonFunctions.GetBusinessId());
	}

	/**
	 * This method used to join me
	 */
	public static void joinMe() {
		
		SMEAppController.getInstance().hubproxyLive.invoke("joinMe",
				CommonFunctions.getLocalUserId(),CommonFunctions.GetBusinessId());
	}

	public static void taskTimerStarted(int taskId){
		SMEAppController.getInstance().hubproxyLive.invoke("taskTimerStarted", CommonFunctions.getLocalUserId(), CommonFunctions.GetBusinessId(), taskId);
	}

	public static void taskTimerEnded(int taskId){
		SMEAppController.getInstance().hubproxyLive.invoke("taskTimerEnded",
				CommonFunctions.getLocalUserId(),CommonFunctions.GetBusinessId(), taskId);
	}

	/**
	 * Clears and refills both shared lists from the database, so repeated calls do not pile up
	 * duplicates. An empty table leaves its list empty.
	 */
	public static void getUserAndGroupAssociateIDList() {
		ArrayList<Groups> compaignGroupInTeam = SMEAppController.getDBAdapter()
				.getGroups();
		ArrayList<TeamMemberModelResponse> teamMemberList = SMEAppController
				.getDBAdapter().getAllTeamMembersWithoutExternals();
		ConstantVars.chatGroupIdList.clear();
		for (int item = 0; item < compaignGroupInTeam.size(); item++) {
			ConstantVars.chatGroupIdList.add(compaignGroupInTeam.get(item)
					.getAssociateId());
		}
		ConstantVars.userAssociateIdList.clear();
		for (int item = 0; item < teamMemberList.size(); item++) {
			ConstantVars.userAssociateIdList.add(teamMemberList.get(item)
					.getAssociateId());
		}
	}

	/**
	 * TeamChanged, GroupChanged and ClientPortalChanged share the same response: they call the
	 * login service again and rerun the app controller's InitObjectAsync.
	 */
	public void receivedTeamChanged() {
		SMEAppController.getInstance().hubproxyLive.on("TeamChanged",
				new SubscriptionHandler() {
					@Override
					public void run() {
						
						CommonFunctions.CallLoginService(SMEAppController.getInstance());
						SMEAppController.getInstance().new InitObjectAsync().execute();
					}
				});
	}

	public void receivedGroupChanged() {
		SMEAppController.getInstance().hubproxyLive.on("GroupChanged",
				new SubscriptionHandler() {
					@Override
					public void run() {

						CommonFunctions.CallLoginService(SMEAppController.getInstance());
						SMEAppController.getInstance().new InitObjectAsync().execute();
					}
				});
	}

	public void receivedPortalChanged() {
		SMEAppController.getInstance().hubproxyLive.on("ClientPortalChanged",
				new SubscriptionHandler() {
					@Override
					public void run() {
				
						CommonFunctions.CallLoginService(SMEAppController.getInstance());
						SMEAppController.getInstance().new InitObjectAsync().execute();
					}
				});
	}

	public void receivedTimerStarted() {
		SMEAppController.getInstance().hubproxyLive.on("_TaskTimerStarted",
				new SubscriptionHandler1<Integer>() {
					@Override
					public void run(Integer result) {
						// The broadcast is sent only when the id differs from the stored one, so a
						// repeated start event does not trigger BCR_GET_TIMER again. A null result
						// fails on unboxing.
						if(CommonFunctions.getTimerId() != result.intValue()){
							CommonFunctions.setTimerId(result);
							LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_GET_TIMER"));
						}
					}
				}, Integer.class);
	}

	public void receivedTimerEnded() {
		SMEAppController.getInstance().hubproxyLive.on("_TaskTimerEnded",
				new SubscriptionHandler1<Integer>() {
					@Override
					public void run(Integer result) {

						// Unlike the start handler, this one always stores the id and broadcasts
						// BCR_END_TIMER.
						CommonFunctions.setTimerId(result);
						LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCR_END_TIMER"));
					}
				}, Integer.class);
	}

	public void receivedSyncCurrentRunningTime(){
		SMEAppController.getInstance().hubproxyLive.on(EVENT_SYNC_CURRENT_RUNNING_RECEIVER, new SubscriptionHandler1<Object>() {
			
			@Override
			public void run(final Object jsonObjectResult) {
				// The broadcast carries the parsed object even when parsing yields null. The
				// stored timer id changes only for a positive id.
				TaskTimerStart groupTimer = ChatParsingHelper.getTimerSyncObject(jsonObjectResult);
				Intent intent = new Intent("BCR_SYNC_TIMER");
				Bundle bundle = new Bundle();
				bundle.putSerializable("timerResponse",groupTimer );
				intent.putExtras(bundle);
				if(groupTimer!=null && groupTimer.getTimerId()>0){
					CommonFunctions.setTimerId(groupTimer.getTimerId());
				}
				LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(intent);
			}
		}, Object.class);
	}

	public void receivedSingleTaskDetailForLiveUpdate(){
		SMEAppController.getInstance().hubproxyLive.on(EVENT_Single_Task_Detail_For_LiveUpdate, new SubscriptionHandler1<Object>() {
			
			@Override
			public void run(final Object jsonObjectResult) {

			}
		}, Object.class);
	}
	/**
	 * Replaces one project's statuses and severities by truncating both tables for projId and then
	 * inserting the received rows. If an exception is thrown partway, the rows written so far stay
	 * and no broadcast is sent.
	 */
	public void receivedAddUpdateCustomStatusToProject(){
		SMEAppController.getInstance().hubproxyLive.on(EVENT_Add_Update_Custom_Status_To_Project,
				new SubscriptionHandler2<TMProjectCustomStatusSeverity, Integer>() {
					@Override
					public void run(TMProjectCustomStatusSeverity result, Integer projId) {
						try {
							SMEAppController.getDBAdapter().TruncateProjectStatusWithProjectId(projId);
							SMEAppController.getDBAdapter().TruncateProjectSeverityStatusWithProjectId(projId);
							for (TMStatus status: result.getStatus()) {
								SMEAppController.getDBAdapter().addProjectStatus(status, projId);
							}
							for (TMSeverity severity: result.getSeverity()) {
								SMEAppController.getDBAdapter().addProjectSeverity(severity, projId);
							}

							// The cached status and severity data are refreshed before the
							// broadcast, so receivers read the new values.
							CommonFunctions.setStatusAndSeverity();
							LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("BCRGETTASK_DETAILLIVE_RECIEVER"));

						} catch (Exception ignored) {

						}

					}
				}, TMProjectCustomStatusSeverity.class, Integer.class);
	}

}
