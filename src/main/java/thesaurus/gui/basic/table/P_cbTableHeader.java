/*
 * Provides a column header panel that can embed a thesaurus combo box and feed its selection into
 * a TableFilter. The longer constructor fetches the combo bean for a property from
 * FC_ThesaurusPersistenceManager. Each selection change writes the first term's name as the filter
 * for this header's column index. getCellEditorValue reads the same bean but returns the first
 * term's code instead.
 */
package thesaurus.gui.basic.table;

import iaaa.gui.basic.table.P_tableHeader;
import iaaa.pattern.gui.adapter.table.TableFilter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.swing.table.TableColumn;

import thesaurus.persistenceManager.FC_ThesaurusPersistenceManager;
import thesaurus.persistenceManager.IF_SelectedTerm;
import thesaurus.persistenceManager.IF_ThesaurusBean;

public class P_cbTableHeader extends P_tableHeader {
  private IF_ThesaurusBean _cb_filter;

  private static final long serialVersionUID = 1L;

  /**
   * Builds a header without a thesaurus combo.
   */
  public P_cbTableHeader(String columnName, TableColumn tc, TableFilter tf, int lindice) {
    super(columnName, tc, tf, lindice);
  }
  public P_cbTableHeader(String columnName, String property, boolean isEditable, TableColumn tc, TableFilter tf, int lindice) {
    super(columnName, property, isEditable, tc, tf, lindice);

    FC_ThesaurusPersistenceManager thesManager = new FC_ThesaurusPersistenceManager();
    // params stays null unless the header is editable, in which case the map carries "isEditable"
    // -> "true".
    HashMap params = null;
    if (isEditable) {
      params = new HashMap();
      params.put("isEditable", "true");
    }

    // Asks for a COMBO_BOX bean in the JVM's default language, for example "es" under a Spanish
    // locale.
    _cb_filter = thesManager.getThesaurusBean(property, Locale.getDefault().getLanguage(), "COMBO_BOX", params);
    _cb_filter.addListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent event) {
        // A null selection list clears the column filter to ""; otherwise only the first selected
        // term counts.
        String value = "";
        List terms = _cb_filter.getSelectedTerms();
        if (terms != null) {
          value = ((IF_SelectedTerm)terms.get(0)).getTermName();
        }
        P_cbTableHeader.this.getFilter().setColumnFilter(new Integer(P_cbTableHeader.this.getIndice()), value);
      }
    });
    // Adding the combo panel after super() lays it out within the header, and validate/repaint
    // make it show at once.
    add(_cb_filter.getPanel());
    validate();
    repaint();
  }


 /**
  * Returns null when getSelectedTerms gives null, otherwise the code (not the name) of the first
  * term.
  */
 public Object getCellEditorValue () {
   Object res = null;
   List terms = _cb_filter.getSelectedTerms();
   if (terms != null) {
     res = ((IF_SelectedTerm)terms.get(0)).getTermCode();
   }
   return res;
 }

  public void setFiltroComboValor (int indice) {;}

}
