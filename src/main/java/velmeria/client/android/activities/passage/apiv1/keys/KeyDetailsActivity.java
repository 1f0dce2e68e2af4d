/*
 * Android activity that forwards its creation, activity results and a schedule click to native
 * methods bound to a managed type in the Mono runtime. Loading the class registers the method
 * table, and constructing it activates the managed object. The reference list keeps objects handed
 * to it reachable until it is cleared.
 */
package velmeria.client.android.activities.passage.apiv1.keys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import velmeria.client.android.activities.base.BaseActivityWithActionBar;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class KeyDetailsActivity extends
		BaseActivityWithActionBar implements IGCUserPeer {

	static final String __md_methods;
	ArrayList refList;

	// Registers this Java peer with the Mono runtime; the bodies live in the managed assembly.
	static {
		// Each newline-ended entry gives a native method name, its JNI signature and a handler
		// name; (IILandroid/content/Intent;)V means two ints and an Intent in, void out.
		__md_methods = "n_OnScheduleClick:(Landroid/view/View;)V:__export__\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n";
		mono.android.Runtime.register("Velmeria.Client.Android.Activities.Passage.ApiV1.Keys.KeyDetailsActivity, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				KeyDetailsActivity.class, __md_methods);
	}

	public KeyDetailsActivity() throws Throwable {
		// The exact-class test means a subclass skips this body and leaves activation to its own
		// constructor, with its own managed type name.
		if (getClass() == KeyDetailsActivity.class) {
			TypeManager.Activate("Velmeria.Client.Android.Activities.Passage.ApiV1.Keys.KeyDetailsActivity, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	public void OnScheduleClick(View v) {
		n_OnScheduleClick(v);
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
		// The list is created lazily, so an instance never given a reference allocates none.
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

	private native void n_OnScheduleClick(View p0);

	private native void n_onActivityResult(int p0, int p1, Intent p2);

	private native void n_onCreate(Bundle p0);
}
