/*
 * Identifies a dependency by its type plus a qualifier annotation class, with NoQualifier standing
 * for no qualifier; two keys are equal only when both fields match.
 */
package app.di;

import java.lang.annotation.Annotation;

public final class DependencyKey<T> {

	/** Qualifier used for keys that carry no qualifier annotation. */
	public @interface NoQualifier { }

	public final Class<? extends Annotation> qualifier;
	public final Class<T> type;
	
	public DependencyKey(Class<? extends Annotation> qualifier, Class<T> type) {
		this.qualifier = qualifier;
		this.type = type;
	}

	public static <T> DependencyKey<T> of(Class<T> type) {
		return new DependencyKey<>(NoQualifier.class, type);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		DependencyKey dependencyKey = (DependencyKey) obj;
		if (this.type.equals(dependencyKey.type)) {
			return this.qualifier.equals(dependencyKey.qualifier);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Combines the same two fields that equals compares, so equal keys hash alike.
		return (this.type.hashCode() * 31) + this.qualifier.hashCode();
	}

	@Override
	public final String toString() {
		Class<T> type = this.type;
		Class<? extends Annotation> qualifier = this.qualifier;
		// Unqualified keys print as the bare type name, for example java.lang.String; qualified
		// keys print an @ and the qualifier name first.
		return qualifier == NoQualifier.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
	}
}
