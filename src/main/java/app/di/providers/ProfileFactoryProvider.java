/*
 * On every get, builds a fresh ProfileSubcomponentFactory whose enclosing instance is the stored
 * ProvidersComponent, returned as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class ProfileFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public ProfileFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new ProfileSubcomponentFactory(null);
	}
}
