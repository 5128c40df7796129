// Stands in for the Mono runtime for Android: activates the managed peer of a Java callable
// wrapper. The managed (.NET) classes are not here: a peer records the calls that reach it.
package mono.android;

public class TypeManager
{
	/** calls holds each call in order: the handler's name, then the arguments. */
	public record Peer (String type, String[] parameterTypes, java.lang.Object[] arguments, java.util.List<java.util.List<java.lang.Object>> calls) {}

	private static final java.util.Map<java.lang.Object, Peer> peers = new java.util.WeakHashMap<> ();

	/** signature lists the managed constructor's parameter types, ":" between two. */
	public static void Activate (String typeName, String signature, java.lang.Object instance, java.lang.Object[] parameterList)
	{
		String[] parameterTypes = signature.isEmpty () ? new String [0] : signature.split (":");
		if (parameterTypes.length != parameterList.length)
			throw new IllegalArgumentException (signature);
		peers.put (instance, new Peer (typeName, parameterTypes, parameterList, new java.util.ArrayList<> ()));
	}

	/** The managed peer of instance, or null. */
	public static Peer peerOf (java.lang.Object instance)
	{
		return peers.get (instance);
	}
}
