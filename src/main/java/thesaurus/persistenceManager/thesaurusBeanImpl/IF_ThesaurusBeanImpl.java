package thesaurus.persistenceManager.thesaurusBeanImpl;

/**
 * Marker interface for thesaurus viewer implementations.
 */
public interface IF_ThesaurusBeanImpl {

}
