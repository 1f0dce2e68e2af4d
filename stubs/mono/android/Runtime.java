/*
 * Stand-in for the Mono for Android runtime (the runtime and the managed assembly are not in this
 * project). register binds each native method that a peer's table lists, through JNI
 * RegisterNatives in libmonostub (stubs/monostub.c). With no managed bodies here, a bound call runs
 * what a managed type that overrides nothing runs: the Java base method of the same name, called
 * non-virtually; an exported method has no managed body, so its call does nothing.
 */
package mono.android;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.List;

public class Runtime {

	private static final List<MethodHandle> baseMethods = new ArrayList<>();

	static {
		System.loadLibrary("monostub");
	}

	/**
	 * Each line of methods is "n_name:JNI signature:connector"; a line that names no native of the
	 * peer, or whose base method is missing, fails the peer's class initialisation.
	 */
	public static synchronized void register(String managedType, Class<?> peer, String methods) {
		for (String line : methods.split("\n")) {
			if (line.isEmpty()) {
				continue;
			}
			String[] entry = line.split(":", 3);
			MethodHandle base = null;
			if (!entry[2].equals("__export__")) {
				try {
					MethodType type = MethodType.fromMethodDescriptorString(entry[1], peer.getClassLoader());
					base = MethodHandles.privateLookupIn(peer, MethodHandles.lookup())
							.findSpecial(peer.getSuperclass(), entry[0].substring(2), type, peer);
				} catch (ReflectiveOperationException e) {
					throw new LinkageError(managedType + ": no base method for " + line, e);
				}
			}
			baseMethods.add(base);
			bind(peer, entry[0], entry[1], baseMethods.size() - 1);
		}
	}

	/** Called by every bound native, with its arguments boxed. */
	private static Object invoke(int index, Object peer, Object[] args) throws Throwable {
		MethodHandle base;
		synchronized (Runtime.class) {
			base = baseMethods.get(index);
		}
		return base == null ? null : base.bindTo(peer).invokeWithArguments(args);
	}

	private static native void bind(Class<?> peer, String name, String signature, int index);
}
