import dev.draralin.annotations.Feature2JUnit;
import dev.draralin.annotations.Feature2JUnitOptions;
import dev.draralin.annotations.Feature2JUnitOptions.DATA_TABLE_PARAMETER_TYPE;
import dev.draralin.annotations.Feature2JUnitOptions.EMPTY_ELEMENT_BEHAVIOUR;
import dev.draralin.annotations.output.FeatureFilePath;
import dev.draralin.annotations.output.SourceLine;

/**
 * Marks a spec source and a generated test class, then reads them back by reflection as a
 * generator does. Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

    @Feature2JUnit("specs/checkout.feature")
    @Feature2JUnitOptions(emptyScenarioBehavior = EMPTY_ELEMENT_BEHAVIOUR.SKIP, tagForEmptyScenarios = "todo",
            dataTableParameterType = DATA_TABLE_PARAMETER_TYPE.CUCUMBER_DATA_TABLE)
    static class CheckoutSpec {
    }

    /**
     * Declares nothing itself. Its options come only from CheckoutSpec, because
     * Feature2JUnitOptions is inherited and Feature2JUnit is not.
     */
    static class CheckoutSpecSubclass extends CheckoutSpec {
    }

    @FeatureFilePath("/project/specs/checkout.feature")
    @SourceLine(1)
    static class CheckoutScenarios {
        @SourceLine(7)
        void paysByCard() {
        }
    }

    /**
     * Prints the annotations that the example's classes carry.
     *
     * @param args not used
     * @throws NoSuchMethodException if the example method is missing
     */
    public static void main(String[] args) throws NoSuchMethodException {
        // Only CheckoutSpec is read here. getAnnotation returns null on the subclass, and calling
        // value() on that would throw.
        System.out.println("spec: " + CheckoutSpec.class.getAnnotation(Feature2JUnit.class).value());
        for (Class<?> type : new Class<?>[] { CheckoutSpec.class, CheckoutSpecSubclass.class }) {
            // For the subclass, this returns the options inherited from CheckoutSpec.
            Feature2JUnitOptions options = type.getAnnotation(Feature2JUnitOptions.class);
            System.out.println(type.getSimpleName() + " options: " + options);
        }
        System.out.println("generated: " + CheckoutScenarios.class.getAnnotation(FeatureFilePath.class).value()
                + " class line " + CheckoutScenarios.class.getAnnotation(SourceLine.class).value()
                + ", paysByCard line "
                + CheckoutScenarios.class.getDeclaredMethod("paysByCard").getAnnotation(SourceLine.class).value());
    }
}
