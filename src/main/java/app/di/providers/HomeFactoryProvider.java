/*
 * Returns a newly made HomeSubcomponentFactory on every get, created as an inner object of the
 * stored ProvidersComponent.
 */
package app.di.providers;

import javax.inject.Provider;

public class HomeFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public HomeFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new HomeSubcomponentFactory(null);
	}
}
