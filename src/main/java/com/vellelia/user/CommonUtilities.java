package com.vellelia.user;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
	
	// Register API URL
	static final String SERVER_URL = "http://push.vendor.example/gcm_files/register.php";
	
	// Google Project Number
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";   
	
	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "AndroidHive GCM";

	/**
	 * Action of the broadcast sent by displayMessage. Receivers must filter on this exact string.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.vellelia.user.DISPLAY_MESSAGE";

	/**
	 * Extra key that holds the message text.
	 */
	static final String EXTRA_MESSAGE = "message";



	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		// Sent with no permission, so any receiver registered for the action gets it.
		context.sendBroadcast(intent);
	}

}
