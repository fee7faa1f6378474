/*
 * Parameter annotation visible at runtime that requires a string value and offers an optional
 * encoded flag.
 */
package net.jalvovia.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @see #value()
 * @see #encoded()
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryEncodedParam {

    /**
     * The parameter-string (name)
     */
    String value();

    /**
     * Defaults to false, so the flag is on only when a use writes encoded = true.
     */
    boolean encoded() default false;
}
