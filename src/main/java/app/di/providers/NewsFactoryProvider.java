/*
 * Produces a new NewsSubcomponentFactory on every get, with the stored ProvidersComponent as its
 * enclosing instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class NewsFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public NewsFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new NewsSubcomponentFactory(null);
	}
}
