// Stand-in for the managed runtime's Java side (Mono.Android). register binds a peer's method table
// to its native methods as the runtime's native code would, and keeps what it bound; the managed
// handlers themselves are not rebuilt, so a forwarded call ends at its native method.
package mono.android;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Runtime
{
	/** Managed type name registered for each peer class. */
	public static final Map<Class<?>, String> registered = new ConcurrentHashMap<> ();
	/** Number of method-table entries bound for each peer class. */
	public static final Map<Class<?>, Integer> bound = new ConcurrentHashMap<> ();

	public static void register (String managedType, Class<?> cls, String methods)
	{
		if (managedType == null || managedType.indexOf (", ") <= 0)
			throw new IllegalArgumentException ("managed type without assembly: " + managedType);
		int count = 0;
		for (String entry : methods.split ("\n")) {
			if (entry.isEmpty ())
				continue;
			String[] parts = entry.split (":");
			if (parts.length < 3 || parts.length > 4)
				throw new IllegalArgumentException ("bad method table entry: " + entry);
			if (findNative (cls, parts[0], parts[1]) == null)
				throw new NoSuchMethodError (cls.getName () + "." + parts[0] + parts[1]);
			count++;
		}
		registered.put (cls, managedType);
		bound.put (cls, count);
	}

	static Method findNative (Class<?> cls, String name, String signature)
	{
		for (Method m : cls.getDeclaredMethods ())
			if (Modifier.isNative (m.getModifiers ()) && m.getName ().equals (name)
					&& signature.equals (descriptor (m)))
				return m;
		return null;
	}

	/** The JNI descriptor of a method, such as (Landroid/os/Bundle;I)V. */
	public static String descriptor (Method m)
	{
		StringBuilder sb = new StringBuilder ("(");
		for (Class<?> p : m.getParameterTypes ())
			sb.append (descriptor (p));
		return sb.append (')').append (descriptor (m.getReturnType ())).toString ();
	}

	static String descriptor (Class<?> c)
	{
		if (c.isArray ())
			return c.getName ().replace ('.', '/');
		if (!c.isPrimitive ())
			return "L" + c.getName ().replace ('.', '/') + ";";
		if (c == void.class) return "V";
		if (c == boolean.class) return "Z";
		if (c == byte.class) return "B";
		if (c == char.class) return "C";
		if (c == short.class) return "S";
		if (c == int.class) return "I";
		if (c == long.class) return "J";
		if (c == float.class) return "F";
		return "D";
	}
}
