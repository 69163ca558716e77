/*
 * Value object pairing a name with a map of properties keyed by Class, with equality and hashing
 * over both fields.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map<Class<?>, Object> properties;

   public static FieldDescriptor of(String name) {
      // Uses the shared empty map, so descriptors made here are equal whenever their names match.
      return new FieldDescriptor(name, Collections.emptyMap());
   }

   public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
      this.name = name;
      this.properties = properties;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof FieldDescriptor)) {
         return false;
      } else {
         FieldDescriptor descriptor = (FieldDescriptor)other;
         if(!this.name.equals(descriptor.name) || !this.properties.equals(descriptor.properties)) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      // Example: name "a" (hash 97) with an empty map (hash 0) gives 97 * 31 + 0 = 3007.
      return this.name.hashCode() * 31 + this.properties.hashCode();
   }

   @Override
   public String toString() {
      // Only the map's values are printed, not their Class keys.
      return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
   }
}
