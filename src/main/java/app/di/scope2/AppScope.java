/*
 * Runtime-retained custom scope: each binding marked with it gets one instance per component.
 */
package app.di.scope2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
