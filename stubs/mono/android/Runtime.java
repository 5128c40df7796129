// Stands in for the Mono runtime for Android: binds the native methods of a Java callable wrapper
// to the managed handlers that its method table names, and delivers their calls to the peer.
package mono.android;

public class Runtime
{
	/** For each registered class: native method name to managed handler. */
	private static final java.util.Map<java.lang.Class, java.util.Map<String, String>> tables = new java.util.HashMap<> ();

	/**
	 * Keeps the method table of type, one "name:JNI signature:handler" entry a line. An entry that
	 * matches no native method of type is refused, as JNI does. Robolectric's instrumentation makes
	 * a native method plain and leaves the native mark on its twin "$$robo$$name$nativeBinding".
	 */
	public static void register (String managedType, java.lang.Class type, String methods)
	{
		java.util.Map<String, String> table = new java.util.HashMap<> ();
		for (String entry : methods.split ("\n")) {
			String[] parts = entry.split (":", 3);
			boolean declared = false;
			for (java.lang.reflect.Method method : type.getDeclaredMethods ())
				declared |= java.lang.reflect.Modifier.isNative (method.getModifiers ()) && signature (method).equals (parts [1])
					&& (method.getName ().equals (parts [0]) || method.getName ().equals ("$$robo$$" + parts [0] + "$nativeBinding"));
			if (!declared)
				throw new NoSuchMethodError (managedType + ": no native " + parts [0] + parts [1]);
			table.put (parts [0], parts [2]);
		}
		tables.put (type, table);
	}

	/** Runs the native method name on self: the peer of self gets the call as its handler. */
	public static void dispatch (java.lang.Object self, String name, java.lang.Object... args)
	{
		for (java.lang.Class type = self.getClass (); type != null; type = type.getSuperclass ()) {
			String handler = tables.getOrDefault (type, java.util.Map.of ()).get (name);
			if (handler != null) {
				java.util.List<java.lang.Object> call = new java.util.ArrayList<> (java.util.List.of (handler));
				call.addAll (java.util.Arrays.asList (args));
				TypeManager.peerOf (self).calls ().add (call);
				return;
			}
		}
		throw new UnsatisfiedLinkError (self.getClass ().getName () + "." + name);
	}

	private static String signature (java.lang.reflect.Method method)
	{
		return java.lang.invoke.MethodType.methodType (method.getReturnType (), method.getParameterTypes ()).toMethodDescriptorString ();
	}
}
