package thesaurus.wos.http;

import java.util.List;

import thesaurus.model.persistence.AB_ThesaurusCatalog;
import thesaurus.model.persistence.IF_ThesaurusProperties;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;
import thesaurus.wos.response.Label;
import thesaurus.wos.response.LabelList;
import thesaurus.wos.response.TermDescription;
import thesaurus.wos.response.TermSimple;
import thesaurus.wos.response.ThHierarchy;
import thesaurus.wos.response.ThNode;
import thesaurus.wos.response.ThResponse;
import thesaurus.wos.response.ThTerm;

/**
 * Answers the servlet from the thesauri of a catalog, as response objects.
 */
public class HTTP_ThesaurusManager {

	private AB_ThesaurusCatalog _catalog;
	private String _capabilities;

	public HTTP_ThesaurusManager(AB_ThesaurusCatalog catalog, String capabilities) {
		_catalog = catalog;
		_capabilities = capabilities;
	}

	/**
	 * The hierarchy below startingTerm (a term id; "" is the thesaurus root, whose children are the
	 * top terms) in the thesaurus with that fileID, maxLevels deep. Each term carries its preferred
	 * label in every language of the thesaurus; format "term-description" wraps it in
	 * a TermDescription.
	 */
	public ThResponse getNarrower(String thesaurusName, String startingTerm, int maxLevels, String format) {
		Thesaurus thes = _catalog.getThesaurusByMetadata(thesaurusName);
		ThNode root;
		if (startingTerm == null || startingTerm.equals("")) {
			root = new ThNode(term(new TermSimple(thesaurusName), format), thesaurusName);
			List tops = thes.getTopTerms();
			for (int i = 0; i < tops.size(); i++)
				root.getNodeNodeRefList().add(node(thes, (ThesaurusTerm) tops.get(i), maxLevels - 1, format));
		} else
			root = node(thes, new ThesaurusTerm(startingTerm), maxLevels, format);
		return new ThHierarchy(ThResponse.NARROWER, maxLevels, root);
	}

	/** The node of a term with its narrower terms, levels more levels deep. */
	private ThNode node(Thesaurus thes, ThesaurusTerm termino, int levels, String format) {
		String id = termino.getName();
		LabelList labels = new LabelList(ThResponse.TRANSLATION);
		String[] langs = thes.getThesaurusLanguages();
		for (int i = 0; i < langs.length; i++) {
			List tra = thes.getRelatedTerms(termino, IF_ThesaurusProperties.PREF_LABEL_ + langs[i]);
			for (int j = 0; j < tra.size(); j++)
				labels.add(new Label(langs[i], ((ThesaurusTerm) tra.get(j)).getName()));
		}
		ThNode node = new ThNode(term(new TermSimple(id, labels, new LabelList(ThResponse.SYNONYM)), format), id);
		if (levels > 0) {
			List narrower = thes.getNarrowRelations(termino);
			for (int i = 0; i < narrower.size(); i++)
				node.getNodeNodeRefList().add(node(thes, (ThesaurusTerm) narrower.get(i), levels - 1, format));
		}
		return node;
	}

	private ThTerm term(TermSimple simple, String format) {
		if (!ThResponse.TERMDESCRIPTION.equals(format))
			return simple;
		TermDescription description = new TermDescription();
		description.setTerm(simple);
		return description;
	}
}
