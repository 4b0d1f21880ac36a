/*
 * Builds the shared player in ConstantSounds and loads the received-message sound from the app
 * assets, preparing it synchronously before returning. An IOException is printed and not rethrown,
 * leaving the player unprepared.
 */
package com.norlanix.Sounds;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.raldaria.raldaria.SMEAppController;

import java.io.IOException;

public class SoundsFunctions 
{

public static void SetUpSounds()
{
	 ConstantSounds.mp=new MediaPlayer();
	
	AssetFileDescriptor afd;
	try {
		afd = SMEAppController.getInstance().getAssets().openFd("chat_message_recieved_tune.mp3");
		ConstantSounds.mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
		afd.close();
		ConstantSounds.mp.prepare();
	} 
	
	catch (IOException e1) {
		e1.printStackTrace();
	}
	
	
}

public static void PlayMessageRecievedSound()
{
}


}
