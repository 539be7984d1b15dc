/*
 * Each call to get yields a fresh GallerySubcomponentFactory, bound to the stored
 * ProvidersComponent and exposed only as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class GalleryFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public GalleryFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new GallerySubcomponentFactory(null);
	}
}
