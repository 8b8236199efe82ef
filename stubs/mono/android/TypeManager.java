// Stand-in for the managed runtime's type manager (Mono.Android). Activate checks the managed
// constructor signature against the arguments and keeps each activation; no managed object is made.
package mono.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TypeManager
{
	/** One activation: the managed type, its constructor signature, the peer and the arguments. */
	public static final class Activation
	{
		public final String type, signature;
		public final Object instance;
		public final Object[] args;

		Activation (String type, String signature, Object instance, Object[] args)
		{
			this.type = type;
			this.signature = signature;
			this.instance = instance;
			this.args = args;
		}
	}

	public static final List<Activation> activations = new CopyOnWriteArrayList<> ();

	public static void Activate (String managedType, String signature, Object instance, Object[] args)
	{
		String[] types = signature.isEmpty () ? new String[0] : signature.split (":");
		if (types.length != args.length)
			throw new IllegalArgumentException (managedType + ": signature \"" + signature + "\" names "
					+ types.length + " types for " + args.length + " arguments");
		for (String t : types)
			if (t.indexOf (", ") <= 0)
				throw new IllegalArgumentException (managedType + ": no assembly in \"" + t + "\"");
		activations.add (new Activation (managedType, signature, instance, args));
	}
}
