package eu.cysaria.sdk.entity.model;

import eu.cysaria.sdk.entity.IIriGenerator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the generator that creates the iris of an entity type when it is
 * persisted; without it, RandomIriGenerator is used.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IriGenerator {

	Class<? extends IIriGenerator> value();
}
