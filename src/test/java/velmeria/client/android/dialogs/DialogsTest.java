/*
 * Checks that each of the ten dialog fragments can be shown on a resumed KeyInfoActivity. All of
 * them share that one activity's support FragmentManager, and each stays added while the next one
 * is shown.
 */
package velmeria.client.android.dialogs;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velmeria.client.android.activities.passage.apiv1.keys.KeyInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	@Test
	public void eachDialogShowsOnAScreen() throws Throwable {
		FragmentManager fragments = Robolectric.buildActivity(KeyInfoActivity.class).setup().get()
				.getSupportFragmentManager();
		DialogFragment[] dialogs = { new ChangePasswordDialog(), new ChangePincodeDialog(),
				new ConfirmCallDialog(), new EnterPasswordDialog(), new ErrorMessageDialog(),
				new ForgotPincodeDialog(), new LogoutDialog(), new ProgressBarDialog(),
				new SingleButtonDialog(), new YesOrNoQuestionDialog() };
		for (DialogFragment dialog : dialogs) {
			// The simple class name serves as the fragment tag and as the assertion message, so a
			// failure names the dialog.
			dialog.show(fragments, dialog.getClass().getSimpleName());
			// show() only commits a transaction; running it now creates the dialog before
			// getDialog() is read.
			fragments.executePendingTransactions();

			assertTrue(dialog.getClass().getSimpleName(), dialog.getDialog().isShowing());
		}
	}
}
