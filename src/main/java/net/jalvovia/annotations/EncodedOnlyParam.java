/*
 * Parameter annotation retained at runtime that holds only an encoded boolean, false by default,
 * with no name or value element.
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
public @interface EncodedOnlyParam {

    boolean encoded() default false;
}
