package thesaurus.util;

import java.text.Collator;
import java.util.Arrays;
import java.util.List;

/**
 * Ordena una lista, en el sitio, por la cadena que cada subclase da para cada elemento,
 * comparada con un Collator del idioma.
 */
public abstract class AbstractSort {

	/**
	 * determinará el valor a partir del cual ordenar.
	 */
	protected abstract String getString(Object[] array, int index);

	/**
	 * Ordena la lista (orden estable) según el collator.
	 */
	public void sort(List list, Collator collator) {
		final Object[] array = list.toArray();
		Integer[] order = new Integer[array.length];
		for (int i = 0; i < order.length; i++)
			order[i] = i;
		Arrays.sort(order, (a, b) -> collator.compare(getString(array, a), getString(array, b)));
		for (int i = 0; i < order.length; i++)
			list.set(i, array[order[i]]);
	}
}
