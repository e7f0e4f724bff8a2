/*
 * Registers the TELNEBEX API classes in two separate, stateless ways. loadNSClasses hands each
 * class, named by a slash-separated path relative to the telnebex.api package, to Init.loadNSClass
 * together with the given NetDB and cache flag. addDefaultMappings pairs each class's CLASS_ID
 * constant with its fully qualified Java name through RDFDB.addMapping. Both methods walk the same
 * groups in the same order: acu, common, faster, hc, then the top-level telnebex.api classes, with
 * each entity followed by its Home type. Neither catches anything, so the first failing call ends
 * that method and leaves every later class in it unregistered.
 */
package telnebex.client;

import telnebex.api.Dataset;
import telnebex.api.DatasetHome;
import telnebex.api.Explorer;
import telnebex.api.ExplorerHome;
import telnebex.api.NetDB;
import telnebex.api.acu.Agreement;
import telnebex.api.acu.AgreementHome;
import telnebex.api.acu.Project;
import telnebex.api.acu.ProjectHome;
import telnebex.api.acu.Purpose;
import telnebex.api.acu.PurposeHome;
import telnebex.api.acu.Role;
import telnebex.api.acu.RoleHome;
import telnebex.api.acu.User;
import telnebex.api.acu.UserHome;
import telnebex.api.common.Concept;
import telnebex.api.common.ConceptHome;
import telnebex.api.common.DCResource;
import telnebex.api.common.DCResourceHome;
import telnebex.api.common.EGMSResource;
import telnebex.api.common.EGMSResource2;
import telnebex.api.common.EGMSResource2Home;
import telnebex.api.common.EGMSResourceHome;
import telnebex.api.common.Event;
import telnebex.api.common.EventHome;
import telnebex.api.common.GeographicalUnit;
import telnebex.api.common.GeographicalUnitHome;
import telnebex.api.common.NSDStatEngine;
import telnebex.api.common.NSDStatEngineHome;
import telnebex.api.common.Organisation;
import telnebex.api.common.OrganisationHome;
import telnebex.api.common.Person;
import telnebex.api.common.PersonHome;
import telnebex.api.common.Resource;
import telnebex.api.common.ResourceHome;
import telnebex.api.common.Server;
import telnebex.api.common.ServerHome;
import telnebex.api.common.StatFormat;
import telnebex.api.common.StatFormatHome;
import telnebex.api.common.Statement;
import telnebex.api.common.StatementHome;
import telnebex.api.common.Term;
import telnebex.api.common.TermHome;
import telnebex.api.faster.Catalog;
import telnebex.api.faster.CatalogHome;
import telnebex.api.faster.CategoryStatistic;
import telnebex.api.faster.CategoryStatisticHome;
import telnebex.api.faster.Cube;
import telnebex.api.faster.Cube2;
import telnebex.api.faster.Cube2Home;
import telnebex.api.faster.CubeHome;
import telnebex.api.faster.Datafile;
import telnebex.api.faster.Datafile2;
import telnebex.api.faster.Datafile2Home;
import telnebex.api.faster.DatafileHome;
import telnebex.api.faster.Dimension;
import telnebex.api.faster.DimensionHome;
import telnebex.api.faster.Measure;
import telnebex.api.faster.MeasureHome;
import telnebex.api.faster.Range;
import telnebex.api.faster.RangeHome;
import telnebex.api.faster.Section;
import telnebex.api.faster.SectionHome;
import telnebex.api.faster.Series;
import telnebex.api.faster.SeriesHome;
import telnebex.api.faster.Study;
import telnebex.api.faster.Study2;
import telnebex.api.faster.Study2Home;
import telnebex.api.faster.Study3;
import telnebex.api.faster.Study3Home;
import telnebex.api.faster.Study4;
import telnebex.api.faster.Study4Home;
import telnebex.api.faster.Study5;
import telnebex.api.faster.Study5Home;
import telnebex.api.faster.StudyHome;
import telnebex.api.faster.Variable;
import telnebex.api.faster.Variable2;
import telnebex.api.faster.Variable2Home;
import telnebex.api.faster.Variable3;
import telnebex.api.faster.Variable3Home;
import telnebex.api.faster.VariableHome;
import telnebex.api.hc.Factsheet;
import telnebex.api.hc.FactsheetHome;
import telnebex.api.hc.Table;
import telnebex.api.hc.TableHome;
import telnebex.api.hc.VariableGroup;
import telnebex.api.hc.VariableGroupHome;
import telnebex.rdf.RDFDB;

