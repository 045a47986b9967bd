package application.controlledList;

/**
 * Interface para aquellos componentes gráficos que son multilingue.
 */
public interface MultilingueInterface {
    /**
     * Modifica el idioma de la interface de usuario.
     *
     * @param lang Nuevo idioma.
     */
    public void setLanguage(String lang);
}
