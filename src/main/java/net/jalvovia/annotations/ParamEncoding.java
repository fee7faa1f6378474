/*
 * Runtime parameter annotation with a single encoding string element that defaults to binary, so a
 * bare use needs no arguments.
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
public @interface ParamEncoding {

    /** Specifies the encoding of the parameter. */
    String encoding() default "binary";
}
