package galreno;

import java.lang.reflect.Field;

/**
 * Reads a private widget of a dialog, so that a test can drive it as a user would.
 */
class TestFields {
	static Object get(Object owner,String name) throws Exception{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
