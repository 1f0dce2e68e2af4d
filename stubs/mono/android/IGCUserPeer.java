/*
 * Stand-in for the Mono for Android runtime's IGCUserPeer (the runtime is not in this project):
 * a Java peer that keeps the objects its managed counterpart references.
 */
package mono.android;

public interface IGCUserPeer {

	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
