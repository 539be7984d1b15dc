/*
 * Builds a new StaffSubcomponentFactory on each get, with the stored ProvidersComponent as its
 * enclosing instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class StaffFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public StaffFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new StaffSubcomponentFactory(null);
	}
}
