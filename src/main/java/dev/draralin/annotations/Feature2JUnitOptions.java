package dev.draralin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime options for test generation
 */
/*
 * Inherited means a subclass of an annotated class gets these options when it does not declare its
 * own; Java applies this to class annotations only, not to interfaces.
 */
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Feature2JUnitOptions {

    /**
     * Behaviour for when a rule is empty
     */
    EMPTY_ELEMENT_BEHAVIOUR emptyRuleBehavior() default EMPTY_ELEMENT_BEHAVIOUR.FAIL;

    /**
     * Tag to use for empty rules when {@link #emptyRuleBehavior()} is set to
     * {@link EMPTY_ELEMENT_BEHAVIOUR#SKIP}
     */
    String tagForEmptyRules() default "new";

    /**
     * Behaviour for when a scenario is empty
     */
    EMPTY_ELEMENT_BEHAVIOUR emptyScenarioBehavior() default EMPTY_ELEMENT_BEHAVIOUR.FAIL;

    /**
     * Tag to use for empty scenarios when {@link #emptyScenarioBehavior()} is set to
     * {@link EMPTY_ELEMENT_BEHAVIOUR#SKIP}
     */
    String tagForEmptyScenarios() default "new";

    /**
     * Add source line number annotation to generated test methods, i.e. if the scenario in
     * the spec had been written on the 10th line of the file, the method in the test file
     * would have @SourceLine(10)
     */
    boolean addSourceLineNumbers() default false;

    /**
     * Make the class abstract, if shouldBeAbstract is true you must implement a concrete subclass
     */
    boolean shouldBeAbstract() default false;

    /**
     * When shouldBeAbstract is set to true the class will be generated with this suffix in
     * place of the Test suffix.
     */
    String classSuffixIfAbstract() default "Scenarios";

    /**
     * When shouldBeAbstract is set to false the class will be generated with this suffix.
     */
    String classSuffixIfConcrete() default "Test";

    /**
     * Specifies the style of parameter passed to steps taking cucumber Data Tables
     */
    DATA_TABLE_PARAMETER_TYPE dataTableParameterType() default DATA_TABLE_PARAMETER_TYPE.LIST_OF_OBJECT_PARAMS;

    /**
     * Whether step methods includes the step keyword in their names
     */
    boolean useStepKeywordInStepMethodName() default false;

    /**
     * Add Cucumber Annotations to methods
     */
    boolean addCucumberStepAnnotations() default false;

    /**
     * Use Cucumber Annotations for Step Matching (has no effect if addCucumberStepAnnotations is false)
     */
    boolean useCucumberAnnotationsForStepMatching() default true;

    /**
     * use qualified enum constants (e.g. SomeValues.value1) instead of unqualified constants (value1)
     */
    boolean useQualifiedEnumConstants() default false;

    /**
     * enable composite steps support in generated code
     */
    boolean enableCompositeSteps() default false;

    // The default for dataTableParameterType is LIST_OF_OBJECT_PARAMS, so a step that takes a data
    // table gets explicit arguments unless one of the other styles is chosen.
    enum DATA_TABLE_PARAMETER_TYPE {
        /**
         * takes List<Map<String, String>>
         */
        LIST_OF_MAPS,

        /**
         * Use with tests run by Cucumber
         * takes io.cucumber.datatable.DataTable
         */
        CUCUMBER_DATA_TABLE,

        /**
         * Use with tests run by Cucumber
         * takes explicit arguments (powered by Cucumber transforms)
         */
        LIST_OF_OBJECT_PARAMS
    }

    // One enum serves both rules and scenarios. Both defaults are FAIL, so an empty rule or
    // scenario fails unless the option is changed. The matching tag option is documented for SKIP
    // only.
    enum EMPTY_ELEMENT_BEHAVIOUR {
        /**
         * Fail when empty
         */
        FAIL,

        /**
         * skip when empty
         */
        SKIP,

        /**
         * Do nothing when empty
         */
        NONE
    }

}
