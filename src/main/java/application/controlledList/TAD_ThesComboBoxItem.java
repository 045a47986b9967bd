package application.controlledList;

/**
 * <p><b>Description:</b>
 * Elements of the ComboBox.
 *
 */
public class TAD_ThesComboBoxItem
    implements Comparable {
    /**
     * <p>Code that identifies the item.</p>
     */
    private String _codigo;

    /**
     * <p>Value of the item.</p>
     */
    private String _valor;

    /**
     * <p><b>Description:</b>
     * Constructor of the class.
     *
     * @param codigo Code of the element.
     * @param valor Value of the element.
     */
    public TAD_ThesComboBoxItem(String codigo, String valor) {
        // Either field may be null; the empty first item of the combo has a null code and "" as
        // value.
        _codigo = codigo;
        _valor = valor;
    }

    /**
     * <p><b>Description:</b>
     * Get the code that identifies the element.
     *
     * @return String whose value is the code of the element.
     */
    public String getCodigo() {
        return _codigo;
    }

    /**
     * <p><b>Description:</b>
     * Sets the code that identifies the element.
     *
     * @param codigo String whose value is the code of the element.
     */
    public void setCodigo(String codigo) {
        _codigo = codigo;
    }

    /**
     * <p><b>Description:</b>
     * Get the value of the element.
     *
     * @return String whose value is the value of the element.
     */
    public String getValor() {
        return _valor;
    }

    /**
     * <p><b>Description:</b>
     * Sets the value of the element.
     *
     * @param valor String whose value is the value of the element.
     */
    public void setValor(String valor) {
        _valor = valor;
    }

    /**
     * <p><b>Description:</b>
     * Returns the value of the element as its String representation.
     *
     * @return String that will show the object.
     */
    @Override
    public String toString() {
        // Returns the value, not the code, and null when the value is null.
        return _valor;
    }

    /**
     * <p><b>Description:</b>
     * Compares the value of the element with the value of the input element.
     *
     * @param tad Element with which I'll compared myself
     * @return Comparation result of both elements.
     *    TypeError: int.
     *    Comments:
     *       <ul>
     *        <li>0 -> Equal to the previous element.
     *        <li>!0 -> If not, or 1 if the comparison fails.
     *       </ul>
     */
    public int compareTo(Object tad) {
        // Ordering is by value only, case-sensitive, using String.compareTo. Any failure, such as
        // a null value or an argument of another class, returns 1.
        try {
            String source = this.getValor();
            String destino = ((TAD_ThesComboBoxItem) tad).getValor();

            return source.compareTo(destino);
        }
        catch (Exception er) {
            return 1;
        }
    }

    /**
     * <p><b>Description:</b>
     * Indicates if both elements are equal or not by comparing strings.
     *
     * @param tad Element with which I'll compared myself.
     * @return Result of both comparison.
     *    TypeError: boolean.
     *    Comments:
     *       <ul>
     *        <li>true -> Both elements are equal.
     *        <li>false -> They are not equal.
     *       </ul>
     */
    @Override
    public boolean equals(Object tad) {
        // Equality looks only at the value, so items with different codes and the same label are
        // equal. A null value or an argument of another class gives false, even for the same
        // object.
        try {
            String source = this.getValor();
            String destino = ((TAD_ThesComboBoxItem) tad).getValor();

            return source.equals(destino);
        }
        catch (Exception er) {
            return false;
        }

    }

    /**
     * <p><b>Description:</b>
     * Hash code of the value, the only field that equals compares.
     *
     * @return Hash code of the element.
     */
    @Override
    public int hashCode() {
        return (_valor == null) ? 0 : _valor.hashCode();
    }
}
