/*
 * Empty Translatable subtype with no fields; ThNode extends it.
 */
package thesaurus.wos.response;

import iaaa.translation.Translatable;

public class Node_NodeRef extends Translatable {
    private static final long serialVersionUID = 1L;
	public Node_NodeRef() {;}
}
