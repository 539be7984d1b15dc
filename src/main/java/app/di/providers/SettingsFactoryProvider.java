/*
 * Get yields a new SettingsSubcomponentFactory every time, tied to the stored ProvidersComponent
 * and exposed only as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class SettingsFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public SettingsFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new SettingsSubcomponentFactory(null);
	}
}
