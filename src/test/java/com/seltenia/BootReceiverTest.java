/*
 * Checks that a boot-completed broadcast builds the ad client once; the Airpush stub logs one line
 * per construction.
 */
package com.seltenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootStartsTheAdClient() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, so the looper must run before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Player.log("Airpush").size());
	}
}
