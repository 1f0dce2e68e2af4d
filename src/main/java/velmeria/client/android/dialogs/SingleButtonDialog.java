/*
 * Dialog fragment that delegates onCreateDialog to a native method bound to a managed type in the
 * Mono runtime. Registration happens at class load and activation happens in the constructor.
 * Objects passed to monodroidAddReference are held in refList until monodroidClearReferences
 * clears them.
 */
package velmeria.client.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SingleButtonDialog extends DialogFragment implements IGCUserPeer {

	static final String __md_methods;
	ArrayList refList;

	// Registers this Java peer with the Mono runtime; the bodies live in the managed assembly.
	static {
		// The entry names n_onCreateDialog, its JNI signature taking a Bundle and returning a
		// Dialog, and its handler.
		__md_methods = "n_onCreateDialog:(Landroid/os/Bundle;)Landroid/app/Dialog;:GetOnCreateDialog_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register("Velmeria.Client.Android.Dialogs.SingleButtonDialog, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				SingleButtonDialog.class, __md_methods);
	}

	public SingleButtonDialog() throws Throwable {
		// The body runs only for an exact SingleButtonDialog, so a subclass activates its own
		// managed type.
		if (getClass() == SingleButtonDialog.class) {
			TypeManager.Activate("Velmeria.Client.Android.Dialogs.SingleButtonDialog, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return n_onCreateDialog(savedInstanceState);
	}

	@Override
	public void monodroidAddReference(Object obj) {
		// The list is created on first use and is kept, empty, after clearing.
		if (refList == null) {
			refList = new ArrayList<>();
		}
		refList.add(obj);
	}

	@Override
	public void monodroidClearReferences() {
		if (refList != null) {
			refList.clear();
		}
	}

	private native Dialog n_onCreateDialog(Bundle p0);
}
