package iaaa.application.component;

/**
 * Stands in for the maker's base class of the functional components that the desktop host loads;
 * a component hands out its facade.
 */
public abstract class AbstractFunctionalComponent {

	public abstract FCFacade getFCFacade();
}
