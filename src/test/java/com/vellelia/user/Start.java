package com.vellelia.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: with the stub server running, opens the launcher
 * activity the manifest names and prints the text that its screen shows. Not one of the tests;
 * README gives the command.
 */
public class Start extends AppRun {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.vellelia.user");
		View screen = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class),
				launcher).getWindow().getDecorView();
		print(screen);
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
