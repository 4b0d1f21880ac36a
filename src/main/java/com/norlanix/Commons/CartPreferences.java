/*
 * Persists five on/off flags in the app's default shared preferences, with one getter and one
 * setter per flag, each pair sharing a key read from a string resource through the application
 * singleton. A getter returns false until its setter has stored a value. Every setter commits
 * immediately, so a getter called afterwards sees the new value.
 */
package com.norlanix.Commons;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raldaria.raldaria.R;
import com.raldaria.raldaria.SMEAppController;

public class CartPreferences
{
	/**
	 * The key is resolved from the string resource on every call, and the stored boolean is boxed,
	 * so the result is never null.
	 */
	public static Boolean GetChatPopUp()
	{
		SharedPreferences uiPreferences = PreferenceManager
				.getDefaultSharedPreferences(SMEAppController.getInstance());

		return uiPreferences.getBoolean(SMEAppController.getInstance()
		.getString(R.string.chatPopup), false);
	}

	/**
	 * putBoolean unboxes indicator, so a null argument throws NullPointerException before anything
	 * is written.
	 */
	public static void SetChatPopUp(Boolean indicator)
	{
        SharedPreferences uiPreferences = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
		SharedPreferences.Editor editor = uiPreferences.edit();
		editor.putBoolean(SMEAppController.getInstance().getString(R.string.chatPopup), indicator);

		// commit writes to storage on the calling thread before returning, and its success result
		// is not checked here.
		editor.commit();
	}

	/**
	 * Follows the same pattern as GetChatPopUp with its own key, so each flag is stored and read
	 * independently.
	 */
	public static Boolean GetProjectPopUp(){
		SharedPreferences uiPreferences = PreferenceManager
				.getDefaultSharedPreferences(SMEAppController.getInstance());

		return uiPreferences.getBoolean(SMEAppController.getInstance()
				.getString(R.string.ProjectPopUp), false);
	}

	/**
	 * Stores under the same resource key that GetProjectPopUp reads; changing only one of the two
	 * keys would make the getter read a key never written and return false.
	 */
	public static void SetProjectPopUp(Boolean indicator)
	{
		SharedPreferences uiPreferences = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
		SharedPreferences.Editor editor = uiPreferences.edit();
		editor.putBoolean(SMEAppController.getInstance().getString(R.string.ProjectPopUp), indicator);

		editor.commit();
	}

	public static Boolean GetHomePopUp(){
		SharedPreferences uiPreferences = PreferenceManager
				.getDefaultSharedPreferences(SMEAppController.getInstance());

		return uiPreferences.getBoolean(SMEAppController.getInstance()
				.getString(R.string.HomePopUp), false);
	}

	public static void SetHomePopUp(Boolean indicator)
	{
		SharedPreferences uiPreferences = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
		SharedPreferences.Editor editor = uiPreferences.edit();
		editor.putBoolean(SMEAppController.getInstance().getString(R.string.HomePopUp), indicator);

		editor.commit();
	}

	public static Boolean GetFilesPopUp(){
		SharedPreferences uiPreferences = PreferenceManager
				.getDefaultSharedPreferences(SMEAppController.getInstance());

		return uiPreferences.getBoolean(SMEAppController.getInstance()
				.getString(R.string.FilesPopUp), false);
	}

	public static void SetFilesPopUp(Boolean indicator)
	{
		SharedPreferences uiPreferences = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
		SharedPreferences.Editor editor = uiPreferences.edit();
		editor.putBoolean(SMEAppController.getInstance().getString(R.string.FilesPopUp), indicator);

		editor.commit();
	}

	public static Boolean GetTeamPopUp(){
		SharedPreferences uiPreferences = PreferenceManager
				.getDefaultSharedPreferences(SMEAppController.getInstance());

		return uiPreferences.getBoolean(SMEAppController.getInstance()
				.getString(R.string.TeamPopUp), false);
	}

	public static void SetTeamPopUp(Boolean indicator)
	{
		SharedPreferences uiPreferences = PreferenceManager.getDefaultSharedPreferences(SMEAppController.getInstance());
		SharedPreferences.Editor editor = uiPreferences.edit();
		editor.putBoolean(SMEAppController.getInstance().getString(R.string.TeamPopUp), indicator);

		editor.commit();
	}
}
