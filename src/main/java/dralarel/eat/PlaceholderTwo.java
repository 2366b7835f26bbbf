/*
 * Declares an empty package-private class with no members.
 */
package dralarel.eat;

class PlaceholderTwo
{

}
