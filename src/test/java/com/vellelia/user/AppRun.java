/*
 * Base for the Robolectric screen tests: one stub server process per test class, started before
 * the class and destroyed after it, whose address goes into the server.url system property. Each
 * test instance sends AsyncTask work to its own paused executor, so background downloads run only
 * when settle drains that executor and then idles the main looper. Subclasses launch a screen,
 * settle, tap or click, and follow the started intent with next; the static helpers read texts,
 * alert messages and loaded images.
 */
package com.vellelia.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app's screens under Robolectric against stubs/server.py, started on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

	static Process server;
	PausedExecutorService executor = new PausedExecutorService();

	@BeforeClass
	public static void startServer() throws Exception {
		// The script is passed "0"; readLine blocks until the process writes its first line, which
		// is taken as the port, and a process that ends first leaves null, so the URL ends in
		// "null".
		server = new ProcessBuilder("python3", "stubs/server.py", "0").start();
		String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		System.setProperty("server.url", "http://127.0.0.1:" + port);
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void runTasksHere() {
		// From here on, AsyncTask work waits in executor until settle, or another runAll call,
		// runs it.
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Runs the background tasks and what they post, until nothing is left. */
	void settle() {
		// Five rounds let a task's result post more work and still have it run, such as a spinner
		// change that starts another download.
		for (int round = 0; round < 5; round++) {
			executor.runAll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	<T extends Activity> T launch(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Opens the screen that from started last, with its intent. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T next(Activity from, Class<T> expected) {
		// Takes the intent off the shadow's queue, so a second call sees the next one; with
		// nothing started it is null and getComponent throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
		return launch(expected, intent);
	}

	static void tap(AdapterView<?> list, int position) {
		// A fresh row from the adapter, not the one on screen; the position is passed as the item
		// id too.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String alertMessage() {
		return text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), android.R.id.message);
	}

	static Intent intent(Class<?> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Extras come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	/** Waits until ImageLoader has set a picture on the view. */
	static boolean loaded(ImageView view) throws InterruptedException {
		// Polls in real time, at most 100 waits of 50 ms, about five seconds, idling the main
		// looper each time so a posted picture gets set; returns false if none arrived.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view.getDrawable() != null;
	}
}
