/*
 * On every get, a new DocumentsSubcomponentFactory is built as an inner object of the stored
 * ProvidersComponent and returned as Object.
 */
package app.di.providers;

import javax.inject.Provider;

public class DocumentsFactoryProvider implements Provider<Object> {

	public final AppComponent.ProvidersComponent component;

	public DocumentsFactoryProvider(AppComponent.ProvidersComponent component) {
		this.component = component;
	}

	@Override
	public Object get() {
		return component.new DocumentsSubcomponentFactory(null);
	}
}
