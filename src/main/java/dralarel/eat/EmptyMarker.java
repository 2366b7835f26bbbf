/*
 * Declares a package-private class with no fields and an empty constructor.
 */
package dralarel.eat;

class EmptyMarker {

    EmptyMarker() {
    }

}
