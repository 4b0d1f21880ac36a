/*
 * Shared static media player and the received-message sound's file name.
 */
package com.norlanix.Sounds;

import android.media.MediaPlayer;

public class ConstantSounds 
{
	public static MediaPlayer mp;
	public static String chatRecievedMessageSound="chat_message_recieved_tune.mp3";
}
