package aop.click.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a click method whose body runs through {@link AspectRunner#aroundClick}.
 */
@Target(ElementType.METHOD)
public @interface SingleClick {
}
