/*
 * Returns a new SchoolSubcomponentFactory on each get, bound to the stored ProvidersComponent as
 * its enclosing instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class SchoolFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public SchoolFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new SchoolSubcomponentFactory(null);
	}
}
