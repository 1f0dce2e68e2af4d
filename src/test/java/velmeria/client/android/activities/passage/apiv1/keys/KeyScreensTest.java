/*
 * Runs the key screens under Robolectric, each test building its own activity so nothing is shared
 * between tests. The tests cover the app's launcher entry, resuming each screen, routing activity
 * results into FragmentActivity, and keeping references until they are cleared.
 */
package velmeria.client.android.activities.passage.apiv1.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KeyScreensTest {

	@Test
	public void launcherOpensKeyInfoActivityResumed() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velmeria.doorman");
		// The launcher intent names the activity class declared for the package; the test expects
		// it to be KeyInfoActivity.
		Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, which is why isResumed()
		// can be asserted.
		Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();

		assertEquals(KeyInfoActivity.class, activity.getClass());
		assertTrue(activity.isResumed());
	}

	@Test
	public void keyDetailsOpensAndScheduleClickGoesThroughItsExport() {
		KeyDetailsActivity details = Robolectric.buildActivity(KeyDetailsActivity.class).setup().get();

		assertTrue(details.isResumed());
		// No assertion follows, so the test passes as long as this call returns without throwing.
		details.OnScheduleClick(new View(details));
	}

	@Test
	public void activityResultReachesFragmentActivityOnBothScreens() {
		// A request code that carries fragment index 1, with no fragment added: FragmentActivity warns.
		Robolectric.buildActivity(KeyInfoActivity.class).setup().get()
				.onActivityResult(0x10005, Activity.RESULT_OK, null);
		Robolectric.buildActivity(KeyDetailsActivity.class).setup().get()
				.onActivityResult(0x10006, Activity.RESULT_OK, null);

		// Only messages logged under the FragmentActivity tag are kept, in the order logged, so
		// exactly one warning per screen is expected, in call order.
		List<String> warnings = ShadowLog.getLogsForTag("FragmentActivity").stream()
				.map(log -> log.msg).collect(Collectors.toList());
		assertEquals(Arrays.asList("Activity result fragment index out of range: 0x10005",
				"Activity result fragment index out of range: 0x10006"), warnings);
	}

	@Test
	public void referencesStayUntilCleared() {
		// get() without setup() runs no lifecycle, so refList is still unset.
		KeyInfoActivity info = Robolectric.buildActivity(KeyInfoActivity.class).get();
		// Clearing before any reference was added leaves refList null rather than creating an
		// empty list.
		info.monodroidClearReferences();
		assertNull(info.refList);

		Object door = new Object();
		Object key = new Object();
		info.monodroidAddReference(door);
		info.monodroidAddReference(key);
		assertEquals(Arrays.asList(door, key), info.refList);

		// Clearing empties the existing list but keeps it, so refList is now empty and not null.
		info.monodroidClearReferences();
		assertTrue(info.refList.isEmpty());
	}
}
