/*
 * Every get returns a new CombinedFeedSubcomponentFactory, bound to the stored ProvidersComponent
 * as its enclosing instance and typed as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class CombinedFeedFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public CombinedFeedFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new CombinedFeedSubcomponentFactory(null);
	}
}
