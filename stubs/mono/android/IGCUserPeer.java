// Stand-in for the managed runtime's peer interface (Mono.Android): the members the peers implement.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
