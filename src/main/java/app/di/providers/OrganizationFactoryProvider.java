/*
 * Each get returns a new OrganizationSubcomponentFactory, created as an inner object of the stored
 * ProvidersComponent and typed as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class OrganizationFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public OrganizationFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new OrganizationSubcomponentFactory(null);
	}
}
