/*
 * Shared string constants that each name a controlled list, grouped by the comments into FGDC
 * lists, ISO or INSPIRE lists, lists both share, ISO 19115 quality-report lists and thesaurus
 * relation lists. Fields of an interface are implicitly public, static and final, so a class that
 * implements it reads them unqualified, and any other class reads them through the interface name.
 */
package application.controlledList;

public interface ThesComboProperties {

    // Lista controlada de norma FGDC
    public final static String ATTRMFRQFGDC_LIST = "ATTRMFRQFGDC";

    /**
     * As for the first constant, each FGDC value except FORMNAMEFGDC_LIST is the constant's name
     * without the _LIST suffix.
     */
    public final static String BROWSETFGDC_LIST = "BROWSETFGDC";

    public final static String CURRENTFGDC_LIST = "CURRENTFGDC";

    public final static String DIRECTFGDC_LIST = "DIRECTFGDC";

    public final static String FORMNAMEFGDC_LIST = "CSDGM_FormatNameCode";

    public final static String GEOFORMFGDC_LIST = "GEOFORMFGDC";

    public final static String HIERARCHYLEVELCODEFGDC_LIST = "HIERARCHYLEVELCODEFGDC";

    public final static String PROGRESSFGDC_LIST = "PROGRESSFGDC";

    public final static String RASTTYPEFGDC_LIST = "RASTTYPEFGDC";

    public final static String SECCLASSFGDC_LIST = "SECCLASSFGDC";

    public final static String STATUSFGDC_LIST = "STATUSFGDC";
    
    public final static String TYPESRCFGDC_LIST = "TYPESRCFGDC";

    public final static String UPDATEFGDC_LIST = "UPDATEFGDC";

    // Lista controlada de norma ISO o INSPIRE

    public final static String BROWSET_LIST = "bgFileTypeCode";

    public final static String DIRECT_LIST = "MD_SpatialRepresentationTypeCode";

    /**
     * Same value as FORMNAMEFGDC_LIST, so code that picks either constant loads one list.
     */
    public final static String FORMNAME_LIST = "CSDGM_FormatNameCode";

    public final static String GEOFORM_LIST = "CI_PresentationFormCode";
    
    public final static String GOBJTYPE_LIST = "MD_GeometricObjectTypeCode";

    public final static String HIERARCHYLEVELCODE_LIST = "MD_ScopeCode";

    public final static String PROGRESS_LIST = "MD_ProgressCode";

    public final static String RASTTYPE_LIST = "MD_CellGeometryCode";

    public final static String RESTRICTIONCODE_LIST = "MD_RestrictionCode";

    public final static String SECCLASS_LIST = "MD_ClassificationCode";
    
    public final static String TOPICCATEGORY_LIST = "MD_TopicCategoryCode";
    
    /**
     * The value begins with a lowercase 'topology', unlike its neighbours, and string keys
     * compared with equals must match this case exactly.
     */
    public final static String TOPOLOGYLEVEL_LIST = "MD_topologyLevelCode";
    
    public final static String TYPESRC_LIST = "MD_MediumNameCode";

    public final static String UPDATE_LIST = "MD_MaintenanceFrequencyCode";
    
    // Lista controlada que comparten ambas normas

    public final static String LANGUAGE_LIST = "MdLangCode";

    public final static String CEOSCALE_LIST = "rfDenom";

    public final static String DATALANGUAGE_LIST = "DataLangCode";

    // Tipos de informes de calidad para ISO19115

    public final static String REPORTTTPE_LIST = "DQ_DataQualityReportTypeCode";

    /**
     * The WFD and INSPIRE report-type keys append a suffix to the REPORTTTPE_LIST value, which
     * keeps them distinct keys.
     */
    public final static String REPORTTTPEWFD_LIST = "DQ_DataQualityReportTypeCode_WFD";

    public final static String REPORTTTPEINSPIRE_LIST = "DQ_DataQualityReportTypeCode_INSPIRE";

    /**
     * Unlike the three keys above, this one follows the FGDC style of repeating the constant's
     * name.
     */
    public final static String REPORTTTPENEM_LIST = "REPORTTTPENEM";

    public final static String EVALUATIONMETHOD_LIST = "DQ_EvaluationMethodTypeCode";

    public final static String CHARACTERSET_LIST = "MD_CharacterSetCode";

    public final static String MEDFORMATCODE_LIST = "MD_MediumFormatCode";

    public final static String ASSOCIATIONTYPE_LIST = "DQ_AssociationTypeCode";

    public final static String INITIATIVETYPE_LIST = "DS_InitiativeTypeCode";

    /**
     * Also keyed by the constant's name without its _LIST suffix.
     */
    public final static String REFERENCESYSTEM_LIST = "REFERENCESYSTEM";

    public final static String IMAGINGCONDITION_LIST = "MD_ImagingConditionCode";

    public final static String COVERAGE_LIST = "MD_CoverageContentTypeCode";

    public final static String DATETYPE_LIST = "CI_DateTypeCode";

    public final static String ROLECODE_LIST = "CI_RoleCode";

    public final static String MD_DIMENSIONNAMETYPECODE_LIST = "MD_DimensionNameTypeCode";
    
    // Lista controlada para los tipos de relaciones de los tesauros
    public final static String THES_REL_TYPE_LIST = "THES_REL_TYPE";

    /**
     * Like THES_REL_TYPE_LIST above and the notation key below, its value is the constant's name
     * without _LIST.
     */
    public final static String THES_REL_LANG_TYPE_LIST = "THES_REL_LANG_TYPE";

    public final static String THES_NOTATION_TYPE_LIST = "THES_NOTATION_TYPE";
}
