/*
 * Holds a property's value: getValue returns the stored value, and setValue calls afterChange
 * before storing the new one.
 */
package observable;

import app.database.l_2;

import hg.k_2;

public abstract class ObservableProperty<V> {
   public V value;

   public ObservableProperty(V initialValue) {
      this.value = initialValue;
   }

   public final Object getValue(k_2 property) {
      l_2.f(property, "property");
      return this.value;
   }

   public final void setValue(Object newValue, k_2 property) {
      l_2.f(property, "property");
      // afterChange runs before the assignment, so an override still sees the old value in
      // this.value.
      this.afterChange(property);
      this.value = (V)newValue;
   }

   public void afterChange(k_2 property) {
      l_2.f(property, "property");
   }
}