/**
 * Collection of methods for registering the builtin
 * <i>TELNEBEX-supplied</i> Java classes.
 */
public class InitMappings {

  /**
   * Register class loaders (via {@link Init}) for the TELNEBEX API classes.
   */
  public static void loadNSClasses(NetDB db, boolean useCache) throws Exception {
    // Register class loaders for NS classes
    Init.loadNSClass(db, "acu/Agreement", useCache);
    // Each entity path is immediately followed by its Home path, and a new type has to be added as
    // such a pair here and as a matching pair in addDefaultMappings, since neither method derives
    // its list from the other.
    Init.loadNSClass(db, "acu/AgreementHome", useCache);
    // All acu calls share one useCache flag, so caching is chosen for the whole run rather than
    // per class.
    Init.loadNSClass(db, "acu/Project", useCache);
    Init.loadNSClass(db, "acu/ProjectHome", useCache);
    Init.loadNSClass(db, "acu/Purpose", useCache);
    Init.loadNSClass(db, "acu/PurposeHome", useCache);
    Init.loadNSClass(db, "acu/Role", useCache);
    Init.loadNSClass(db, "acu/RoleHome", useCache);
    Init.loadNSClass(db, "acu/User", useCache);
    Init.loadNSClass(db, "acu/UserHome", useCache);

    // The common group begins here; the prefix before the slash is the subpackage under
    // telnebex.api that the mapped names in addDefaultMappings also use.
    Init.loadNSClass(db, "common/Concept", useCache);
    Init.loadNSClass(db, "common/ConceptHome", useCache);
    Init.loadNSClass(db, "common/DCResource", useCache);
    Init.loadNSClass(db, "common/DCResourceHome", useCache);
    // EGMSResource and EGMSResource2 are separate names, each loaded with its own Home, so neither
    // registration covers the other.
    Init.loadNSClass(db, "common/EGMSResource", useCache);
    Init.loadNSClass(db, "common/EGMSResourceHome", useCache);
    Init.loadNSClass(db, "common/EGMSResource2", useCache);
    Init.loadNSClass(db, "common/EGMSResource2Home", useCache);
    Init.loadNSClass(db, "common/Event", useCache);
    Init.loadNSClass(db, "common/EventHome", useCache);
    Init.loadNSClass(db, "common/GeographicalUnit", useCache);
    Init.loadNSClass(db, "common/GeographicalUnitHome", useCache);
    // Paths keep the exact capitalisation of the class names, as in NSDStatEngine here and
    // StatFormat below.
    Init.loadNSClass(db, "common/NSDStatEngine", useCache);
    Init.loadNSClass(db, "common/NSDStatEngineHome", useCache);
    Init.loadNSClass(db, "common/Organisation", useCache);
    Init.loadNSClass(db, "common/OrganisationHome", useCache);
    Init.loadNSClass(db, "common/Person", useCache);
    Init.loadNSClass(db, "common/PersonHome", useCache);
    Init.loadNSClass(db, "common/Resource", useCache);
    Init.loadNSClass(db, "common/ResourceHome", useCache);
    Init.loadNSClass(db, "common/Server", useCache);
    Init.loadNSClass(db, "common/ServerHome", useCache);
    // Statement is registered before StatFormat, which is the same order addDefaultMappings uses,
    // so the two lists can be compared line by line.
    Init.loadNSClass(db, "common/Statement", useCache);
    Init.loadNSClass(db, "common/StatementHome", useCache);
    Init.loadNSClass(db, "common/StatFormat", useCache);
    Init.loadNSClass(db, "common/StatFormatHome", useCache);
    Init.loadNSClass(db, "common/Term", useCache);
    Init.loadNSClass(db, "common/TermHome", useCache);

    // "faster/Catalog" belongs to the faster subpackage; the bare "Catalog" near the end of this
    // method is a different class.
    Init.loadNSClass(db, "faster/Catalog", useCache);
    Init.loadNSClass(db, "faster/CatalogHome", useCache);
    Init.loadNSClass(db, "faster/CategoryStatistic", useCache);
    Init.loadNSClass(db, "faster/CategoryStatisticHome", useCache);
    Init.loadNSClass(db, "faster/Cube", useCache);
    Init.loadNSClass(db, "faster/CubeHome", useCache);
    // Numbered variants such as Cube2, Datafile2, Study2 to Study5 and Variable2 and Variable3 are
    // registered as names of their own, each with its own Home.
    Init.loadNSClass(db, "faster/Cube2", useCache);
    Init.loadNSClass(db, "faster/Cube2Home", useCache);
    Init.loadNSClass(db, "faster/Datafile", useCache);
    Init.loadNSClass(db, "faster/DatafileHome", useCache);
    Init.loadNSClass(db, "faster/Datafile2", useCache);
    Init.loadNSClass(db, "faster/Datafile2Home", useCache);
    Init.loadNSClass(db, "faster/Dimension", useCache);
    Init.loadNSClass(db, "faster/DimensionHome", useCache);
    Init.loadNSClass(db, "faster/Measure", useCache);
    Init.loadNSClass(db, "faster/MeasureHome", useCache);
    Init.loadNSClass(db, "faster/Range", useCache);
    Init.loadNSClass(db, "faster/RangeHome", useCache);
    Init.loadNSClass(db, "faster/Section", useCache);
    Init.loadNSClass(db, "faster/SectionHome", useCache);
    Init.loadNSClass(db, "faster/Series", useCache);
    Init.loadNSClass(db, "faster/SeriesHome", useCache);
    // Study through Study5 form ten consecutive calls, one entity and one Home for each of the
    // five names.
    Init.loadNSClass(db, "faster/Study", useCache);
    Init.loadNSClass(db, "faster/StudyHome", useCache);
    Init.loadNSClass(db, "faster/Study2", useCache);
    Init.loadNSClass(db, "faster/Study2Home", useCache);
    Init.loadNSClass(db, "faster/Study3", useCache);
    Init.loadNSClass(db, "faster/Study3Home", useCache);
    Init.loadNSClass(db, "faster/Study4", useCache);
    Init.loadNSClass(db, "faster/Study4Home", useCache);
    Init.loadNSClass(db, "faster/Study5", useCache);
    Init.loadNSClass(db, "faster/Study5Home", useCache);
    // The faster group ends with the three Variable names, six calls in all.
    Init.loadNSClass(db, "faster/Variable", useCache);
    Init.loadNSClass(db, "faster/VariableHome", useCache);
    Init.loadNSClass(db, "faster/Variable2", useCache);
    Init.loadNSClass(db, "faster/Variable2Home", useCache);
    Init.loadNSClass(db, "faster/Variable3", useCache);
    Init.loadNSClass(db, "faster/Variable3Home", useCache);

    // The hc group follows the same pattern as the groups above. The path prefix mirrors the
    // package under telnebex.api that is used for the mapped names in addDefaultMappings.
    Init.loadNSClass(db, "hc/Factsheet", useCache);
    // Three entities with their Homes make the six hc calls.
    Init.loadNSClass(db, "hc/FactsheetHome", useCache);
    Init.loadNSClass(db, "hc/Table", useCache);
    Init.loadNSClass(db, "hc/TableHome", useCache);
    Init.loadNSClass(db, "hc/VariableGroup", useCache);
    Init.loadNSClass(db, "hc/VariableGroupHome", useCache);

    // These names have no subpackage prefix, so "Catalog" and "Server" here stand for the
    // telnebex.api classes. They are distinct from "faster/Catalog" and "common/Server", which are
    // registered above with the same useCache flag.
    Init.loadNSClass(db, "Catalog", useCache);
    Init.loadNSClass(db, "CatalogHome", useCache);
    // Dataset and Explorer exist only at the top level, so their names need no prefix to keep them
    // apart from anything registered above.
    Init.loadNSClass(db, "Dataset", useCache);
    Init.loadNSClass(db, "DatasetHome", useCache);
    Init.loadNSClass(db, "Explorer", useCache);
    Init.loadNSClass(db, "ExplorerHome", useCache);
    // If Init.loadNSClass were to treat an unprefixed name differently, this is where a clash with
    // "common/Server" would appear, because both end in the same simple name.
    Init.loadNSClass(db, "Server", useCache);
    Init.loadNSClass(db, "ServerHome", useCache);
  }

