/*
 * Get hands back a fresh MenuSubcomponentFactory every time, created as an inner object of the
 * stored ProvidersComponent.
 */
package app.di.providers;

import javax.inject.Provider;

public class MenuFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public MenuFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new MenuSubcomponentFactory(null);
	}
}
