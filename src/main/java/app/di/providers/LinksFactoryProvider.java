/*
 * Every get constructs a new LinksSubcomponentFactory whose enclosing instance is the stored
 * ProvidersComponent.
 */
package app.di.providers;

import javax.inject.Provider;

public class LinksFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public LinksFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new LinksSubcomponentFactory(null);
	}
}