  /**
   * Register the default class mappings (class id to Java class name)
   * for the TELNEBEX API classes in the given {@link RDFDB}.
   */
  public static void addDefaultMappings(RDFDB db) throws Exception {

    // Register default class mappings
    db.addMapping(Agreement.CLASS_ID, "telnebex.api.acu.Agreement");
    // The key comes from the CLASS_ID constant of the imported type, so the compiler checks it,
    // but the value is a plain string that the compiler does not check; renaming or moving a class
    // means editing this string by hand.
    db.addMapping(AgreementHome.CLASS_ID, "telnebex.api.acu.AgreementHome");
    // Like the acu group in loadNSClasses, this group registers ten names as five entity and Home
    // pairs.
    db.addMapping(Project.CLASS_ID, "telnebex.api.acu.Project");
    db.addMapping(ProjectHome.CLASS_ID, "telnebex.api.acu.ProjectHome");
    db.addMapping(Purpose.CLASS_ID, "telnebex.api.acu.Purpose");
    db.addMapping(PurposeHome.CLASS_ID, "telnebex.api.acu.PurposeHome");
    db.addMapping(Role.CLASS_ID, "telnebex.api.acu.Role");
    db.addMapping(RoleHome.CLASS_ID, "telnebex.api.acu.RoleHome");
    db.addMapping(User.CLASS_ID, "telnebex.api.acu.User");
    db.addMapping(UserHome.CLASS_ID, "telnebex.api.acu.UserHome");

    // The common group maps every entity and Home that loadNSClasses loads under the "common/"
    // prefix, with the same names.
    db.addMapping(Concept.CLASS_ID, "telnebex.api.common.Concept");
    db.addMapping(ConceptHome.CLASS_ID, "telnebex.api.common.ConceptHome");
    db.addMapping(DCResource.CLASS_ID, "telnebex.api.common.DCResource");
    db.addMapping(DCResourceHome.CLASS_ID, "telnebex.api.common.DCResourceHome");
    db.addMapping(EGMSResource.CLASS_ID, "telnebex.api.common.EGMSResource");
    db.addMapping(EGMSResourceHome.CLASS_ID, "telnebex.api.common.EGMSResourceHome");
    // EGMSResource2 has its own CLASS_ID and its own string, so the two resource versions map to
    // different Java classes.
    db.addMapping(EGMSResource2.CLASS_ID, "telnebex.api.common.EGMSResource2");
    db.addMapping(EGMSResource2Home.CLASS_ID, "telnebex.api.common.EGMSResource2Home");
    db.addMapping(Event.CLASS_ID, "telnebex.api.common.Event");
    db.addMapping(EventHome.CLASS_ID, "telnebex.api.common.EventHome");
    db.addMapping(GeographicalUnit.CLASS_ID, "telnebex.api.common.GeographicalUnit");
    db.addMapping(GeographicalUnitHome.CLASS_ID, "telnebex.api.common.GeographicalUnitHome");
    db.addMapping(NSDStatEngine.CLASS_ID, "telnebex.api.common.NSDStatEngine");
    db.addMapping(NSDStatEngineHome.CLASS_ID, "telnebex.api.common.NSDStatEngineHome");
    db.addMapping(Organisation.CLASS_ID, "telnebex.api.common.Organisation");
    db.addMapping(OrganisationHome.CLASS_ID, "telnebex.api.common.OrganisationHome");
    db.addMapping(Person.CLASS_ID, "telnebex.api.common.Person");
    db.addMapping(PersonHome.CLASS_ID, "telnebex.api.common.PersonHome");
    db.addMapping(Resource.CLASS_ID, "telnebex.api.common.Resource");
    db.addMapping(ResourceHome.CLASS_ID, "telnebex.api.common.ResourceHome");
    // Server and ServerHome are imported from common, so their CLASS_ID constants are the common
    // ones and belong with these common strings.
    db.addMapping(Server.CLASS_ID, "telnebex.api.common.Server");
    db.addMapping(ServerHome.CLASS_ID, "telnebex.api.common.ServerHome");
    db.addMapping(Statement.CLASS_ID, "telnebex.api.common.Statement");
    db.addMapping(StatementHome.CLASS_ID, "telnebex.api.common.StatementHome");
    db.addMapping(StatFormat.CLASS_ID, "telnebex.api.common.StatFormat");
    db.addMapping(StatFormatHome.CLASS_ID, "telnebex.api.common.StatFormatHome");
    db.addMapping(Term.CLASS_ID, "telnebex.api.common.Term");
    db.addMapping(TermHome.CLASS_ID, "telnebex.api.common.TermHome");

    // The bare Catalog in this group resolves through the imports to telnebex.api.faster.Catalog.
    // In the common group above, the bare Server resolves to telnebex.api.common.Server.
    db.addMapping(Catalog.CLASS_ID, "telnebex.api.faster.Catalog");
    // CatalogHome is imported from faster too, which keeps the key and the string in the same
    // package, as every other pair here does.
    db.addMapping(CatalogHome.CLASS_ID, "telnebex.api.faster.CatalogHome");
    db.addMapping(CategoryStatistic.CLASS_ID, "telnebex.api.faster.CategoryStatistic");
    db.addMapping(CategoryStatisticHome.CLASS_ID, "telnebex.api.faster.CategoryStatisticHome");
    db.addMapping(Cube.CLASS_ID, "telnebex.api.faster.Cube");
    db.addMapping(CubeHome.CLASS_ID, "telnebex.api.faster.CubeHome");
    db.addMapping(Cube2.CLASS_ID, "telnebex.api.faster.Cube2");
    db.addMapping(Cube2Home.CLASS_ID, "telnebex.api.faster.Cube2Home");
    // As with the paths in loadNSClasses, Datafile and Datafile2 are distinct types, each with its
    // own constant and name.
    db.addMapping(Datafile.CLASS_ID, "telnebex.api.faster.Datafile");
    db.addMapping(DatafileHome.CLASS_ID, "telnebex.api.faster.DatafileHome");
    db.addMapping(Datafile2.CLASS_ID, "telnebex.api.faster.Datafile2");
    db.addMapping(Datafile2Home.CLASS_ID, "telnebex.api.faster.Datafile2Home");
    db.addMapping(Dimension.CLASS_ID, "telnebex.api.faster.Dimension");
    db.addMapping(DimensionHome.CLASS_ID, "telnebex.api.faster.DimensionHome");
    db.addMapping(Measure.CLASS_ID, "telnebex.api.faster.Measure");
    db.addMapping(MeasureHome.CLASS_ID, "telnebex.api.faster.MeasureHome");
    db.addMapping(Range.CLASS_ID, "telnebex.api.faster.Range");
    db.addMapping(RangeHome.CLASS_ID, "telnebex.api.faster.RangeHome");
    db.addMapping(Section.CLASS_ID, "telnebex.api.faster.Section");
    db.addMapping(SectionHome.CLASS_ID, "telnebex.api.faster.SectionHome");
    db.addMapping(Series.CLASS_ID, "telnebex.api.faster.Series");
    db.addMapping(SeriesHome.CLASS_ID, "telnebex.api.faster.SeriesHome");
    // A mismatch between the imported type and the string, such as Study2.CLASS_ID with the name
    // of Study3, would compile without error, so each string must be checked against the type on
    // its line.
    db.addMapping(Study.CLASS_ID, "telnebex.api.faster.Study");
    db.addMapping(StudyHome.CLASS_ID, "telnebex.api.faster.StudyHome");
    db.addMapping(Study2.CLASS_ID, "telnebex.api.faster.Study2");
    db.addMapping(Study2Home.CLASS_ID, "telnebex.api.faster.Study2Home");
    db.addMapping(Study3.CLASS_ID, "telnebex.api.faster.Study3");
    db.addMapping(Study3Home.CLASS_ID, "telnebex.api.faster.Study3Home");
    db.addMapping(Study4.CLASS_ID, "telnebex.api.faster.Study4");
    db.addMapping(Study4Home.CLASS_ID, "telnebex.api.faster.Study4Home");
    db.addMapping(Study5.CLASS_ID, "telnebex.api.faster.Study5");
    db.addMapping(Study5Home.CLASS_ID, "telnebex.api.faster.Study5Home");
    // The faster group ends here with the Variable names, so new faster types go above the hc
    // group to keep the order matching loadNSClasses.
    db.addMapping(Variable.CLASS_ID, "telnebex.api.faster.Variable");
    db.addMapping(VariableHome.CLASS_ID, "telnebex.api.faster.VariableHome");
    db.addMapping(Variable2.CLASS_ID, "telnebex.api.faster.Variable2");
    db.addMapping(Variable2Home.CLASS_ID, "telnebex.api.faster.Variable2Home");
    db.addMapping(Variable3.CLASS_ID, "telnebex.api.faster.Variable3");
    db.addMapping(Variable3Home.CLASS_ID, "telnebex.api.faster.Variable3Home");

    // The hc types have no same-named rivals among the imports, so their bare names are enough.
    db.addMapping(Factsheet.CLASS_ID, "telnebex.api.hc.Factsheet");
    db.addMapping(FactsheetHome.CLASS_ID, "telnebex.api.hc.FactsheetHome");
    db.addMapping(Table.CLASS_ID, "telnebex.api.hc.Table");
    db.addMapping(TableHome.CLASS_ID, "telnebex.api.hc.TableHome");
    db.addMapping(VariableGroup.CLASS_ID, "telnebex.api.hc.VariableGroup");
    db.addMapping(VariableGroupHome.CLASS_ID, "telnebex.api.hc.VariableGroupHome");

    // The fully qualified form is needed because an import already gives the simple name Catalog
    // to telnebex.api.faster.Catalog, and Java rejects two single-type imports with the same
    // simple name.
    db.addMapping(telnebex.api.Catalog.CLASS_ID, "telnebex.api.Catalog");
    // CatalogHome is qualified for the same reason, since the imported CatalogHome is the faster
    // one.
    db.addMapping(telnebex.api.CatalogHome.CLASS_ID, "telnebex.api.CatalogHome");
    // Dataset and Explorer clash with no other import, so they are used by simple name.
    db.addMapping(Dataset.CLASS_ID, "telnebex.api.Dataset");
    db.addMapping(DatasetHome.CLASS_ID, "telnebex.api.DatasetHome");
    db.addMapping(Explorer.CLASS_ID, "telnebex.api.Explorer");
    db.addMapping(ExplorerHome.CLASS_ID, "telnebex.api.ExplorerHome");
    // Server and ServerHome are qualified because the imported simple names refer to
    // telnebex.api.common, which the common group above has already mapped.
    db.addMapping(telnebex.api.Server.CLASS_ID, "telnebex.api.Server");
    db.addMapping(telnebex.api.ServerHome.CLASS_ID, "telnebex.api.ServerHome");
  }
}
