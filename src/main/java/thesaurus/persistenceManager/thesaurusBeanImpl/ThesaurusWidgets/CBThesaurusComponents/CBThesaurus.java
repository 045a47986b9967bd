/*
 * Shows thesaurus concepts in a combo box, one ItemEComboBox per concept, whose label is the
 * concept's first translation in the selected language (or its URI when it has none) and whose
 * code is the URI. The constructor leaves the list empty; loadItems fills it with a blank first
 * item followed by the concepts, and runs again whenever setLanguage is called. A selection can be
 * set by URI through setSelectedTerm, or by free text through setSelectedUnknownTerm, which
 * searches notations, URI endings and translations. In editable mode the typed text is sent to the
 * ancestor widget after every key release, so setAncestor must be called before the user types.
 * Action listeners are also kept in _listeners so that loadItems can detach them while it rebuilds
 * the items and attach them again afterwards.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusComponents;

import iaaa.gui.basic.comboBox.EComboBox;
import iaaa.gui.basic.comboBox.MarginableComboBoxCellRenderer;
import iaaa.gui.basic.comboBox.MarginableComboBoxEditor;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.CBThesaurusWidget;
import thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.utils.ItemEComboBox;

public class CBThesaurus extends EComboBox {
	private static final long serialVersionUID = -8740865835661513732L;
	private CBThesaurusWidget _ancestor = null;
	/**
	 * Languages whose translations setSelectedUnknownTerm also compares, besides the selected one.
	 */
	List _languages = new ArrayList();
	String _langSelected = "";
	Thesaurus _thes = null;
	boolean _isEditable;
	/**
	 * Every listener registered through addActionListener, kept so removeListeners and
	 * addListeners can detach and reattach it during a reload.
	 */
	private List _listeners = new ArrayList();
	/**
	 * Refers to this instance, for use inside the anonymous key listener.
	 */
	private CBThesaurus me;
	/**
	 * When true, setGUIEnabled does nothing; it is set only after the four-argument constructor
	 * has run.
	 */
	boolean _GUIMethodsDisabled = false;

	public CBThesaurus(final Thesaurus thesaurus, final String language, final String[] languagesToLoad, final boolean isEditable, boolean GUIMethodsDisabled) {
		this(thesaurus, language, languagesToLoad, isEditable);
		_GUIMethodsDisabled = GUIMethodsDisabled;
	}
	public CBThesaurus(final Thesaurus thesaurus, final String language, final String[] languagesToLoad, final boolean isEditable) {
		// Starts with no items; the factory fills them by calling loadItems after construction.
		super(new Vector());
		_thes = thesaurus;
		for (int i = 0; i < languagesToLoad.length; i++) {
			_languages.add(languagesToLoad[i]);
		}
		_langSelected = language;
		_isEditable = isEditable;
		setEditable(_isEditable);
		setEditor(new MarginableComboBoxEditor(BorderFactory
				.createEmptyBorder(0, 5, 0, 5)));
		setRenderer(new MarginableComboBoxCellRenderer(BorderFactory
				.createEmptyBorder(0, 5, 0, 5)));
		setMinimumSize(new Dimension(23, 23));
		setPreferredSize(new Dimension(23, 23));

		// Calls the superclass directly, so the _GUIMethodsDisabled check in the override is not
		// applied here.
		super.setGUIEnabled(true);

		me = this;

		if (_isEditable) {
			KeyListener list = new KeyListener() {

				public void keyPressed(final KeyEvent e) {
				}

				public void keyTyped(final KeyEvent e) {
				}

				// Reads the editor's current text on each key release and passes it to the
				// ancestor, but only when the editor holds a String.
				public void keyReleased(final KeyEvent e) {
					Object selection = me.getEditor().getItem();
					if (selection instanceof String) {
						_ancestor.setSelectedTermToUpperLevels((String) selection);
					}
				}
			};
			getEditor().getEditorComponent().addKeyListener(list);
		}
	}

	/**
	 * An empty uri selects index 0, the blank item that loadItems adds, and clears the editor.
	 * Otherwise the items are scanned in order and the first one whose code matches
	 * case-insensitively is selected; if none matches, the selection is left unchanged.
	 */
	public void setSelectedTerm(final String uri) {
		if (uri.equalsIgnoreCase("")) {
			setSelectedIndex(0);
			getEditor().setItem("");
			return;
		}

		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i) instanceof ItemEComboBox) {
				ItemEComboBox item = (ItemEComboBox) getItemAt(i);
				if (item._code.equalsIgnoreCase(uri)) {
					setSelectedIndex(i);
					this.getEditor().setItem(item._label);
					return;
				}
			}

		}
	}

	/**
	 * Looks up a concept by URI, notation, code or label in any loaded
	 * language; if none matches, the text is left in the editor as is.
	 */
	public String setSelectedUnknownTerm(String cad) {
		if (_thes == null) {
			return null;
		}
		// A null cad skips this branch; it matches nothing in the search, so it ends in the
		// unmatched branch and is returned as null.
		if (cad != null && cad.equalsIgnoreCase("")) {
			setSelectedTerm(cad);
			return "";
		}
		ThesaurusTerm TT = null;
		boolean encontrado = false;
		if (cad != null && _thes.hasTerm(new ThesaurusTerm(cad))) {
			TT = new ThesaurusTerm(cad);
			encontrado = true;
		} else {
			// Each concept is tested in this order: a notation, the tail of its URI, its label in
			// the selected language, then its labels in the other loaded languages. The loop stops
			// at the first match and leaves TT on that concept.
			List terms = _thes.getAllConcepts(_langSelected);
			if (terms != null && terms.size() > 0) {
				for (int i = 0; !encontrado && i < terms.size(); i++) {

					TT = (ThesaurusTerm) terms.get(i);
					String uri = TT.getName();

					List notations = _thes.getRelatedTerms(TT, "NOT");
					for (int notIndex = 0; !encontrado && notations != null && notIndex < notations.size(); notIndex++) {
						ThesaurusTerm TTE = (ThesaurusTerm) notations.get(notIndex);
						String dataType = TTE.getDataTypeUri();
						// A related NOT term counts only when its data type is
						// Thesaurus.NOTATION_URI.
						if (dataType != null && Thesaurus.NOTATION_URI.equalsIgnoreCase(dataType) && TTE.getName().equalsIgnoreCase(cad)) {
							encontrado = true;
						}
					}
					if (!encontrado) {
						// The code is the text after the last '#', or else after the last '/' or
						// '\'; for example, "a/b#C12" and "a/b/C12" both give "C12". A URI with
						// none of these separators is skipped in this step.
						int index = uri.lastIndexOf("#");
						if (index == -1) {
							index = uri.lastIndexOf("/");
						}
						if (index == -1) {
							index = uri.lastIndexOf("\\");
						}
						if (index != -1) {
							String code = uri.substring(index + 1);
							if (code.equalsIgnoreCase(cad)) {
								encontrado = true;
							}
						}
					}
					if (!encontrado) {

						// Only the first translation is compared.
						List trads = TT.getRelatedTerms("TRA_" + _langSelected);
						if (trads != null && trads.size() > 0) {
							String trad = ((ThesaurusTerm) trads.get(0)).getName();
							if (trad.equalsIgnoreCase(cad)) {
								encontrado = true;
							}
						}

					}
					for (int j = 0; !encontrado && j < _languages.size(); j++) {

						String lang = (String) _languages.get(j);
						// Skips the selected language, which the step above has already checked.
						if (!lang.equalsIgnoreCase(_langSelected)) {
							List trads = _thes.getRelatedTerms(TT,
									"TRA_" + lang);
							if (trads != null && trads.size() > 0) {
								String trad = ((ThesaurusTerm) trads.get(0))
								.getName();
								if (trad.equalsIgnoreCase(cad)) {
									encontrado = true;
								}

							}
						}
					}

				}
			}
		}
		// Returns the matched concept's URI. If loadItems filtered that URI out, setSelectedTerm
		// finds no item and the current selection stays.
		if (encontrado) {
			String uri = TT.getName();
			setSelectedTerm(uri);
			return uri;
		} else {
			getEditor().setItem(cad);
			_ancestor.setSelectedTermToUpperLevels(cad);
			return cad;
		}
	}

	public void setAncestor(CBThesaurusWidget ancestor) {
		_ancestor = ancestor;
	}

	/**
	 * Returns the code of the selected item. Typed text that is not an item is returned as the
	 * String itself, and null is returned when nothing is selected.
	 */
	public String getSelectedTerm() {

		if (getSelectedItem() instanceof ItemEComboBox) {
			final ItemEComboBox item = (ItemEComboBox) getSelectedItem();
			if (item == null) {
				return "";
			} else {
				return item._code;
			}
		} else {
			return (String) getSelectedItem();

		}
	}

	public void setLanguage(String language) {
		_langSelected = language;
		// Reloads with no filter, so after a language change every concept is listed, even if the
		// factory was given a uris list.
		loadItems(null);
	}

	protected void loadItems(List uris) {
		if (_thes == null) {
			return;
		}
		// Listeners are detached first so that clearing and adding items does not fire action
		// events to them.
		removeListeners();
		List terms = _thes.getAllConcepts(_langSelected);
		ItemEComboBox itemSelected = null;
		String textWritten = null;
		if (getSelectedItem() instanceof ItemEComboBox) {
			itemSelected = (ItemEComboBox) getSelectedItem();
		} else {
			textWritten = (String) getSelectedItem();
		}
		while (getItemCount() > 0) {
			removeItemAt(0);
		}

		ItemEComboBox item = new ItemEComboBox("", "");
		addItem(item);

		for (int i = 0; terms != null && i < terms.size(); i++) {

			ThesaurusTerm TT = (ThesaurusTerm) terms.get(i);
			String uri = TT.getName();
			if (uris == null || uris.contains(uri)) {
				List trads = TT.getRelatedTerms("TRA_" + _langSelected);
				String label = "";
				if (trads != null && trads.size() > 0) {
					label = ((ThesaurusTerm) trads.get(0)).getName();
				} else {
					label = uri;
				}
				item = new ItemEComboBox(label, uri);
				// The old selected item keeps its identity but takes the new label, so the
				// restored selection shows the new language's text.
				if (itemSelected != null && item._code.equalsIgnoreCase(itemSelected._code)) {
					itemSelected._label = item._label;
				}
				addItem(item);
			}
		}
		if (itemSelected != null) {
			setSelectedItem(itemSelected);
		} else if (textWritten != null) {
			this.getEditor().setItem(textWritten);
		}
		addListeners();
	}

	public void setGUIEnabled(boolean activo) {
		if (!_GUIMethodsDisabled) {
			super.setGUIEnabled(activo);
		}
	}

	/**
	 * Calls setEnabled on the superclass and does not consult _GUIMethodsDisabled.
	 */
	public void setEnabledAndGUI(boolean activo) {
		super.setEnabled(activo);
	}

	/**
	 * Picks the last item's code and selects it through setSelectedUnknownTerm. When only the
	 * blank item is present, the code is "" and the selection is cleared.
	 */
	public String setSelectedAnyTerm() {
		int count = getItemCount();
		String uri = "";
		if (getItemAt(count - 1) instanceof ItemEComboBox) {
			ItemEComboBox item = (ItemEComboBox) getItemAt(count - 1);
			uri = item._code;
			setSelectedUnknownTerm(uri);
		}
		return uri;
	}

	/**
	 * The listeners stay in _listeners, so a later addListeners call restores them.
	 */
	public void removeListeners() {
		for (int i = 0; i < _listeners.size(); i++) {
			ActionListener listener = (ActionListener) _listeners.get(i);
			super.removeActionListener(listener);
		}
	}

	public void addListeners() {
		for (int i = 0; i < _listeners.size(); i++) {
			final ActionListener listener = (ActionListener) _listeners.get(i);
			super.addActionListener(listener);
		}
	}

	public void addActionListener(ActionListener listener) {
		_listeners.add(listener);
		super.addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener) {
		_listeners.remove(listener);
		super.removeActionListener(listener);
	}

}
