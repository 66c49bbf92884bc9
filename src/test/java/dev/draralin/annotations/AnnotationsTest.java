/*
 * Checks how the four annotations behave at run time and at compile time. Nested fixture types
 * carry the annotations, and most tests read them back by reflection to check values, defaults and
 * inheritance. The last test compiles small sources with the system Java compiler and checks the
 * exact diagnostic each misuse produces. The fixtures are shared and never change, so the tests do
 * not depend on their order.
 */
package dev.draralin.annotations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.draralin.annotations.Feature2JUnitOptions.DATA_TABLE_PARAMETER_TYPE;
import dev.draralin.annotations.Feature2JUnitOptions.EMPTY_ELEMENT_BEHAVIOUR;
import dev.draralin.annotations.output.FeatureFilePath;
import dev.draralin.annotations.output.SourceLine;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnnotationsTest {

    /**
     * Sets two options and leaves every other element at its default; the subclasses below are
     * built on this class to show what inheritance passes on.
     */
    @Feature2JUnit("specs/login.feature")
    @Feature2JUnitOptions(emptyRuleBehavior = EMPTY_ELEMENT_BEHAVIOUR.SKIP,
            dataTableParameterType = DATA_TABLE_PARAMETER_TYPE.LIST_OF_MAPS)
    static class Spec {
    }

    /**
     * Declares no annotations itself, so anything reflection reports for it must come from Spec.
     */
    static class SpecWithoutOptions extends Spec {
    }

    /**
     * Its own options annotation replaces Spec's whole annotation and is not merged with it, so
     * emptyRuleBehavior falls back to the default FAIL instead of Spec's SKIP.
     */
    @Feature2JUnitOptions(addSourceLineNumbers = true)
    static class SpecWithOwnOptions extends Spec {
    }

    /**
     * Both annotations are present with no elements set, so every value read from this interface
     * is the annotation type's own default.
     */
    @Feature2JUnit
    @Feature2JUnitOptions
    interface InterfaceSpec {
    }

    /**
     * Only implements the annotated interface, which shows that class annotation inheritance does
     * not reach across interfaces.
     */
    static class FromInterface implements InterfaceSpec {
    }

    /**
     * Shaped like the output a generator would emit: the feature file path and source lines on the
     * class and on one method.
     */
    @FeatureFilePath("/specs/login.feature")
    @SourceLine(1)
    static class GeneratedTest {
        @SourceLine(12)
        void scenario() {
        }
    }

    @Test
    void feature2JUnitGivesItsPathAndIsNotInherited() {
        assertEquals("specs/login.feature", Spec.class.getAnnotation(Feature2JUnit.class).value());
        assertEquals("", InterfaceSpec.class.getAnnotation(Feature2JUnit.class).value());
        // Feature2JUnit is not inherited, so the subclass reports null even though Spec carries
        // it.
        assertNull(SpecWithoutOptions.class.getAnnotation(Feature2JUnit.class));
    }

    @Test
    void optionsHaveTheirDefaultsAndSetValues() {
        Feature2JUnitOptions defaults = InterfaceSpec.class.getAnnotation(Feature2JUnitOptions.class);
        assertEquals(EMPTY_ELEMENT_BEHAVIOUR.FAIL, defaults.emptyRuleBehavior());
        assertEquals("new", defaults.tagForEmptyRules());
        assertEquals(EMPTY_ELEMENT_BEHAVIOUR.FAIL, defaults.emptyScenarioBehavior());
        assertEquals("new", defaults.tagForEmptyScenarios());
        assertFalse(defaults.addSourceLineNumbers());
        assertFalse(defaults.shouldBeAbstract());
        assertEquals("Scenarios", defaults.classSuffixIfAbstract());
        assertEquals("Test", defaults.classSuffixIfConcrete());
        assertEquals(DATA_TABLE_PARAMETER_TYPE.LIST_OF_OBJECT_PARAMS, defaults.dataTableParameterType());
        assertFalse(defaults.useStepKeywordInStepMethodName());
        assertFalse(defaults.addCucumberStepAnnotations());
        assertTrue(defaults.useCucumberAnnotationsForStepMatching());
        assertFalse(defaults.useQualifiedEnumConstants());
        assertFalse(defaults.enableCompositeSteps());

        Feature2JUnitOptions set = Spec.class.getAnnotation(Feature2JUnitOptions.class);
        assertEquals(EMPTY_ELEMENT_BEHAVIOUR.SKIP, set.emptyRuleBehavior());
        assertEquals(DATA_TABLE_PARAMETER_TYPE.LIST_OF_MAPS, set.dataTableParameterType());
    }

    @Test
    void optionsAreInheritedFromSuperclassesOnly() {
        // Annotation equality compares member values, and the subclass has no options of its own,
        // so it gets back exactly the annotation inherited from Spec.
        assertEquals(Spec.class.getAnnotation(Feature2JUnitOptions.class),
                SpecWithoutOptions.class.getAnnotation(Feature2JUnitOptions.class));
        Feature2JUnitOptions own = SpecWithOwnOptions.class.getAnnotation(Feature2JUnitOptions.class);
        assertTrue(own.addSourceLineNumbers());
        assertEquals(EMPTY_ELEMENT_BEHAVIOUR.FAIL, own.emptyRuleBehavior());
        // Inheritance follows superclasses only, so options declared on an implemented interface
        // are never found.
        assertNull(FromInterface.class.getAnnotation(Feature2JUnitOptions.class));
    }

    @Test
    void featureFilePathGivesThePath() {
        assertEquals("/specs/login.feature", GeneratedTest.class.getAnnotation(FeatureFilePath.class).value());
    }

    @Test
    void sourceLineGivesTheLineOfClassAndMethod() throws Exception {
        // SourceLine's value is a long, hence the 1L and 12L literals.
        assertEquals(1L, GeneratedTest.class.getAnnotation(SourceLine.class).value());
        assertEquals(12L, GeneratedTest.class.getDeclaredMethod("scenario").getAnnotation(SourceLine.class).value());
    }

    @Test
    void compilerRefusesMisuse(@TempDir Path dir) throws Exception {
        // These are javac diagnostic keys, compared against Diagnostic.getCode rather than against
        // message text.
        String targetRefused = "compiler.err.annotation.type.not.applicable";
        String valueMissing = "compiler.err.annotation.missing.default.value";
        // Maps each source snippet to the single diagnostic code it must produce; an empty string
        // means it must compile with no diagnostics at all.
        Map<String, String> sources = Map.of(
                "@Feature2JUnit @Feature2JUnitOptions @FeatureFilePath(\"a\") @SourceLine(1) class C {"
                        + " @SourceLine(2) void m() {} }", "",
                "class C { @Feature2JUnit void m() {} }", targetRefused,
                "class C { @Feature2JUnitOptions void m() {} }", targetRefused,
                "class C { @FeatureFilePath(\"a\") void m() {} }", targetRefused,
                "class C { @SourceLine(1) int f; }", targetRefused,
                "@FeatureFilePath class C {}", valueMissing,
                "@SourceLine class C {}", valueMissing);
        // Finds the location of the compiled annotations so javac can resolve them through the
        // classpath.
        String classes = Path.of(Feature2JUnit.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .toString();
        var compiler = ToolProvider.getSystemJavaCompiler();
        try (var files = compiler.getStandardFileManager(null, null, null)) {
            for (var source : sources.entrySet()) {
                // Every case overwrites the same C.java and compiles into the same directory, so
                // the cases cannot affect one another.
                Path file = Files.writeString(dir.resolve("C.java"), "import dev.draralin.annotations.*;"
                        + " import dev.draralin.annotations.output.*; " + source.getKey());
                var diagnostics = new DiagnosticCollector<JavaFileObject>();
                boolean compiled = compiler.getTask(null, files, diagnostics,
                        List.of("-cp", classes, "-d", dir.toString()), null, files.getJavaFileObjects(file)).call();
                List<String> codes = diagnostics.getDiagnostics().stream().map(d -> d.getCode()).toList();
                // The list must match exactly. For example, "@SourceLine class C {}" must yield
                // only the missing-value code, and any extra diagnostic fails the test.
                assertEquals(source.getValue().isEmpty() ? List.of() : List.of(source.getValue()), codes,
                        source.getKey());
                // Compilation must succeed exactly when no diagnostic was reported, so every error
                // case must also fail to compile.
                assertEquals(codes.isEmpty(), compiled, source.getKey());
            }
        }
    }
}
