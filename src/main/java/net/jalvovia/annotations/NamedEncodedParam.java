/*
 * Runtime parameter annotation with a required string value and an encoded flag defaulting to
 * false; a use that leaves out the value fails to compile.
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
public @interface NamedEncodedParam {

    String value();

    boolean encoded() default false;

}
