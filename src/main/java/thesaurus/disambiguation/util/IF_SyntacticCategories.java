package thesaurus.disambiguation.util;

public interface IF_SyntacticCategories
{
	public final static int NOUN = 0;
	public final static int ADJ = 1;
	public final static int VERB = 2;
	public final static int ADV = 3;
	
	// Se rellena un vector con las categorias gramaticales que van a ser utilizadas en el procesamiento.
    public static int[] syntacticCategories = createSyntacticCategories();

    static int[] createSyntacticCategories()
	{
        int[] syntacticCategories = new int[4];
        syntacticCategories[0] = NOUN;
        syntacticCategories[1] = ADJ;
        syntacticCategories[2] = VERB;
        syntacticCategories[3] = ADV;
        return syntacticCategories;
    }

}
