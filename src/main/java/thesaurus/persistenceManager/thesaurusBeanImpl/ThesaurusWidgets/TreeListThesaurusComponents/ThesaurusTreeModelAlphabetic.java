package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TreeListThesaurusComponents;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

/**
 * Modelo de la lista alfabética: todos los conceptos del tesauro como hijos de la raíz, en el
 * orden alfabético de sus etiquetas en el idioma actual.
 */
public class ThesaurusTreeModelAlphabetic extends ThesaurusTreeModel
{
	private static final long	serialVersionUID	= 1L;

	/** Names of the terms, index-aligned with the children of root. */
	protected List				urisLoaded			= new ArrayList ();

	public ThesaurusTreeModelAlphabetic (Thesaurus thes, String idiomas_disp[], String idioma)
	{
		this (thes, idiomas_disp);
		resetLanguage (idioma);
	}

	/**
	 * Builds an empty model; subclasses load their own terms.
	 */
	protected ThesaurusTreeModelAlphabetic (Thesaurus thes, String idiomas_disp[])
	{
		super (thes, idiomas_disp);
	}

	/**
	 * The terms come with the language (resetLanguage), so nothing is added here.
	 */
	public void add (DefaultMutableTreeNode rootNode)
	{
	}

	/**
	 * Reloads every concept, sorted by its label in language.
	 */
	public void resetLanguage (String language)
	{
		_idioma = language;
		List terms = thesaurus.getAllConcepts (language);
		urisLoaded = new ArrayList ();
		root.removeAllChildren ();
		for (int i = 0; i < terms.size (); i++)
		{
			ThesaurusTerm TT = (ThesaurusTerm) terms.get (i);
			completa_ishoja_info (TT);
			urisLoaded.add (TT.getName ());
			root.add (new DefaultMutableTreeNode (TT));
		}
	}

	public int getIndexTerm (ThesaurusTerm term)
	{
		return urisLoaded.indexOf (term.getName ());
	}

	/**
	 * Gives the term its label in each loaded language (the term's name when it has none), as the
	 * path the renderer shows.
	 */
	public void completa_ishoja_info (ThesaurusTerm term)
	{
		for (int i = 0; i < _idiomas_disp.length; i++)
		{
			List labels = thesaurus.getRelatedTerms (term, "TRA_" + _idiomas_disp[i]);
			List path = new ArrayList ();
			path.add ((labels != null && labels.size () > 0) ? ((ThesaurusTerm) labels.get (0)).getName () : term.getName ());
			term.setPathAsList (path, "TRA_" + _idiomas_disp[i]);
		}
	}
}
