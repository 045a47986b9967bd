/*
 * Builds one IF_LexicalDatabase for each class listed in a properties file on the system class
 * path, whose path is this class's name with ".properties" added. The entry
 * Disambiguation_Lexical_Database_number gives the count, and the keys _1 up to that count give
 * the class names. Each object is only constructed; callers must still call init().
 */
package thesaurus.disambiguation.lexicalDatabase;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * This class is created to load the bd objects in a array of IF_LexicalDatabase. 
 */
public class LexicalDatabaseFactory {

	public LexicalDatabaseFactory() {
		super();
	}
	public IF_LexicalDatabase theIF_LexicalDatabase;

	/**
	 * Method that loads the objects IF_LexicalDatabase. 
	 */
	public static IF_LexicalDatabase[] getAllLexicalDatabase()
	{
		Properties prop = new Properties();
		try
		{
			String name = LexicalDatabaseFactory.class.getName();
			name = name.replace('.', '/') + ".properties";
			try (InputStream input = ClassLoader.getSystemResourceAsStream(name))
			{
				prop.load(input);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Without the file no class is known: null, as for an unknown class below.
			return null;
		}
		
		IF_LexicalDatabase[] objects = null;
		// With a count of 2, keys _1 and _2 are read and fill two slots in key order.
		int count = Integer.valueOf(prop.getProperty("Disambiguation_Lexical_Database_number"));
		Class[] classes = new Class[count];
		
		for(int i=1; i<=count; i++)
		{
			String lexicalDB = "Disambiguation_Lexical_Database_" + i;
			try
			{
				String className = prop.getProperty(lexicalDB);
				// The first class that cannot be found ends the load with null, before any object
				// is created.
				classes[i-1] = Class.forName(className.trim());
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
				return objects;
			}
		}
		
		if (classes != null)
		{
			objects = new IF_LexicalDatabase[classes.length];
			for (int i = 0; i < classes.length; i++)
			{
				Class[] paramTypes = {};
				try
				{
					// A missing public no-argument constructor, or a failing one, leaves that slot
					// null while the others are still filled.
					Constructor constructor = classes[i].getConstructor(paramTypes);
					Object[] parameters = {};
					try
					{
						objects[i] = (IF_LexicalDatabase)constructor.newInstance(parameters);
					} 
					catch (InvocationTargetException e)
					{
						e.printStackTrace();
					} catch (IllegalArgumentException e)
					{
						e.printStackTrace();
					} catch (IllegalAccessException e)
					{
						e.printStackTrace();
					} catch (InstantiationException e)
					{
						e.printStackTrace();
					}
				} catch (SecurityException e)
				{
					e.printStackTrace();
				} catch (NoSuchMethodException e)
				{
					e.printStackTrace();
				}
			}
			return objects;
		}
		return objects;

	}
}
