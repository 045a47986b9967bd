/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package thesaurus.model.persistence.thesaurusJDBC.thesaurusJenaDB;

public class ThesaurusJenaDB {
}
