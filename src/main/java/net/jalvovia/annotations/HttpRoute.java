package net.jalvovia.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the HTTP method, the path and whether the request has a body.
 *
 * @see #method()
 * @see #hasBody()
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {

    /**
     * The path value.
     */
    String path() default "";

    /**
     * The HTTP method (verb).
     */
    String method();

    /**
     * Whether the request has a body.
     */
    boolean hasBody() default false;
}
