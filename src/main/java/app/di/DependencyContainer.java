/*
 * Limits a ComponentRegistry to what one Component declares. The constructor sorts the component's
 * dependencies into fixed sets of direct values, providers and value sets. Every getter checks its
 * key against the matching set before delegating, and throws UndeclaredDependencyException for
 * anything undeclared. A Publisher requested by class comes back wrapped in WrappedComponent.
 */
package app.di;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import callback.Publisher;

import errors.UndeclaredDependencyException;

import inject.Provider;

public final class DependencyContainer implements DependencyResolver {
	public final Set<DependencyKey<?>> dependencies;
	public final DependencyResolver delegate;
	public final Set<DependencyKey<?>> providers;
	public final Set<DependencyKey<?>> setDependencies;

	/**
	 * Wraps the Publisher returned by the delegate, so callers receive this wrapper rather than
	 * the delegate's own object.
	 */
	public static final class WrappedComponent implements Publisher {
		public final Publisher publisher;

		public WrappedComponent(Publisher publisher) {
			this.publisher = publisher;
		}
	}

	public DependencyContainer(Component component, ComponentRegistry dependencyResolver) {
		HashSet hashSet = new HashSet();
		HashSet hashSet2 = new HashSet();
		HashSet hashSet3 = new HashSet();
		HashSet hashSet4 = new HashSet();
		HashSet hashSet5 = new HashSet();
		Iterator<ComponentDependency> it = component.containerDependencies.iterator();
		while (it.hasNext()) {
			ComponentDependency next = it.next();
			// Entries with kind 0 and injection 2 go to setDependencies, other kind 0 entries go
			// to dependencies, and entries whose kind is neither 0 nor 2 go to providers unless
			// their injection is 2.
			if (next.kind == 0) {
				if (next.injection == 2) {
					hashSet4.add(next.key);
				} else {
					hashSet.add(next.key);
				}
			} else if (next.kind == 2) {
				hashSet3.add(next.key);
			} else if (next.injection == 2) {
				hashSet5.add(next.key);
			} else {
				hashSet2.add(next.key);
			}
		}
		// If the component has any publishers, Publisher becomes a declared direct dependency, so
		// getDependency(Publisher.class) passes the check.
		if (!component.publishers.isEmpty()) {
            hashSet.add(DependencyKey.of(Publisher.class));
		}
		// The sets are wrapped as read-only, so what may be requested is fixed once construction
		// ends.
		this.dependencies = Collections.unmodifiableSet(hashSet);
		this.providers = Collections.unmodifiableSet(hashSet2);
		Collections.unmodifiableSet(hashSet3);
		this.setDependencies = Collections.unmodifiableSet(hashSet4);
		Collections.unmodifiableSet(hashSet5);
		this.delegate = dependencyResolver;
	}

	@Override
	public final <T> T getDependency(Class<T> cls) {
		// The key is built without a qualifier, so a type declared only with a qualifier fails
		// this check.
		DependencyKey<T> of = DependencyKey.of(cls);
		if (!this.dependencies.contains(of)) {
			final String string = String.format("Attempting to request an undeclared dependency %s.", cls);
			throw new UndeclaredDependencyException(string);
		}
		T dependency = this.delegate.getDependency(cls);
		if (cls.equals(Publisher.class)) {
			return (T) new WrappedComponent((Publisher) dependency);
		}
		return dependency;
	}

	@Override
	public final <T> T getDependencyByKey(DependencyKey<T> dependencyKey) {
		if (!this.dependencies.contains(dependencyKey)) {
			final String string = String.format("Attempting to request an undeclared dependency %s.", dependencyKey);
			throw new UndeclaredDependencyException(string);
		}
		return (T) this.delegate.getDependencyByKey(dependencyKey);
	}

	@Override
	public final <T> Provider<T> getProvider(DependencyKey<T> dependencyKey) {
		if (!this.providers.contains(dependencyKey)) {
			final String string = String.format("Attempting to request an undeclared dependency Provider<%s>.", dependencyKey);
			throw new UndeclaredDependencyException(string);
		}
		return this.delegate.getProvider(dependencyKey);
	}

	@Override
	public final <T> Set<T> getDependencySet(DependencyKey<T> key) {
		if (!this.setDependencies.contains(key)) {
			final String string = String.format("Attempting to request an undeclared dependency Set<%s>.", key);
			throw new UndeclaredDependencyException(string);
		}
		return this.delegate.getDependencySet(key);
	}

	@Override
	public final <T> Provider<T> getProviderFor(Class<T> cls) {
		return getProvider(DependencyKey.of(cls));
	}

	public final Set getDependencySetFor(Class cls) {
		return getDependencySet(DependencyKey.of(cls));
	}
}
