// Stands in for the Mono runtime for Android: implemented by a Java callable wrapper so that the
// runtime can keep objects alive for the wrapper's managed peer.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);

	void monodroidClearReferences ();
}
