package thesaurus.wos.response;

import iaaa.translation.Translatable;

/**
 * Declares no members; ThTermList tells subtypes apart with instanceof.
 */
public class ThTerm extends Translatable
{
   private static final long serialVersionUID = 1L;
   // Es la clase padre de las clases TermDescription y TermSimple.
}
