package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.utils;

/**
 * Item of the thesaurus combos: the label shown and the code it stands for. Two items with the
 * same code are equal, so a combo reselects an item by its code after reloading.
 */
public class ItemEComboBox {

	public String _label;

	public String _code;

	public ItemEComboBox(String label, String code) {
		_label = label;
		_code = code;
	}

	public String toString() {
		return _label;
	}

	public boolean equals(Object o) {
		return (o instanceof ItemEComboBox) && String.valueOf(_code).equals(String.valueOf(((ItemEComboBox) o)._code));
	}

	public int hashCode() {
		return String.valueOf(_code).hashCode();
	}
}
