/*
 * Renders one thesaurus term as HTML in a read-only Swing editor pane, and lets the user move
 * between terms by clicking links to related terms. A render starts a new shared buffer, appends
 * sections in a fixed order through the write helpers, and hands the result to printBuffer. A term
 * with an empty name renders the top-terms list instead. Hyperactive turns an activated link back
 * into a term lookup and fires a TERMSELECTED property change carrying the old and new term names.
 * Checkboxes in a right-click popup set which sections are shown; their states are loaded from and
 * saved to the user configuration, and toggling one re-renders the current term.
 */
package thesaurus.persistenceManager.thesaurusBeanImpl.ThesaurusWidgets.TextThesaurusComponents;

import application.controlledList.TAD_ThesComboBoxItem;

import iaaa.application.AppProperties;
import iaaa.configuration.UserConfigurationManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import thesaurus.model.persistence.SortThesaurusTerm;
import thesaurus.model.persistence.Thesaurus;
import thesaurus.model.persistence.ThesaurusTerm;

@SuppressWarnings("unchecked")
public class ThesaurusHTMLArea extends JPanel
{
	private static final long serialVersionUID = -6256327256672561437L;

	/**
	 * Supplies every label text; several of these labels also serve as configuration keys and
	 * checkbox names.
	 */
	private static ResourceBundle res = AppProperties
			.getResourceBundle(ThesaurusHTMLArea.class);

	/**
	 * Every term, relation and top-term lookup goes through this object, and showTopTerms already
	 * queries it during construction, so it has to be set before configureGUI runs.
	 */
	private Thesaurus _thes = null;
	
	/** The term shown; the empty name stands for the top-terms list shown at start. */
	private ThesaurusTerm _thesTerm = new ThesaurusTerm("");

	private Vector _languages = new Vector();
	private Vector _languagesTrads = new Vector();
	/**
	 * Suffix added to relation keys and the locale used for sorting; for example "en" gives
	 * "TRA_en", "SYNen", "DEFen" and "SNen".
	 */
	private String lengSeleccionado = "en";
	/**
	 * Shared by all write helpers; each render replaces it with a new buffer and then appends to
	 * it in order.
	 */
	private StringBuffer buffer = new StringBuffer();

	private JEditorPane htmlPane = null;
	private JScrollPane scrollPane = null;

	private JPopupMenu popup = new JPopupMenu();

	/**
	 * Seven non-breaking spaces, used as the indentation unit for term lines.
	 */
	private final String tab = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
	/**
	 * Name of the property change fired when the user follows a link.
	 */
	public static final String propertyName = "TERMSELECTED";
	
	/**
	 * Name of the last real term rendered; it becomes the old value of the next property change,
	 * and showing the top-terms list leaves it unchanged.
	 */
	private String _uriSelected = "";
	
	/**
	 * Section switches read by setThesaurusTerm; only setPropertyVisible changes them after
	 * construction.
	 */
	private boolean showAltLabel = true;
	private boolean showDefinition = true;
	private boolean showScopeNote = true;
	private boolean showSynset = true;
	private boolean showRelated = true;
	private boolean showBroader = true;
	private boolean showNarrower = true;
	private boolean showAltSymbol = true;
	private boolean showNotation = true;

	/**
	 * Each label text is also the checkbox name and the configuration key, and setPropertyVisible
	 * matches on it to find the flag to change.
	 */
	private final String ALT_SYMBOL = res.getString("ALTSYMBOL_");
	private JCheckBox JCB_ALT_SYMBOL = new JCheckBox(ALT_SYMBOL, showAltSymbol);
	private final String ALT_LABEL = res.getString("SYNONYMS_");
	private JCheckBox JCB_ALT_LABEL = new JCheckBox(ALT_LABEL, showAltLabel);
	private final String DEFINITION = res.getString("DEFINITION_");
	private JCheckBox JCB_DEFINITION = new JCheckBox(DEFINITION,
			showDefinition);
	private final String SCOPE_NOTE = res.getString("SCOPENOTE_");
	private JCheckBox JCB_SCOPE_NOTE = new JCheckBox(SCOPE_NOTE, showScopeNote);
	private final String SYNSET = res.getString("SYNSET_");
	private JCheckBox JCB_SYNSET = new JCheckBox(SYNSET, showSynset);
	private final String BROADER = res.getString("BROADER_TERMS_");
	private JCheckBox JCB_BROADER = new JCheckBox(BROADER, showBroader);
	private final String NARROWER = res.getString("NARROWER_TERMS_");
	private JCheckBox JCB_NARROWER = new JCheckBox(NARROWER, showNarrower);
	private final String RELATED = res.getString("RELATED_TERMS_");
	private JCheckBox JCB_RELATED = new JCheckBox(RELATED, showRelated);
	private final String NOTATION = res.getString("NOTATION_");
	private JCheckBox JCB_NOTATION = new JCheckBox(NOTATION, showNotation);

