/*
 * Runtime parameter annotation holding an optional string value, empty by default, and an encoding
 * name that falls back to binary when a use leaves it out.
 */
package net.jalvovia.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParamValue {

    String value() default "";

    /** Specifies the encoding of the parameter. */
    String encoding() default "binary";
}
