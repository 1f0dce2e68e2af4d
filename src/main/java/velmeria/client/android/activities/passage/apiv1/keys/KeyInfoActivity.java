/*
 * Android activity whose onCreate and onActivityResult pass their arguments unchanged to native
 * methods bound to a managed type in the Mono runtime. Registration happens once at class load and
 * activation happens on construction. Objects given through monodroidAddReference stay reachable
 * in refList until monodroidClearReferences empties it.
 */
package velmeria.client.android.activities.passage.apiv1.keys;

import android.content.Intent;
import android.os.Bundle;

import velmeria.client.android.activities.base.BaseActivityWithActionBar;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class KeyInfoActivity extends
		BaseActivityWithActionBar implements IGCUserPeer {

	static final String __md_methods;
	ArrayList refList;

	// Registers this Java peer with the Mono runtime; the bodies live in the managed assembly.
	static {
		// Lists exactly the two native methods declared below, each with its JNI signature and
		// handler name; (Landroid/os/Bundle;)V means a Bundle in, void out.
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n";
		mono.android.Runtime.register("Velmeria.Client.Android.Activities.Passage.ApiV1.Keys.KeyInfoActivity, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				KeyInfoActivity.class, __md_methods);
	}

	public KeyInfoActivity() throws Throwable {
		// Only an exact KeyInfoActivity activates here, so a subclass can activate its own managed
		// type.
		if (getClass() == KeyInfoActivity.class) {
			TypeManager.Activate("Velmeria.Client.Android.Activities.Passage.ApiV1.Keys.KeyInfoActivity, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		n_onCreate(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		n_onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void monodroidAddReference(Object obj) {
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

	private native void n_onActivityResult(int p0, int p1, Intent p2);

	private native void n_onCreate(Bundle p0);
}
