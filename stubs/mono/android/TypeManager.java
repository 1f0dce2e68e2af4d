/*
 * Stand-in for the Mono for Android runtime's TypeManager (the runtime is not in this project).
 * With no managed assembly here there is no managed instance to create, so Activate does nothing.
 */
package mono.android;

public class TypeManager {

	public static void Activate(String typeName, String signature, Object instance, Object[] args) {
	}
}
