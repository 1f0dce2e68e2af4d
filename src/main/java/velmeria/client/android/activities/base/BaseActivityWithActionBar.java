package velmeria.client.android.activities.base;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/**
 * Abstract base peer of the app's screens; a support-library FragmentActivity, so the support
 * dialog fragments can be shown on them.
 */
public abstract class BaseActivityWithActionBar extends FragmentActivity implements IGCUserPeer {

	static final String __md_methods;
	/**
	 * Stays null until the first monodroidAddReference, so a peer that is never given a reference
	 * holds no list. Entries keep their add order, duplicates included.
	 */
	ArrayList refList;

	// Registers this Java peer with the Mono runtime; it binds no callback of its own.
	static {
		__md_methods = "";
		mono.android.Runtime.register("Velmeria.Client.Android.Activities.Base.BaseActivityWithActionBar, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				BaseActivityWithActionBar.class, __md_methods);
	}

	public BaseActivityWithActionBar() throws Throwable {
		// Never true for an instance of a subclass, so only the subclass constructor activates the
		// managed object.
		if (getClass() == BaseActivityWithActionBar.class) {
			TypeManager.Activate("Velmeria.Client.Android.Activities.Base.BaseActivityWithActionBar, Velmeria.Client.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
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
		// Clearing before any add leaves refList null rather than creating an empty list. After an
		// add, the same list is kept and only emptied.
		if (refList != null) {
			refList.clear();
		}
	}
}
