package iaaa.pattern.gui.adapter.object;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Stands in for the object model of the maker's desktop framework: it holds one bean whose
 * attributes are read and written through its getName/setName methods, and fires
 * "ChangeInObjectModel" when another bean is set.
 */
public class GenericObjectModel {

	private Object _model = null;

	private PropertyChangeSupport _support = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		_support.addPropertyChangeListener(listener);
	}

	public Object getModel() {
		return _model;
	}

	public void setModel(Object model) {
		Object old = _model;
		_model = model;
		_support.firePropertyChange("ChangeInObjectModel", old, model);
	}

	public Object getValue(String attribute) {
		try {
			return _model.getClass().getMethod("get" + attribute).invoke(_model);
		} catch (Exception e) {
			return null;
		}
	}

	public void setValueAt(String value, String attribute) {
		try {
			_model.getClass().getMethod("set" + attribute, String.class).invoke(_model, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