	public ThesaurusHTMLArea(Thesaurus thesaurus, Vector langs, String language)
	{
		setEnabled(true);
		this.lengSeleccionado = language;
		_thes = thesaurus;
		// Each item must be a TAD_ThesComboBoxItem; its code and display value go to the same
		// index of the two parallel vectors.
		for (int i = 0; i < langs.size(); i++)
		{
			this._languages
					.add(i, ((TAD_ThesComboBoxItem) langs.get(i)).getCodigo());
			this._languagesTrads.add(i, ((TAD_ThesComboBoxItem) langs.get(i))
					.getValor());
		}
		configureGUI();
	}

	public ThesaurusHTMLArea(Thesaurus thesaurus, 
			String [] langs, 
			String language)
	{
		_thes = thesaurus;
		this.lengSeleccionado = language;
		Vector langsV = new Vector();
		for (int i = 0; i < langs.length; i++)
			langsV.add(langs[i]);
		
		// Plain strings have no separate display value, so each code is stored in both vectors.
		for (int i = 0; i < langsV.size(); i++)
		{
			this._languages.add(langsV.get(i));
			this._languagesTrads.add(i, langsV.get(i));	
		}
		configureGUI();
	}

	void configureGUI()
	{
		htmlPane = new JEditorPane();
		htmlPane.setEditable(false);
		htmlPane.setContentType("text/html");
		htmlPane.setLayout(new BorderLayout());

		// The listener keeps a reference to this panel so that clicked links can drive
		// setThesaurusTerm.
		htmlPane.addHyperlinkListener(new Hyperactive(this));

		// The first render is the top-terms list; the text is applied later on the event thread by
		// printBuffer.
		showTopTerms();

		scrollPane = new JScrollPane(htmlPane);
		scrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		setLayout(new BorderLayout());

		this.add(scrollPane, BorderLayout.CENTER);

		setVisible(true);

		htmlPane.addMouseListener(new MouseAdapter()
		{
			// The popup trigger comes on press on some platforms (Linux, macOS) and on release on others.
			public void mousePressed(MouseEvent e)
			{
				if (e.isPopupTrigger())
					popup.show(e.getComponent(), e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e)
			{
				if (e.isPopupTrigger())
					popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});

		// Runs after the first render with fireChange false, so a section turned off in the
		// configuration only takes effect from the next term render.
		initiateVisStatus(JCB_ALT_SYMBOL, ALT_SYMBOL);
		initiateVisStatus(JCB_NOTATION, NOTATION);
		initiateVisStatus(JCB_ALT_LABEL, ALT_LABEL);
		initiateVisStatus(JCB_DEFINITION, DEFINITION);
		initiateVisStatus(JCB_SCOPE_NOTE, SCOPE_NOTE);
		initiateVisStatus(JCB_SYNSET, SYNSET);
		initiateVisStatus(JCB_BROADER, BROADER);
		initiateVisStatus(JCB_NARROWER, NARROWER);
		initiateVisStatus(JCB_RELATED, RELATED);
	}

	/**
	 * Public entry point: switches the display language first, because every relation key built
	 * during the render uses it.
	 */
	public void setThesaurusTerm(ThesaurusTerm termino, String idioma)
	{
				
		this.lengSeleccionado = idioma;
		this.setThesaurusTerm(termino);
	}

	// The original term's name is kept in the weight so it can be used as the link target
	private List getRelatedTermsTrad(ThesaurusTerm termino, String relation)
	{
		List li = new ArrayList();
		// Returns the terms linked by the given relation; a null result leaves the loop without
		// running and gives an empty list.
		List laux = _thes.getListOfRelations(termino, relation);

		for (int i = 0; (laux != null) && (i < laux.size()); i++)
		{
			ThesaurusTerm terminoOriginal = (ThesaurusTerm) laux.get(i);
			// Only the first translation is used; a term with no translation is shown under its
			// own name.
			List listTerminoTrad = _thes.getRelatedTerms(terminoOriginal, "TRA_"+lengSeleccionado);
			if (listTerminoTrad != null && listTerminoTrad.size() > 0)
			{
				ThesaurusTerm terminoTrad = (ThesaurusTerm) listTerminoTrad.get(0);
				terminoTrad.setWeight(terminoOriginal.getName());
				li.add(terminoTrad);
			}
			else
			{
				terminoOriginal.setWeight(terminoOriginal.getName());
				li.add(terminoOriginal);				
			}
		}

		return li;
	}

	/**
	 * Returns n non-breaking spaces; for example spaces(3) gives "&nbsp;&nbsp;&nbsp;", and zero or
	 * less gives an empty buffer.
	 */
	private StringBuffer spaces(int numSpaces)
	{
		StringBuffer cad = new StringBuffer();
		for (int i = 0; i < numSpaces; i++)
		{
			cad.append("&nbsp;");
		}
		return cad;
	}

	/**
	 * Returns the name selected before this call so the link handler can report old and new
	 * values. A null term clears the pane and returns without changing the selection.
	 */
	private String setThesaurusTerm(ThesaurusTerm termino)
	{
		// Clears the pane at once; the new content arrives asynchronously through printBuffer.
		htmlPane.setText("");
		_thesTerm = termino;
		
		if (termino == null)
			return _uriSelected;
		
		// An empty name is the marker for the top-terms view, also used by the link back to top
		// terms and by re-renders while that view is shown.
		if (termino.getName().equalsIgnoreCase(""))
		{
			showTopTerms();
			return _uriSelected;
		}

		String oldUri = this._uriSelected;
		this._uriSelected = termino.getName();

		buffer = null;
		buffer = new StringBuffer();

		buffer.append("<html><body>");

		buffer.append(spaces(1));
		buffer.append(res.getString("TERM_").trim());
		buffer.append("<br>");
		buffer.append(tab);
		buffer.append(termino.getName().trim());
		buffer.append("<br>");

		if (showNotation)
		{
			// Each notation value is printed with its data type URI in parentheses after three
			// spaces.
			List notation = _thes.getRelatedTerms(termino, "NOT");
			if (notation != null && notation.size() > 0)
			{
				buffer.append(tab + res.getString("NOTATION_") + ": <br>");
				// The values are indented by one space per character of the label, e.g. an
				// 8-character label gives 8 &nbsp; after the tab.
				int longitud = res.getString("NOTATION_").length();
				for (int i = 0; (notation != null) && (i < notation.size()); i++)
				{
					buffer.append(tab);
					buffer.append(spaces(longitud));
					buffer.append(((ThesaurusTerm) notation.get(i)).getName());
					buffer.append(spaces(3) + "("
							+ ((ThesaurusTerm) notation.get(i)).getDataTypeUri() + ")");

					buffer.append("<br>");
				}
			}
		}

		List trad = null;
		List sinonimos = null;
		List definicion = null;
		List scopeNote = null;
		
		// The translation list is always fetched, because writeTermHeader prints it as the bold
		// heading line whatever the flags are set to.
		trad = _thes.getRelatedTerms(termino, "TRA_" + this.lengSeleccionado);

		if (showAltLabel)
			sinonimos = _thes.getRelatedTerms(termino, "SYN"+this.lengSeleccionado);
	
		if (showDefinition)
			definicion = _thes.getRelatedTerms(termino, "DEF"+this.lengSeleccionado);
		
		if (showScopeNote)
			scopeNote = _thes.getRelatedTerms(termino, "SN"+this.lengSeleccionado);
			
		// Sections appear in the order translations, synonyms, scope note, definition, and
		// writeTermHeader skips any list that is null or empty.
		writeTermHeader(trad, sinonimos, definicion, scopeNote);

		if (showAltSymbol)
		{
			List altSymbol = _thes.getRelatedTerms(termino, "AS");
			if (altSymbol != null && altSymbol.size() > 0)
			{
				buffer.append(tab + res.getString("ALTSYMBOL_") + ": <br>");
				int longitud = res.getString("ALTSYMBOL_").length();
				for (int i = 0; (altSymbol != null) && (i < altSymbol.size()); i++)
				{
					buffer.append(tab);
					buffer.append(spaces(longitud));
									
					try
					{
						buffer.append(((ThesaurusTerm) altSymbol.get(i)).getName());
					} 
					catch (Exception e)
					{
						
						e.printStackTrace();
						
						buffer.append(((ThesaurusTerm) altSymbol.get(i)).getName());

					}
					buffer.append("<br>");
				}
			}
		}
		
		// For these relation lists, each term's weight holds the original name, and writeRelation
		// uses it as the link target.
		if (this.showRelated)
			writeRelation(res.getString("RELATED_TERMS_"), getRelatedTermsTrad(
				termino, "RT"));

		if (showBroader)
		{
			List padres = getRelatedTermsTrad(termino, "BT");
			if (padres != null && padres.size() != 0)
				writeRelation(res.getString("BROADER_TERMS_"), padres);
			else
				writeTopTermOption();
		}

		if (showNarrower)
		{
			List hijos = getRelatedTermsTrad(termino, "NT");
			writeRelation(res.getString("NARROWER_TERMS_"), hijos);
		}

		if (showSynset)
		{
			List major = _thes.getRelatedTerms(termino, "MAJOR");
			List minor = _thes.getRelatedTerms(termino, "MINOR");

			// MINOR entries are appended to the MAJOR list returned by the thesaurus; if only one
			// list exists it is used alone.
			if (major != null)
			{
				if (minor != null)
					major.addAll(minor);
			}
			else
				if (minor != null)
					major = minor;

			if (major != null)
			{
				for (int i=0;i<major.size();i++)
				{
					ThesaurusTerm syntmp =(ThesaurusTerm)major.get(i);

					buffer.append("<br>");
					buffer.append(spaces(1));
					buffer.append(res.getString("SYNSET_"));
					buffer.append("<br>");

					buffer.append(tab);
					buffer.append(syntmp.getName().trim());
					buffer.append("<br>");
					// Synset details are looked up with the fixed suffix "en", not with
					// lengSeleccionado.
					List prefs = _thes.getRelatedTerms(syntmp,"TRA_en");
					List defs = _thes.getRelatedTerms(syntmp,"DEFen");
					
					// The synset term's weight is passed on as the probability line.
					writeSynset(syntmp.getWeight(), prefs, defs);
				}
			}
		}

		buffer.append("</html></body>");
		printBuffer();
		return oldUri;
	}

	private void printBuffer()
	{
		// The runnable reads the buffer field when it runs on the event thread, so it shows
		// whatever buffer is current at that moment, and then scrolls to the top.
		SwingUtilities.invokeLater(new Runnable()
		{

			public void run()
			{
				htmlPane.setText(buffer.toString());
				htmlPane.setCaretPosition(0);
			}

		});
	}

	private void showTopTerms()
	{
		buffer = null;
		buffer = new StringBuffer();
		buffer.append("<html><body>");

		// A null list of top terms leaves only the heading.
		List tops = _thes.getTopTerms();
		buffer.append(spaces(1) + res.getString("TOPTERMS_") + "<br>");

		for (int i = 0; (tops != null && i < tops.size()); i++)
		{
			ThesaurusTerm TT = (ThesaurusTerm) tops.get(i);
			List prefs = _thes.getRelatedTerms(TT, "TRA_" + this.lengSeleccionado);
			// Top terms without a translation in the selected language are left out; the link
			// target is the untranslated name and the link text is the translation.
			if (prefs != null && prefs.size() > 0)
			{
				ThesaurusTerm TTPref = (ThesaurusTerm) prefs.get(0);
				buffer.append(spaces(3) + "<a href=\"" + TT.getName() + "\">"
						+ TTPref.getName().trim() + "</a><br>");
			}
		}

		buffer.append("<br></body></html>");
		printBuffer();
	}

	private void writeTermHeader(List traduccion, List sinonimos,
			List definicion, List scopeNote)
	{
		if ((traduccion != null) && (traduccion.size() > 0))
			writeHeader(traduccion);

		if (showAltLabel)
			if (sinonimos != null)
				addtoHeader(res.getString("SYNONYMS_"), sinonimos);

		if (this.showScopeNote)
			if (scopeNote != null)
				addtoHeader(res.getString("SCOPENOTE_"), scopeNote);
			
		if (showDefinition)
			if (definicion != null)
				addtoHeader(res.getString("DEFINITION_"), definicion);
	}

	private void writeHeader(List elementos)
	{
		if ((elementos == null) || (elementos.size() <= 0))
			return;

		List ordenada = new ArrayList();

		for (int i = 0; (i < elementos.size()); i++)
		{
			ThesaurusTerm elemento = (ThesaurusTerm) elementos.get(i);
			if ((elemento != null) && (elemento.getName() != null))
			{
				ordenada.add(elemento.getName());
			}
		}
		// Names are sorted with the collation rules of the display language, then joined in bold
		// with comma separators.
		Collator miCollator = Collator.getInstance(new Locale(this.lengSeleccionado));
		Collections.sort(ordenada, miCollator);

		if ((ordenada != null) && (ordenada.size() > 0))
		{
			buffer.append(tab);
			buffer.append("<b>");
			buffer.append((String) ordenada.get(0));
			buffer.append("</b>");

			for (int i = 1; (i < ordenada.size()); i++)
			{
				buffer.append(", &nbsp;");
				buffer.append("<b>");
				buffer.append((String) ordenada.get(i));
				buffer.append("</b>");
			}
			buffer.append("<br>");
		}
	}

	private void addtoHeader(String etiqueta, List elementos)
	{
		// An empty or null list writes nothing, not even the label.
		if ((elementos == null) || (elementos.size() <= 0))
			return;

		buffer.append(tab);
		buffer.append("*");
		buffer.append(spaces(2));
		buffer.append(etiqueta);
		buffer.append(":");
		buffer.append(spaces(1));

		List ordenada = new ArrayList();

		for (int i = 0; (i < elementos.size()); i++)
		{
			ThesaurusTerm elemento = (ThesaurusTerm) elementos.get(i);
			if ((elemento != null) && (elemento.getName() != null))
			{
				try
				{
					ordenada.add(elemento.getName());					
				}
				catch (Exception e)
				{
					
					e.printStackTrace();
					ordenada.add(elemento.getName());
					
				}
			}
		}
		// Sorting follows the display language, as in writeHeader.
		Collator miCollator = Collator.getInstance(new Locale(this.lengSeleccionado));
		Collections.sort(ordenada, miCollator);

		// Items after the first get a dot separator, e.g. [a, b, c] gives
		// "&nbsp;a.&nbsp;b.&nbsp;c".
		String pre = "&nbsp;";
		for (int i = 0; (i < ordenada.size()); i++)
		{
			buffer.append(pre);
			buffer.append((String) ordenada.get(i));
			if (i==0)
				pre = ".&nbsp;";		
		}
		buffer.append("<br>");
	}

	private void writeSynset(String probability,List sinonimo, List definicion)
	{
		if (probability != null)
		{
			List l = new ArrayList();
			// The probability string is wrapped in a term so it can go through the same
			// labelled-line formatting.
			l.add(new ThesaurusTerm(probability));
			this.addtoHeader(res.getString("SYNSET_PROB_"), l);
		}		
		
		if (sinonimo != null) 
			this.addtoHeader(res.getString("SYNONYMS_"), sinonimo);

		if (definicion != null) 
			this.addtoHeader(res.getString("DEFINITION_"), definicion);
	}

	private void writeRelation(String cabecera, List elementos)
	{
		if ((elementos == null) || (elementos.size() <= 0))
			return;

		buffer.append("<br>");
		buffer.append(spaces(1));
		buffer.append(cabecera);
		buffer.append("<br>");

		Collator miCollator = Collator.getInstance(new Locale(this.lengSeleccionado));
		SortThesaurusTerm STT = new SortThesaurusTerm();

		// Sorts the given list in place by collation before the links are written.
		STT.sort(elementos, miCollator);

		for (int i = 0; i < elementos.size(); i++)
		{
			ThesaurusTerm TT = (ThesaurusTerm) elementos.get(i);
			buffer.append(spaces(3));
			buffer.append("<a href=\"");
			buffer.append(TT.getWeight().trim());
			buffer.append("\">");
			buffer.append(TT.getName());
			buffer.append("</a><br>");
		}
	}

	private void writeTopTermOption()
	{
		buffer.append("<br>");
		buffer.append(spaces(1));
		buffer.append(res.getString("BROADER_TERMS_"));
		buffer.append("<br>");
		buffer.append(spaces(3));
		// The link target contains "showTopTerms.jsp", which Hyperactive looks for to return to
		// the top-terms list.
		buffer.append("<a href=\"http:\\showTopTerms.jsp\">");
		buffer.append(res.getString("TOPTERMS_"));
		buffer.append("</a><br>");
	}

	class Hyperactive implements HyperlinkListener
	{

		private ThesaurusHTMLArea _THA = null;

		public Hyperactive(ThesaurusHTMLArea THA)
		{
			_THA = THA;
		}

		public void hyperlinkUpdate(HyperlinkEvent e)
		{
			// Only clicks are handled; hover enter and exit events are ignored.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				try
				{
					// Any failure while resolving the link, including a missing URL, is caught
					// below and printed, and the display stays as it was.
					String uri = e.getURL().toString();
					if (uri.contains("showTopTerms.jsp"))
					{
						// Renders the top-terms list; the old value is the current selection and
						// the new value is the empty string.
						String oldUri = _THA.setThesaurusTerm(new ThesaurusTerm(""));
						_THA.firePropertyChange(propertyName, oldUri, "");
					}
					else
					{
						// Any other link's URL text is taken as the name of the term to show.
						String oldUri = _THA
								.setThesaurusTerm(new ThesaurusTerm(uri));
						_THA.firePropertyChange(propertyName, oldUri,
								_uriSelected);
					}
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
	}

	private void initiateVisStatus(JCheckBox jcb, String property)
	{
		jcb.setName(property);
		// A missing setting is stored as "true", so every section starts out visible.
		String visCol = UserConfigurationManager.getLocaleProperty(property);

		if (visCol == null)
		{
			visCol = "true";
			UserConfigurationManager.setLocaleProperty(property, "true");
		}

		// Any stored value other than "true" (ignoring case) unchecks the box and hides the
		// section without re-rendering.
		if (!visCol.equalsIgnoreCase("true"))
		{
			jcb.setSelected(false);
			setPropertyVisible(property, false, false);
		}

		jcb.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The checkbox name holds its label, which maps the event back to one flag.
				JCheckBox jcb = (JCheckBox) e.getSource();
				String column2Hide = jcb.getName();
				setPropertyVisible(column2Hide, jcb.isSelected(), true);
				
				// The new state is saved right away, so it is in place at the next start-up.
				UserConfigurationManager.setLocaleProperty(jcb.getName(),
						String.valueOf(jcb.isSelected()));
			}
		});

		// The checkboxes appear in the popup in the order of the initiateVisStatus calls.
		popup.add(jcb);
	}

	private void setPropertyVisible(String property, boolean value, boolean fireChange)
	{
		if (property.equalsIgnoreCase(ALT_SYMBOL))
			showAltSymbol = value;
		
		if (property.equalsIgnoreCase(ALT_LABEL))
			showAltLabel = value;

		if (property.equalsIgnoreCase(DEFINITION))
			showDefinition = value;

		if (property.equalsIgnoreCase(SCOPE_NOTE))
			showScopeNote = value;

		if (property.equalsIgnoreCase(SYNSET))
			showSynset = value;

		if (property.equalsIgnoreCase(BROADER))
			showBroader = value;

		if (property.equalsIgnoreCase(NARROWER))
			showNarrower = value;

		if (property.equalsIgnoreCase(RELATED))
			showRelated = value;
		
		if (property.equalsIgnoreCase(NOTATION))
			showNotation = value;
		
		// Re-renders the stored term; if that is the empty placeholder, the top-terms list is
		// shown again.
		if (fireChange)
			setThesaurusTerm(_thesTerm);
	}
}
