/*
 * Runtime parameter annotation pairing a required string value with an encoded flag that defaults
 * to false; each use must supply the value.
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
public @interface EncodedParam {

    String value();

    boolean encoded() default false;
}
