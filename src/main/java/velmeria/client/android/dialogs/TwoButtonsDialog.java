/*
 * Abstract dialog fragment that several dialogs here extend; its onCreateDialog hands the Bundle
 * to a native method bound to a managed type in the Mono runtime. Its static registration runs
 * when the class loads, which is always before any subclass's own registration. The subclasses
 * shown each override both reference methods and keep their own list.
 */
package velmeria.client.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public abstract class TwoButtonsDialog extends DialogFragment implements IGCUserPeer {

	static final String __md_methods;
	ArrayList refList;

	// Registers this Java peer with the Mono runtime; the bodies live in the managed assembly.
	static {
		// One entry: the native name, a JNI signature with a Bundle in and a Dialog out, and the
		// handler name.
		__md_methods = "n_onCreateDialog:(Landroid/os/Bundle;)Landroid/app/Dialog;:GetOnCreateDialog_Landroid_os_Bundle_Handler\n";
		mono.android.Runtime.register("Velmeria.Client.Android.Dialogs.TwoButtonsDialog, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				TwoButtonsDialog.class, __md_methods);
	}

	public TwoButtonsDialog() throws Throwable {
		// For a subclass the check fails, so activation is left to that subclass's constructor and
		// its own managed type.
		if (getClass() == TwoButtonsDialog.class) {
			TypeManager.Activate("Velmeria.Client.Android.Dialogs.TwoButtonsDialog, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return n_onCreateDialog(savedInstanceState);
	}

	@Override
	public void monodroidAddReference(Object obj) {
		// The list is allocated lazily on the first added reference.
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
