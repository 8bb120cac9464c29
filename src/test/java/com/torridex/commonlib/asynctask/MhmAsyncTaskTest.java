/*
 * Checks MhmAsyncTask under Robolectric. It checks that doInBackground runs off the main looper
 * and onPostExecute runs on it afterwards. It checks that cancel blocks until a running background
 * step ends and then drops onPostExecute. It also checks that one task executed thousands of times
 * in a row from a looper thread finishes within a minute.
 */
package com.torridex.commonlib.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MhmAsyncTaskTest {

	/** Records its steps; doInBackground waits for release when asked to. */
	static class RecordingTask extends MhmAsyncTask {
		/**
		 * Written from the background thread and the main thread, so each add locks the list.
		 */
		final List<String> steps = new ArrayList<>();
		final CountDownLatch release = new CountDownLatch(1);
		final boolean waitForRelease;
		volatile boolean backgroundDone;

		RecordingTask(boolean waitForRelease) {
			this.waitForRelease = waitForRelease;
		}

		@Override
		protected void doInBackground() {
			try {
				if (waitForRelease) {
					// The bounded wait stops the test from hanging for good if release is never
					// counted down.
					release.await(10, TimeUnit.SECONDS);
				}
			} catch (InterruptedException e) {
			}
			synchronized (steps) {
				steps.add(Looper.myLooper() == Looper.getMainLooper() ? "background on UI" : "background");
			}
			// Volatile so the test thread sees the write once cancel has returned.
			backgroundDone = true;
		}

		@Override
		protected void onPostExecute() {
			synchronized (steps) {
				steps.add(Looper.myLooper() == Looper.getMainLooper() ? "post on UI" : "post elsewhere");
			}
		}
	}

	@Test
	public void onPostExecuteRunsOnTheUiThreadAfterDoInBackground() throws Exception {
		RecordingTask task = new RecordingTask(false);
		task.execute();
		long end = System.currentTimeMillis() + 10000;
		// Polls because the background step ends on another thread; each idle runs whatever the
		// task has posted to the main looper.
		while (task.steps.size() < 2 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals(List.of("background", "post on UI"), task.steps);
	}

	@Test
	public void cancelWaitsForTheRunningTaskAndDropsItsResult() throws Exception {
		RecordingTask task = new RecordingTask(true);
		task.execute();
		// Releases the blocked background step after a delay, so cancel is called while it is
		// still running.
		new Thread(() -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
			}
			task.release.countDown();
		}).start();
		task.cancel();
		assertTrue(task.backgroundDone);
		// Gives a wrongly posted onPostExecute time to reach the main looper before it is idled.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("background"), task.steps);
	}

	@Test
	public void quickTasksExecutedAgainAndAgainDoNotHang() throws Exception {
		Thread caller = new Thread(() -> {
			// The caller thread gets a looper of its own, separate from the main one.
			Looper.prepare();
			RecordingTask task = new RecordingTask(false);
			for (int i = 0; i < 5000; i++) {
				task.execute();
			}
		});
		// A daemon thread cannot keep the JVM alive if it hangs; join waits at most a minute.
		caller.setDaemon(true);
		caller.start();
		caller.join(60000);
		assertFalse("execute() hung in cancel()", caller.isAlive());
	}
}
