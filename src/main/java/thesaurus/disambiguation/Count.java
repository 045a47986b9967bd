/*
 * Counts branches across branch files. Each line is one term, and a run of consecutive lines that
 * start with the same root is one branch, the root being the text before the first '+' of the
 * run's first line. Counters and the per-root map build up over every leerFichero call, and
 * mostrarEstadisticas reports the totals and any root that began more than one branch.
 */
package thesaurus.disambiguation;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Cuenta el número de ramas diferentes y de terminos a partir de un 
 * conjunto de fichero de ramas. No se incluyen como términos los sinónimos.
 */
public class Count 
{
	private int _ramas=0;
	private int _lineas=0;
	private Map _map = new HashMap();

	public static String obtenerRaiz(String s)
	{
		StringTokenizer st = new StringTokenizer(s,"+");
		return st.nextToken();
	}
	
	public void leerFichero(String fileName)
	{
		try (BufferedReader br = new BufferedReader(new FileReader(fileName)))
		{
			String s = br.readLine();
			// The "##" seed makes the first line start a branch unless that line itself begins
			// with "##".
			String raiz = "##";
			while (s != null)
			{
				_lineas++;
				// Example: the lines "A", "A.B" and "C" give two branches, because "A.B" begins
				// with the root "A".
				if (!s.startsWith(raiz))
				{
					raiz = obtenerRaiz(s);
					System.out.println("Apuntando "+raiz);
					_ramas++;
					Object valor = _map.get(raiz);
					if (valor == null)
						_map.put(raiz,new Integer(1));
					else
						_map.put(raiz,new Integer(((Integer) valor).intValue()+1));
				}
				s = br.readLine();
			}
		}
		catch (Exception ex)
		{
			// Any exception, including an empty line reaching obtenerRaiz, ends reading of this
			// file only; counts already made are kept.
			System.out.println(ex.getMessage());
		}
	}
	
	public void mostrarEstadisticas()
	{
		System.out.println("Terminos : "+_lineas);
		System.out.println("Ramas : "+_ramas);
		Collection valores = _map.keySet();
		System.out.println("Ramas reales: "+valores.size());
		Iterator it = valores.iterator();
		while (it.hasNext())
		{
			Object clave = it.next();
			Integer contador = (Integer) _map.get(clave);
			if (contador.intValue() > 1)
				System.out.println(clave+" "+contador);
		}
	}
	
	public static void main(String[] args)
	{
		Count c = new Count();
		c.leerFichero("des\\parte1.txt");
		c.leerFichero("des\\parte2.txt");
		c.leerFichero("des\\parte2b.txt");
		c.leerFichero("des\\parte3.txt");
		c.leerFichero("des\\parte3b.txt");
		c.leerFichero("des\\parte4.txt");
		c.leerFichero("des\\parte4b.txt");
		c.mostrarEstadisticas();
	}
}
