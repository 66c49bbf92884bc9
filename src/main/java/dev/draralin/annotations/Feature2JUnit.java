package dev.draralin.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as the source for generating tests from a spec
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Feature2JUnit {

    /**
     * @return The path to the spec (or any path to the spec's resources)
     */
    String value() default "";

}
