/*
 * Holds a name and two Class values that are fixed at construction and read back through getters;
 * first is also visible within the package.
 */
package calsalio.quadbikespro.wrap;

public class ClassTriple {
   final Class first;
   private final Class third;
   private final String name;

   public ClassTriple(Class first, String name, Class third) {
      this.first = first;
      this.third = third;
      this.name = name;
   }

   public Class getFirst() {
      return this.first;
   }

   public Class getThird() {
      return this.third;
   }

   public String getName() {
      return this.name;
   }
}
