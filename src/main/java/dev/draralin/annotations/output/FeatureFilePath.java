package dev.draralin.annotations.output;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Added to test classes containing the path to the feature file
 * on the generator's file system at the time of test generation
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFilePath {

    /***
     *
     * @return the path to the feature file if generated from a .feature file or absent if generated from embedded spec
     */
    String value();

}
