// Stand-in for the outside metadata catalog library's marker interface of a catalog repository.
package externalDependency.NSCatalogIntermediate;

/** A repository of metadata records that a host reaches as a catalog. */
public interface IF_CatalogRepository {
}
