/*
 * Every get creates a fresh SearchSubcomponentFactory as an inner object of the stored
 * ProvidersComponent.
 */
package app.di.providers;

import javax.inject.Provider;

public class SearchFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public SearchFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new SearchSubcomponentFactory(null);
	}
}
