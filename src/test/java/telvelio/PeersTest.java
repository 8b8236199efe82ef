/*
 * Scans the compiled classes of the listed packages for IGCUserPeer implementations and checks
 * each one against the runtime's records. The number of native methods must equal the class's
 * count in Runtime.bound. Each public constructor of a non-abstract peer must record exactly one
 * TypeManager activation for the new instance, naming the registered type, the managed parameter
 * types joined by colons, and the arguments.
 */
package telvelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loads every peer with the runtime stand-in and builds every concrete one with each constructor. */
@RunWith(RobolectricTestRunner.class)
public class PeersTest
{
	/**
	 * Folders below the classes root; slashes become dots for Class.forName.
	 */
	static final String[] PACKAGES = { "telvelio", "welveno", "midevan", "crc6493444a80d3de97fa",
		"mono/com/yandex/metrica", "mono/com/journeyapps/barcodescanner" };

	/**
	 * Managed names for Java parameter types. Any other type is looked up in Runtime.registered,
	 * so a type missing there adds null to the expected signature.
	 */
	static final Map<Class<?>, String> MANAGED = Map.of (
		int.class, "System.Int32, System.Private.CoreLib",
		boolean.class, "System.Boolean, System.Private.CoreLib",
		String.class, "System.String, System.Private.CoreLib",
		Object.class, "Java.Lang.Object, Mono.Android",
		Context.class, "Android.Content.Context, Mono.Android",
		AttributeSet.class, "Android.Util.IAttributeSet, Mono.Android",
		View.class, "Android.Views.View, Mono.Android");

	@Test
	public void everyPeerBindsItsTableAndActivatesOnlyItsOwnType () throws Exception
	{
		Context context = RuntimeEnvironment.getApplication ();
		int constructors = 0;
		for (Class<?> c : peers ()) {
			int natives = 0;
			for (Method m : c.getDeclaredMethods ())
				if (Modifier.isNative (m.getModifiers ()))
					natives++;
			// The Integer cast makes assertEquals compare objects, so a class with no bound entry
			// gives null and fails.
			assertEquals (c.getName (), (Integer) natives, mono.android.Runtime.bound.get (c));
			if (Modifier.isAbstract (c.getModifiers ()))
				continue;
			for (Constructor<?> k : c.getConstructors ()) {
				Class<?>[] types = k.getParameterTypes ();
				Object[] args = new Object[types.length];
				List<String> expected = new ArrayList<> ();
				for (int i = 0; i < types.length; i++) {
					args[i] = sample (types[i], context);
					String name = MANAGED.containsKey (types[i]) ? MANAGED.get (types[i]) : mono.android.Runtime.registered.get (types[i]);
					expected.add (name);
				}
				Object peer = k.newInstance (args);
				List<TypeManager.Activation> own = new ArrayList<> ();
				// Activations build up across every construction, so only the entries for this
				// very instance, matched by identity, are counted.
				for (TypeManager.Activation a : TypeManager.activations)
					if (a.instance == peer)
						own.add (a);
				assertEquals (k.toString (), 1, own.size ());
				assertEquals (k.toString (), mono.android.Runtime.registered.get (c), own.get (0).type);
				// A generic parameter is named as the open type, such as LiveDataObserver`1<T>.
				assertEquals (k.toString (), String.join (":", expected), own.get (0).signature.replaceAll ("<[^>]*>", ""));
				assertArrayEquals (args, own.get (0).args);
				constructors++;
			}
		}
		// Requiring more than 100 constructors catches a scan that finds no peers or too few.
		assertTrue (constructors > 100);
	}

	static Object sample (Class<?> type, Context context)
	{
		if (type == int.class)
			return 7;
		if (type == boolean.class)
			return true;
		if (type == String.class)
			return "text";
		if (type == Context.class)
			return context;
		if (type == View.class)
			return new View (context);
		if (type == Object.class)
			return new Object ();
		// Other types, such as AttributeSet, get null, while the expected signature still uses
		// their managed name.
		return null;
	}

	static List<Class<?>> peers () throws Exception
	{
		List<Class<?>> peers = new ArrayList<> ();
		ClassLoader loader = PeersTest.class.getClassLoader ();
		// Going up two folders from telvelio/BaseViewHolder.class reaches the classes root. This
		// needs the classes as plain files, since a resource inside a jar gives no File.
		File root = new File (loader.getResource ("telvelio/BaseViewHolder.class").toURI ()).getParentFile ().getParentFile ();
		for (String pkg : PACKAGES) {
			String[] files = new File (root, pkg).list ();
			assertNotNull (pkg, files);
			for (String f : files) {
				// Non-class files and nested classes, marked by $, are skipped.
				if (!f.endsWith (".class") || f.contains ("$"))
					continue;
				// Loading with initialize set to true runs static initializers before the bound
				// count is checked.
				Class<?> c = Class.forName (pkg.replace ('/', '.') + "." + f.substring (0, f.length () - 6), true, loader);
				if (IGCUserPeer.class.isAssignableFrom (c))
					peers.add (c);
			}
		}
		return peers;
	}
}
