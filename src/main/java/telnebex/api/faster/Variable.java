/*
 * Represents one RDF resource of the variable type, stored in an RDFDB and built on
 * SimpleVariable, as a set of string fields and references. A static block fills a shared
 * descriptor table with one PropertyDescriptor per property and one MethodDescriptor for Remove.
 * getDescriptor, getPartsDescriptor and getGetterMethods read that table and merge it with
 * SimpleVariable's. Typed setters turn values into strings, bags or URL references, and underscore
 * setters store raw values. Getters run the inherited reload call on a field, then parse it back,
 * returning null on failure; static factories look up or create instances and initialised notifies
 * registered listeners.
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Variable extends SimpleVariable {
    
    private static Logger logger = Logger.getLogger(Variable.class);

    /**
     * Type URL for this class. getAllInstances looks it up as an RDFClass, getInstance stamps it
     * on new objects, and getInstance(String) maps it to this class name. It is public and not
     * final, so reassigning it changes all three.
     */
    public static String CLASS_ID =  "http://www.telnebex.org/rdf/faster/Variable";
    
    /**
     * Listeners shared by every Variable. The Vector stays null until the first listenForNewObj
     * call, and notifyNewObjListeners returns at once while it is null.
     */
    private static Vector __newObjListeners;

    /**
     * The bag references _sections, _measures, _statistics, _groups, _factsheets, _tables and
     * _weightVariables are written by the list setters through getRef. The single references
     * _study, _datafile, _section and _weightVariable are URLRefs when written by the typed
     * setters. clear nulls all of them.
     */
    protected RDFRef _sections;

    protected RDFRef _measures;

    protected RDFRef _statistics;

    protected RDFRef _study;

    protected RDFRef _datafile;

    protected RDFRef _groups;

    protected RDFRef _factsheets;

    protected RDFRef _tables;

    protected RDFRef _weightVariables;

    /**
     * The typed setters always store a URLRef here, but set_section and set_weightVariable accept
     * any RDFRef. getSection and getWeightVariable cast to URLRef, so any other kind of reference
     * reads back as null.
     */
    protected RDFRef _section;

    protected RDFRef _weightVariable;

    /**
     * Every scalar property is kept as a String, whatever its typed form. Typed setters convert
     * with toString, and typed getters parse with Boolean.valueOf, Integer.valueOf or
     * Double.valueOf. A value stored through an underscore setter may therefore fail to parse and
     * read back as null.
     */
    protected String _isKey;

    protected String _isWeight;

    protected String _noInvalidResponses;

    protected String _decimalPlaces;

    protected String _startPos;

    protected String _name;

    protected String _max;

    protected String _mean;

    protected String _median;

    protected String _min;

    protected String _mode;

    protected String _std;

    protected String _valRangeMax;

    protected String _valRangeMin;

    protected String _notes;

    protected String _questionText;

    /**
     * _noResponses is handled as a plain String by both its setters and getters, unlike
     * _noValidResponses and _noInvalidResponses, which go through Integer.
     */
    protected String _noResponses;

    protected String _instructions;

    protected String _universe;

    protected String _additivity;

    protected String _nature;

    protected String _scale;

    protected String _origin;

    protected String _geogr;

    protected String _missingValues;

    protected String _intervl;

    protected String _format;

    protected String _formatSchema;

    protected String _varID;

    protected String _source;

    protected String _noValidResponses;

    /**
     * Each of _meanValue, _maxValue, _modeValue, _medianValue, _minValue and _stdValue has a typed
     * getter that falls back to the field without the Value suffix when this one is null.
     */
    protected String _meanValue;

    protected String _maxValue;

    protected String _modeValue;

    protected String _medianValue;

    protected String _minValue;

    protected String _stdValue;

    protected String _position;

    protected String _preQuestionText;

    protected String _postQuestionText;

    protected String _interviewerInstr;

    /**
     * Holds several entries joined into one string by setConcept; getConcept splits it again, and
     * getConceptAsString returns it as stored.
     */
    protected String _concept;

    protected String _expression;

    protected String _positionInVariableGroup;

    /**
     * The typed getter for this field falls back to _maxValue only, never on to _max.
     */
    protected String _maximumValue;

    /**
     * Maps property and method names to their FeatureDescriptors. The static block fills it once,
     * and getDescriptor, getPartsDescriptor and getGetterMethods read it. It is package-visible
     * and mutable, so entries added elsewhere also show up in those three methods.
     */
    static Hashtable descriptors;

    static {
        // Each PropertyDescriptor below is built by reflection from its getter and setter names on
        // this class. It is then tagged with IS_PART, a url value and, for the reference
        // properties, IS_PART_OF, and stored under the property name.
        logger.debug("populating descriptors");

        descriptors = new Hashtable();

        try {
            Class cls = Variable.class;

            // One try covers every registration. If any descriptor constructor throws, the
            // descriptors after it are never added and the failure is only logged. getDescriptor
            // then falls back to SimpleVariable for the missing names.
            try {
                PropertyDescriptor pd;

                pd = new PropertyDescriptor("sections", cls,
                        "getSections", "setSections");
                // getPartsDescriptor reads IS_PART. Among the reference properties only measures
                // and statistics set it to true, and only datafile sets IS_PART_OF to true.
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#sections");
                descriptors.put("sections", pd);

                pd = new PropertyDescriptor("measures", cls,
                        "getMeasures", "setMeasures");
                // measures is one of the two descriptors with IS_PART true, so getPartsDescriptor
                // includes it.
                pd.setValue("IS_PART", Boolean.TRUE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#measures");
                descriptors.put("measures", pd);

                pd = new PropertyDescriptor("statistics", cls,
                        "getStatistics", "setStatistics");
                pd.setValue("IS_PART", Boolean.TRUE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#statistics");
                descriptors.put("statistics", pd);

                pd = new PropertyDescriptor("study", cls,
                        "getStudy", "setStudy");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#study");
                descriptors.put("study", pd);

                pd = new PropertyDescriptor("datafile", cls,
                        "getDatafile", "setDatafile");
                pd.setValue("IS_PART", Boolean.FALSE);
				// datafile is the only property in this table marked IS_PART_OF true.
				pd.setValue("IS_PART_OF", Boolean.TRUE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#datafile");
                descriptors.put("datafile", pd);

                pd = new PropertyDescriptor("groups", cls,
                        "getGroups", "setGroups");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#groups");
                descriptors.put("groups", pd);

                pd = new PropertyDescriptor("factsheets", cls,
                        "getFactsheets", "setFactsheets");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#factsheets");
                descriptors.put("factsheets", pd);

                pd = new PropertyDescriptor("tables", cls,
                        "getTables", "setTables");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#tables");
                descriptors.put("tables", pd);

                pd = new PropertyDescriptor("weightVariables", cls,
                        "getWeightVariables", "setWeightVariables");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#weightVariables");
                descriptors.put("weightVariables", pd);

                pd = new PropertyDescriptor("section", cls,
                        "getSection", "setSection");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#section");
                descriptors.put("section", pd);

                pd = new PropertyDescriptor("weightVariable", cls,
                        "getWeightVariable", "setWeightVariable");
                pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#weightVariable");
                descriptors.put("weightVariable", pd);

                // From here on, the scalar properties set only IS_PART, always false. They set no
                // IS_PART_OF, so getValue on that key returns null for them.
                pd = new PropertyDescriptor("isKey", cls,
                        "getIsKey", "setIsKey");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#isKey");
                descriptors.put("isKey", pd);

                pd = new PropertyDescriptor("isWeight", cls,
                        "getIsWeight", "setIsWeight");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#isWeight");
                descriptors.put("isWeight", pd);

                pd = new PropertyDescriptor("noInvalidResponses", cls,
                        "getNoInvalidResponses", "setNoInvalidResponses");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#noInvalidResponses");
                descriptors.put("noInvalidResponses", pd);

                pd = new PropertyDescriptor("decimalPlaces", cls,
                        "getDecimalPlaces", "setDecimalPlaces");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#decimalPlaces");
                descriptors.put("decimalPlaces", pd);

                pd = new PropertyDescriptor("startPos", cls,
                        "getStartPos", "setStartPos");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#startPos");
                descriptors.put("startPos", pd);

                pd = new PropertyDescriptor("name", cls,
                        "getName", "setName");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#name");
                descriptors.put("name", pd);

                pd = new PropertyDescriptor("max", cls,
                        "getMax", "setMax");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#max");
                descriptors.put("max", pd);

                pd = new PropertyDescriptor("mean", cls,
                        "getMean", "setMean");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#mean");
                descriptors.put("mean", pd);

                pd = new PropertyDescriptor("median", cls,
                        "getMedian", "setMedian");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#median");
                descriptors.put("median", pd);

                pd = new PropertyDescriptor("min", cls,
                        "getMin", "setMin");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#min");
                descriptors.put("min", pd);

                pd = new PropertyDescriptor("mode", cls,
                        "getMode", "setMode");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#mode");
                descriptors.put("mode", pd);

                pd = new PropertyDescriptor("std", cls,
                        "getStd", "setStd");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#std");
                descriptors.put("std", pd);

                pd = new PropertyDescriptor("valRangeMax", cls,
                        "getValRangeMax", "setValRangeMax");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#valRangeMax");
                descriptors.put("valRangeMax", pd);

                pd = new PropertyDescriptor("valRangeMin", cls,
                        "getValRangeMin", "setValRangeMin");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#valRangeMin");
                descriptors.put("valRangeMin", pd);

                pd = new PropertyDescriptor("notes", cls,
                        "getNotes", "setNotes");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#notes");
                descriptors.put("notes", pd);

                pd = new PropertyDescriptor("questionText", cls,
                        "getQuestionText", "setQuestionText");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#questionText");
                descriptors.put("questionText", pd);

                pd = new PropertyDescriptor("noResponses", cls,
                        "getNoResponses", "setNoResponses");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#noResponses");
                descriptors.put("noResponses", pd);

                pd = new PropertyDescriptor("instructions", cls,
                        "getInstructions", "setInstructions");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#instructions");
                descriptors.put("instructions", pd);

                pd = new PropertyDescriptor("universe", cls,
                        "getUniverse", "setUniverse");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#universe");
                descriptors.put("universe", pd);

                pd = new PropertyDescriptor("additivity", cls,
                        "getAdditivity", "setAdditivity");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#additivity");
                descriptors.put("additivity", pd);

                pd = new PropertyDescriptor("nature", cls,
                        "getNature", "setNature");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#nature");
                descriptors.put("nature", pd);

                pd = new PropertyDescriptor("scale", cls,
                        "getScale", "setScale");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#scale");
                descriptors.put("scale", pd);

                pd = new PropertyDescriptor("origin", cls,
                        "getOrigin", "setOrigin");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#origin");
                descriptors.put("origin", pd);

                pd = new PropertyDescriptor("geogr", cls,
                        "getGeogr", "setGeogr");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#geogr");
                descriptors.put("geogr", pd);

                pd = new PropertyDescriptor("missingValues", cls,
                        "getMissingValues", "setMissingValues");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#missingValues");
                descriptors.put("missingValues", pd);

                pd = new PropertyDescriptor("intervl", cls,
                        "getIntervl", "setIntervl");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#intervl");
                descriptors.put("intervl", pd);

                pd = new PropertyDescriptor("format", cls,
                        "getFormat", "setFormat");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#format");
                descriptors.put("format", pd);

                pd = new PropertyDescriptor("formatSchema", cls,
                        "getFormatSchema", "setFormatSchema");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#formatSchema");
                descriptors.put("formatSchema", pd);

                pd = new PropertyDescriptor("varID", cls,
                        "getVarID", "setVarID");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#varID");
                descriptors.put("varID", pd);

                pd = new PropertyDescriptor("source", cls,
                        "getSource", "setSource");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#source");
                descriptors.put("source", pd);

                pd = new PropertyDescriptor("noValidResponses", cls,
                        "getNoValidResponses", "setNoValidResponses");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#noValidResponses");
                descriptors.put("noValidResponses", pd);

                pd = new PropertyDescriptor("meanValue", cls,
                        "getMeanValue", "setMeanValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#meanValue");
                descriptors.put("meanValue", pd);

                pd = new PropertyDescriptor("maxValue", cls,
                        "getMaxValue", "setMaxValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#maxValue");
                descriptors.put("maxValue", pd);

                pd = new PropertyDescriptor("modeValue", cls,
                        "getModeValue", "setModeValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#modeValue");
                descriptors.put("modeValue", pd);

                pd = new PropertyDescriptor("medianValue", cls,
                        "getMedianValue", "setMedianValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#medianValue");
                descriptors.put("medianValue", pd);

                pd = new PropertyDescriptor("minValue", cls,
                        "getMinValue", "setMinValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#minValue");
                descriptors.put("minValue", pd);

                pd = new PropertyDescriptor("stdValue", cls,
                        "getStdValue", "setStdValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#stdValue");
                descriptors.put("stdValue", pd);

                pd = new PropertyDescriptor("position", cls,
                        "getPosition", "setPosition");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#position");
                descriptors.put("position", pd);

                // getLabel and setLabel are not declared in this class. PropertyDescriptor looks
                // them up among the public methods visible on this class and throws if either is
                // missing, which would also skip every registration after this one.
                pd = new PropertyDescriptor("label", cls,
                        "getLabel", "setLabel");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#label");
                descriptors.put("label", pd);

                pd = new PropertyDescriptor("preQuestionText", cls,
                        "getPreQuestionText", "setPreQuestionText");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#preQuestionText");
                descriptors.put("preQuestionText", pd);

                pd = new PropertyDescriptor("postQuestionText", cls,
                        "getPostQuestionText", "setPostQuestionText");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#postQuestionText");
                descriptors.put("postQuestionText", pd);

                pd = new PropertyDescriptor("interviewerInstr", cls,
                        "getInterviewerInstr", "setInterviewerInstr");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#interviewerInstr");
                descriptors.put("interviewerInstr", pd);

                pd = new PropertyDescriptor("expression", cls,
                        "getExpression", "setExpression");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#expression");
                descriptors.put("expression", pd);

                pd = new PropertyDescriptor("positionInVariableGroup", cls,
                        "getPositionInVariableGroup", "setPositionInVariableGroup");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#positionInVariableGroup");
                descriptors.put("positionInVariableGroup", pd);

                pd = new PropertyDescriptor("maximumValue", cls,
                        "getMaximumValue", "setMaximumValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable#maximumValue");
                descriptors.put("maximumValue", pd);

                // getMethod with no parameter types selects the no-argument Remove, not
                // Remove(BasicExecutorLog). The descriptor is stored under the method name and
                // marked IS_GETTER false.
                Method method = cls.getMethod("Remove");
                ParameterDescriptor[] parameters = {};
                MethodDescriptor md = new MethodDescriptor(method, parameters);
                md.setValue("url", "http://www.telnebex.org/rdf/faster/Variable/Remove");
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
            }
            catch (Exception ex) {
                // Only the exception's string form is logged. The class still loads, keeping
                // whatever descriptors were added before the failure.
                logger.error("in creating descriptors " + ex);
            }
        }
        catch (Exception e0) {
        }
    }

    /**
     * Only passes the database and URL to SimpleVariable, so every field starts null. getInstance
     * wraps this constructor and also sets the type ID and calls loaded, which this constructor
     * does not do.
     */
    public Variable(RDFDB db, URL id)
        throws Exception {
        super(db, id);
    }

    /**
     * Stores the reference as given without creating a bag; passing null clears the field.
     */
    public void set_sections(RDFRef sections) {
        _sections = sections;
    }

    /**
     * An RDFList is already backed by a bag, so that bag is reused and no new node is made. Any
     * other list is copied into a fresh bag with a new unique ID from the database, and either way
     * the field ends up holding getRef of that bag. A null list is not an RDFList, reaches toArray
     * and throws NullPointerException.
     */
    public void setSections(List sections)
        throws Exception {
        RDFBag bag = null;

        if (sections instanceof RDFList) {
            bag = ((RDFList) sections).getBag();
        }
        else {
            // Example: a plain ArrayList of two items gives a new bag with its own ID holding
            // those two items, not the ArrayList itself.
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(sections.toArray());
        }
        _sections = getRef(bag);
    }

    public void set_measures(RDFRef measures) {
        _measures = measures;
    }

    /**
     * Same bag handling as setSections, writing _measures.
     */
    public void setMeasures(List measures)
        throws Exception {
        RDFBag bag = null;

        if (measures instanceof RDFList) {
            bag = ((RDFList) measures).getBag();
        }
        else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(measures.toArray());
        }
        _measures = getRef(bag);
    }

    public void set_statistics(RDFRef statistics) {
        _statistics = statistics;
    }

    /**
     * Same bag handling as setSections, writing _statistics.
     */
    public void setStatistics(List statistics)
        throws Exception {
        RDFBag bag = null;

        if (statistics instanceof RDFList) {
            bag = ((RDFList) statistics).getBag();
        }
        else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(statistics.toArray());
        }
        _statistics = getRef(bag);
    }

    public void set_study(RDFRef study) {
        _study = study;
    }

    /**
     * Stores a URLRef owned by this object that points at the study's ID, not the study itself;
     * getStudy resolves it again with retrieve. A null study throws NullPointerException on getID.
     */
    public void setStudy(Study study)
        throws Exception {
        set_study(new URLRef(this, study.getID()));
    }

    public void set_datafile(RDFRef datafile) {
        _datafile = datafile;
    }

    /**
     * Stores a URLRef to the datafile's ID; a null argument throws NullPointerException.
     */
    public void setDatafile(Datafile datafile)
        throws Exception {
        set_datafile(new URLRef(this, datafile.getID()));
    }

    public void set_groups(RDFRef groups) {
        _groups = groups;
    }

    /**
     * Same bag handling as setSections, writing _groups.
     */
    public void setGroups(List groups)
        throws Exception {
        RDFBag bag = null;

        if (groups instanceof RDFList) {
            bag = ((RDFList) groups).getBag();
        }
        else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(groups.toArray());
        }
        _groups = getRef(bag);
    }

    public void set_factsheets(RDFRef factsheets) {
        _factsheets = factsheets;
    }

    /**
     * Same bag handling as setSections, writing _factsheets.
     */
    public void setFactsheets(List factsheets)
        throws Exception {
        RDFBag bag = null;

        if (factsheets instanceof RDFList) {
            bag = ((RDFList) factsheets).getBag();
        }
        else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(factsheets.toArray());
        }
        _factsheets = getRef(bag);
    }

    public void set_tables(RDFRef tables) {
        _tables = tables;
    }

    /**
     * Same bag handling as setSections, writing _tables.
     */
    public void setTables(List tables)
        throws Exception {
        RDFBag bag = null;

        if (tables instanceof RDFList) {
            bag = ((RDFList) tables).getBag();
        }
        else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(tables.toArray());
        }
        _tables = getRef(bag);
    }

    public void set_weightVariables(RDFRef weightVariables) {
        _weightVariables = weightVariables;
    }

    /**
     * Same bag handling as setSections, writing _weightVariables.
     */
    public void setWeightVariables(List weightVariables)
        throws Exception {
        RDFBag bag = null;

        if (weightVariables instanceof RDFList) {
            bag = ((RDFList) weightVariables).getBag();
        }
        else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(weightVariables.toArray());
        }
        _weightVariables = getRef(bag);
    }

    public void set_section(RDFRef section) {
        _section = section;
    }

    /**
     * Stores a URLRef to the section's ID; a null section throws NullPointerException.
     */
    public void setSection(Section section)
        throws Exception {
        set_section(new URLRef(this, section.getID()));
    }

    public void set_weightVariable(RDFRef weightVariable) {
        _weightVariable = weightVariable;
    }

    /**
     * Stores a URLRef to the given variable's ID, which getWeightVariable resolves back to a
     * Variable.
     */
    public void setWeightVariable(Variable weightVariable)
        throws Exception {
        set_weightVariable(new URLRef(this, weightVariable.getID()));
    }

    /**
     * Stores "true" or "false". A null argument throws NullPointerException from toString, so
     * clearing the field takes set_isKey(null).
     */
    public void setIsKey(Boolean isKey) {
        _isKey = isKey.toString();
    }

    /**
     * Stores the raw string unchecked. getIsKey later reads any value other than "true", in any
     * letter case, as false.
     */
    public void set_isKey(String isKey) {
        _isKey = isKey;
    }

    public void setIsWeight(Boolean isWeight) {
        _isWeight = isWeight.toString();
    }

    public void set_isWeight(String isWeight) {
        _isWeight = isWeight;
    }

    /**
     * Integer setters store the decimal string, so 42 becomes "42", which the getter parses back
     * with Integer.valueOf. A null argument throws NullPointerException.
     */
    public void setNoInvalidResponses(Integer noInvalidResponses) {
        _noInvalidResponses = noInvalidResponses.toString();
    }

    public void set_noInvalidResponses(String noInvalidResponses) {
        _noInvalidResponses = noInvalidResponses;
    }

    public void setDecimalPlaces(Integer decimalPlaces) {
        _decimalPlaces = decimalPlaces.toString();
    }

    public void set_decimalPlaces(String decimalPlaces) {
        _decimalPlaces = decimalPlaces;
    }

    public void setStartPos(Integer startPos) {
        _startPos = startPos.toString();
    }

    public void set_startPos(String startPos) {
        _startPos = startPos;
    }

    /**
     * toString on a String returns that same string, so the call adds nothing except a
     * NullPointerException for null. Every String setter of this pair form follows this pattern.
     */
    public void setName(String name) {
        _name = name.toString();
    }

    public void set_name(String name) {
        _name = name;
    }

    /**
     * Double setters store Double.toString, so 3.0 is stored as "3.0" and 1e10 as "1.0E10".
     * Double.valueOf in the getters reads both forms back.
     */
    public void setMax(Double max) {
        _max = max.toString();
    }

    public void set_max(String max) {
        _max = max;
    }

    public void setMean(Double mean) {
        _mean = mean.toString();
    }

    public void set_mean(String mean) {
        _mean = mean;
    }

    public void setMedian(Double median) {
        _median = median.toString();
    }

    public void set_median(String median) {
        _median = median;
    }

    public void setMin(Double min) {
        _min = min.toString();
    }

    public void set_min(String min) {
        _min = min;
    }

    public void setMode(Double mode) {
        _mode = mode.toString();
    }

    public void set_mode(String mode) {
        _mode = mode;
    }

    public void setStd(Double std) {
        _std = std.toString();
    }

    public void set_std(String std) {
        _std = std;
    }

    public void setValRangeMax(Double valRangeMax) {
        _valRangeMax = valRangeMax.toString();
    }

    public void set_valRangeMax(String valRangeMax) {
        _valRangeMax = valRangeMax;
    }

    public void setValRangeMin(Double valRangeMin) {
        _valRangeMin = valRangeMin.toString();
    }

    public void set_valRangeMin(String valRangeMin) {
        _valRangeMin = valRangeMin;
    }

    public void setNotes(String notes) {
        _notes = notes.toString();
    }

    public void set_notes(String notes) {
        _notes = notes;
    }

    public void setQuestionText(String questionText) {
        _questionText = questionText.toString();
    }

    public void set_questionText(String questionText) {
        _questionText = questionText;
    }

    /**
     * Stored and read as a plain String, with no Integer conversion, unlike the valid and invalid
     * response counts.
     */
    public void setNoResponses(String noResponses) {
        _noResponses = noResponses.toString();
    }

    public void set_noResponses(String noResponses) {
        _noResponses = noResponses;
    }

    public void setInstructions(String instructions) {
        _instructions = instructions.toString();
    }

    public void set_instructions(String instructions) {
        _instructions = instructions;
    }

    public void setUniverse(String universe) {
        _universe = universe.toString();
    }

    public void set_universe(String universe) {
        _universe = universe;
    }

    public void setAdditivity(String additivity) {
        _additivity = additivity.toString();
    }

    public void set_additivity(String additivity) {
        _additivity = additivity;
    }

    public void setNature(String nature) {
        _nature = nature.toString();
    }

    public void set_nature(String nature) {
        _nature = nature;
    }

    public void setScale(String scale) {
        _scale = scale.toString();
    }

    public void set_scale(String scale) {
        _scale = scale;
    }

    public void setOrigin(String origin) {
        _origin = origin.toString();
    }

    public void set_origin(String origin) {
        _origin = origin;
    }

    public void setGeogr(String geogr) {
        _geogr = geogr.toString();
    }

    public void set_geogr(String geogr) {
        _geogr = geogr;
    }

    public void setMissingValues(String missingValues) {
        _missingValues = missingValues.toString();
    }

    public void set_missingValues(String missingValues) {
        _missingValues = missingValues;
    }

    public void setIntervl(String intervl) {
        _intervl = intervl.toString();
    }

    public void set_intervl(String intervl) {
        _intervl = intervl;
    }

    public void setFormat(String format) {
        _format = format.toString();
    }

    public void set_format(String format) {
        _format = format;
    }

    public void setFormatSchema(String formatSchema) {
        _formatSchema = formatSchema.toString();
    }

    public void set_formatSchema(String formatSchema) {
        _formatSchema = formatSchema;
    }

    public void setVarID(String varID) {
        _varID = varID.toString();
    }

    public void set_varID(String varID) {
        _varID = varID;
    }

    public void setSource(String source) {
        _source = source.toString();
    }

    public void set_source(String source) {
        _source = source;
    }

    /**
     * Same Integer-to-string storage as setNoInvalidResponses.
     */
    public void setNoValidResponses(Integer noValidResponses) {
        _noValidResponses = noValidResponses.toString();
    }

    public void set_noValidResponses(String noValidResponses) {
        _noValidResponses = noValidResponses;
    }

    /**
     * Same Double-to-string storage as setMean. getMeanValue prefers this field over _mean.
     */
    public void setMeanValue(Double meanValue) {
        _meanValue = meanValue.toString();
    }

    public void set_meanValue(String meanValue) {
        _meanValue = meanValue;
    }

    public void setMaxValue(Double maxValue) {
        _maxValue = maxValue.toString();
    }

    public void set_maxValue(String maxValue) {
        _maxValue = maxValue;
    }

    public void setModeValue(Double modeValue) {
        _modeValue = modeValue.toString();
    }

    public void set_modeValue(String modeValue) {
        _modeValue = modeValue;
    }

    public void setMedianValue(Double medianValue) {
        _medianValue = medianValue.toString();
    }

    public void set_medianValue(String medianValue) {
        _medianValue = medianValue;
    }

    public void setMinValue(Double minValue) {
        _minValue = minValue.toString();
    }

    public void set_minValue(String minValue) {
        _minValue = minValue;
    }

    public void setStdValue(Double stdValue) {
        _stdValue = stdValue.toString();
    }

    public void set_stdValue(String stdValue) {
        _stdValue = stdValue;
    }

    /**
     * Integer stored as its decimal string; a null argument throws NullPointerException.
     */
    public void setPosition(Integer position) {
        _position = position.toString();
    }

    public void set_position(String position) {
        _position = position;
    }

    public void setPreQuestionText(String preQuestionText) {
        _preQuestionText = preQuestionText.toString();
    }

    public void set_preQuestionText(String preQuestionText) {
        _preQuestionText = preQuestionText;
    }

    public void setPostQuestionText(String postQuestionText) {
        _postQuestionText = postQuestionText.toString();
    }

    public void set_postQuestionText(String postQuestionText) {
        _postQuestionText = postQuestionText;
    }

    public void setInterviewerInstr(String interviewerInstr) {
        _interviewerInstr = interviewerInstr.toString();
    }

    public void set_interviewerInstr(String interviewerInstr) {
        _interviewerInstr = interviewerInstr;
    }

    public void setConcept(String[] concept) {
        if (concept == null) {
            _concept = null;
            return;
        }

        // Each entry has its semicolons escaped as "&#59;" before the entries are joined with ";",
        // so a semicolon inside an entry is not read as a separator. For example, {"a;b", "c"} is
        // stored as "a&#59;b;c". A null array clears the field, an empty array stores "", and a
        // null entry throws NullPointerException.
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < concept.length; i++) {
            // replaceAll takes a regular expression, but a semicolon has no special meaning in
            // one, so each literal semicolon is replaced.
            buf.append(concept[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        // drop the trailing separator
        if (buf.length() > 0) {
            // Example: {"x", "y"} builds "x;y;", and this step leaves "x;y".
            buf.deleteCharAt(buf.length() - 1);
        }
        _concept = buf.toString();
    }

    /**
     * Stores an already joined string with no escaping, so any semicolon inside an entry must
     * already be in the "&#59;" form.
     */
    public void set_concept(String concept) {
        _concept = concept;
    }

    public void setExpression(String expression) {
        _expression = expression.toString();
    }

    public void set_expression(String expression) {
        _expression = expression;
    }

    /**
     * Integer stored as its decimal string; a null argument throws NullPointerException.
     */
    public void setPositionInVariableGroup(Integer positionInVariableGroup) {
        _positionInVariableGroup = positionInVariableGroup.toString();
    }

    public void set_positionInVariableGroup(String positionInVariableGroup) {
        _positionInVariableGroup = positionInVariableGroup;
    }

    /**
     * Stored on its own. getMaximumValue reads _maxValue when this field is null.
     */
    public void setMaximumValue(Double maximumValue) {
        _maximumValue = maximumValue.toString();
    }

    public void set_maximumValue(String maximumValue) {
        _maximumValue = maximumValue;
    }

    /**
     * Looks up the class resource by CLASS_ID and searches the database for its instances. The
     * lookup result is cast to RDFClass, so an ID that names another kind of object throws
     * ClassCastException. Exceptions from the search propagate to the caller.
     */
    public static Vector getAllInstances(RDFDB db)
        throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    /**
     * Same search against the database that Protocol.getDB returns.
     */
    public static Vector getAllInstances()
        throws Exception {
        return Variable.getAllInstances(Protocol.getDB());
    }

    /**
     * Returns the object the database already holds for this ID, cast to Variable, so an ID bound
     * to an unrelated class throws ClassCastException. Only when the lookup gives null is a new
     * Variable made. Its type ID is set to CLASS_ID before makeSureTypeIsSet runs, and loaded is
     * called last.
     */
    public static SimpleVariable getInstance(RDFDB db, URL id)
        throws Exception {
        Variable obj = (Variable) db.lookup(id);
        if (obj == null) {
            obj = new Variable(db, id);
            obj.setTypeID(new URL(CLASS_ID));

            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;

    }

    /**
     * Builds a new, separate RDFDB for the given RDF text and registers the mapping from CLASS_ID
     * to this class name before load runs. It then returns the single resource of type CLASS_ID,
     * cast to Variable.
     */
    public static SimpleVariable getInstance(String rdf)
        throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.faster.Variable");
        db.load(rdf);
        return (Variable) db.searchUniqueOfType(CLASS_ID);
    }

    /**
     * Calls the inherited neededCollectionReload with the field and its property name, then
     * returns the field. Reading _sections directly skips that call, and every collection getter
     * below follows the same order.
     */
    public RDFRef get_sections()
        throws Exception {
        neededCollectionReload(_sections, "sections");
        return _sections;
    }

    /**
     * Returns null, not an empty list, when no bag reference is stored. Otherwise RDFList.getList
     * wraps the reference, and passing that RDFList back to setSections reuses its bag instead of
     * copying it.
     */
    public List getSections()
        throws Exception {
        RDFRef value = get_sections();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    public RDFRef get_measures()
        throws Exception {
        neededCollectionReload(_measures, "measures");
        return _measures;
    }

    public List getMeasures()
        throws Exception {
        RDFRef value = get_measures();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    public RDFRef get_statistics()
        throws Exception {
        neededCollectionReload(_statistics, "statistics");
        return _statistics;
    }

    public List getStatistics()
        throws Exception {
        RDFRef value = get_statistics();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    /**
     * Single references go through neededReload, which takes no property name, unlike the
     * collection getters.
     */
    public RDFRef get_study()
        throws Exception {
        neededReload(_study);
        return _study;
    }

    /**
     * Resolves the stored URLRef with retrieve and casts the result to Study. Any exception on the
     * way, such as a reference that is not a URLRef or an object of another class, gives null. So
     * null does not distinguish an unset field from a failed lookup.
     */
    public Study getStudy() {
        try {
            RDFRef value = get_study();
            if (value == null) {
                return null;
            }
            return (Study) ((URLRef) value).retrieve();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public RDFRef get_datafile()
        throws Exception {
        neededReload(_datafile);
        return _datafile;
    }

    /**
     * Same resolution as getStudy: any failure while resolving or casting to Datafile returns
     * null.
     */
    public Datafile getDatafile() {
        try {
            RDFRef value = get_datafile();
            if (value == null) {
                return null;
            }
            return (Datafile) ((URLRef) value).retrieve();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public RDFRef get_groups()
        throws Exception {
        neededCollectionReload(_groups, "groups");
        return _groups;
    }

    public List getGroups()
        throws Exception {
        RDFRef value = get_groups();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    public RDFRef get_factsheets()
        throws Exception {
        neededCollectionReload(_factsheets, "factsheets");
        return _factsheets;
    }

    public List getFactsheets()
        throws Exception {
        RDFRef value = get_factsheets();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    public RDFRef get_tables()
        throws Exception {
        neededCollectionReload(_tables, "tables");
        return _tables;
    }

    public List getTables()
        throws Exception {
        RDFRef value = get_tables();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    public RDFRef get_weightVariables()
        throws Exception {
        neededCollectionReload(_weightVariables, "weightVariables");
        return _weightVariables;
    }

    public List getWeightVariables()
        throws Exception {
        RDFRef value = get_weightVariables();
        if (value == null) {
            return null;
        }
        return RDFList.getList(value);
    }

    public RDFRef get_section()
        throws Exception {
        neededReload(_section);
        return _section;
    }

    /**
     * Same resolution as getStudy, cast to Section.
     */
    public Section getSection() {
        try {
            RDFRef value = get_section();
            if (value == null) {
                return null;
            }
            return (Section) ((URLRef) value).retrieve();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public RDFRef get_weightVariable()
        throws Exception {
        neededReload(_weightVariable);
        return _weightVariable;
    }

    /**
     * Same resolution as getStudy, cast to Variable.
     */
    public Variable getWeightVariable() {
        try {
            RDFRef value = get_weightVariable();
            if (value == null) {
                return null;
            }
            return (Variable) ((URLRef) value).retrieve();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Boolean.valueOf returns true only for "true" in any letter case, so a stored "yes" reads as
     * false, not null. Null comes back only when the field is null or get_isKey throws.
     */
    public Boolean getIsKey() {
        try {
            String value = get_isKey();
            if (value == null) {
                return null;
            }
            return Boolean.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_isKey()
        throws Exception {
        neededReload(_isKey);
        return _isKey;
    }

    public Boolean getIsWeight() {
        try {
            String value = get_isWeight();
            if (value == null) {
                return null;
            }
            return Boolean.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_isWeight()
        throws Exception {
        neededReload(_isWeight);
        return _isWeight;
    }

    /**
     * Integer.valueOf rejects text such as "12.0" or " 12" with a NumberFormatException. The catch
     * turns that into null, so such stored values read as null.
     */
    public Integer getNoInvalidResponses() {
        try {
            String value = get_noInvalidResponses();
            if (value == null) {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_noInvalidResponses()
        throws Exception {
        neededReload(_noInvalidResponses);
        return _noInvalidResponses;
    }

    public Integer getDecimalPlaces() {
        try {
            String value = get_decimalPlaces();
            if (value == null) {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_decimalPlaces()
        throws Exception {
        neededReload(_decimalPlaces);
        return _decimalPlaces;
    }

    public Integer getStartPos() {
        try {
            String value = get_startPos();
            if (value == null) {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_startPos()
        throws Exception {
        neededReload(_startPos);
        return _startPos;
    }

    /**
     * String getters return the field unchanged and turn any exception from the underscore getter
     * into null.
     */
    public String getName() {
        try {
            return get_name();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_name()
        throws Exception {
        neededReload(_name);
        return _name;
    }

    /**
     * Double.valueOf accepts forms such as "3", "3.5", "NaN" and "1.0E10". Anything it rejects
     * reads as null through the catch.
     */
    public Double getMax() {
        try {
            String value = get_max();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_max()
        throws Exception {
        neededReload(_max);
        return _max;
    }

    public Double getMean() {
        try {
            String value = get_mean();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_mean()
        throws Exception {
        neededReload(_mean);
        return _mean;
    }

    public Double getMedian() {
        try {
            String value = get_median();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_median()
        throws Exception {
        neededReload(_median);
        return _median;
    }

    public Double getMin() {
        try {
            String value = get_min();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_min()
        throws Exception {
        neededReload(_min);
        return _min;
    }

    public Double getMode() {
        try {
            String value = get_mode();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_mode()
        throws Exception {
        neededReload(_mode);
        return _mode;
    }

    public Double getStd() {
        try {
            String value = get_std();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_std()
        throws Exception {
        neededReload(_std);
        return _std;
    }

    public Double getValRangeMax() {
        try {
            String value = get_valRangeMax();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_valRangeMax()
        throws Exception {
        neededReload(_valRangeMax);
        return _valRangeMax;
    }

    public Double getValRangeMin() {
        try {
            String value = get_valRangeMin();
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_valRangeMin()
        throws Exception {
        neededReload(_valRangeMin);
        return _valRangeMin;
    }

    public String getNotes() {
        try {
            return get_notes();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_notes()
        throws Exception {
        neededReload(_notes);
        return _notes;
    }

    public String getQuestionText() {
        try {
            return get_questionText();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_questionText()
        throws Exception {
        neededReload(_questionText);
        return _questionText;
    }

    public String getNoResponses() {
        try {
            return get_noResponses();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_noResponses()
        throws Exception {
        neededReload(_noResponses);
        return _noResponses;
    }

    public String getInstructions() {
        try {
            return get_instructions();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_instructions()
        throws Exception {
        neededReload(_instructions);
        return _instructions;
    }

    public String getUniverse() {
        try {
            return get_universe();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_universe()
        throws Exception {
        neededReload(_universe);
        return _universe;
    }

    public String getAdditivity() {
        try {
            return get_additivity();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_additivity()
        throws Exception {
        neededReload(_additivity);
        return _additivity;
    }

    public String getNature() {
        try {
            return get_nature();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_nature()
        throws Exception {
        neededReload(_nature);
        return _nature;
    }

    public String getScale() {
        try {
            return get_scale();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_scale()
        throws Exception {
        neededReload(_scale);
        return _scale;
    }

    public String getOrigin() {
        try {
            return get_origin();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_origin()
        throws Exception {
        neededReload(_origin);
        return _origin;
    }

    public String getGeogr() {
        try {
            return get_geogr();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_geogr()
        throws Exception {
        neededReload(_geogr);
        return _geogr;
    }

    public String getMissingValues() {
        try {
            return get_missingValues();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_missingValues()
        throws Exception {
        neededReload(_missingValues);
        return _missingValues;
    }

    public String getIntervl() {
        try {
            return get_intervl();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_intervl()
        throws Exception {
        neededReload(_intervl);
        return _intervl;
    }

    public String getFormat() {
        try {
            return get_format();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_format()
        throws Exception {
        neededReload(_format);
        return _format;
    }

    public String getFormatSchema() {
        try {
            return get_formatSchema();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_formatSchema()
        throws Exception {
        neededReload(_formatSchema);
        return _formatSchema;
    }

    public String getVarID() {
        try {
            return get_varID();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_varID()
        throws Exception {
        neededReload(_varID);
        return _varID;
    }

    public String getSource() {
        try {
            return get_source();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_source()
        throws Exception {
        neededReload(_source);
        return _source;
    }

    public Integer getNoValidResponses() {
        try {
            String value = get_noValidResponses();
            if (value == null) {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_noValidResponses()
        throws Exception {
        neededReload(_noValidResponses);
        return _noValidResponses;
    }

    /**
     * Reads _meanValue first and falls back to _mean only when that is null. Example: _meanValue
     * null and _mean "2.5" give 2.5. A _meanValue of "abc" gives null without looking at _mean,
     * because the fallback tests only for null.
     */
    public Double getMeanValue() {
        try {
            String value = get_meanValue();
            if (value == null) {
                value = get_mean();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_meanValue()
        throws Exception {
        neededReload(_meanValue);
        return _meanValue;
    }

    /**
     * Same fallback as getMeanValue: _maxValue first, then _max when that is null.
     */
    public Double getMaxValue() {
        try {
            String value = get_maxValue();
            if (value == null) {
                value = get_max();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_maxValue()
        throws Exception {
        neededReload(_maxValue);
        return _maxValue;
    }

    /**
     * Same fallback as getMeanValue: _modeValue first, then _mode.
     */
    public Double getModeValue() {
        try {
            String value = get_modeValue();
            if (value == null) {
                value = get_mode();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_modeValue()
        throws Exception {
        neededReload(_modeValue);
        return _modeValue;
    }

    /**
     * Same fallback as getMeanValue: _medianValue first, then _median.
     */
    public Double getMedianValue() {
        try {
            String value = get_medianValue();
            if (value == null) {
                value = get_median();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_medianValue()
        throws Exception {
        neededReload(_medianValue);
        return _medianValue;
    }

    /**
     * Same fallback as getMeanValue: _minValue first, then _min.
     */
    public Double getMinValue() {
        try {
            String value = get_minValue();
            if (value == null) {
                value = get_min();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_minValue()
        throws Exception {
        neededReload(_minValue);
        return _minValue;
    }

    /**
     * Same fallback as getMeanValue: _stdValue first, then _std.
     */
    public Double getStdValue() {
        try {
            String value = get_stdValue();
            if (value == null) {
                value = get_std();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_stdValue()
        throws Exception {
        neededReload(_stdValue);
        return _stdValue;
    }

    public Integer getPosition() {
        try {
            String value = get_position();
            if (value == null) {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_position()
        throws Exception {
        neededReload(_position);
        return _position;
    }

    public String getPreQuestionText() {
        try {
            return get_preQuestionText();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_preQuestionText()
        throws Exception {
        neededReload(_preQuestionText);
        return _preQuestionText;
    }

    public String getPostQuestionText() {
        try {
            return get_postQuestionText();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_postQuestionText()
        throws Exception {
        neededReload(_postQuestionText);
        return _postQuestionText;
    }

    public String getInterviewerInstr() {
        try {
            return get_interviewerInstr();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_interviewerInstr()
        throws Exception {
        neededReload(_interviewerInstr);
        return _interviewerInstr;
    }

    /**
     * StringUtils.split is applied to the joined string built by setConcept. getConceptAsString
     * returns that string with its separators and "&#59;" escapes intact.
     */
    public String[] getConcept() {
        try {
            String value = get_concept();
            if (value == null) {
                return null;
            }
            return StringUtils.split(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

	public String getConceptAsString() {
        try {
            return get_concept();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_concept()
        throws Exception {
        neededReload(_concept);
        return _concept;
    }

    public String getExpression() {
        try {
            return get_expression();
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_expression()
        throws Exception {
        neededReload(_expression);
        return _expression;
    }

    public Integer getPositionInVariableGroup() {
        try {
            String value = get_positionInVariableGroup();
            if (value == null) {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_positionInVariableGroup()
        throws Exception {
        neededReload(_positionInVariableGroup);
        return _positionInVariableGroup;
    }

    /**
     * Falls back to get_maxValue, which returns the raw field, not to getMaxValue, so the chain
     * stops there. Example: with _maximumValue and _maxValue null and _max "9", this returns null,
     * while getMaxValue would return 9.0.
     */
    public Double getMaximumValue() {
        try {
            String value = get_maximumValue();
            if (value == null) {
                value = get_maxValue();
            }
            if (value == null) {
                return null;
            }
            return Double.valueOf(value);
        }
        catch (Exception ex) {
            return null;
        }
    }

    public String get_maximumValue()
        throws Exception {
        neededReload(_maximumValue);
        return _maximumValue;
    }

    /**
     * Searches this class's table first, so a name registered here shadows the same name in
     * SimpleVariable. Names not found here are passed on to SimpleVariable.getDescriptor.
     */
    public static FeatureDescriptor getDescriptor(String featureName) {
        FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
        if (descriptor == null) {
            descriptor = SimpleVariable.getDescriptor(featureName);
        }
        return descriptor;
    }

    /**
     * Starts with SimpleVariable's parts, then adds each own descriptor whose IS_PART is true.
     * Descriptors without the key give null and are skipped. With the table the static block
     * builds, this adds measures and statistics, in Hashtable enumeration order, which is
     * unspecified.
     */
    public static Collection getPartsDescriptor() {
        Enumeration elements = descriptors.elements();
        Vector parts = new Vector();

        parts.addAll(SimpleVariable.getPartsDescriptor());

        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
            Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
            if (isPart != null && isPart.booleanValue()) {
                parts.add(descriptor);
            }
        }
        return parts;
    }

    /**
     * Collects the read-method name of each PropertyDescriptor, so the Remove MethodDescriptor is
     * left out. SimpleVariable's getter names are appended after these names.
     */
    public static Collection getGetterMethods() {
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
            if (descriptor instanceof PropertyDescriptor) {
                methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
            }
        }

        methods.addAll(SimpleVariable.getGetterMethods());

        return methods;
    }

    /**
     * Gets a fresh unique ID from the database and delegates to getInstance, so the new object has
     * its type set and loaded called.
     */
    public static SimpleVariable newInstance(RDFDB db)
        throws Exception {
        return Variable.getInstance(db, db.getUniqueID());
    }

    /**
     * Calls each listener in the order it was added, on the calling thread. An exception from one
     * listener propagates, and the listeners after it are not called.
     */
    protected static void notifyNewObjListeners(Variable obj) {
        if (__newObjListeners == null) {
            return;
        }
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }

    /**
     * Creates the shared Vector on first use. A listener added twice is called twice, and every
     * listener hears about every new Variable, not about one instance.
     */
    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    /**
     * Passes this object to every registered listener. Nothing in this class calls this method;
     * the caller decides when an object counts as initialised.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }

    /**
     * Fetches by ID through retrieveWithClassChain on the Protocol database and casts to Variable,
     * so an object of an unrelated class throws ClassCastException.
     */
    public static SimpleVariable retrieve(URL id)
        throws Exception {
        return (Variable)Protocol.getDB().retrieveWithClassChain(id);
    }

    /**
     * super.clear runs first. Then every scalar and reference field of this class is set to null,
     * so later getters see unset values and the list getters return null.
     */
    public void clear() {
        super.clear();
        _isKey = null;

        _isWeight = null;

        _noInvalidResponses = null;

        _decimalPlaces = null;

        _startPos = null;

        _name = null;

        _max = null;

        _mean = null;

        _median = null;

        _min = null;

        _mode = null;

        _std = null;

        _valRangeMax = null;

        _valRangeMin = null;

        _notes = null;

        _questionText = null;

        _noResponses = null;

        _instructions = null;

        _universe = null;

        _additivity = null;

        _nature = null;

        _scale = null;

        _origin = null;

        _geogr = null;

        _missingValues = null;

        _intervl = null;

        _format = null;

        _formatSchema = null;

        _varID = null;

        _source = null;

        _noValidResponses = null;

        _meanValue = null;

        _maxValue = null;

        _modeValue = null;

        _medianValue = null;

        _minValue = null;

        _stdValue = null;

        _position = null;

        _preQuestionText = null;

        _postQuestionText = null;

        _interviewerInstr = null;

        _concept = null;

        _expression = null;

        _positionInVariableGroup = null;

        _maximumValue = null;

        _sections = null;

        _measures = null;

        _statistics = null;

        _study = null;

        _datafile = null;

        _groups = null;

        _factsheets = null;

        _tables = null;

        _weightVariables = null;

        _section = null;

        _weightVariable = null;
    }

    /**
     * Builds an operation bookmark for this object and the Remove operation URL with empty
     * Parameters, then adds a WRITE_OP entry set to true to the bookmark's URL. Nothing runs until
     * the returned bookmark is executed.
     */
    public Bookmark Remove()
        throws Exception {
        Parameters pars = new Parameters();
        Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Variable/Remove"), pars);
        bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),
                "WRITE_OP",
                new Boolean(true)));
        return bookmark;
    }

    /**
     * Builds the same bookmark as Remove() and executes it at once with the given log; exceptions
     * from building or executing propagate.
     */
    public void Remove(BasicExecutorLog log)
        throws Exception {
        (Remove()).execute(log);
    }

}
