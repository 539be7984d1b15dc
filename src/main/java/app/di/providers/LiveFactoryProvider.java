/*
 * Builds a new LiveSubcomponentFactory on each get, tied to the stored ProvidersComponent as its
 * enclosing instance.
 */
package app.di.providers;

import javax.inject.Provider;

public class LiveFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public LiveFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new LiveSubcomponentFactory(null);
	}
}
